package com.valrotec.stub;

/**
 * The provider's answers for the call screens: the XML balance query of the recent-calls screen
 * ({@code /xml/balance.php}, {@code <request><account/><msisdn/></request>}), from the account of that phone.
 */
final class CallActs {

    static void install(ProviderServer server) {
        server.path("/xml/balance.php", r -> {
            ProviderServer.Account account = server.accounts.get(ProviderActs.tag(r.body, "msisdn"));
            return ProviderActs.xml(account == null ? "<code>-1</code>"
                    : String.format("<code>0</code><balance>%.2f</balance>", account.balance));
        });
    }
}
