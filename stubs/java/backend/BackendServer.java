// Stand-in for the app's backend (its PHP endpoints, data files and geo-IP service); not the real server.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working backend for the app on the loopback interface, with the base URL being the root
 * (the app's server setting is {@code http://127.0.0.1:<port>/}).
 *
 * <ul>
 * <li>Every endpoint of BCFApi under {@code eth_cloud_faucet/...} and {@code ping.php}, reading the
 * form fields (POST) or query parameters (GET) by the names BCFApi gives them, over the in-memory
 * {@link #users} and {@link #transactions} tables.</li>
 * <li>The geo answer {@code /json/}: the caller's IP and the country the server was started with.</li>
 * <li>Any other GET path is a file of the data folder (404 when missing);
 * {@code servers/eth_cloud_faucet.json} has {@code {{BASE_URL}}} replaced by the server's own base
 * URL, or is generated naming only this server when the folder has no such file.</li>
 * </ul>
 */
public class BackendServer {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** The value of a timer that ran out long ago (no boost, daily quest due). */
    public static final String LONG_PAST = "2000-01-01 00:00:00";
    /** The placeholder replaced by the base URL in servers/eth_cloud_faucet.json. */
    public static final String BASE_URL_PLACEHOLDER = "{{BASE_URL}}";

    /** Users by REF_CODE. Lookups compare codes as numbers too, as the app sends some as Int. */
    public final Map<String, UserRecord> users = new ConcurrentHashMap<>();
    /** All transactions, any order; answers list a user's ones by TRANZACTION_ID, oldest first. */
    public final List<TransactionRecord> transactions = new CopyOnWriteArrayList<>();
    /** The country code the geo answer gives (e.g. "US"; "" for none). */
    public volatile String country;
    /** When true, ping.php answers 500, as a server that is down. */
    public volatile boolean pingFails;
    /** When true, the geo answer is 500, as a geo service that is down. */
    public volatile boolean geoFails;

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new Gson();

    /**
     * Binds to 127.0.0.1 at once (port 0 picks a free port); {@link #start()} starts answering.
     *
     * @param dataDir the data folder whose files are served (e.g. stubs/data)
     * @param country the country code the geo answer gives
     */
    public BackendServer(int port, File dataDir, String country) throws IOException {
        this.dataDir = dataDir;
        this.country = country == null ? "" : country;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL, ending with '/', e.g. {@code http://127.0.0.1:8080/}. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The current server time in yyyy-MM-dd HH:mm:ss (local time). */
    public static String now() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** Formats a time (epoch millis) as the server writes dates, e.g. for an older account. */
    public static String format(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(millis));
    }

    /** Adds a new user (as add.php does) whose REF_CODE is the first 8 characters of the id. */
    public UserRecord addUser(String id, String name) {
        UserRecord u = new UserRecord(id, id.length() > 8 ? id.substring(0, 8) : id, name);
        users.put(u.REF_CODE, u);
        return u;
    }

    /** The user with this REF_CODE (compared as text, or as numbers), or null. */
    public UserRecord findUser(String refCode) {
        if (refCode == null) return null;
        UserRecord u = users.get(refCode);
        if (u != null) return u;
        for (UserRecord r : users.values()) {
            if (sameCode(r.REF_CODE, refCode)) return r;
        }
        return null;
    }

    /** The user with this Google account id, or null. */
    public UserRecord findUserById(String id) {
        if (id == null) return null;
        for (UserRecord r : users.values()) {
            if (id.equals(r.ID)) return r;
        }
        return null;
    }

    /** The transactions of this account id, oldest (lowest TRANZACTION_ID) first. */
    public List<TransactionRecord> transactionsOf(String id) {
        List<TransactionRecord> list = new ArrayList<>();
        for (TransactionRecord t : transactions) {
            if (t.ID != null && t.ID.equals(id)) list.add(t);
        }
        list.sort(Comparator.comparingInt(t -> t.TRANZACTION_ID));
        return list;
    }

    private static boolean sameCode(String a, String b) {
        if (a == null || b == null) return false;
        if (a.equals(b)) return true;
        try {
            return Long.parseLong(a.trim()) == Long.parseLong(b.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            Map<String, String> p = params(ex);
            String answer;
            synchronized (this) {
                answer = endpoint(path, p, ex);
            }
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("ping.php")) {
                if (pingFails) send(ex, 500, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("json") || path.equals("json/")) {
                if (geoFails) send(ex, 500, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", geo(ex).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && !path.endsWith(".php")) {
                serveFile(ex, path);
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of an endpoint, or null when the path is no endpoint. */
    private String endpoint(String path, Map<String, String> p, HttpExchange ex) {
        if (!path.startsWith("eth_cloud_faucet/")) return null;
        String name = path.substring("eth_cloud_faucet/".length());
        UserRecord u;
        switch (name) {
            case "add.php": {
                String id = p.getOrDefault("ID", "");
                String ref = p.getOrDefault("REF_CODE", "");
                u = findUser(ref);
                if (u == null && !id.isEmpty()) u = findUserById(id);
                if (u == null) {
                    // The app sends REF_CODE as an Int, which drops leading zeros; the id's first
                    // 8 characters keep them.
                    String code = id.length() >= 8 && sameCode(id.substring(0, 8), ref) ? id.substring(0, 8) : ref;
                    u = new UserRecord(id, code, p.getOrDefault("NAME", ""));
                    u.VALUE = toLong(p.get("VALUE"));
                    users.put(u.REF_CODE, u);
                }
                return user(u);
            }
            case "get_user_updated_v2.php": {
                u = findUser(p.get("REF_CODE"));
                if (u == null) u = findUserById(p.get("ID"));
                // An unknown user's answer leaves bitcoinmininglite out, so the app adds the user.
                return u == null ? failure() : userModel(List.of(u));
            }
            case "clear_bitlabs.php": {
                u = findUserById(p.get("uid"));
                if (u == null) return failure();
                u.BITLABS = 0;
                return userModel(List.of(u));
            }
            case "add_transaction.php": {
                String id = p.getOrDefault("ID", "");
                int next = 1;
                for (TransactionRecord t : transactions) next = Math.max(next, t.TRANZACTION_ID + 1);
                transactions.add(new TransactionRecord(id, next, toLong(p.get("VALUE")), "", now(), 0));
                return transactionsAnswer(id);
            }
            case "get_transactions.php":
                return transactionsAnswer(p.getOrDefault("ID", ""));
            case "update_value_tranzaction.php":
            case "update_value_tranzaction_appelation.php": {
                int tid = (int) toLong(p.get("TRANZACTION_ID"));
                TransactionRecord t = null;
                for (TransactionRecord r : transactions) {
                    if (r.TRANZACTION_ID == tid) t = r;
                }
                if (t == null) {
                    JsonObject o = new JsonObject();
                    o.add("transactions", new JsonArray());
                    o.addProperty("success", 0);
                    return o.toString();
                }
                // The appeal stores the message only; the app then sets status 3 itself.
                if (name.equals("update_value_tranzaction.php")) t.STATUS = (int) toLong(p.get("STATUS"));
                else t.MESSAGE = p.getOrDefault("MESSAGE", "");
                return transactionsAnswer(t.ID);
            }
            default:
                break;
        }

        // The rest change the user with the sent REF_CODE and answer with that user.
        String field;
        switch (name) {
            case "update_value.php":
            case "update_boost_level.php":
            case "update.php":
            case "update_entered_code.php":
            case "update_ref_payed.php":
            case "update_daily.php":
            case "update_quest.php":
            case "update_ten.php":
                break;
            default:
                return null;
        }
        u = findUser(p.get("REF_CODE"));
        if (u == null) return failure();
        switch (name) {
            case "update_value.php":
                u.VALUE = toLong(p.get("VALUE"));
                break;
            case "update_boost_level.php":
                u.POWER = (int) toLong(p.get("POWER"));
                u.BONUS_TIMER = toLong(p.get("BONUS_TIMER")) == 1 ? now() : LONG_PAST;
                break;
            case "update.php":
                // REF_CODE is the code the caller entered: its owner gets one more referral.
                u.REFERALS++;
                break;
            case "update_entered_code.php":
                u.ENTERED_CODE = p.getOrDefault("ENTERED_CODE", "");
                break;
            case "update_ref_payed.php":
                u.REF_PAYED = (int) toLong(p.get("REF_PAYED"));
                break;
            case "update_daily.php":
                u.DAILY = now();
                break;
            case "update_quest.php":
                // The app sends the whole new QUEST (old QUEST + "*code*").
                u.QUEST = p.getOrDefault("QUEST", "");
                break;
            case "update_ten.php":
                u.TEN = (int) toLong(p.get("TEN"));
                break;
            default:
                break;
        }
        return user(u);
    }

    private JsonObject userJson(UserRecord u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("CURRENT_SERVER_DATE", now());
        o.addProperty("success", 1);
        return o;
    }

    private String user(UserRecord u) {
        return userJson(u).toString();
    }

    private String userModel(List<UserRecord> list) {
        JsonArray a = new JsonArray();
        for (UserRecord u : list) a.add(userJson(u));
        JsonObject o = new JsonObject();
        o.add("bitcoinmininglite", a);
        o.addProperty("success", 1);
        return o.toString();
    }

    private static String failure() {
        return "{\"success\":0}";
    }

    private String transactionsAnswer(String id) {
        JsonObject o = new JsonObject();
        o.add("transactions", gson.toJsonTree(transactionsOf(id)));
        o.addProperty("success", 1);
        return o.toString();
    }

    private String geo(HttpExchange ex) {
        String code = country == null ? "" : country;
        JsonObject o = new JsonObject();
        o.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
        o.addProperty("country_code", code);
        o.addProperty("country_name", code.isEmpty() ? "" : new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        o.addProperty("region_code", "");
        o.addProperty("region_name", "");
        o.addProperty("city", "");
        o.addProperty("zip_code", "");
        o.addProperty("time_zone", "");
        o.addProperty("latitude", 0.0);
        o.addProperty("longitude", 0.0);
        o.addProperty("metro_code", 0);
        return o.toString();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.isEmpty()) {
            notFound(ex);
            return;
        }
        File file = new File(dataDir, path);
        if (path.equals("servers/eth_cloud_faucet.json")) {
            String base = baseUrl(ex);
            String text;
            if (file.isFile()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace(BASE_URL_PLACEHOLDER, base);
            } else {
                JsonObject s = new JsonObject();
                s.addProperty("server", base);
                JsonArray a = new JsonArray();
                a.add(s);
                text = a.toString();
            }
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!file.isFile()) {
            notFound(ex);
            return;
        }
        String type = path.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** The base URL the caller used (its Host header), else {@link #getUrl()}. */
    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? getUrl() : "http://" + host + "/";
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (ex.getRequestMethod().equals("POST")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            parse(out.toString(StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static long toLong(String s) {
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Args: [port (default 8080)] [data dir (default stubs/data)] [country code (default US)]. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/data");
        String country = args.length > 2 ? args[2] : "US";
        BackendServer s = new BackendServer(port, dir, country);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        s.start();
        System.out.println("Backend stand-in on " + s.getUrl() + " serving " + dir.getAbsolutePath()
                + " (country " + country + ")");
        // Runs until the process is stopped (Ctrl-C); the shutdown hook stops the server.
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
