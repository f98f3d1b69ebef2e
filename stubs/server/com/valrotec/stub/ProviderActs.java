package com.valrotec.stub;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The provider stand-in's answers for login, balance, messages, the callback and the update check. */
final class ProviderActs {

    static void install(ProviderServer server) {
        server.act("login", r -> {
            ProviderServer.Account account = server.account(r.form);
            if (account == null) {
                return "0|帐号不存在";
            }
            if (!account.password.equals(r.form.get("password"))) {
                return "0|密码错误";
            }
            account.cert = UUID.randomUUID().toString().replace("-", "");
            return "1|" + account.accountId + "|" + account.cert;
        });
        server.act("balance", r -> {
            ProviderServer.Account account = server.account(r.form);
            if (r.path.equals("/proxy.php") && server.busyLines.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                return "9|线路繁忙";
            }
            return account == null ? "0|帐号不存在"
                    : String.format("1|%.2f|%s", account.balance, account.validDate);
        });
        server.act("getmsg", r -> {
            String text = server.messages.get(String.valueOf(r.form.get("type")));
            return text == null ? "0|暂无消息" : "1|" + text;
        });
        server.act("call", r -> {
            ProviderServer.Account account = server.account(r.form);
            if (account == null) {
                return "0|帐号不存在";
            }
            if (account.balance <= 0) {
                return "0|余额不足,请充值";
            }
            server.callbacks.add(account.mobile + ">" + r.form.get("called"));
            return "1|回拨成功,请等待来电";
        });
        server.path("/xml/update.php", r -> {
            boolean newer = compare(server.latestVersion, tag(r.body, "version")) > 0;
            return xml(newer ? "<code>0</code><url>" + server.url() + "/download/client.apk</url>"
                    : "<code>-1</code>");
        });
        server.path("/download/client.apk", r -> server.apk);
        server.path("/abnormal.php", r -> {
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(r.body);
            server.uploads.add(file.find() ? file.group(1) : "");
            return "{\"return\":1,\"file\":\"" + server.uploads.get(server.uploads.size() - 1)
                    + "\",\"error\":false}";
        });
    }

    /** A reply as the app's XmlUtil reads it: one line, every field inside ret. */
    static String xml(String fields) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><ret>" + fields + "</ret></response>";
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&") : "";
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
