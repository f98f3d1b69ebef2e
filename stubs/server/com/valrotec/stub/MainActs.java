package com.valrotec.stub;

import com.valrotec.stub.ProviderServer.Account;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * The provider stand-in's answers for the main screens: the login check ({@code /extapimd5.php}, from
 * {@link ProviderServer#settings}), acts {@code fault}, {@code getinfo}, {@code getad} (adverts and the rolling
 * notice) and {@code updateCert} (the dealer certificate), SMS-code registration ({@code /xml/validate.php}),
 * the shop, member-centre and website pages, the advert pictures and {@code /time} (its Date header is the
 * server's clock; every path carries one).
 */
final class MainActs {

    static void install(ProviderServer server) {
        Map<String, String> settings = server.settings;
        settings.put("productid", "6267");
        settings.put("phone", "4006267000");
        settings.put("vipurl", "微店@{url}/shop/index.php");
        settings.put("officeweb", "{url}/web/index.php");
        settings.put("agentAd", "0");
        settings.put("multiAgent", "0");
        settings.put("bycontent", "");
        settings.put("showMin", "0");
        settings.put("rate", "1.0");
        settings.put("baoyue", "0");
        settings.put("qrcode", "{url}/qrcode.png");
        settings.put("subtitle", "1");
        settings.put("feedback", "1");
        settings.put("recharge", "1");
        settings.put("share", "我在用VIVO网络电话，打电话省钱又清晰，下载地址：{url}/download/client.apk");
        settings.put("transitAddress", "{url}");
        server.path("/extapimd5.php", r -> {
            boolean known = settings.get("productid").equals(ProviderActs.tag(r.body, "productid"));
            StringBuilder fields = new StringBuilder("<rcode>" + (known ? 0 : 1) + "</rcode>");
            settings.forEach((name, value) -> {
                if (!name.equals("productid") && (known || name.equals("transitAddress"))) {
                    fields.append('<').append(name).append('>').append(value.replace("{url}", server.url()))
                            .append("</").append(name).append('>');
                }
            });
            return ProviderActs.xml(fields.toString());
        });
        server.act("fault", r -> {
            String ip = r.form.get("ip");
            return ip == null || ip.isEmpty() ? "0|没有故障地址" : "1|" + ip;
        });
        server.act("getinfo", r -> "1|" + server.accounts.values().stream().filter(a -> a.cert != null).count());
        server.act("getad", r -> {
            String notice = server.messages.getOrDefault("9", "");
            StringBuilder reply = new StringBuilder("1|" + Integer.toHexString(notice.hashCode()) + "|" + notice);
            for (int i = 0; i < server.adverts.size(); i++) {
                String[] advert = server.adverts.get(i);
                reply.append('|').append(advert[0]).append(',').append(server.url()).append("/ad.png?n=").append(i)
                        .append(',').append(advert[1]);
            }
            return reply.toString();
        });
        server.act("updateCert", r -> {
            Account account = server.account(r.form);
            String number = r.form.get("certificate");
            if (account == null) {
                return "0|帐号不存在";
            }
            if (number == null || !server.certificates.contains(number)) {
                return "0|证书号无效，请向经销商确认";
            }
            account.certNumber = number;
            return "1|证书绑定成功";
        });
        server.path("/xml/validate.php", r -> {
            String msisdn = ProviderActs.tag(r.body, "msisdn");
            String sent = server.smsCodes.get(msisdn);
            if (server.accounts.containsKey(msisdn)) {
                return ProviderActs.xml("<code>1</code><message>该号码已注册</message>");
            }
            if (sent == null) {
                server.smsCodes.put(msisdn, String.valueOf(1000 + new Random().nextInt(9000)));
                return ProviderActs.xml("<code>-1</code><message>验证码已发送，请查收短信</message>");
            }
            if (!sent.equals(ProviderActs.tag(r.body, "validatecode"))) {
                return ProviderActs.xml("<code>-1</code><message>验证码错误</message>");
            }
            server.smsCodes.remove(msisdn);
            Account account = server.addAccount(msisdn, ProviderActs.tag(r.body, "password"));
            return ProviderActs.xml("<code>0</code><account>" + account.accountId + "</account>");
        });
        server.path("/shop/index.php", r -> page(settings.get("vipurl").split("@")[0],
                "您的位置：经度 " + r.query.get("jd") + "，纬度 " + r.query.get("wd")));
        server.path("/vipcenter/index.php", r -> {
            Account account = server.accounts.get(String.valueOf(r.query.get("mobile")));
            return page("会员中心", account == null ? "会员人数：" + server.accounts.size()
                    : "帐号 " + account.mobile + "，余额 " + account.balance + " 元，有效期至 " + account.validDate);
        });
        server.path("/web/index.php", r -> page("VIVO网络电话", "客服电话：" + settings.get("phone")));
        server.path("/ad.png", r -> {
            int index = Integer.parseInt(r.query.get("n"));
            return index < server.adverts.size() ? png(index) : null;
        });
        server.path("/time", r -> String.valueOf(System.currentTimeMillis()));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }

    /** A small picture, its colour from the number. */
    private static byte[] png(int number) {
        BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 4; y++) {
                image.setRGB(x, y, 0x336699 * (number + 1));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
