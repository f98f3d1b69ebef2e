package com.valrotec.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the VoIP provider's HTTP API, on 127.0.0.1 (an ephemeral port). It keeps accounts in
 * memory and computes each answer from them: the acts of {@code POST /proxy.php} (dispatched on
 * {@code act}), the cloud fallback paths {@code /appapi/<act>.php}, and the other paths the app asks.
 */
public final class ProviderServer {

    /** One request as it arrived. */
    public static final class Request {
        public final String method, path, body;
        public final Map<String, String> query, form, headers = new ConcurrentHashMap<>();

        Request(String method, String path, String rawQuery, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.query = decode(rawQuery);
            this.form = decode(body);
        }
    }

    /** Answers one path or act: a String (sent as UTF-8), a byte[], or null for 404. */
    public interface Handler {
        Object answer(Request request);
    }

    /** A subscriber's account. */
    public static final class Account {
        public final String mobile;
        public String password, accountId, cert;
        public double balance;
        public String validDate;
        public String certNumber;
        public final List<String> friends = new CopyOnWriteArrayList<>();
        public String sipPassword;

        Account(String mobile, String password, String accountId) {
            this.mobile = mobile;
            this.password = password;
            this.accountId = accountId;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** getmsg texts by type (6 system message, 2 tariff, 4 help, 5 about, ...). */
    public final Map<String, String> messages = new ConcurrentHashMap<>();
    /** The newest client version and its package, served by the update check. */
    public volatile String latestVersion = "2.0";
    public volatile byte[] apk = new byte[0];
    /** Callback requests taken: "mobile>called". */
    public final List<String> callbacks = new CopyOnWriteArrayList<>();
    /** Names of the files uploaded to abnormal.php. */
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    public final List<Request> received = new CopyOnWriteArrayList<>();
    public final Map<String, AccountActs.Card> cards = new ConcurrentHashMap<>();
    /** Balance asks the proxy answers "switch line" (9) to; while the proxy is down it answers nothing. */
    public final java.util.concurrent.atomic.AtomicInteger busyLines = new java.util.concurrent.atomic.AtomicInteger();
    public volatile boolean proxyDown;
    /** The login check's settings (tags of extapimd5.php; "{url}" stands for url()) and the SMS codes sent for registration. */
    public final Map<String, String> settings = new ConcurrentHashMap<>(), smsCodes = new ConcurrentHashMap<>();
    /** Adverts for GetAdertService: {type (9 dial banner, 1 call-wait screen), link}; dealer certificate numbers. */
    public final List<String[]> adverts = new CopyOnWriteArrayList<>();
    public final java.util.Set<String> certificates = ConcurrentHashMap.newKeySet();
    private final Map<String, Handler> acts = new ConcurrentHashMap<>();
    private final Map<String, Handler> paths = new ConcurrentHashMap<>();
    private HttpServer server;

    public ProviderServer() {
        path("/proxy.php", r -> proxyDown ? null : act(r.form.get("act"), r));
        ProviderActs.install(this);
        SettingActs.install(this);
        AccountActs.install(this);
        SipAccountService.install(this);
        MainActs.install(this);
        CallActs.install(this);
    }

    public ProviderServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address, as the app's {@code server_url} setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void act(String name, Handler handler) {
        acts.put(name, handler);
        path("/appapi/" + name + ".php", handler);
    }

    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** The requests that arrived at one path, leaving out strays of earlier work. */
    public List<Request> received(String path) {
        return received.stream().filter(r -> r.path.equals(path)).collect(java.util.stream.Collectors.toList());
    }

    public Account addAccount(String mobile, String password) {
        Account account = new Account(mobile, password, String.valueOf(100000 + accounts.size() + 1));
        account.validDate = new java.text.SimpleDateFormat("yyyy/MM/dd").format(
                new java.util.Date(System.currentTimeMillis() + 365L * 86400000L));
        accounts.put(mobile, account);
        return account;
    }

    /** The account that the form names by its mobile. */
    public Account account(Map<String, String> form) {
        return accounts.get(String.valueOf(form.get("mobile")));
    }

    /** Answers one act for a request that arrived another way (the line peer). */
    Object act(String name, String form) {
        Request request = new Request("LINE", "/", null, form);
        received.add(request);
        return act(name, request);
    }

    private Object act(String name, Request request) {
        Handler handler = name == null ? null : acts.get(name);
        return handler == null ? "0|unknown act " + name : handler.answer(request);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), body);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        received.add(request);
        Handler handler = paths.get(request.path);
        Object answer;
        try {
            answer = handler == null ? null : handler.answer(request);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> decode(String text) {
        Map<String, String> map = new ConcurrentHashMap<>();
        if (text == null || text.startsWith("<") || text.startsWith("{")) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
