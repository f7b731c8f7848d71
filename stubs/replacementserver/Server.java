/*
 * Replacement of the app's server (the real one can't be had): a small HTTP server on 127.0.0.1
 * that answers the app's /sw/... requests as the app reads them, from data it keeps in memory while
 * it runs. It stands in for the phone network too (SMS codes are printed on its console) and takes
 * the acts of other parties (the platform, customers) as console commands.
 * Start: java -cp target/classes:... replacementserver.Server [PORT]; type "help" for its commands.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class Server {
    /** An answer with an error code of the app's NetworkCode (or another code with a desc). */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String desc) {
            super(desc);
            this.code = code;
        }

        /** A refused request: NetworkCode's custom error, with the reason. */
        public ApiError(String desc) {
            this("B404", desc);
        }
    }

    /** One request: the query and form fields merged, the JSON body if there is one, and its user. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json;
        public Accounts.User user;

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement e = json == null ? null : json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A field that must be there and not empty. */
        public String require(String name, String desc) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(desc);
            }
            return value.trim();
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    public interface Command {
        void run(String[] args);
    }

    private static class Route {
        final boolean user;
        final Handler handler;

        Route(boolean user, Handler handler) {
            this.user = user;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new TreeMap<>();
    private final Map<String, Command> commands = new TreeMap<>();
    private final Map<String, String> usages = new TreeMap<>();
    /** Settings that a run may change with "set NAME VALUE". */
    public final Map<String, String> settings = new TreeMap<>();
    public final PrintStream out;
    private HttpServer http;

    public final Accounts accounts;
    public final Uploads uploads;
    public final Shops shops;
    public final Home home;
    public final Products products;
    public final Coupons coupons;
    public final Pages pages;
    public final Guide guide;
    public final Orders orders;

    public Server(PrintStream out) {
        this.out = out;
        command("help", "the console commands", args -> usages.forEach((name, usage) -> say(name + " — " + usage)));
        command("set", "set NAME VALUE: change a setting; set alone lists them", args -> {
            if (args.length == 2) {
                settings.put(args[0], args[1]);
            }
            settings.forEach((name, value) -> say(name + " = " + value));
        });
        accounts = new Accounts(this);
        uploads = new Uploads(this);
        shops = new Shops(this);
        home = new Home(this);
        products = new Products(this);
        guide = new Guide(this);
        orders = new Orders(this);
        coupons = new Coupons(this);
        pages = new Pages(this);
    }

    public void route(String path, boolean user, Handler handler) {
        routes.put(path, new Route(user, handler));
    }

    public void command(String name, String usage, Command command) {
        commands.put(name, command);
        usages.put(name, usage);
    }

    public long setting(String name) {
        return Long.parseLong(settings.get(name));
    }

    public synchronized void say(String line) {
        out.println("[server] " + line);
        out.flush();
    }

    /** Runs one console line. */
    public synchronized void console(String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0]);
        if (command == null) {
            say("unknown command '" + words[0] + "'; type help");
            return;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        try {
            command.run(args);
        } catch (ApiError | IllegalArgumentException | IndexOutOfBoundsException e) {
            say("! " + e.getMessage());
        }
    }

    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        say("listening on http://127.0.0.1:" + port() + "/");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Route route = routes.get(path);
            if (route == null) {
                byte[] file = path.startsWith("/shop/") ? pages.shop(path) : uploads.file(path);
                send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : contentType(path),
                        file == null ? ("no page " + path).getBytes(StandardCharsets.UTF_8) : file);
                return;
            }
            Request request = new Request(path);
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && body.length > 0) {
                request.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else {
                parse(new String(body, StandardCharsets.UTF_8), request.params);
            }
            send(exchange, 200, "application/json;charset=UTF-8", answer(route, request).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace(out);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String answer(Route route, Request request) {
        JsonObject answer;
        try {
            if (route.user) {
                request.user = accounts.userOfToken(request.param("accessToken"));
            } else if (request.param("accessToken") != null) {
                request.user = accounts.userOfTokenOrNull(request.param("accessToken"));
            }
            Object result = route.handler.handle(request);
            answer = result == null ? new JsonObject() : GSON.toJsonTree(result).getAsJsonObject();
            answer.addProperty("code", "100");
            if (!answer.has("desc")) {
                answer.addProperty("desc", "成功");
            }
        } catch (ApiError e) {
            answer = new JsonObject();
            answer.addProperty("code", e.code);
            answer.addProperty("desc", e.getMessage());
        }
        answer.addProperty("tsno", request.param("tsno"));
        return answer.toString();
    }

    private static String contentType(String path) {
        return path.endsWith(".html") || path.startsWith("/shop/") ? "text/html;charset=UTF-8" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone, with its console on standard input. */
    public static void main(String[] args) throws IOException {
        Server server = new Server(System.out).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("quit")) {
                break;
            }
            if (!line.trim().isEmpty()) {
                server.console(line);
            }
        }
        server.stop();
    }
}
