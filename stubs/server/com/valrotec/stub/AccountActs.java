package com.valrotec.stub;

import com.valrotec.AppConfig;
import com.valrotec.stub.ProviderServer.Account;
import com.valrotec.stub.ProviderServer.Request;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The provider stand-in's recharge, recommend-a-friend and carrier answers: act {@code pay} (card recharge),
 * act {@code recom}, the card-pay path (flow recharge) and the carrier lookup that stands in for the
 * third-party number-segment service (the carrier from the app's own prefix table, as GB2312 JSONP).
 * Billing: {@link ProviderServer#cards} starts empty; only a test's own call adds a card.
 */
public final class AccountActs {

    /** A recharge card the billing side knows: its password and its value in yuan. */
    public static final class Card {
        public final String password;
        public final double amount;

        public Card(String password, double amount) {
            this.password = password;
            this.amount = amount;
        }
    }

    /** A text field of a multipart form: its name and value. */
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--",
            Pattern.DOTALL);

    static void install(ProviderServer server) {
        server.messages.put("2", "国内通话0.10元/分钟，\\n不足一分钟按一分钟计。");
        server.messages.put("7", "本月充100送50，充值卡即可参加。");
        server.messages.put("8", "推荐好友注册成功，双方各得10元话费。");
        server.act("pay", r -> pay(server, r));
        server.act("recom", r -> recom(server, r));
        server.path("/lyb/tel/cardpay.php", r -> cardPay(server, r));
        server.path("/cc/json/mobile_tel_segment.htm", r -> carrier(r.query.get("tel")));
    }

    /** The card, taken off the store, when the number and password match one; else null. */
    private static Card use(ProviderServer server, String pin, String password) {
        Card card = pin == null ? null : server.cards.get(pin);
        if (card == null || !card.password.equals(password)) {
            return null;
        }
        server.cards.remove(pin);
        return card;
    }

    /** 1|message|amount|balance|account|mobile|certificate number, or 0|message. */
    private static String pay(ProviderServer server, Request r) {
        Account account = server.account(r.form);
        if (account == null || !account.accountId.equals(r.form.get("account"))) {
            return "0|帐号不存在，请重新绑定";
        }
        Card card = use(server, r.form.get("pin"), r.form.get("password"));
        if (card == null) {
            return "0|充值卡号或密码错误";
        }
        account.balance += card.amount;
        String cert = r.form.get("certNumber");
        if (cert != null && cert.matches("[0-9A-Za-z]+")) {
            account.certNumber = cert;
        } else if (account.certNumber == null) {
            account.certNumber = "LD" + account.accountId;
        }
        return String.format("1|充值成功|%.2f|%.2f|%s|%s|%s", card.amount, account.balance, account.accountId,
                account.mobile, account.certNumber);
    }

    private static String recom(ProviderServer server, Request r) {
        Account account = server.account(r.form);
        String friend = r.form.get("friend");
        if (account == null) {
            return "0|请先绑定手机号码";
        }
        if (server.accounts.containsKey(friend) || account.friends.contains(friend)) {
            return "0|该号码已被推荐";
        }
        account.friends.add(friend);
        return "1|已推荐" + account.friends.size() + "位好友";
    }

    /** Flow recharge: state|tip. */
    private static String cardPay(ProviderServer server, Request r) {
        Map<String, String> form = new HashMap<>();
        for (Matcher part = PART.matcher(r.body); part.find(); ) {
            form.put(part.group(1), part.group(2));
        }
        Card card = use(server, form.get("card"), form.get("pass"));
        if (card == null) {
            return "0|卡号或密码错误";
        }
        return String.format("1|已为%s充值%.0f元流量", form.get("mobile"), card.amount);
    }

    private static byte[] carrier(String tel) {
        String place = AppConfig.isMobileNumber(tel) ? AppConfig.lookupNumber(tel) : "";
        String name = place.isEmpty() ? "未知" : place;
        return ("__GetZoneResult_ = {mts:'" + tel + "',catName:'" + name + "',telString:'" + tel + "'}")
                .getBytes(Charset.forName("GB2312"));
    }
}
