// A stand-in for the app's content server: a small HTTP server on this machine that answers the app's
// requests from data.json (beside this file) and from the request itself. Images and music tracks are
// generated on request. Run standalone: java stubserver.WiccaServer [port], then start the app with
// -Dwicca.server=<printed URL>.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WiccaServer {
    private final JsonObject data;
    private HttpServer server;
    private ExecutorService executor;
    private boolean garbage;
    private int created;
    private final Map<String, List<Long>> aiRequests = new HashMap<>();
    private final Map<String, Integer> wallpaperLogs = new HashMap<>();
    private final Map<Integer, Integer> dislikes = new HashMap<>();

    public WiccaServer() {
        data = JsonParser.parseString(readData()).getAsJsonObject();
    }

    /** Data file: -Dwicca.data, else stubs/server/stubserver/data.json under the working directory, else the classpath. */
    private static String readData() {
        try {
            Path path = Paths.get(System.getProperty("wicca.data", "stubs/server/stubserver/data.json"));
            if (Files.exists(path)) return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            try (InputStream in = WiccaServer.class.getResourceAsStream("data.json")) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server data.json not found", e);
        }
    }

    // ---- test API ----

    /** Starts on the loopback address; port 0 takes a free port. Returns the base URL, e.g. http://127.0.0.1:8123. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wicca/", this::handleWicca);
        server.createContext("/img/", this::handleImage);
        server.createContext("/music/", this::handleMusic);
        server.setExecutor(executor = Executors.newCachedThreadPool());
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public synchronized int version() {
        return data.get("version").getAsInt();
    }

    /** Moves the first n spells of the data's "newSpells" into "spells" and raises the version by one. */
    public synchronized void addSpells(int n) {
        JsonArray pending = data.getAsJsonArray("newSpells");
        for (int i = 0; i < n && pending.size() > 0; i++) data.getAsJsonArray("spells").add(pending.remove(0));
        data.addProperty("version", version() + 1);
    }

    public synchronized void setAiLimit(int limit) {
        data.getAsJsonObject("settings").addProperty("ailimit", limit);
    }

    /** While on, every /wicca/ answer is a body no client can parse. */
    public synchronized void setGarbage(boolean on) {
        garbage = on;
    }

    public synchronized int wallpaperLogs(String id) {
        return wallpaperLogs.getOrDefault(id, 0);
    }

    public synchronized int likes(int id) {
        JsonObject spell = spell(id);
        return spell == null ? 0 : spell.get("likes").getAsInt();
    }

    public synchronized int dislikes(int id) {
        return dislikes.getOrDefault(id, 0);
    }

    public static void main(String[] args) throws IOException {
        String url = new WiccaServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Stub server at " + url + "  (start the app with -Dwicca.server=" + url + ")");
    }

    // ---- /wicca/*.php ----

    private void handleWicca(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(ex);
        String answer;
        synchronized (this) {
            String path = ex.getRequestURI().getPath();
            if (garbage) answer = "<html>503 Service Unavailable";
            else if (path.endsWith("/getSpellsContent.php")) answer = spellsContent(form, base(ex));
            else if (path.endsWith("/getApps.php")) answer = apps(form.getOrDefault("lang", ""), base(ex));
            else if (path.endsWith("/wallpaperLog.php")) {
                wallpaperLogs.merge(form.getOrDefault("id", ""), 1, Integer::sum);
                answer = "ok";
            } else answer = null;
        }
        if (answer == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private String spellsContent(Map<String, String> form, String base) {
        String action = form.getOrDefault("action", "");
        switch (action) {
            case "get":
                return String.valueOf(version()).equals(form.get("version")) ? "uptodate" : content(base);
            case "create":
                return create(form.getOrDefault("prompt", ""), form.getOrDefault("deviceid", ""), base);
            case "content": {
                JsonObject spell = spell(parseInt(form.get("id")));
                if (spell == null) return "";
                spell.addProperty("views", spell.get("views").getAsInt() + 1);
                return html(spell.get("content").getAsString(), base);
            }
            case "vote": {
                JsonObject spell = spell(parseInt(form.get("id")));
                if (spell == null) return "No res";
                if ("like".equals(form.get("kind"))) spell.addProperty("likes", spell.get("likes").getAsInt() + 1);
                else dislikes.merge(spell.get("id").getAsInt(), 1, Integer::sum);
                return "ok";
            }
            default:
                return "No res";
        }
    }

    /** The "get" answer MainMenu.parseContent reads. */
    private String content(String base) {
        JsonObject settings = data.getAsJsonObject("settings");
        JsonObject out = new JsonObject();
        JsonArray articles = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("img", base + a.get("img").getAsString());
            a.addProperty("title", encode(a.get("title").getAsString()));
            a.addProperty("content", encode(html(a.get("content").getAsString(), base)));
            articles.add(a);
        }
        out.add("articles", articles);
        for (String key : new String[]{"maxmin", "adfreq", "ailimit", "hourinterval", "helpfreq"}) out.add(key, settings.get(key));
        out.addProperty("trends", topIds("views"));
        out.addProperty("mostliked", topIds("likes"));
        out.addProperty("v", String.valueOf(version()));
        JsonArray spells = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("spells")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("title", s.get("title"));
            o.add("type", s.get("type"));
            o.addProperty("img", base + s.get("img").getAsString());
            o.add("warning", s.get("warning"));
            spells.add(o);
        }
        out.add("spells", spells);
        JsonArray wallpapers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("wallpapers")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("img", base + w.get("img").getAsString());
            w.addProperty("hd", base + w.get("hd").getAsString());
            wallpapers.add(w);
        }
        out.add("wallpapers", wallpapers);
        out.add("wallpapers_categ", data.get("wallpapers_categ"));
        return out.toString();
    }

    /** Ids of the ten spells with the highest count under key, highest first, comma-separated. */
    private String topIds(String key) {
        List<JsonObject> spells = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("spells")) spells.add(e.getAsJsonObject());
        spells.sort(Comparator.comparingInt((JsonObject s) -> -s.get(key).getAsInt()));
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < Math.min(10, spells.size()); i++) ids.append(i > 0 ? "," : "").append(spells.get(i).get("id").getAsInt());
        return ids.toString();
    }

    /**
     * An AI spell: the data spell sharing the most words (4+ letters, common ones aside) with the prompt, headed by the prompt.
     * Answered as MainMenu.handleSpellResult decodes it: the whole text URL-encoded, a fenced JSON whose
     * title, content and img are URL-encoded again.
     */
    private String create(String prompt, String device, String base) {
        JsonObject settings = data.getAsJsonObject("settings");
        long now = System.currentTimeMillis(), window = settings.get("hourinterval").getAsLong() * 3600_000L;
        List<Long> times = aiRequests.computeIfAbsent(device, d -> new ArrayList<>());
        times.removeIf(t -> now - t >= window);
        times.add(now);
        if (times.size() > settings.get("ailimit").getAsInt()) return "limit";
        Set<String> words = words(prompt);
        JsonObject blocked = data.getAsJsonObject("blocked");
        for (JsonElement w : blocked.getAsJsonArray("words")) {
            if (words.contains(normalize(w.getAsString()))) {
                JsonObject reason = new JsonObject();
                reason.addProperty("reason", blocked.get("reason").getAsString());
                return encode(reason.toString());
            }
        }
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement e : data.getAsJsonArray("spells")) {
            JsonObject s = e.getAsJsonObject();
            Set<String> shared = words(s.get("title").getAsString() + " " + s.get("content").getAsString().replaceAll("<[^>]*>", " "));
            shared.retainAll(words);
            if (shared.size() > bestScore) {
                best = s;
                bestScore = shared.size();
            }
        }
        if (best == null) return "No res";
        created++;
        JsonObject spell = new JsonObject();
        spell.addProperty("id", 100000 + created);
        spell.addProperty("title", encode(best.get("title").getAsString()));
        spell.addProperty("content", encode("<p><i>" + prompt.replace("<", "&lt;") + "</i></p>" + html(best.get("content").getAsString(), base)));
        spell.addProperty("img", encode(base + best.get("img").getAsString()));
        return encode("```json" + spell + "```");
    }

    private String apps(String lang, String base) {
        JsonObject all = data.getAsJsonObject("apps");
        JsonArray apps = (all.has(lang) ? all.getAsJsonArray(lang) : all.getAsJsonArray("en")).deepCopy();
        for (JsonElement e : apps) e.getAsJsonObject().addProperty("imglink", base + e.getAsJsonObject().get("imglink").getAsString());
        return apps.toString();
    }

    // ---- generated files ----

    /** /img/<name>.png or .jpg: a solid image in a colour computed from the name; names with "_hd" are larger. */
    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        String format = name.endsWith(".png") ? "png" : name.endsWith(".jpg") ? "jpg" : null;
        if (format == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        boolean hd = name.contains("_hd");
        BufferedImage image = new BufferedImage(hd ? 360 : 120, hd ? 640 : 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        send(ex, 200, format.equals("png") ? "image/png" : "image/jpeg", out.toByteArray());
    }

    /** /music/<name>.mp3: a byte stream of the length the data's "tracks" gives for the name. */
    private void handleMusic(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/music/".length()).replace(".mp3", "");
        JsonElement length = data.getAsJsonObject("tracks").get(name);
        if (length == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes = new byte[length.getAsInt()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + name.hashCode());
        send(ex, 200, "audio/mpeg", bytes);
    }

    // ---- helpers ----

    private JsonObject spell(int id) {
        for (JsonElement e : data.getAsJsonArray("spells")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The server's own address as the client reached it. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null ? "http://" + host : baseUrl();
    }

    private static String html(String content, String base) {
        return content.replace("src=\"/", "src=\"" + base + "/");
    }

    private static final Set<String> COMMON = Set.of("para", "como", "quiero", "hechizo", "with", "want", "spell");

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String w : normalize(text).split("[^a-z]+")) if (w.length() >= 4 && !COMMON.contains(w)) words.add(w);
        return words;
    }

    private static String normalize(String s) {
        return Normalizer.normalize(s.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> form = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            // the client went away (MusicDownloader's first connection reads no body)
        } finally {
            ex.close();
        }
    }
}
