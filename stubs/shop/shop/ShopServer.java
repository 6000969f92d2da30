// Stand-in for the app's PHP shop server: a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver)
// over MariaDB (JDBC). It answers the requests the app sends:
// read.php runs the posted SQL for real; the other endpoints compute their answers from the same tables.
// Every start drops and re-creates the database from stubs/shop/shop.sql (schema and seed data).
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves the app's HTTP API from a local MariaDB database. start() first drops and rebuilds the
 * database from the seed script, then binds an HttpServer on the loopback interface whose single
 * context hands every request to handle(), which picks the endpoint by path. Endpoints that touch
 * the database each open their own connection through connect(), so concurrent requests share only
 * the tables. Arguments arrive as a posted body, as query parameters, or as /name:value path
 * segments read by pathParams(). Replies come from the small JSON writer, and two hand-written
 * readers parse the JSON of form submissions and the PHP-serialized text sent to deserialize.php.
 */
public class ShopServer {

    /**
     * Used only for replies that are JSON; read.php and get_menu_sub_pros.php replies go out as
     * TEXT when they do not start with '[' (a row count, an error message or finished).
     */
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    /**
     * time.php formats LocalDateTime.now(), the JVM's default-zone wall clock, as 24-hour text
     * without zone or fraction.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Matched case-insensitively as a whole word in posted SQL; market_order_item does not match,
     * because the underscore is a word character and \b finds no boundary there.
     */
    private static final Pattern MARKET_ORDER = Pattern.compile("(?i)\\bmarket_order\\b");
    /**
     * A timestamp followed by anything, such as a fractional .0 second; showableTime keeps only
     * its first 19 characters.
     */
    private static final Pattern DATE_TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*");

    private final HttpServer server;
    private final ExecutorService pool;
    private final String jdbcUrl;
    private final String database;
    /**
     * The three images are read once in the constructor, and /img.php serves one of them for any
     * file name, so the bytes never change while the server runs.
     */
    private final byte[] productPng;
    private final byte[] menuPng;
    private final byte[] galleryPng;

    private ShopServer(HttpServer server, ExecutorService pool, String jdbcUrl, String database, Path shopDir)
            throws IOException {
        this.server = server;
        this.pool = pool;
        this.jdbcUrl = jdbcUrl;
        this.database = database;
        // A missing image makes start() throw after the database has already been rebuilt.
        this.productPng = load(shopDir, "img/product.png");
        this.menuPng = load(shopDir, "img/menu.png");
        this.galleryPng = load(shopDir, "img/gallery.png");
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port), after re-creating the database from shop.sql. */
    public static ShopServer start(int port) throws Exception {
        // The server URL without a database; connect() selects the database with USE, so the same
        // URL also serves the drop and create below.
        String base = System.getProperty("shop.jdbc", "jdbc:mariadb://127.0.0.1:3306/");
        // allowMultiQueries lets the seed script and posted read.php SQL carry several statements;
        // useAffectedRows makes update counts report rows actually changed rather than rows
        // matched. The joiner depends on an existing query: a base ending in /?x=1 gets &, a plain
        // one gets ?.
        String url = base + (base.contains("?") ? "&" : "?") + "allowMultiQueries=true&useAffectedRows=true";
        String database = System.getProperty("shop.db", "shop");
        // The name is spliced into backquoted SQL text, where it cannot be a bound parameter, so
        // only letters, digits and underscores pass.
        if (!database.matches("[A-Za-z0-9_]+")) {
            throw new IllegalArgumentException("bad database name: " + database);
        }
        Path shopDir = findShopDir();
        // findShopDir may give null; load still succeeds when shop.sql is on the classpath.
        String seed = new String(load(shopDir, "shop.sql"), StandardCharsets.UTF_8);
        // One connection without a default database drops, re-creates and seeds; drain steps
        // through every statement's result of the multi-statement script before the connection
        // closes.
        try (Connection c = open(url); Statement st = c.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS `" + database + "`");
            st.execute("CREATE DATABASE `" + database + "` CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci");
            st.execute("USE `" + database + "`");
            drain(st, st.execute(seed));
        }
        // Port 0 lets the system pick a free port, which port() reports; backlog 0 means the
        // system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads do not keep the JVM alive; up to eight requests are handled at once, each
        // opening its own connections.
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        ShopServer shop = new ShopServer(http, pool, url, database, shopDir);
        // A single context at / receives every path; handle() does the dispatch and answers 404
        // itself.
        http.createContext("/", shop::handle);
        http.setExecutor(pool);
        http.start();
        return shop;
    }

    public int port() {
        // Read from the bound socket, so it is the real port even after start(0).
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        // Stops at once without waiting for open exchanges, then interrupts the workers; the
        // database is left as it is.
        server.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------------------------------ files and DB

    /** The directory stubs/shop, found from user.dir or one of its parents; null when not found. */
    private static Path findShopDir() {
        // Walks from the working directory up to the file-system root; the first ancestor holding
        // stubs/shop/shop.sql wins, so running from stubs/shop/x still finds it.
        for (Path p = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); p != null; p = p.getParent()) {
            Path dir = p.resolve("stubs").resolve("shop");
            if (Files.isRegularFile(dir.resolve("shop.sql"))) {
                return dir;
            }
        }
        return null;
    }

    /** A file of stubs/shop: as a classpath resource when there is one, else from the directory. */
    private static byte[] load(Path shopDir, String name) throws IOException {
        // The resource name is rooted at /, e.g. /img/product.png, and a classpath copy takes
        // precedence over the directory.
        try (InputStream in = ShopServer.class.getResourceAsStream("/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        // Reached only when there is no such resource.
        if (shopDir == null) {
            throw new IOException("stubs/shop/" + name + " not found from " + System.getProperty("user.dir"));
        }
        return Files.readAllBytes(shopDir.resolve(name));
    }

    private static Connection open(String url) throws SQLException {
        Properties props = new Properties();
        props.setProperty("user", "root");
        props.setProperty("password", "");
        // The driver instance is used directly, so no DriverManager registration is needed.
        Connection c = new org.mariadb.jdbc.Driver().connect(url, props);
        try (Statement st = c.createStatement()) {
            // An empty sql_mode turns off strict mode for this session, so MariaDB adjusts invalid
            // or out-of-range values with a warning instead of rejecting the statement.
            st.execute("SET SESSION sql_mode=''");
        } catch (SQLException e) {
            // Closed before rethrowing, since the caller never receives this connection.
            c.close();
            throw e;
        }
        return c;
    }

    private Connection connect() throws SQLException {
        // Every call opens a fresh connection bound to the rebuilt database; callers close it with
        // try-with-resources.
        Connection c = open(jdbcUrl);
        try (Statement st = c.createStatement()) {
            st.execute("USE `" + database + "`");
        } catch (SQLException e) {
            c.close();
            throw e;
        }
        return c;
    }

    /** Steps through every result of a multi-statement execute. */
    private static void drain(Statement st, boolean isResultSet) throws SQLException {
        // By the JDBC rule, the results end when the current one is not a result set and the
        // update count is -1.
        while (isResultSet || st.getUpdateCount() != -1) {
            isResultSet = st.getMoreResults();
        }
    }

    // ------------------------------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // The body is read in full for every path, GET included, before dispatch.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String api = "/lib/api/";
            // Endpoints without path arguments match exactly; those carrying /name:value segments
            // match by prefix, e.g. get_postage.php/weight:1500/amount:200000.
            if (path.equals(api + "read.php")) {
                String reply = read(body);
                // A SELECT gives a JSON array; a row count or SQL error message goes as plain
                // text.
                send(ex, reply.startsWith("[") ? JSON : TEXT, reply);
            } else if (path.equals(api + "time.php")) {
                send(ex, TEXT, LocalDateTime.now().format(TIME));
            } else if (path.equals(api + "deserialize.php")) {
                send(ex, JSON, deserialize(body));
            } else if (path.startsWith(api + "get_menu_sub_pros.php")) {
                String reply = menuProducts(pathParams(path, api + "get_menu_sub_pros.php"));
                send(ex, reply.startsWith("[") ? JSON : TEXT, reply);
            } else if (path.startsWith(api + "get_postage.php")) {
                send(ex, JSON, postage(pathParams(path, api + "get_postage.php")));
            } else if (path.startsWith(api + "order_commit.php")) {
                send(ex, TEXT, orderCommit(pathParams(path, api + "order_commit.php")));
            } else if (path.equals(api + "action.php")) {
                send(ex, TEXT, action(body));
            } else if (path.equals("/img.php")) {
                String file = queryParams(ex.getRequestURI().getRawQuery()).getOrDefault("file", "");
                // file=lib/upload/products/a.jpg gets the product image, any other name containing
                // gallery the gallery image, and all else, an absent file included, the menu
                // image.
                byte[] png = file.startsWith("lib/upload/products/") ? productPng
                        : file.contains("gallery") ? galleryPng : menuPng;
                send(ex, "image/png", png);
            } else if (path.startsWith("/lib/mobile/epayment.php")) {
                send(ex, "text/html; charset=utf-8", epaymentPage(pathParams(path, "/lib/mobile/epayment.php")));
            } else {
                // Length -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            // Any failure, SQL errors from the endpoints included, becomes a 500 whose body is the
            // exception's toString().
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", TEXT);
            ex.sendResponseHeaders(500, msg.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(msg);
            }
        } finally {
            // Closing in finally ends every exchange, including the 404 whose body stream is never
            // opened.
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        send(ex, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange there is no body, so an empty reply skips opening the
        // stream.
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    /** `/name:value` segments after prefix; `search:` takes the rest of the path, slashes included. */
    private static Map<String, String> pathParams(String path, String prefix) {
        Map<String, String> params = new LinkedHashMap<>();
        // Example: after the prefix, /mid:5/offset:10/search:a/b gives search=a/b, then mid=5 and
        // offset=10. Segments without a colon or starting with one are skipped, a repeated name
        // keeps its last value, and values arrive already percent-decoded by URI.getPath().
        String rest = path.substring(prefix.length());
        // Only the first /search: counts, and any /name:value after it becomes part of the search
        // text.
        int s = rest.indexOf("/search:");
        if (s >= 0) {
            params.put("search", rest.substring(s + "/search:".length()));
            rest = rest.substring(0, s);
        }
        for (String seg : rest.split("/")) {
            int colon = seg.indexOf(':');
            if (colon > 0) {
                params.put(seg.substring(0, colon), seg.substring(colon + 1));
            }
        }
        return params;
    }

    private static Map<String, String> queryParams(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        // Used for both the /img.php query and form-encoded bodies; a null or empty string gives
        // an empty map.
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // A pair without = gets an empty value, URLDecoder turns + into a space, a repeated
            // key keeps its last value, and a malformed % escape throws IllegalArgumentException,
            // which handle() answers with a 500.
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return params;
    }

    // ------------------------------------------------------------------------------------------ read.php

    /** Runs the posted SQL: the (last) SELECT's rows as JSON, else the summed affected rows, else the error. */
    private String read(String sql) {
        // Decided from the SQL text before it runs, so every result set of the request, not only
        // those read from market_order, may get showable_time.
        boolean orders = MARKET_ORDER.matcher(sql).find();
        try (Connection c = connect(); Statement st = c.createStatement()) {
            // Every result is visited: JSON keeps only the last SELECT's rows, and update counts
            // are summed, e.g. an INSERT of one row then an UPDATE of two gives 3. Once any SELECT
            // ran, the counts are dropped.
            boolean isResultSet = st.execute(sql);
            String json = null;
            long count = 0;
            while (true) {
                if (isResultSet) {
                    try (ResultSet rs = st.getResultSet()) {
                        json = rowsToJson(rs, orders);
                    }
                } else {
                    int n = st.getUpdateCount();
                    if (n == -1) {
                        break;
                    }
                    count += n;
                }
                isResultSet = st.getMoreResults();
            }
            return json != null ? json : Long.toString(count);
        } catch (SQLException e) {
            String msg = e.getMessage();
            // A blank or numeric-looking message gets an error: prefix, so an error reply is never
            // a bare number like a count; e.g. message 1 gives error: 1 and null gives error:
            // null.
            return msg == null || msg.isBlank() || msg.trim().matches("-?[0-9.]+") ? "error: " + msg : msg;
        }
    }

    /** Rows as a JSON array of objects, every value a string or null; adds showable_time to market_order rows. */
    private static String rowsToJson(ResultSet rs, boolean addShowableTime) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        // Column labels, so SQL aliases name the keys; two columns with one label end as one key
        // holding the later value.
        String[] labels = new String[n];
        int timeColumn = -1;
        boolean hasShowable = false;
        for (int i = 0; i < n; i++) {
            labels[i] = md.getColumnLabel(i + 1);
            // The last column labelled time, in any letter case, is the source for showable_time.
            if (labels[i].equalsIgnoreCase("time")) {
                timeColumn = i;
            }
            hasShowable |= labels[i].equalsIgnoreCase("showable_time");
        }
        // Added only for market_order requests with a time column and no showable_time of their
        // own, so a query that already selects it is left alone.
        boolean showable = addShowableTime && timeColumn >= 0 && !hasShowable;
        StringBuilder sb = new StringBuilder("[");
        boolean firstRow = true;
        while (rs.next()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                // getString makes every value, numbers included, a JSON string; SQL NULL becomes
                // null.
                row.put(labels[i], rs.getString(i + 1));
            }
            if (showable) {
                row.put("showable_time", showableTime(rs.getString(timeColumn + 1)));
            }
            if (!firstRow) {
                sb.append(',');
            }
            firstRow = false;
            writeJson(sb, row);
        }
        // No rows give [].
        return sb.append(']').toString();
    }

    private static String showableTime(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        // A value like yyyy-MM-dd HH:mm:ss.0 is cut to its first 19 characters; a bare yyyy-MM-dd
        // gets 00:00:00 appended; anything else comes back trimmed.
        if (DATE_TIME.matcher(t).matches()) {
            return t.substring(0, 19);
        }
        if (t.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return t + " 00:00:00";
        }
        return t;
    }

    // ------------------------------------------------------------------------------------------ other endpoints

    /** Products of a menu and all its sub-menus (mid 0: all products whose caption holds the search text). */
    private String menuProducts(Map<String, String> p) throws SQLException {
        // Defaults are mid 0, offset 0 and length 10; a non-numeric offset or length also falls
        // back to these.
        String mid = p.getOrDefault("mid", "0").trim();
        int offset = toInt(p.get("offset"), 0);
        int length = toInt(p.get("length"), 10);
        String search = p.getOrDefault("search", "").trim();
        try (Connection c = connect()) {
            List<Integer> categories = new ArrayList<>();
            // A numeric mid always yields at least itself from subMenus, so categories stays empty
            // only for a non-numeric mid, which answers [] on the first page and finished after
            // it.
            if (!mid.isEmpty() && !mid.equals("0")) {
                Integer root = toInteger(mid);
                if (root != null) {
                    categories.addAll(subMenus(c, root));
                }
                if (categories.isEmpty()) {
                    return offset > 0 ? "finished" : "[]";
                }
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM market_product WHERE 1=1");
            if (!categories.isEmpty()) {
                // One placeholder per category: three ids give IN (?,?,?).
                sql.append(" AND category IN (").append("?,".repeat(categories.size() - 1)).append("?)");
            }
            if (!search.isEmpty()) {
                sql.append(" AND caption LIKE ?");
            }
            sql.append(" ORDER BY id LIMIT ? OFFSET ?");
            try (PreparedStatement ps = c.prepareStatement(sql.toString())) {
                int i = 1;
                for (Integer cat : categories) {
                    ps.setInt(i++, cat);
                }
                if (!search.isEmpty()) {
                    // Backslash is escaped first, then % and _, so the user's text matches
                    // literally under MariaDB's default backslash LIKE escape; e.g. 50% becomes
                    // %50\%%. Reversing the order would double the backslashes added for %.
                    ps.setString(i++, "%" + search.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%");
                }
                // Bound in the order LIMIT, OFFSET; negative values are raised to 0.
                ps.setInt(i++, Math.max(length, 0));
                ps.setInt(i, Math.max(offset, 0));
                try (ResultSet rs = ps.executeQuery()) {
                    String json = rowsToJson(rs, false);
                    // An empty later page answers finished, an empty first page [].
                    return json.equals("[]") && offset > 0 ? "finished" : json;
                }
            }
        }
    }

    /** The menu id and the ids of its sub-menus at any depth. */
    private static List<Integer> subMenus(Connection c, int root) throws SQLException {
        // The set both keeps the order of discovery and stops a cycle in parent links from
        // queueing a menu twice.
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        ids.add(root);
        List<Integer> todo = new ArrayList<>(List.of(root));
        try (PreparedStatement ps = c.prepareStatement("SELECT id FROM menu WHERE parent=?")) {
            while (!todo.isEmpty()) {
                // Breadth-first: the oldest queued menu is expanded next, with one prepared
                // statement reused for every parent.
                ps.setInt(1, todo.remove(0));
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        if (ids.add(rs.getInt(1))) {
                            todo.add(rs.getInt(1));
                        }
                    }
                }
            }
        }
        return new ArrayList<>(ids);
    }

    /** Postage options from market_transport for the given weight (grams), city and amount (rial); tprice in rial, as
     *  transport stores it as the order's postage. */
    private String postage(Map<String, String> p) throws SQLException {
        double weight = toDouble(p.get("weight"));
        double amount = toDouble(p.get("amount"));
        // Weight is rounded up to whole kilos: 1500 g gives 2, 1000 g gives 1, and a zero,
        // negative or unparsable weight gives 0.
        long kilos = weight > 0 ? (long) Math.ceil(weight / 1000.0) : 0;
        List<Object> options = new ArrayList<>();
        try (Connection c = connect();
             Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT id, caption, base_price, per_kg, free_above, same_province_only,"
                     + " description FROM market_transport ORDER BY id")) {
            while (rs.next()) {
                // Example: base 50000 and per_kg 10000 at 1500 g give 70000; with free_above
                // 1000000 an amount of 1000000 or more makes it 0, while free_above 0 never does.
                long price = rs.getLong("base_price") + rs.getLong("per_kg") * kilos;
                long freeAbove = rs.getLong("free_above");
                if (freeAbove > 0 && amount >= freeAbove) {
                    price = 0;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", rs.getString("id"));
                row.put("caption", rs.getString("caption"));
                // A same-province-only row reports price -1 whatever was computed, while tprice
                // still shows the computed price.
                row.put("price", rs.getInt("same_province_only") == 1 ? "-1" : Long.toString(price));
                // Grouped with commas under Locale.ROOT, e.g. 70000 as 70,000 followed by the
                // currency word; a zero price gets a fixed label instead.
                row.put("tprice", price == 0 ? "رایگان" : String.format(Locale.ROOT, "%,d", price) + " ریال");
                row.put("description", rs.getString("description"));
                options.add(row);
            }
        }
        StringBuilder sb = new StringBuilder();
        // Every value written is a string, so the JSON carries no numbers.
        writeJson(sb, options);
        return sb.toString();
    }

    /** `done` for an existing order, whose cart quantities are then taken from the stock; else `error`. */
    private String orderCommit(Map<String, String> p) throws SQLException {
        // A missing or non-numeric oid is an error before any connection opens.
        Integer oid = toInteger(p.getOrDefault("oid", ""));
        if (oid == null) {
            return "error";
        }
        try (Connection c = connect()) {
            try (PreparedStatement ps = c.prepareStatement("SELECT id FROM market_order WHERE id=?")) {
                ps.setInt(1, oid);
                try (ResultSet rs = ps.executeQuery()) {
                    if (!rs.next()) {
                        return "error";
                    }
                }
            }
            // Cart quantities are summed per product first, so several cart lines of one product
            // subtract their total in one step; products without cart lines are untouched, and
            // GREATEST floors inventory at 0, e.g. 3 in stock minus 5 gives 0. Each call subtracts
            // again, and no order field is changed here.
            try (PreparedStatement ps = c.prepareStatement("UPDATE market_product p JOIN (SELECT product_id,"
                    + " SUM(quantity) AS q FROM market_cart WHERE order_id=? GROUP BY product_id) c"
                    + " ON p.id = c.product_id SET p.inventory = GREATEST(p.inventory - c.q, 0)")) {
                ps.setInt(1, oid);
                ps.executeUpdate();
            }
        }
        return "done";
    }

    /** do=register_form: one form_entry row per submitted field; answers a thank-you text with the count. */
    private String action(String body) throws SQLException {
        // The body is form-encoded like a query string; fields holds a JSON array of objects.
        Map<String, String> f = queryParams(body.trim());
        if (!"register_form".equals(f.get("do"))) {
            return "error";
        }
        Object fields;
        try {
            // Malformed JSON throws IllegalArgumentException or an index exception, both
            // RuntimeExceptions answered as error; text after the first value is ignored.
            fields = new JsonReader(f.getOrDefault("fields", "[]")).value();
        } catch (RuntimeException e) {
            return "error";
        }
        List<String[]> entries = new ArrayList<>();
        // Every key/value pair of every object becomes one entry, the key as field_id; non-object
        // items and a non-array fields are skipped, so the reply can report 0. Numbers arrive as
        // their literal text from JsonReader.
        if (fields instanceof List) {
            for (Object item : (List<?>) fields) {
                if (item instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) {
                        entries.add(new String[]{String.valueOf(e.getKey()),
                                e.getValue() == null ? null : String.valueOf(e.getValue())});
                    }
                }
            }
        }
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO form_entry (form_id, resid, field_id, value) VALUES (?, ?, ?, ?)")) {
            // Each insert commits under JDBC's default auto-commit, so a failure midway keeps the
            // earlier rows and handle() answers 500.
            for (String[] e : entries) {
                // A missing or non-numeric fid is stored as 0.
                ps.setInt(1, toInt(f.get("fid"), 0));
                ps.setString(2, f.getOrDefault("resid", ""));
                ps.setString(3, e[0]);
                ps.setString(4, e[1]);
                ps.executeUpdate();
            }
        }
        return "فرم شما ثبت شد (" + entries.size() + ")";
    }

    /** The payment gateway stand-in: always answers unpaid and changes nothing. */
    private static String epaymentPage(Map<String, String> p) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\">"
                + "<title>درگاه پرداخت</title></head><body><h3>درگاه پرداخت (نمونه)</h3>"
                + "<p id=\"status\">پرداخت انجام نشد (unpaid).</p><ul>");
        // Every path parameter is listed with its key and value HTML-escaped.
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append("<li>").append(html(e.getKey())).append(": ").append(html(e.getValue())).append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    private static String html(String s) {
        // & is replaced first so the entities added after it are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------------------------------ deserialize.php

    /** body `str=<PHP-serialized array>` → JSON object; null or invalid → {}. */
    private static String deserialize(String body) {
        // Only a leading str= is removed; the rest is parsed as it stands, without
        // percent-decoding.
        String s = body.startsWith("str=") ? body.substring(4) : body;
        s = s.trim();
        if (s.isEmpty() || s.equalsIgnoreCase("null")) {
            return "{}";
        }
        try {
            Object value = new PhpReader(s.getBytes(StandardCharsets.UTF_8)).value();
            // A top-level value that is not an array, such as a lone string, gives {}.
            if (!(value instanceof Map)) {
                return "{}";
            }
            StringBuilder sb = new StringBuilder();
            writeJson(sb, value);
            return sb.toString();
        } catch (RuntimeException e) {
            return "{}";
        }
    }

    /** Reads PHP serialize() text: a (arrays → maps), s, i, d, b, N; string lengths in UTF-8 bytes. */
    private static final class PhpReader {
        /**
         * One cursor i moves through the bytes; each value() call consumes exactly one serialized
         * value and leaves i just after it, which lets nested arrays recurse.
         */
        private final byte[] b;
        private int i;

        PhpReader(byte[] b) {
            this.b = b;
        }

        Object value() {
            char type = (char) b[i];
            switch (type) {
                case 'N':
                    expect("N;");
                    return null;
                case 'i':
                case 'd':
                case 'b': {
                    // Skips the type letter and colon; i, d and b come back as their raw text,
                    // e.g. i:5; gives 5 and b:1; gives 1, so the JSON shows them as strings.
                    i += 2;
                    return until(';');
                }
                case 's': {
                    i += 2;
                    int len = Integer.parseInt(until(':'));
                    expect("\"");
                    // The declared byte length is trusted only when it lands exactly on the
                    // closing quote and semicolon; otherwise the first such pair after the opening
                    // quote ends the string, which recovers a length counted in characters for
                    // multi-byte text.
                    int end = i + len;
                    if (end + 1 >= b.length || b[end] != '"' || b[end + 1] != ';') {
                        end = i;
                        while (end + 1 < b.length && !(b[end] == '"' && b[end + 1] == ';')) {
                            end++;
                        }
                    }
                    String s = new String(b, i, end - i, StandardCharsets.UTF_8);
                    i = end;
                    expect("\";");
                    return s;
                }
                case 'a': {
                    // Example: a:1:{s:1:"k";i:5;} gives a one-entry map with k mapped to the text
                    // 5.
                    i += 2;
                    int n = Integer.parseInt(until(':'));
                    expect("{");
                    Map<String, Object> map = new LinkedHashMap<>();
                    for (int k = 0; k < n; k++) {
                        // Keys go through value() too, so integer keys become their digit text and
                        // a PHP list turns into a JSON object with keys 0, 1 and so on; a repeated
                        // key keeps its last value.
                        Object key = value();
                        map.put(String.valueOf(key), value());
                    }
                    expect("}");
                    return map;
                }
                default:
                    throw new IllegalArgumentException("unexpected '" + type + "' at " + i);
            }
        }

        private String until(char end) {
            int start = i;
            // Returns the text before end and moves i past end; with no end ahead it runs off the
            // array and throws.
            while (b[i] != end) {
                i++;
            }
            return new String(b, start, i++ - start, StandardCharsets.UTF_8);
        }

        private void expect(String s) {
            for (int k = 0; k < s.length(); k++) {
                // Compares each byte with a char, which holds for the ASCII delimiters every
                // caller passes.
                if (b[i++] != s.charAt(k)) {
                    throw new IllegalArgumentException("expected " + s + " at " + (i - 1));
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------ JSON

    /** Writes null, strings, numbers, booleans, maps and lists as JSON. */
    private static void writeJson(StringBuilder sb, Object v) {
        // Map keys are always written as strings; Number and Boolean go unquoted, and any other
        // object goes through its toString() as a string.
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(sb, o);
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            String s = v.toString();
            sb.append('"');
            for (int k = 0; k < s.length(); k++) {
                char ch = s.charAt(k);
                switch (ch) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (ch < 0x20) {
                            sb.append(String.format(Locale.ROOT, "\\u%04x", (int) ch));
                        } else {
                            sb.append(ch);
                        }
                }
            }
            sb.append('"');
        }
    }

    /** A small JSON reader: objects → maps, arrays → lists, strings, numbers (as text), true/false, null. */
    private static final class JsonReader {
        /**
         * i is the cursor shared by the recursive calls; each value() leaves it just after the
         * value it read.
         */
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char ch = s.charAt(i);
            if (ch == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    // The character after a member is consumed and only a closing brace ends the
                    // object; anything else there is taken as the separator.
                    if (s.charAt(i++) == '}') {
                        return map;
                    }
                }
            }
            if (ch == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    // Same rule as for objects: only ] ends the list, any other character counts
                    // as the separator.
                    if (s.charAt(i++) == ']') {
                        return list;
                    }
                }
            }
            if (ch == '"') {
                return string();
            }
            int start = i;
            // A bare word runs to the next comma, closing bracket, closing brace or whitespace and
            // comes back as its text: true, 12.5 and -3 stay strings; only null becomes null.
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("null")) {
                return null;
            }
            if (word.isEmpty()) {
                // An empty word means a separator where a value belongs, e.g. [,].
                throw new IllegalArgumentException("bad JSON at " + start);
            }
            return word;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                // Input ending inside a string throws StringIndexOutOfBoundsException.
                char ch = s.charAt(i++);
                if (ch == '"') {
                    return sb.toString();
                }
                if (ch == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 'r': sb.append('\r'); break;
                        case 't': sb.append('\t'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        // Reads exactly four hex digits as one UTF-16 unit; a surrogate pair
                        // arrives as two escapes and joins in the builder.
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        // Other escapes, such as \", \\ and \/, add the escaped character itself.
                        default: sb.append(e);
                    }
                } else {
                    sb.append(ch);
                }
            }
        }

        private void expect(char ch) {
            if (s.charAt(i++) != ch) {
                throw new IllegalArgumentException("expected " + ch + " at " + (i - 1));
            }
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }

    // ------------------------------------------------------------------------------------------ numbers

    private static Integer toInteger(String s) {
        try {
            // Surrounding spaces are trimmed; null, empty, non-numeric or out-of-int-range text,
            // e.g. 99999999999, gives null.
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int toInt(String s, int dflt) {
        // Falls back to dflt for null as well as for anything toInteger rejects.
        Integer v = s == null ? null : toInteger(s);
        return v == null ? dflt : v;
    }

    private static double toDouble(String s) {
        try {
            // Null or unparsable text gives 0; exponent forms such as 1e3 parse to 1000.
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
