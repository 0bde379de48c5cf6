// Replacement for the publisher's REST API (which can't be reached here), for tests and local runs.
// Serves GET <base>/apiv<N>/... (the SDK's PubClient, AuthClient and UserClient calls; POST for the login, whose
// credentials come as a form in the request body) and the M3U8 helper
// GET <base>/video/<v>/getAndroid?videoUrl=..., computed from the data set in CosmosData (data.json).
// Binds 127.0.0.1 only. Users, request tokens and access tokens live in memory for the life of one server.
package cosmos.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CosmosApiServer {
    private static final Pattern API = Pattern.compile("^/apiv\\d+/(.+?)/*$");
    private static final Pattern M3U8 = Pattern.compile("^/video/[^/]+/getAndroid/*$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String JSON = "application/json; charset=utf-8";
    private static final int DEFAULT_LIMIT = 20, MAX_LIMIT = 100;
    private static final Duration TOKEN_LIFETIME = Duration.ofDays(30);
    private static final CosmosData DATA = CosmosData.load();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson GSON_NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();       // lower-case email -> user
    private final Map<String, String> requestTokens = new ConcurrentHashMap<>();   // token -> secret
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();        // access token -> session

    private record Session(String email, Instant expires) {}

    private record Reply(int status, String contentType, byte[] body) {}

    /** An error answered as CosmosError JSON {"code":..,"error":..} (plus any extra fields) with a non-2xx status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Integer code;
        final JsonObject extra = new JsonObject();

        ApiError(int status, Integer code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private CosmosApiServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        for (JsonObject u : DATA.users) users.put(CosmosData.str(u, "email").toLowerCase(Locale.ROOT), u.deepCopy());
    }

    public static CosmosApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cosmos-api");
            t.setDaemon(true);
            return t;
        });
        CosmosApiServer s = new CosmosApiServer(http, executor);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        String p = args.length > 0 ? args[0] : System.getProperty("port", System.getenv().getOrDefault("port", "8080"));
        CosmosApiServer s = start(Integer.parseInt(p.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.getBaseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        try (ex) {
            Reply r;
            try {
                r = route(ex);
            } catch (ApiError e) {
                r = error(e);
            } catch (RuntimeException e) {
                r = error(new ApiError(500, null, "Internal error: " + e));
            }
            ex.getResponseHeaders().set("Content-Type", r.contentType);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(r.status, head ? -1 : r.body.length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(r.body);
                }
            }
        } catch (IOException ignored) {
            // client went away
        }
    }

    private static Reply error(ApiError e) {
        JsonObject o = new JsonObject();
        o.add("code", e.code == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(e.code));
        o.addProperty("error", e.getMessage());
        for (Map.Entry<String, JsonElement> x : e.extra.entrySet()) o.add(x.getKey(), x.getValue());
        return new Reply(e.status, JSON, GSON_NULLS.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply route(HttpExchange ex) {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD") && !method.equals("POST")) throw new ApiError(405, null, "Method not allowed: " + method);
        String path = ex.getRequestURI().getPath();
        Params p = Params.parse(ex.getRequestURI().getRawQuery());
        Params form;
        try {
            form = Params.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiError(400, null, "Unreadable request body");
        }
        if (M3U8.matcher(path).matches()) {
            String url = p.require("videoUrl");
            String hls = DATA.hlsFor(url);
            if (hls == null) throw new ApiError(404, null, "Unknown video: " + url);
            return new Reply(200, "text/plain; charset=utf-8", hls.getBytes(StandardCharsets.UTF_8));
        }
        Matcher m = API.matcher(path);
        if (!m.matches()) throw new ApiError(404, null, "Not found: " + path);
        return ok(switch (m.group(1)) {
            case "pub/articles/get-all" -> getAll(p);
            case "pub/articles/get" -> get(p);
            case "pub/sections/get-all" -> sections(p);
            case "author/get-all" -> authors(p);
            case "article/check-status" -> DATA.status(lookup(p.require("key"), true));
            case "auth/issue-request-token" -> requestToken(p);
            case "auth/issue-access-token" -> accessToken(p, form);
            case "user/create" -> createUser(p);
            case "user/resetmail" -> resetMail(p);
            case "user/me" -> me(p);
            case "user/disqusauth" -> disqusAuth(p);
            default -> throw new ApiError(404, null, "Not found: " + path);
        });
    }

    // ---------------------------------------------------------------- pub endpoints

    private JsonElement getAll(Params p) {
        String pub = p.str("publication"), section = p.str("section");
        Long dateTo = p.dateToMillis();
        String docTypes = p.str("doc_types");
        if (docTypes != null) {
            JsonObject o = new JsonObject();
            switch (docTypes) {
                case "videos" -> o.add("videos", toArray(page(DATA.findMedia(DATA.videos, pub, section, dateTo), p)));
                case "audios" -> o.add("audios", toArray(page(DATA.findMedia(DATA.audios, pub, section, dateTo), p)));
                default -> throw new ApiError(400, null, "Unsupported doc_types: " + docTypes);
            }
            return o;
        }
        JsonObject user = user(p);
        Set<String> exclude = p.set("exclude_fields");
        boolean embedded = p.bool("compute_embedded_articles_list");
        List<CosmosData.Doc> docs = CosmosData.EDITIONS.equals(section)
                ? DATA.findEditions(pub, dateTo)
                : DATA.findArticles(pub, section, p.str("subsection"), p.str("query"), p.str("author"), dateTo);
        return toArray(page(docs, p).stream().map(d -> DATA.view(d, user, false, embedded, exclude)).toList());
    }

    private JsonElement get(Params p) {
        JsonObject user = user(p);
        Set<String> exclude = p.set("exclude_fields");
        boolean related = p.bool("compute_related"), embedded = p.bool("compute_embedded_articles_list");
        if (!DATA.knowsPublication(p.str("publication"))) throw new ApiError(404, null, "Unknown publication: " + p.str("publication"));
        if (p.str("keys") != null) {
            JsonArray out = new JsonArray();
            for (long key : p.longList("keys")) {
                CosmosData.Doc d = DATA.byKey(key);
                if (d != null) out.add(DATA.view(d, user, related, embedded, exclude));
            }
            return out;
        }
        String key = p.str("key"), slug = p.str("slug");
        if (key == null && slug == null) throw new ApiError(400, null, "One of key, slug or keys is required");
        return DATA.view(key != null ? lookup(key, true) : lookup(slug, false), user, related, embedded, exclude);
    }

    private static CosmosData.Doc lookup(String id, boolean isKey) {
        CosmosData.Doc d;
        if (isKey) {
            long key;
            try {
                key = Long.parseLong(id);
            } catch (NumberFormatException e) {
                throw new ApiError(400, null, "Invalid key: " + id);
            }
            d = DATA.byKey(key);
        } else {
            d = DATA.bySlug(id);
        }
        if (d == null) throw new ApiError(404, null, "Article not found: " + id);
        return d;
    }

    private JsonElement sections(Params p) {
        String pub = p.str("publication");
        JsonArray out = new JsonArray();
        if (pub != null) {
            if (!DATA.knowsPublication(pub)) throw new ApiError(404, null, "Unknown publication: " + pub);
            out.add(DATA.sections.deepCopy());
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("name", DATA.pubName);
            o.addProperty("id", DATA.pubId);
            o.add("sections", DATA.sections.deepCopy());
            out.add(o);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Params p) {
        int page = p.integer("page", 1, 1, Integer.MAX_VALUE);
        int limit = p.integer("limit", DEFAULT_LIMIT, 1, MAX_LIMIT);
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    private static JsonElement authors(Params p) {
        if (!DATA.knowsPublication(p.str("publication"))) return new JsonArray();
        return toArray(page(DATA.authors, p).stream().map(JsonObject::deepCopy).toList());
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- auth and user endpoints

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private JsonElement requestToken(Params p) {
        p.require("consumer_key");
        String token = newToken(), secret = newToken();
        requestTokens.put(token, secret);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("secret", secret);
        return o;
    }

    private JsonElement accessToken(Params p, Params form) {
        String username = form.require("username"), password = form.require("password"), rt = p.require("request_token");
        if (!requestTokens.containsKey(rt)) throw new ApiError(401, null, "Invalid request token");
        JsonObject u = users.get(username.toLowerCase(Locale.ROOT));
        if (u == null) throw new ApiError(404, 10, "User does not exist");
        if (!password.equals(CosmosData.str(u, "password"))) throw new ApiError(401, 220, "Wrong password");
        requestTokens.remove(rt);
        String token = newToken(), secret = newToken();
        Instant expires = Instant.now().plus(TOKEN_LIFETIME).truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        sessions.put(token, new Session(CosmosData.str(u, "email").toLowerCase(Locale.ROOT), expires));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("expires", expires.toString());
        o.addProperty("secret", secret);
        return o;
    }

    /** The user whose valid access token the request carries, or null. */
    private JsonObject user(Params p) {
        String token = p.str("access_token");
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (s.expires.isBefore(Instant.now())) {
            sessions.remove(token);
            return null;
        }
        return users.get(s.email);
    }

    private JsonObject requireUser(Params p) {
        JsonObject u = user(p);
        if (u == null) throw new ApiError(401, null, p.str("access_token") == null ? "Missing access_token" : "Invalid access_token");
        return u;
    }

    private JsonElement createUser(Params p) {
        String email = p.require("email");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, null, "Invalid email address: " + email);
        JsonObject u = new JsonObject();
        u.addProperty("email", email);
        // the app sends only the email; password/first_name/last_name are optional extras for tests
        u.addProperty("password", Optional.ofNullable(p.str("password")).orElseGet(this::newToken));
        u.addProperty("first_name", Optional.ofNullable(p.str("first_name")).orElse(""));
        u.addProperty("last_name", Optional.ofNullable(p.str("last_name")).orElse(""));
        u.addProperty("guid", UUID.randomUUID().toString());
        if (users.putIfAbsent(email.toLowerCase(Locale.ROOT), u) != null) {
            throw new ApiError(409, 11, "Email address already registered");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("email", email);
        o.add("guid", u.get("guid"));
        return o;
    }

    private JsonElement resetMail(Params p) {
        String email = p.require("email");
        if (!users.containsKey(email.toLowerCase(Locale.ROOT))) {
            ApiError e = new ApiError(404, 10, "User does not exist");
            e.extra.addProperty("success", false);
            throw e;
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private JsonElement me(Params p) {
        JsonObject u = requireUser(p), o = new JsonObject();
        for (String f : List.of("first_name", "last_name", "email", "guid")) if (u.has(f)) o.add(f, u.get(f));
        return o;
    }

    /** Disqus SSO remote_auth_s3 value: base64(user json) + " " + HMAC-SHA1 hex + " " + unix time. */
    private JsonElement disqusAuth(Params p) {
        JsonObject u = requireUser(p), payload = new JsonObject();
        payload.add("id", u.get("guid"));
        payload.addProperty("username", (CosmosData.str(u, "first_name") + " " + CosmosData.str(u, "last_name")).trim());
        payload.add("email", u.get("email"));
        String message = Base64.getEncoder().encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        long now = Instant.now().getEpochSecond();
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(DATA.commentSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            signature = HexFormat.of().formatHex(mac.doFinal((message + " " + now).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("comment_auth", message + " " + signature + " " + now);
        return o;
    }

    // ---------------------------------------------------------------- query parameters

    /** Decoded query parameters (first value wins); blank values count as absent. */
    static final class Params {
        private final Map<String, String> values = new HashMap<>();

        static Params parse(String rawQuery) {
            Params p = new Params();
            if (rawQuery == null) return p;
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                p.values.putIfAbsent(k, v);
            }
            return p;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, null, "Malformed query string");
            }
        }

        String str(String name) {
            String v = values.get(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        String require(String name) {
            String v = str(name);
            if (v == null) throw new ApiError(400, null, "Missing parameter: " + name);
            return v;
        }

        int integer(String name, int def, int min, int max) {
            String v = str(name);
            if (v == null) return def;
            try {
                return Math.max(min, Math.min(max, Integer.parseInt(v)));
            } catch (NumberFormatException e) {
                throw new ApiError(400, null, "Invalid " + name + ": " + v);
            }
        }

        boolean bool(String name) {
            String v = str(name);
            if (v == null) return false;
            return switch (v.toLowerCase(Locale.ROOT)) {
                case "true", "1" -> true;
                case "false", "0" -> false;
                default -> throw new ApiError(400, null, "Invalid " + name + ": " + v);
            };
        }

        /** "a,b, c" or "[a, b, c]" -> trimmed, non-empty items. */
        List<String> list(String name) {
            String v = str(name);
            if (v == null) return List.of();
            if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
            List<String> out = new ArrayList<>();
            for (String item : v.split(",")) {
                String t = item.trim();
                if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) t = t.substring(1, t.length() - 1);
                if (!t.isEmpty()) out.add(t);
            }
            return out;
        }

        Set<String> set(String name) { return new LinkedHashSet<>(list(name)); }

        List<Long> longList(String name) {
            List<Long> out = new ArrayList<>();
            for (String s : list(name)) {
                try {
                    out.add(Long.parseLong(s));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, null, "Invalid " + name + ": " + s);
                }
            }
            return out;
        }

        /** date_to is Unix seconds; values that can only be milliseconds are taken as such. */
        Long dateToMillis() {
            String v = str("date_to");
            if (v == null) return null;
            try {
                long t = Long.parseLong(v);
                return t > 100_000_000_000L ? t : t * 1000;
            } catch (NumberFormatException e) {
                throw new ApiError(400, null, "Invalid date_to: " + v);
            }
        }
    }
}
