package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's own server, which can't be had here. One program on this machine's
 * loopback: text lines of JSON on 8089 (sign-in 10010, generate 10015, recommendations 10016,
 * import report 10017) and 8092 (order 10001), each session a line of client facts and then the
 * request; and HTTP on 8093 for the update check and the recommended apps' icons. Every answer is
 * computed from the request and stubs/data. Like the sign-in and billing service it stands for, it
 * never raises a member level by itself: every account starts, and stays, on the free plan.
 */
public class StubServer extends IoHandlerAdapter implements HttpHandler {
    static final int HTTP_PORT = 8093;
    private static StubServer running;

    private final Path dir = Paths.get("stubs", "data");
    private final JsonObject data;
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private int orders;

    static class Account {
        String email;
        int level = 1;
        String token = UUID.randomUUID().toString();
        LocalDate day = LocalDate.now();
        int used;
        int imports;

        int usedToday() {
            if (!day.equals(LocalDate.now())) {
                day = LocalDate.now();
                used = 0;
            }
            return used;
        }
    }

    StubServer() throws IOException {
        data = JsonParser.parseString(Files.readString(dir.resolve("server.json"))).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server: app on 8089 and 8092, update check on http://localhost:" + HTTP_PORT + "/update");
    }

    /** Starts the server once; false when another process holds its ports already. */
    public static synchronized boolean start() throws IOException {
        if (running != null) {
            return true;
        }
        StubServer server = new StubServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        NioSocketAcceptor acceptor = new NioSocketAcceptor();
        TextLineCodecFactory codec = new TextLineCodecFactory(StandardCharsets.UTF_8);
        codec.setDecoderMaxLineLength(1 << 20);
        codec.setEncoderMaxLineLength(1 << 20);
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
        acceptor.setHandler(server);
        try {
            acceptor.bind(Arrays.asList(new InetSocketAddress(loopback, 8089), new InetSocketAddress(loopback, 8092)));
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
            http.createContext("/", server);
            http.start();
        } catch (IOException e) {
            acceptor.dispose();
            return false;
        }
        running = server;
        return true;
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        JsonObject line = JsonParser.parseString((String) message).getAsJsonObject();
        if (session.getAttribute("client") == null) {
            session.setAttribute("client", line);
        } else {
            session.write(answer(line.get("method").getAsInt(), line.get("object"), (JsonObject) session.getAttribute("client")));
        }
    }

    synchronized String answer(int method, JsonElement object, JsonObject client) {
        JsonObject answer = new JsonObject();
        switch (method) {
        case 10010:
            String device = client.has("device") ? client.get("device").getAsString() : "unknown";
            Account account = byDevice.computeIfAbsent(device, d -> newAccount());
            answer.addProperty("ue", account.email);
            answer.addProperty("mt", String.valueOf(account.level));
            answer.addProperty("pi", data.get("plans").toString());
            answer.addProperty("token", account.token);
            answer.addProperty("usd", String.valueOf(account.usedToday()));
            answer.addProperty("tag", plan(account.level).get("title").getAsString());
            break;
        case 10015:
            return generate(object.getAsString().split("#", -1));
        case 10016:
            JsonArray apps = data.getAsJsonArray("apps").deepCopy();
            for (JsonElement app : apps) {
                JsonObject item = app.getAsJsonObject();
                item.addProperty("icon", "http://localhost:" + HTTP_PORT + "/icons/" + item.get("icon").getAsString());
            }
            return apps.toString();
        case 10017:
            for (Account a : byDevice.values()) {
                if (a.email.equals(object.getAsString())) {
                    answer.addProperty("imports", ++a.imports);
                }
            }
            break;
        case 10001:
            JsonObject order = object.getAsJsonObject();
            answer.addProperty("payinfo", String.format("out_trade_no=\"%d\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%s\"&buyer=\"%s\"",
                    ++orders, text(order, "subject"), text(order, "body"), text(order, "price"), text(order, "user")));
            break;
        default:
            answer.addProperty("error", "unknown method " + method);
        }
        return answer.toString();
    }

    /** token#city#prefixes: the city's number blocks behind each prefix, counted against the plan. */
    private String generate(String[] request) {
        JsonObject answer = new JsonObject();
        Account account = byToken.get(request[0]);
        if (account == null) {
            answer.addProperty("status", 4);
            answer.addProperty("msg", "登录已失效，请重新打开应用！");
        } else if (account.usedToday() >= plan(account.level).get("cans").getAsInt()) {
            answer.addProperty("status", 5);
            answer.addProperty("msg", "今日一键生成次数已用完，升级会员即可获得更多次数！");
        } else {
            String city = request[1].isEmpty() ? data.get("defaultCity").getAsString() : request[1];
            String prefixes = request[2].isEmpty() ? data.get("defaultPrefixes").getAsString() : request[2];
            List<String> segments = new ArrayList<>();
            JsonArray blocks = data.getAsJsonObject("blocks").getAsJsonArray(city);
            for (String prefix : prefixes.split(",")) {
                for (int i = 0; blocks != null && i < blocks.size(); i++) {
                    segments.add(prefix + blocks.get(i).getAsString());
                }
            }
            if (!segments.isEmpty()) {
                account.used++;
            }
            byToken.remove(account.token);
            account.token = UUID.randomUUID().toString();
            byToken.put(account.token, account);
            answer.addProperty("status", 2);
            answer.addProperty("token", account.token);
            answer.addProperty("data", String.join("#", segments));
            answer.addProperty("used", account.used);
        }
        return answer.toString();
    }

    private Account newAccount() {
        Account account = new Account();
        account.email = "user" + (byDevice.size() + 1) + "@example.com";
        byToken.put(account.token, account);
        return account;
    }

    private JsonObject plan(int level) {
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("type").getAsInt() == level) {
                return plan.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no plan of type " + level);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** POST /update with the app's version, or GET /icons/NAME. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/update")) {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject latest = data.getAsJsonObject("update");
            boolean newer = request.has("version_code")
                    && latest.get("version_code").getAsInt() > request.get("version_code").getAsInt();
            JsonObject answer = new JsonObject();
            answer.addProperty("update", newer);
            answer.addProperty("status", newer ? 1 : 0);
            if (newer) {
                answer.addProperty("info", latest.get("info").getAsString());
                answer.addProperty("data", latest.get("url").getAsString());
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icons/")) {
            Path icon = dir.resolve("icons").resolve(Paths.get(path).getFileName().toString());
            body = Files.isRegularFile(icon) ? Files.readAllBytes(icon) : null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
