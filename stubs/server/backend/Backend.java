// Part of the stand-in for the app's backend, which can't be had: a small working replacement
// server (the JDK's HttpServer plus Gson) holding its state in memory, seeded from
// /backend/seed.json. Tests and the start command run it in-process; it is no part of the app.
package backend;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.Article;
import backend.Model.Category;
import backend.Model.Goods;
import backend.Model.Ledger;
import backend.Model.Room;
import backend.Model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement. {@link #start()} listens on 127.0.0.1 (free ports) and makes itself
 * the JVM's HTTP and HTTPS proxy (see {@link TlsProxy}), so the app's URLs (whatever their host)
 * arrive here; answers go by path (/provider/{users,platform,video,vmall}.ashx,
 * /api/wxapppay/index.aspx, pages, images) and by the action parameter. Action names are unique,
 * so any of the four .ashx paths answers any action.
 *
 * State for tests: the public lists and maps below are the whole state; read and change them
 * directly (inside {@code synchronized (backend)} while the app may be calling). Times are
 * strings in {@link #TIME} format. Helpers: user(id), userByName(phone), userByCode(code),
 * addUser(phone, password), addLedger(...), addPoints(...), now(). The catalogue from seed.json
 * (categories, articles, goods, gifts, live rooms, banks, payments, settings ...) is in catalog.
 */
public final class Backend {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/mobile/news/show-(\\w+)\\.html");
    private static final Pattern CATEGORY_PAGE = Pattern.compile("/mobile/show-(\\w+)\\.html");

    public final Model.Seed catalog;
    public final List<User> users = new ArrayList<>();
    public final List<Model.Sms> sms = new ArrayList<>();
    public final List<Model.CartLine> carts = new ArrayList<>();
    public final List<Model.Collect> collections = new ArrayList<>();
    public final List<Model.Address> addresses = new ArrayList<>();
    public final List<Model.Order> orders = new ArrayList<>();
    public final Map<String, Model.BankCard> bankCards = new LinkedHashMap<>(); // by user id
    public final List<Ledger> ledger = new ArrayList<>();
    public final List<Model.PointRecord> points = new ArrayList<>();
    public final List<Model.Comment> comments = new ArrayList<>();
    public final List<Model.GiftGiven> giftsGiven = new ArrayList<>();
    public final List<Model.Feedback> feedback = new ArrayList<>();
    public final Map<String, Model.StoreApp> storeApps = new LinkedHashMap<>(); // by user id
    public final List<Model.SignUp> signUps = new ArrayList<>();
    public final List<Model.UserReply> userReplies = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>(); // served path -> bytes

    final Random random = new SecureRandom();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final Map<String, Action> actions = new HashMap<>();
    private HttpServer server;
    private TlsProxy tls;
    private ExecutorService executor;

    private Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed /backend/seed.json not on the class path");
            }
            catalog = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Model.Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new UserActions(this).register(actions);
        new WalletActions(this).register(actions);
        new PlatformActions(this).register(actions);
        new VideoActions(this).register(actions);
        new MallActions(this).register(actions);
        new OrderActions(this).register(actions);
        new ExtraActions(this).register(actions);
    }

    /** A fresh server with seeded state, listening and set as the JVM's HTTP and HTTPS proxy. */
    public static Backend start() {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::handle);
        b.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        try {
            b.tls = new TlsProxy(b.port());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(b.tls.port()));
        return b;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            tls.stop();
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher article = ARTICLE_PAGE.matcher(path), category = CATEGORY_PAGE.matcher(path);
            if (path.matches("/provider/(users|platform|video|vmall)\\.ashx") || path.equals("/api/wxapppay/index.aspx")) {
                Req q = new Req();
                q.form(ex.getRequestURI().getRawQuery());
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (type.startsWith("multipart/") && boundary.find()) {
                    q.multipart(body, boundary.group(1));
                } else {
                    q.form(new String(body, StandardCharsets.UTF_8));
                }
                String name = path.startsWith("/api/") ? "wxapppay" : q.p("action");
                Action a = actions.get(name);
                JsonElement answer;
                if (a == null) {
                    answer = Http.fail("未知的接口: " + name);
                } else {
                    synchronized (this) {
                        answer = a.run(q);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (article.matches() || category.matches()) {
                String html;
                synchronized (this) {
                    html = article.matches() ? page(article(article.group(1)), category(article.group(1)))
                            : page(null, category(category.group(1)));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif)") || path.matches("/(upload|templates|images)/.*")) {
                byte[] uploaded;
                synchronized (this) {
                    uploaded = uploads.get(path);
                }
                String type = uploaded == null || path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
                send(ex, 200, type, uploaded != null ? uploaded : Http.placeholderPng());
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        GSON.toJson(Http.fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The article's page, else (a category id passed as an article id) the category's. */
    private static String page(Article a, Category c) {
        String title = a != null ? a.title : c != null ? c.title : null, content = a != null ? a.content : c != null ? c.content : null;
        if (title == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><div>" + content + "</div></body></html>";
    }

    // ---- state helpers (also for tests) ----

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    public synchronized User user(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    public synchronized User userByName(String userName) {
        return users.stream().filter(u -> u.user_name.equals(userName)).findFirst().orElse(null);
    }

    public synchronized User userByCode(String userCode) {
        return users.stream().filter(u -> u.user_code.equalsIgnoreCase(userCode)).findFirst().orElse(null);
    }

    /** Creates an account as user_register does: guest level, reg_time now, no money or points. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.user_name = phone;
        u.mobile = phone;
        u.password = password;
        u.user_level = "1";
        u.reg_time = now();
        do {
            u.user_code = String.valueOf(10000000 + random.nextInt(90000000));
        } while (userByCode(u.user_code) != null);
        users.add(u);
        return u;
    }

    /** Adds a wallet entry without touching the balance; value is signed. */
    public synchronized Ledger addLedger(String userId, String kind, String otherName, double value, String paymentId, String remark) {
        Ledger l = new Ledger();
        l.id = nextId();
        l.user_id = userId;
        l.kind = kind;
        l.user_name = otherName;
        l.value = round(value);
        l.payment_id = paymentId;
        l.remark = remark;
        l.add_time = now();
        ledger.add(l);
        return l;
    }

    /** Credits points to the user and records them (ptype "1" sign-in, "2" study). */
    public synchronized Model.PointRecord addPoints(User u, String ptype, int point, String articleId) {
        Model.PointRecord r = new Model.PointRecord();
        r.id = nextId();
        r.user_id = u.id;
        r.ptype = ptype;
        r.point = point;
        r.article_id = articleId;
        r.add_time = now();
        u.point += point;
        points.add(r);
        return r;
    }

    Article article(String id) {
        return catalog.articles.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    Category category(String id) {
        return catalog.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Goods goods(String id) {
        return catalog.goods.stream().filter(g -> g.id.equals(id)).findFirst().orElse(null);
    }

    Room room(String id) {
        return catalog.rooms.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
    }

    /** The login body (API.md 2.1): every users field is always present. */
    JsonObject loginBody(User u, String msg) {
        return Http.ok(msg, "users", userJson(u));
    }

    static JsonObject userJson(User u) {
        return Http.o("id", u.id, "user_name", u.user_name, "user_level", u.user_level, "reg_time", u.reg_time,
                "avatar", u.avatar, "real_name", u.real_name, "nick_name", u.nick_name, "mobile", u.mobile,
                "telphone", u.telphone, "email", u.email, "qq", u.qq, "wechat", u.wechat, "address", u.address,
                "area", u.area, "sex", u.sex, "birthday", u.birthday, "user_code", u.user_code,
                "recomm_code", u.recomm_code, "user_target", u.user_target, "user_motto", u.user_motto,
                "user_hobby", u.user_hobby, "user_harvest", u.user_harvest, "point", String.valueOf(u.point),
                "amount", round(u.amount));
    }

    /** Name shown for a user in public lists: the nickname, else the phone masked as 138****1234. */
    static String displayName(User u) {
        if (u == null) {
            return "";
        }
        if (!u.nick_name.isEmpty()) {
            return u.nick_name;
        }
        String n = u.user_name;
        return n.length() == 11 ? n.substring(0, 3) + "****" + n.substring(7) : n;
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money as text with two decimals, e.g. "59.00". */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }
}
