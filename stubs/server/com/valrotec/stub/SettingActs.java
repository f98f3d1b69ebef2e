package com.valrotec.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/** The provider stand-in's answers for the settings screens: password change and recovery, feedback, the QR image. */
final class SettingActs {

    static void install(ProviderServer server) {
        server.act("modipass", r -> {
            ProviderServer.Account account = server.account(r.form);
            if (account == null) {
                return "0|帐号不存在";
            }
            if (!account.password.equals(r.form.get("oldpass"))) {
                return "0|原密码错误";
            }
            account.password = r.form.get("newpass");
            return "1|密码修改成功";
        });
        server.path("/xml/findpass.php", r -> {
            ProviderServer.Account account = server.accounts.get(ProviderActs.tag(r.body, "msisdn"));
            return ProviderActs.xml(account == null ? "<code>-1</code><message>号码未注册</message>"
                    : "<code>0</code><password>" + account.password + "</password>");
        });
        server.path("/xml/feedback.php", r -> ProviderActs.xml("<rcode>"
                + (ProviderActs.tag(r.body, "content").isEmpty() ? 0 : 1) + "</rcode>"));
        server.path("/qrcode.png", r -> qrImage(server.url() + "/?softid=" + r.query.get("softid")));
    }

    /** A 21x21 black-and-white grid drawn from the link's digest, scaled up, as PNG. */
    static byte[] qrImage(String link) {
        try {
            byte[] bits = MessageDigest.getInstance("SHA-512").digest(link.getBytes(StandardCharsets.UTF_8));
            BufferedImage image = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 84; x++) {
                for (int y = 0; y < 84; y++) {
                    int cell = (y / 4 * 21 + x / 4) % (bits.length * 8);
                    image.setRGB(x, y, (bits[cell / 8] >> (cell % 8) & 1) == 1 ? 0 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
