// Stand-in for the education portal's backend -- NOT the real server. A small in-memory HTTP server on
// 127.0.0.1 that answers the endpoints the Android app calls by doing the work on
// the state it holds: devices, users, sessions, shortlists, notifications, prompts, feedback, visitors.
// The app's four API hosts (api., www., apis., track.) all map to this one server; routing is by path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class BackendStandIn {
    /** Host of the portal's web pages; page URLs in answers point there. Downloadable files point at {@link #baseUrl()}. */
    public static final String SITE = "https://www.edu-portal.example";
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR, SESSION_TTL = 30 * DAY, RESET_TTL = HOUR,
            RECENT_WINDOW = 48 * HOUR, VISIT_IDLE = HOUR / 2;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final LocalDate started = LocalDate.now();

    // ---- state; every access is synchronized on this
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByChecksum = new HashMap<>(), sessionsByCookie = new HashMap<>();
    private final Map<String, Device> devicesByAuthKey = new LinkedHashMap<>(), devicesByIdentifier = new HashMap<>();
    private final Map<String, Reset> resetTokens = new HashMap<>();
    private final Map<String, Visitor> visitors = new HashMap<>();
    private final List<String> pageViews = new ArrayList<>();
    private int nextUserId = 1001, nextNotificationId = 1, nextResponseId = 1;
    private boolean forceUpgrade, softUpgrade;

    /** Everything held for one user. */
    private static final class User {
        final int id;
        final String email;
        String password, firstName, lastName, lastResetLink;
        boolean shortRegistered, contributor;
        int streamId = 2, cityId = 2, promptId = 1; // new users are asked to pick their exams first
        Integer admissionYear;
        final LinkedHashMap<Integer, Long> shortlist = new LinkedHashMap<>(); // instituteId -> when
        final Set<Integer> hiddenEntities = new LinkedHashSet<>();
        final List<Note> notes = new ArrayList<>();
        final LinkedHashSet<Integer> examIds = new LinkedHashSet<>();
        final Map<Integer, Float> marks = new HashMap<>();
        final Map<Integer, String> promptAnswers = new TreeMap<>();
        final List<Feedback> feedback = new ArrayList<>();
        final List<Map<String, String>> responses = new ArrayList<>();

        User(int id, String email) { this.id = id; this.email = email; }
    }

    private static final class Note {
        final String id, subject, body, landingUrl;
        final List<Map<String, Object>> ctas;
        final long sendTime;
        String readType; // null = unread

        Note(String id, String subject, String body, String landingUrl, List<Map<String, Object>> ctas, long sendTime) {
            this.id = id; this.subject = subject; this.body = body; this.landingUrl = landingUrl; this.ctas = ctas; this.sendTime = sendTime;
        }
    }

    private static final class Device {
        final String identifier, authKey;
        String fcmToken;
        Integer userId;

        Device(String identifier, String authKey) { this.identifier = identifier; this.authKey = authKey; }
    }

    private static final class Visitor {
        final String id;
        String sessionId;
        long lastSeen;

        Visitor(String id) { this.id = id; }
    }

    private record Session(String checksum, String cookie, int userId, long expires) {}
    private record Reset(int userId, long expires) {}
    /** One submission of the feedback layer. */
    public record Feedback(int usefulness, String feedbackText) {}

    private interface Route { Map<String, Object> handle(Req r); }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String field;

        ApiError(int code, String message, String field) { super(message); this.code = code; this.field = field; }
    }

    // =============================================================================================== lifecycle

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        String info = "/apigateway/commonapi/v1/info/", shortlist = "/apigateway/shortlistapi/v1/info/";
        route("POST", "/api/v1/registerDevice", this::registerDevice);
        route("POST", "/api/v1/updateFCMId", this::updateFcmId);
        route("POST", "/api/v1/User/login", this::login);
        route("POST", "/api/v1/User/getDataFromCheckSum", this::dataFromChecksum);
        route("POST", "/api/v1/User/forgotPassword", this::forgotPassword);
        route("POST", "/api/v1/User/resetPassword", this::resetPassword);
        route("POST", "/api/v1/User/getUserFeedBackData", this::feedback);
        route("GET", "/api/v1/AnA/getANAWidgetFeed", this::anaFeed);
        route("GET", info + "getHomePage", this::homePage);
        route("GET", info + "getPersonalizedHamburgerData", this::hamburger);
        route("GET", info + "checkIfCategoryPageExistsForFilters", this::categoryPage);
        route("POST", info + "updateDoNotShowEntityForUser", this::doNotShow);
        route("GET", info + "getUserNotifications", this::notifications);
        route("POST", info + "submitPromptResponse", this::submitPrompt);
        route("POST", shortlist + "addUserShortlistedInstitutes", this::addShortlist);
        route("POST", shortlist + "removeUserShortlistedInstiutes", this::removeShortlist); // sic, as the app calls it
        route("GET", shortlist + "getUserShortlistedCoursesWithDetails", this::myShortlists);
        route("GET", "/apigateway/coursehomepageapi/v1/info/getCHPSections", this::chpSections);
        route("POST", "/registration/RegistrationAPIs/createResponse", this::createResponse);
        route("POST", "/muser5/UserActivityAMP/completeRegistration", this::completeRegistration);
        route("POST", "/muser5/UserActivityAMP/register", this::register);
        route("POST", "/trackinggateway/trackingApi/v1/notification/info/updateRead", this::updateRead);
    }

    /** Starts a stand-in on 127.0.0.1; {@code port} 0 picks a free port. */
    public static BackendStandIn start(int port) {
        try {
            BackendStandIn b = new BackendStandIn(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).withDemoUser();
        System.out.println("Backend stand-in (not the real portal server) listening on " + b.baseUrl());
        System.out.println("demo users: demo@edu-portal.example / demo1234, short@edu-portal.example / demo1234 (short-registered)");
    }

    // =============================================================================================== seed / test API

    /** Adds the demo user demo@edu-portal.example / demo1234 with 25 notifications and 3 shortlisted colleges, and short@edu-portal.example / demo1234, short-registered. */
    public BackendStandIn withDemoUser() {
        registerUserViaWeb("demo@edu-portal.example", "demo1234", "Demo", "Student", false);
        addUser("short@edu-portal.example", "demo1234", "Short", "Student", true);
        addNotifications("demo@edu-portal.example", 25);
        shortlist("demo@edu-portal.example", 3);
        return this;
    }

    /** Adds a user and returns its id. */
    public synchronized int addUser(String email, String password, String firstName, String lastName, boolean shortRegistered) {
        String e = normEmail(email);
        if (e.isEmpty() || findUser(e) != null) throw new IllegalArgumentException("missing or duplicate email: " + email);
        User u = new User(nextUserId++, e);
        u.password = password; u.firstName = firstName; u.lastName = lastName; u.shortRegistered = shortRegistered;
        users.put(u.id, u);
        return u.id;
    }

    /** Creates a user as the registration web page would and returns the checksum the page hands to the app. */
    public synchronized String registerUserViaWeb(String email, String password, String firstName, String lastName, boolean shortRegistered) {
        return newSession(users.get(addUser(email, password, firstName, lastName, shortRegistered))).checksum();
    }

    /** What the site's short-registration form does for that user: marks the user fully registered and returns the checksum the page hands to the app. */
    public synchronized String completeRegistrationViaWeb(String email) {
        User u = userByEmail(email);
        u.shortRegistered = false;
        return newSession(u).checksum();
    }

    /** Adds {@code n} notifications, sent 6 hours apart and ending now (so the older ones fall in "earlier"). */
    public synchronized void addNotifications(String userEmail, int n) {
        User u = userByEmail(userEmail);
        long now = System.currentTimeMillis();
        for (int i = 0; i < n; i++) {
            int seq = nextNotificationId++;
            Catalog.Institute inst = Catalog.INSTITUTES.get((seq * 7) % Catalog.INSTITUTES.size());
            String page = SITE + instPath(inst);
            long at = now - (long) (n - 1 - i) * 6 * HOUR;
            Note note = switch (seq % 3) {
                case 0 -> new Note("N" + seq, "Brochure ready: " + inst.name(),
                        "The <b>" + inst.courseName() + "</b> brochure of " + inst.name() + " is ready to download.", page,
                        List.of(m("landingUrl", baseUrl() + "/files/brochure-" + inst.id() + ".pdf", "title", "Download brochure", "type", 2)), at);
                case 1 -> new Note("N" + seq, "New reviews for " + inst.name(),
                        inst.name() + " now has <b>" + inst.reviews() + "</b> student reviews.", page + "/reviews",
                        List.of(m("landingUrl", page + "/reviews", "title", "Read reviews", "type", 1)), at);
                default -> new Note("N" + seq, "Admissions open at " + inst.name(),
                        "Applications for <b>" + inst.courseName() + "</b> are open.", page + "/admission", List.of(), at);
            };
            u.notes.add(note);
        }
    }

    /** Shortlists {@code n} more institutes (of the user's stream first); returns the institute ids added. */
    public synchronized List<Integer> shortlist(String userEmail, int n) {
        User u = userByEmail(userEmail);
        List<Integer> added = new ArrayList<>();
        for (Catalog.Institute i : candidates(u, true)) {
            if (added.size() >= n) break;
            u.shortlist.put(i.id(), System.currentTimeMillis() + added.size());
            added.add(i.id());
        }
        return added;
    }

    /** Sets the prompt the home page offers: 1 exam selection, 2 exam scores, 3 admission year, 0 none. */
    public synchronized void setPrompt(String userEmail, int promptId) {
        if (promptId < 0 || promptId > 3) throw new IllegalArgumentException("prompt id must be 0..3");
        userByEmail(userEmail).promptId = promptId;
    }

    /** Sets the stream (1..19) and city (1..5) the home page, hamburger and recommendations are built for. */
    public synchronized void setUserStream(String userEmail, int streamId, int cityId) {
        if (Catalog.stream(streamId) == null || Catalog.city(cityId) == null) throw new IllegalArgumentException("unknown stream/city");
        User u = userByEmail(userEmail);
        u.streamId = streamId; u.cityId = cityId;
    }

    public synchronized void setAnaContributor(String userEmail, boolean contributor) { userByEmail(userEmail).contributor = contributor; }

    /** When set, every answer carries a {@code forceUpgrade} object. */
    public synchronized void setForceUpgrade(boolean on) { forceUpgrade = on; }

    /** When set, every answer carries a {@code softUpgrade} object. */
    public synchronized void setSoftUpgrade(boolean on) { softUpgrade = on; }

    public synchronized int userId(String email) { return userByEmail(email).id; }

    public synchronized boolean passwordMatches(String email, String password) { return userByEmail(email).password.equals(password); }

    /** authKeys issued to registered devices, in registration order. */
    public synchronized List<String> deviceAuthKeys() { return new ArrayList<>(devicesByAuthKey.keySet()); }

    /** Push token stored for the device with this authKey (null if none). */
    public synchronized String fcmToken(String deviceAuthKey) { Device d = devicesByAuthKey.get(deviceAuthKey); return d == null ? null : d.fcmToken; }

    /** Id of the user last seen logging in / sending a token from this device (null if none). */
    public synchronized Integer deviceUser(String deviceAuthKey) { Device d = devicesByAuthKey.get(deviceAuthKey); return d == null ? null : d.userId; }

    public synchronized List<Feedback> feedback(String email) { return List.copyOf(userByEmail(email).feedback); }

    /** Shortlisted institute ids, newest first. */
    public synchronized List<Integer> shortlistedInstitutes(String email) { return shortlistIds(userByEmail(email)); }

    public synchronized Set<Integer> hiddenEntities(String email) { return new LinkedHashSet<>(userByEmail(email).hiddenEntities); }

    /** Last answer per prompt type, as the JSON {@code userData} the app sent. */
    public synchronized Map<Integer, String> promptAnswers(String email) { return new TreeMap<>(userByEmail(email).promptAnswers); }

    public synchronized int currentPrompt(String email) { return userByEmail(email).promptId; }

    /** Notification ids, newest first. */
    public synchronized List<String> notificationIds(String email) { return sortedNotes(userByEmail(email)).stream().map(n -> n.id).toList(); }

    /** notificationId -> typeOfNotification of every notification marked read. */
    public synchronized Map<String, String> readMarks(String email) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Note n : userByEmail(email).notes) if (n.readType != null) m.put(n.id, n.readType);
        return m;
    }

    public synchronized String lastResetLink(String email) { return userByEmail(email).lastResetLink; }

    public synchronized List<Map<String, String>> createdResponses(String email) { return List.copyOf(userByEmail(email).responses); }

    /** Beacon hits as "visitorId pageIdentifier pageURL". */
    public synchronized List<String> pageViews() { return List.copyOf(pageViews); }

    /** Ids of all institutes the stand-in knows. */
    public List<Integer> instituteIds() { return Catalog.INSTITUTES.stream().map(Catalog.Institute::id).toList(); }

    // =============================================================================================== HTTP plumbing

    private void route(String method, String path, Route r) { routes.put(method + " " + path, r); }

    private final class Req {
        final HttpExchange ex;
        final String method, path, body;
        final Map<String, List<String>> query, form;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            this.query = parse(ex.getRequestURI().getRawQuery());
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            this.form = type.contains("json") || body.trim().startsWith("{") ? Map.of() : parse(body);
        }

        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
        List<String> qs(String k) { return query.getOrDefault(k, List.of()); }
        String f(String k) { List<String> v = form.get(k); return v == null ? null : v.get(0); }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }

        String cookie(String name) {
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String part : h.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
                }
            return null;
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "Request body must be a JSON object", null);
            }
        }
    }

    private static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // Routing is by path only, whatever host the app used. Retrofit sends getHomePage / getCHPSections
            // without a leading slash (they still arrive as "/apigateway/..."); a "//x/..." path parses as authority x.
            URI uri = ex.getRequestURI();
            String lost = uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "";
            String path = ("/" + lost + "/" + Objects.toString(uri.getPath(), "")).replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1");
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.matches("/files/[A-Za-z0-9._-]+\\.pdf")) {
                send(ex, 200, "application/pdf", Catalog.pdf(path.substring(7, path.length() - 4).replace('-', ' ')));
                return;
            }
            if (method.equals("GET") && path.matches("/images/[A-Za-z0-9._-]+\\.png")) {
                send(ex, 200, "image/png", Catalog.png(path));
                return;
            }
            Req req = new Req(ex, path);
            int status = 200;
            Map<String, Object> result;
            synchronized (this) {
                Route route = method.equals("GET") && path.startsWith("/beacon/Beacon/track/") ? this::beacon : routes.get(method + " " + path);
                if (route == null) {
                    status = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path)) ? 405 : 404;
                    result = fail(status, status == 404 ? "Not found: " + path : "Method not allowed: " + method, null);
                } else {
                    try {
                        result = route.handle(req);
                    } catch (ApiError e) {
                        result = fail(e.code, e.getMessage(), e.field);
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(fail(500, "Internal error: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // =============================================================================================== envelope, auth, helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Success envelope (ApiCommonResponse); counts come from the user's state when one is known. */
    private Map<String, Object> ok(User u) {
        Map<String, Object> m = m("responseCode", 0, "responseMessage", "Success");
        if (u != null) {
            m.put("notificationCount", (int) u.notes.stream().filter(n -> n.readType == null).count());
            m.put("shortListCount", u.shortlist.size());
        }
        return upgrades(m);
    }

    private Map<String, Object> fail(int code, String message, String field) {
        return upgrades(m("responseCode", code, "responseMessage", message, "error", List.of(m("errorMessage", message, "field", field))));
    }

    /** Shape guessed from AppUpgradeResponse (the app's ForceUpgradeInfo / SoftUpgradeInfo types are missing). */
    private Map<String, Object> upgrades(Map<String, Object> m) {
        if (forceUpgrade) m.put("forceUpgrade", m("isForceUpgrade", true, "title", "Update required",
                "description", "This version of the app is no longer supported. Please update to continue."));
        if (softUpgrade) m.put("softUpgrade", m("isForceUpgrade", false, "title", "A new version is available",
                "description", "Update the app to get the latest features."));
        return m;
    }

    private static ApiError bad(String message, String field) { return new ApiError(400, message, field); }

    private static String required(String v, String field) {
        if (v == null || v.isBlank()) throw bad(field + " is required", field);
        return v.trim();
    }

    private static int number(String v, String field) {
        try {
            return Integer.parseInt(required(v, field));
        } catch (NumberFormatException e) {
            throw bad(field + " must be a number", field);
        }
    }

    private static String normEmail(String e) { return e == null ? "" : e.trim().toLowerCase(Locale.ROOT); }

    private User findUser(String email) {
        String e = normEmail(email);
        return users.values().stream().filter(u -> u.email.equals(e)).findFirst().orElse(null);
    }

    private User userByEmail(String email) {
        User u = findUser(email);
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        return u;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private Session newSession(User u) {
        Session s = new Session(token(20), token(16), u.id, System.currentTimeMillis() + SESSION_TTL);
        sessionsByChecksum.put(s.checksum(), s);
        sessionsByCookie.put(s.cookie(), s);
        return s;
    }

    /** User of the request: the authChecksum header, else the {@code user} cookie; null if neither is a live session. */
    private User sessionUser(Req r) {
        String checksum = r.header("authChecksum"), cookie = r.cookie("user");
        Session s = checksum == null ? null : sessionsByChecksum.get(checksum.trim());
        if (s == null && cookie != null) s = sessionsByCookie.get(cookie);
        return s == null || s.expires() < System.currentTimeMillis() ? null : users.get(s.userId());
    }

    private User user(Req r) {
        User u = sessionUser(r);
        if (u == null) throw new ApiError(401, "Your session has expired. Please log in again.", "authChecksum");
        return u;
    }

    private void linkDevice(Req r, User u) {
        String key = r.header("authKey");
        Device d = key == null ? null : devicesByAuthKey.get(key.trim());
        if (d != null) d.userId = u.id;
    }

    private Map<String, Object> profile(User u, Session s) {
        Map<String, Object> m = ok(u);
        m.put("authChecksum", s.checksum());
        m.putAll(m("shortRegistration", u.shortRegistered, "showIntermediate", false, "email", u.email,
                "userId", String.valueOf(u.id), "picUrl", baseUrl() + "/images/user-" + u.id + ".png",
                "firstName", u.firstName, "lastName", u.lastName,
                "cookies", List.of(m("cookieName", "user", "value", s.cookie(), "time", s.expires()))));
        return m;
    }

    private static Map<String, Object> urlMeta(String path) { return m("url", path, "urlHost", SITE, "absoluteUrl", SITE + path); }

    private static String instPath(Catalog.Institute i) { return "/college/" + Catalog.slug(i.name()) + "-" + i.id(); }

    private static String day(long millis) { return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())).substring(0, 10); }

    /** Base64 JSON (or key=value) query parameter as the app encodes it (Android Base64.DEFAULT wraps lines). */
    private static JsonObject b64(String raw, String field) {
        try {
            String text = new String(Base64.getMimeDecoder().decode(required(raw, field).replace(' ', '+')), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String part : text.split("[&,]")) {
                String[] kv = part.split("[=:]", 2);
                if (kv.length == 2) o.addProperty(kv[0].replace("\"", "").trim(), kv[1].replace("\"", "").trim());
            }
            return o;
        } catch (IllegalArgumentException | IllegalStateException | com.google.gson.JsonParseException e) {
            throw bad(field + " is not valid Base64 JSON", field);
        }
    }

    private static Integer intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return Integer.valueOf(e.getAsString().trim());
        } catch (RuntimeException ex) {
            throw bad(key + " must be a number", key);
        }
    }

    // =============================================================================================== devices & accounts

    private Map<String, Object> registerDevice(Req r) {
        String id = r.f("authKey") != null && !r.f("authKey").isBlank() ? r.f("authKey") : r.f("sharedIdentifier");
        id = required(id, "authKey");
        Device d = devicesByIdentifier.get(id); // re-registering the same identifier is idempotent
        if (d == null) {
            d = new Device(id, token(32)); // whole AES blocks: the app decrypts the key it is given
            devicesByIdentifier.put(id, d);
            devicesByAuthKey.put(d.authKey, d);
        }
        Map<String, Object> m = ok(sessionUser(r));
        m.put("authKey", d.authKey);
        return m;
    }

    private Map<String, Object> updateFcmId(Req r) {
        String key = r.header("authKey");
        Device d = key == null ? null : devicesByAuthKey.get(key.trim());
        if (d == null) throw new ApiError(401, "Device is not registered", "authKey");
        d.fcmToken = required(r.f("fcmId"), "fcmId");
        User u = sessionUser(r);
        if (u != null) d.userId = u.id;
        return ok(u);
    }

    private Map<String, Object> login(Req r) {
        String email = required(r.f("email"), "email"), password = required(r.f("password"), "password");
        User u = findUser(email);
        if (u == null || !u.password.equals(password)) throw new ApiError(403, "Invalid user email/Password", "password");
        linkDevice(r, u);
        return profile(u, newSession(u));
    }

    private Map<String, Object> dataFromChecksum(Req r) {
        Session s = sessionsByChecksum.get(required(r.f("checkSum"), "checkSum"));
        if (s == null || s.expires() < System.currentTimeMillis()) throw new ApiError(401, "Unknown or expired checksum", "checkSum");
        User u = users.get(s.userId());
        linkDevice(r, u);
        return profile(u, s);
    }

    /** The site's registration form: a new user, and the checksum the page hands to the app. */
    private Map<String, Object> register(Req r) {
        Map<String, Object> m = ok(null);
        m.put("authChecksum", registerUserViaWeb(required(r.f("email"), "email"), required(r.f("password"), "password"), r.f("firstName"), r.f("lastName"), false));
        return m;
    }

    /** The site's short-registration form, sent for the signed-in user: see {@link #completeRegistrationViaWeb}. */
    private Map<String, Object> completeRegistration(Req r) {
        User u = user(r);
        Map<String, Object> m = ok(u);
        m.put("authChecksum", completeRegistrationViaWeb(u.email));
        return m;
    }

    private Map<String, Object> forgotPassword(Req r) {
        String email = required(r.f("email"), "email");
        User u = findUser(email);
        if (u == null) throw new ApiError(404, "No account is registered with " + email, "email");
        String token = token(16);
        resetTokens.put(token, new Reset(u.id, System.currentTimeMillis() + RESET_TTL));
        u.lastResetLink = SITE + "/user/password/reset/" + token; // the app reads the token from path segment 4 on
        // Nothing is mailed: the link is printed to standard output and kept in lastResetLink for
        // tests, even though the answer says it was sent.
        System.out.println("[backend stand-in] reset link for " + u.email + ": " + u.lastResetLink);
        Map<String, Object> m = ok(null);
        m.put("responseMessage", "A link to reset your password has been sent to " + u.email);
        return m;
    }

    private Map<String, Object> resetPassword(Req r) {
        String token = required(r.f("token"), "token"), password = required(r.f("password"), "password");
        Reset reset = resetTokens.remove(token);
        if (reset == null || reset.expires() < System.currentTimeMillis() || !users.containsKey(reset.userId()))
            throw new ApiError(410, "This reset link is invalid or has already been used", "token");
        User u = users.get(reset.userId());
        u.password = password;
        sessionsByChecksum.values().removeIf(s -> s.userId() == u.id); // a reset signs the user out everywhere else
        sessionsByCookie.values().removeIf(s -> s.userId() == u.id);
        linkDevice(r, u);
        return profile(u, newSession(u));
    }

    private Map<String, Object> feedback(Req r) {
        User u = user(r);
        int usefulness = number(r.f("usefulness"), "usefulness");
        if (usefulness < 1 || usefulness > 5) throw bad("usefulness must be between 1 and 5", "usefulness");
        u.feedback.add(new Feedback(usefulness, Objects.toString(r.f("feedbackText"), "").trim()));
        Map<String, Object> m = ok(u);
        m.put("responseMessage", "Thank you for your feedback");
        return m;
    }

    // =============================================================================================== home page

    private Map<String, Object> homePage(Req r) {
        User u = user(r);
        Set<Integer> excluded = new HashSet<>();
        for (String s : r.qs("excludedPrompts")) for (String p : s.split(",")) if (p.trim().matches("\\d+")) excluded.add(Integer.parseInt(p.trim()));
        Catalog.Stream stream = Catalog.stream(u.streamId);
        Catalog.City city = Catalog.city(u.cityId);
        List<String> order = new ArrayList<>(List.of("basicInfo"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("baseUrl", SITE);
        data.put("imageBaseUrl", baseUrl() + "/images/");
        data.put("profileCard", m("userFirstName", u.firstName, "userLastName", u.lastName, "userImage", "user-" + u.id + ".png",
                "examsList", u.examIds.stream().map(id -> Catalog.exam(id).name()).toList(), "admissionYear", u.admissionYear, "cityName", city.name()));
        data.put("userStream", m("name", stream.name(), "streamId", stream.id()));
        data.put("baseCourse", List.of(m("baseCourseId", 100 + stream.id(), "name", stream.degree())));
        data.put("notificationData", notificationPage(u, 1, 5));
        if (u.promptId != 0 && !excluded.contains(u.promptId)) {
            data.put("prompt", promptInfo(u, u.promptId));
            order.add("prompt");
        }
        order.addAll(List.of("recentDownloads", "recentSearch"));
        List<Map<String, Object>> recommended = candidates(u, false).stream().limit(6).map(i -> institute(i, false)).toList();
        data.put("recommendedInstitutes", m("popularInstituteTuple", recommended));
        if (!recommended.isEmpty()) order.add("recommendedInstitutes");
        data.put("shortlistedInstitutes", m("popularInstituteTuple", shortlistIds(u).stream().limit(5).map(id -> institute(Catalog.institute(id), true)).toList()));
        order.addAll(List.of("shortlistedInstitutes", "anaWidget"));
        data.put("anaWidget", m("homepage", questions(u, true).stream().limit(3).toList(), "anaBaseUrl", SITE + "/questions"));
        List<Map<String, Object>> exams = upcomingExams(u);
        data.put("upcomingExams", exams);
        if (!exams.isEmpty()) order.add("upcomingExams");
        data.put("articleRecommendation", articles(stream, city));
        order.add("articleRecommendation");
        List<Catalog.Tool> tools = Catalog.TOOLS.stream().filter(t -> t.streamId() == u.streamId).toList();
        data.put("usefulTools", (tools.isEmpty() ? Catalog.TOOLS : tools).stream()
                .map(t -> m("key", t.key(), "taldavoUrl", urlMeta(t.path()), "title", t.title())).toList());
        data.put("streamList", Catalog.STREAMS.stream().filter(s -> s.id() != u.streamId).map(s -> m("name", s.name(), "streamId", s.id())).toList());
        order.addAll(List.of("usefulTools", "streamList"));
        data.put("articleUrl", m("absoluteUrl", SITE + "/articles"));
        data.put("shortListUrl", SITE + "/my-shortlist");
        data.put("shortlistStartUrl", urlMeta("/" + stream.slug() + "/colleges"));
        data.put("ctpEntity", "city");
        data.put("ctpWidgetData", m("collegeCountByCity", Catalog.INSTITUTES.stream().filter(i -> i.cityId() == city.id()).count(),
                "collegeCountByState", Catalog.INSTITUTES.stream().filter(i -> Catalog.city(i.cityId()).state().equals(city.state())).count(),
                "collegeCountByCountry", Catalog.INSTITUTES.size(), "cityName", city.name(), "stateName", city.state(), "countryName", "India"));
        data.put("anaQuestionPostUrl", SITE + "/questions/ask");
        data.put("widgetOrdering", order);
        Map<String, Object> m = ok(u);
        m.put("data", data);
        return m;
    }

    /** Institutes not shortlisted and not hidden, the user's stream first. */
    private List<Catalog.Institute> candidates(User u, boolean includeHidden) {
        return Catalog.INSTITUTES.stream()
                .filter(i -> !u.shortlist.containsKey(i.id()) && (includeHidden || !u.hiddenEntities.contains(i.id())))
                .sorted(Comparator.comparingInt(i -> i.streamId() == u.streamId ? 0 : 1)).toList();
    }

    private static List<Integer> shortlistIds(User u) {
        List<Integer> ids = new ArrayList<>(u.shortlist.keySet());
        Collections.reverse(ids);
        return ids;
    }

    /** PopularInstituteTuple, or YourShortlistItemResponse when {@code shortlisted}. */
    private Map<String, Object> institute(Catalog.Institute i, boolean shortlisted) {
        Catalog.City c = Catalog.city(i.cityId());
        String path = instPath(i);
        Map<String, Object> m = m("admissionUrl", path + "/admission",
                "aggregateReviewData", m("aggregateRating", m("averageRating", m("count", i.reviews(), "mean", i.rating(), "sum", Math.round(i.rating() * i.reviews() * 10) / 10.0)),
                        "totalCount", i.reviews()),
                "displayLocationString", c.name() + ", " + c.state(), "instituteId", i.id(),
                "instituteThumbUrl", baseUrl() + "/images/institute-" + i.id() + ".png", "name", i.name(),
                "reviewUrl", path + "/reviews", "url", path);
        if (shortlisted) m.put("courseTupleData", m("name", i.courseName(), "courseUrl", path + "/course-" + i.courseId()));
        else m.putAll(m("allCourseUrl", path + "/courses", "estbYear", i.estbYear(), "totalCourseCount", i.courseCount()));
        return m;
    }

    private List<Map<String, Object>> upcomingExams(User u) {
        List<Catalog.Exam> exams = u.examIds.isEmpty() ? streamExams(u) : u.examIds.stream().map(Catalog::exam).toList();
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Catalog.Exam e : exams) {
            String slug = Catalog.slug(e.name());
            List<Map<String, Object>> dates = new ArrayList<>();
            String[] events = {"Registration closes", "Exam", "Result"};
            int[] offsets = {e.opensInDays(), e.opensInDays() + 21, e.opensInDays() + 45};
            for (int k = 0; k < events.length; k++) {
                LocalDate d = started.plusDays(offsets[k]);
                if (!d.isBefore(today)) dates.add(m("end_date", d.toString(), "event_name", events[k]));
            }
            if (dates.isEmpty()) continue;
            // Exam and article links are paths: the app puts the page's baseUrl (SITE) in front of them.
            out.add(m("name", e.name(), "url", "/exams/" + slug, "dates", dates, "childPageLinks", List.of(
                    m("name", "Question papers", "url", "/files/" + slug + "-question-papers.pdf"),
                    m("name", "Syllabus", "url", "/files/" + slug + "-syllabus.pdf"),
                    m("name", "Exam pattern", "url", "/exams/" + slug + "/pattern"),
                    m("name", "Admit card", "url", "/exams/" + slug + "/admit-card"))));
        }
        return out;
    }

    private List<Map<String, Object>> articles(Catalog.Stream s, Catalog.City c) {
        int year = started.getYear();
        String[][] items = {
                {"Top " + s.name() + " colleges in " + c.name() + " for " + year, "Rankings, fees and placements of the leading colleges."},
                {s.degree() + " admissions " + year + ": eligibility, exams and deadlines", "Everything you need before you apply."},
                {"How to compare colleges before you shortlist", "Five things to check beyond rankings."},
                {"Education loans and scholarships: a quick guide", "Ways to fund your degree."}};
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 0; k < items.length; k++) {
            String slug = Catalog.slug(items[k][0]);
            out.add(m("blogImageURL", baseUrl() + "/images/article-" + slug + ".png", "blogTitle", items[k][0],
                    "lastModifiedDate", started.minusDays(k * 3L).toString(), "url", "/articles/" + slug, "summary", items[k][1]));
        }
        return out;
    }

    private List<Map<String, Object>> questions(User u, boolean answered) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Catalog.Question q : Catalog.QUESTIONS) {
            if ((q.streamId() != 0 && q.streamId() != u.streamId) || q.answers().isEmpty() == answered) continue;
            Catalog.Answer a = answered ? q.answers().get(q.answers().size() - 1) : null;
            out.add(m("URL", SITE + "/question/" + Catalog.slug(q.title()) + "-" + q.id(), "title", q.title(), "type", "question",
                    "questionOwnerName", q.askedBy(), "creationDate", started.minusDays(q.daysAgo()).toString(), "answerCount", q.answers().size(),
                    "answerOwnerName", a == null ? null : a.owner(), "answerOwnerLevel", a == null ? null : a.level(),
                    "answerOwnerImage", a == null ? null : baseUrl() + "/images/member-" + Catalog.slug(a.owner()) + ".png",
                    "answerText", a == null ? null : a.text(), "activityTime", started.minusDays(a == null ? q.daysAgo() : a.daysAgo()).toString()));
        }
        return out;
    }

    private Map<String, Object> anaFeed(Req r) {
        User u = user(r);
        Map<String, Object> m = ok(u);
        m.putAll(m("isContributor", String.valueOf(u.contributor), "answered", questions(u, true), "unanswered", questions(u, false),
                "anaBaseUrl", SITE + "/questions", "unansweredLink", SITE + "/questions/unanswered"));
        return m;
    }

    // =============================================================================================== hamburger & category pages

    private Map<String, Object> hamburger(Req r) {
        User u = user(r);
        Catalog.Stream s = Catalog.stream(u.streamId);
        List<Map<String, Object>> bySpec = Catalog.specsOf(s.id()).stream().map(sp -> m("title", sp.name() + " colleges",
                "metaInfo", m("baseUrl", SITE, "id", sp.id(), "type", "specialization", "streamId", String.valueOf(s.id())))).toList();
        List<Map<String, Object>> byCity = Catalog.CITIES.stream().map(c -> m("title", "Colleges in " + c.name(),
                "href", urlMeta("/" + s.slug() + "/colleges-in-" + Catalog.slug(c.name())))).toList();
        List<Map<String, Object>> exams = streamExams(u).stream().map(e -> m("title", e.name(), "href", urlMeta("/exams/" + Catalog.slug(e.name())))).toList();
        List<Map<String, Object>> mine = List.of(
                m("title", "All " + s.name() + " colleges", "metaInfo", m("baseUrl", SITE, "streamId", String.valueOf(s.id()))),
                m("title", "Colleges", "nestedItems", List.of(m("header", "By specialization", "items", bySpec), m("header", "By city", "items", byCity))),
                m("title", "Exams", "nestedItems", List.of(m("header", s.name() + " exams", "items", exams))),
                m("title", "Articles", "href", urlMeta("/" + s.slug() + "/articles")));
        List<Map<String, Object>> others = Catalog.STREAMS.stream().filter(o -> o.id() != s.id())
                .map(o -> m("title", o.name(), "href", urlMeta("/" + o.slug() + "-chp"))).toList();
        Map<String, Object> m = ok(u);
        m.putAll(m("status", "success", "message", "Success", "data", m(
                "baseCourse", List.of(m("baseCourseId", 100 + s.id(), "name", s.degree(), "alias", s.degree())),
                "sectionList", List.of(m("header", s.name(), "items", mine), m("header", "Other streams", "items", others)),
                "firstName", u.firstName, "lastName", u.lastName, "profileImage", baseUrl() + "/images/user-" + u.id + ".png")));
        return m;
    }

    private static List<Catalog.Exam> streamExams(User u) {
        return Catalog.EXAMS.stream().filter(e -> e.streamId() == u.streamId || e.streamId() == 0).toList();
    }

    private Map<String, Object> categoryPage(Req r) {
        JsonObject f = b64(r.q("data"), "data");
        Integer streamId = intOf(f, "streamId"), cityId = intOf(f, "cityId");
        Integer specId = f.has("specializationId") ? intOf(f, "specializationId") : intOf(f, "substreamId");
        Catalog.Stream s = streamId == null ? null : Catalog.stream(streamId);
        Catalog.City c = Catalog.city(cityId == null ? 1 : cityId);
        Catalog.Spec sp = specId == null ? null : Catalog.spec(specId);
        if (s == null || c == null || (specId != null && (sp == null || sp.streamId() != s.id()))
                || Catalog.INSTITUTES.stream().noneMatch(i -> i.streamId() == s.id() && (sp == null || i.specId() == sp.id())))
            throw new ApiError(404, "No category page exists for these filters", "data");
        Map<String, Object> m = ok(sessionUser(r));
        m.put("data", "/" + s.slug() + "/" + (sp == null ? "" : Catalog.slug(sp.name()) + "-") + "colleges-in-" + Catalog.slug(c.name()));
        return m;
    }

    private Map<String, Object> chpSections(Req r) {
        Integer id = intOf(b64(r.q("requestData"), "requestData"), "stream");
        Catalog.Stream s = id == null ? null : Catalog.stream(id);
        if (s == null) throw new ApiError(404, "Unknown stream", "requestData");
        Map<String, Object> m = ok(sessionUser(r));
        m.putAll(m("status", "success", "message", "Success", "data", m("url", SITE + "/" + s.slug() + "-chp")));
        return m;
    }

    // =============================================================================================== shortlists

    private Catalog.Institute knownInstitute(String raw, String field) {
        Catalog.Institute i = Catalog.institute(number(raw, field));
        if (i == null) throw new ApiError(404, "Unknown institute " + raw, field);
        return i;
    }

    private Map<String, Object> doNotShow(Req r) {
        User u = user(r);
        u.hiddenEntities.add(knownInstitute(r.f("entityId"), "entityId").id());
        Map<String, Object> m = ok(u);
        m.put("data", m("status", "success"));
        return m;
    }

    private Map<String, Object> addShortlist(Req r) {
        User u = user(r);
        Catalog.Institute i = knownInstitute(r.f("instituteId"), "instituteId");
        boolean already = u.shortlist.containsKey(i.id());
        if (!already) u.shortlist.put(i.id(), System.currentTimeMillis());
        Map<String, Object> m = ok(u);
        m.put("data", m("status", already ? "already_shortlisted" : "success", "courses", List.of(i.courseId()), "shortListedCourseId", i.courseId()));
        return m;
    }

    private Map<String, Object> removeShortlist(Req r) {
        User u = user(r);
        List<Integer> removed = new ArrayList<>();
        for (String part : required(r.f("instituteIds"), "instituteIds").split(",")) {
            if (part.isBlank()) continue;
            int id = number(part, "instituteIds");
            if (u.shortlist.remove(id) != null) removed.add(id);
        }
        if (removed.isEmpty()) throw new ApiError(404, "None of these institutes is in your shortlist", "instituteIds");
        Map<String, Object> m = ok(u);
        m.put("data", m("status", "success", "removed", removed));
        return m;
    }

    private static int[] paging(Req r) {
        int page = r.q("page") == null ? 1 : number(r.q("page"), "page"), limit = r.q("limit") == null ? 20 : number(r.q("limit"), "limit");
        if (page < 1 || limit < 1 || limit > 100) throw bad("page must be >= 1 and limit 1..100", "page");
        return new int[]{page, limit};
    }

    private Map<String, Object> myShortlists(Req r) {
        User u = user(r);
        int[] p = paging(r);
        List<Integer> ids = shortlistIds(u);
        int from = Math.min((p[0] - 1) * p[1], ids.size()), to = Math.min(from + p[1], ids.size());
        Map<String, Object> m = ok(u);
        m.put("data", m("popularInstituteTuple", ids.subList(from, to).stream().map(id -> institute(Catalog.institute(id), true)).toList(),
                "lastPage", to >= ids.size(), "myShortlistsCount", ids.size(),
                "shortllistUrl", urlMeta("/" + Catalog.stream(u.streamId).slug() + "/colleges"))); // sic, the app's key
        return m;
    }

    private Map<String, Object> createResponse(Req r) {
        User u = user(r);
        String type = required(r.f("listing_type"), "listing_type"), action = required(r.f("action_type"), "action_type");
        int listing = number(r.f("listing_id"), "listing_id");
        boolean known = switch (type) {
            case "course" -> Catalog.instituteByCourse(listing) != null;
            case "institute" -> Catalog.institute(listing) != null;
            default -> throw bad("listing_type must be course or institute", "listing_type");
        };
        if (!known) throw new ApiError(404, "Unknown " + type + " " + listing, "listing_id");
        int id = nextResponseId++;
        u.responses.add(Map.of("responseId", String.valueOf(id), "listing_id", String.valueOf(listing), "listing_type", type, "action_type", action,
                "tracking_keyid", Objects.toString(r.f("tracking_keyid"), ""), "isViewedResponse", Objects.toString(r.f("isViewedResponse"), "")));
        Map<String, Object> m = ok(u);
        m.put("data", m("responseId", id, "status", "success"));
        return m;
    }

    // =============================================================================================== notifications & tracking

    private static List<Note> sortedNotes(User u) {
        List<Note> all = new ArrayList<>(u.notes);
        Collections.reverse(all); // later-added first among equal send times
        all.sort(Comparator.comparingLong((Note n) -> n.sendTime).reversed());
        return all;
    }

    private Map<String, Object> notificationPage(User u, int page, int limit) {
        List<Note> all = sortedNotes(u);
        int from = Math.min((page - 1) * limit, all.size()), to = Math.min(from + limit, all.size());
        long now = System.currentTimeMillis();
        Map<Boolean, List<Map<String, Object>>> split = all.subList(from, to).stream().collect(Collectors.partitioningBy(
                n -> now - n.sendTime < RECENT_WINDOW, Collectors.mapping(n -> m("ctas", n.ctas, "landingUrl", n.landingUrl,
                        "notificationBody", n.body, "notificationId", n.id, "notificationSubject", n.subject, "readStatus", n.readType != null,
                        "sendTime", TIME.format(Instant.ofEpochMilli(n.sendTime).atZone(ZoneId.systemDefault())), "userId", u.id), Collectors.toList())));
        return m("recent", split.get(true), "earlier", split.get(false), "lastPage", to >= all.size());
    }

    private Map<String, Object> notifications(Req r) {
        User u = user(r);
        int[] p = paging(r);
        Map<String, Object> m = ok(u);
        m.putAll(m("status", "success", "message", "Success", "data", notificationPage(u, p[0], p[1])));
        return m;
    }

    private Map<String, Object> updateRead(Req r) {
        JsonObject o = r.json();
        Integer userId = intOf(o, "userId");
        String id = o.has("notificationId") && !o.get("notificationId").isJsonNull() ? o.get("notificationId").getAsString() : null;
        User u = userId == null ? null : users.get(userId);
        if (u == null) throw new ApiError(404, "Unknown user", "userId");
        Note n = u.notes.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (n == null) throw new ApiError(404, "Unknown notification", "notificationId");
        String type = o.has("typeOfNotification") && !o.get("typeOfNotification").isJsonNull() ? o.get("typeOfNotification").getAsString() : "";
        n.readType = type.isBlank() ? "notification" : type;
        Map<String, Object> m = ok(u);
        m.put("data", m("notificationId", n.id, "readStatus", true));
        return m;
    }

    /** GET /beacon/Beacon/track/{random}/{page}/0: records the page view; ids stay stable per visitor. */
    private Map<String, Object> beacon(Req r) {
        String[] seg = r.path.split("/"); // "", beacon, Beacon, track, random, page, 0
        if (seg.length != 7 || !seg[4].matches("\\d+") || !seg[6].equals("0")) throw new ApiError(404, "Not found: " + r.path, null);
        long now = System.currentTimeMillis();
        String vid = r.q("visitorId");
        Visitor v = vid == null || vid.isBlank() ? new Visitor(token(12)) : visitors.computeIfAbsent(vid, Visitor::new);
        visitors.put(v.id, v);
        String sid = r.q("visitorSessionId");
        if (v.sessionId == null || now - v.lastSeen > VISIT_IDLE) v.sessionId = sid != null && !sid.isBlank() && v.lastSeen == 0 ? sid : token(12);
        v.lastSeen = now;
        pageViews.add(v.id + " " + seg[5] + " " + Objects.toString(r.q("pageURL"), ""));
        Map<String, Object> m = ok(null);
        m.putAll(m("visitorSessionId", v.sessionId, "visitorId", v.id));
        return m;
    }

    // =============================================================================================== prompts

    private List<Catalog.Exam> promptExams(User u, boolean selectedOnly) {
        return selectedOnly && !u.examIds.isEmpty() ? u.examIds.stream().map(Catalog::exam).toList() : streamExams(u);
    }

    /** PromptInfo {id, payload}: 1/2 = list of ExamInfo, 3 = list of admission years. */
    private Map<String, Object> promptInfo(User u, int id) {
        Object payload = id == 3 ? List.of(started.getYear(), started.getYear() + 1, started.getYear() + 2)
                : promptExams(u, id == 2).stream().map(e -> m("name", e.name(), "marks", u.marks.get(e.id()), "marksType", e.marksType(),
                "examGroupId", e.id(), "selected", u.examIds.contains(e.id()))).toList();
        return m("id", id, "payload", payload);
    }

    private Map<String, Object> submitPrompt(Req r) {
        User u = user(r);
        JsonObject body = r.json();
        Integer type = intOf(body, "promptType");
        if (type == null || type < 1 || type > 3) throw bad("promptType must be 1, 2 or 3", "promptType");
        JsonElement data = body.get("userData");
        if (data == null || data.isJsonNull()) throw bad("userData is required", "userData");
        JsonElement answer = data.isJsonObject() && data.getAsJsonObject().has("userResponse") ? data.getAsJsonObject().get("userResponse") : data;
        if (type == 3) saveAdmissionYear(u, answer);
        else saveExams(u, type, answer);
        u.promptAnswers.put(type, gson.toJson(data));
        Set<Integer> excluded = new HashSet<>();
        if (body.get("excludedPrompts") instanceof JsonArray a) a.forEach(e -> excluded.add(e.getAsInt()));
        int next = 0;
        for (int t = type + 1; t <= 3 && next == 0; t++) if (!excluded.contains(t)) next = t;
        u.promptId = next;
        Map<String, Object> m = ok(u);
        m.put("data", next == 0 ? null : promptInfo(u, next));
        return m;
    }

    private void saveExams(User u, int type, JsonElement answer) {
        if (!answer.isJsonArray()) throw bad("userResponse must be a list of exams", "userData");
        LinkedHashSet<Integer> chosen = new LinkedHashSet<>();
        Map<Integer, Float> marks = new HashMap<>();
        for (JsonElement el : answer.getAsJsonArray()) {
            JsonObject o = el.getAsJsonObject();
            Integer gid = intOf(o, "examGroupId");
            Catalog.Exam e = gid != null ? Catalog.exam(gid) : o.has("name") ? Catalog.examByName(o.get("name").getAsString()) : null;
            if (e == null) throw bad("Unknown exam " + o, "userData");
            boolean selected = isTrue(o, "selected") || isTrue(o, "selectedLocally");
            Float mark = o.has("marks") && !o.get("marks").isJsonNull() ? o.get("marks").getAsFloat() : null;
            if (mark != null) {
                boolean valid = switch (e.marksType()) {
                    case "percentile", "percentage" -> mark >= 0 && mark <= 100;
                    case "rank" -> mark >= 1 && mark == Math.floor(mark);
                    default -> mark >= 0;
                };
                if (!valid) throw bad("Invalid " + e.marksType() + " for " + e.name(), e.name());
                marks.put(e.id(), mark);
            }
            if (selected || (type == 2 && mark != null)) chosen.add(e.id());
        }
        if (chosen.isEmpty()) throw bad("Select at least one exam", "userData");
        if (type == 1) u.examIds.clear();
        u.examIds.addAll(chosen);
        u.marks.putAll(marks);
    }

    private static boolean isTrue(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    private void saveAdmissionYear(User u, JsonElement answer) {
        JsonElement y = answer.isJsonObject() ? answer.getAsJsonObject().get("yearOfAdmission")
                : answer.isJsonArray() && answer.getAsJsonArray().size() > 0 ? answer.getAsJsonArray().get(0) : answer;
        int year;
        try {
            year = y.getAsInt();
        } catch (RuntimeException e) {
            throw bad("yearOfAdmission is required", "yearOfAdmission");
        }
        int now = LocalDate.now().getYear();
        if (year < now || year > now + 13) throw bad("yearOfAdmission must be between " + now + " and " + (now + 13), "yearOfAdmission");
        u.admissionYear = year;
    }
}
