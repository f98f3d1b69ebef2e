package com.valrotec.stub;

import java.net.URI;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The provider's SIP-account service, as the netcall SDK asks it ({@code POST /sip/account.php}, JSON
 * {@code {phone, agentid, md5}}): a phone with an account gets the SIP account kept for it
 * ({@code {code, msg, sipphone, sippwd, ip, port}}; the SIP number is the account id, the password is
 * issued on the first ask), any other phone {@code code -1}; a body that is not JSON, 404. The SIP
 * registrar is this machine, at the SIP port.
 */
final class SipAccountService {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(ProviderServer server) {
        server.path("/sip/account.php", r -> {
            try {
                ProviderServer.Account account = server.accounts.get(new JSONObject(r.body).optString("phone"));
                if (account == null) {
                    return new JSONObject().put("code", -1).put("msg", "该号码未开通网络电话").toString();
                }
                synchronized (account) {
                    if (account.sipPassword == null) {
                        account.sipPassword = String.valueOf(100000 + RANDOM.nextInt(900000));
                    }
                }
                return new JSONObject().put("code", 0).put("msg", "成功").put("sipphone", account.accountId)
                        .put("sippwd", account.sipPassword).put("ip", URI.create(server.url()).getHost())
                        .put("port", "5060").toString();
            } catch (JSONException e) {
                return null;
            }
        });
    }
}
