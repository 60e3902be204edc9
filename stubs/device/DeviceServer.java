// Stand-in for the weighing device's HTTP service: /ping with the serial, and SQL sent by the app run on MariaDB.
package device;

import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.*;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * start first runs each semicolon-separated statement of stubs/device/schema.sql, then serves on
 * port 51044. Database and host settings come from system properties, then environment variables,
 * then defaults. /SqlQuery and /SqlNonQuery decode a map with query and optional args, and bind
 * args from position 1 on a new connection per request. They reply with a JSON array of
 * lowercase-keyed rows, or "OK" and the update count. Timestamps are formatted as yyyy-MM-dd
 * HH:mm:ss and decimals are written plainly. Any exception becomes a status-200 plain-text "Error:
 * " reply.
 */
public class DeviceServer {
    public static final int PORT = 51044;
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private static String setting(String prop, String env, String def) {
        String v = System.getProperty(prop);
        if (v == null) v = System.getenv(env);
        return v == null ? def : v;
    }

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(setting("device.db.url", "DEVICE_DB_URL", "jdbc:mariadb://localhost:3306/rmac"),
                setting("device.db.user", "DEVICE_DB_USER", "rmac"), setting("device.db.password", "DEVICE_DB_PASSWORD", "rmac"));
    }

    private DeviceServer(String host, String serial) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, PORT), 512);
        server.setExecutor(executor);
        server.createContext("/ping", x -> reply(x, "text/html", "Scale Microsib serial=" + serial + "<br>"));
        server.createContext("/SqlQuery", x -> sql(x, true));
        server.createContext("/SqlNonQuery", x -> sql(x, false));
    }

    public static DeviceServer start() throws IOException, SQLException {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            for (String s : Files.readString(Path.of("stubs/device/schema.sql")).split(";"))
                if (!s.isBlank()) st.execute(s);
        }
        DeviceServer d = new DeviceServer(setting("device.host", "DEVICE_HOST", "127.0.0.2"), setting("device.serial", "DEVICE_SERIAL", "SN-1001"));
        d.server.start();
        return d;
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    private static void reply(HttpExchange x, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(200, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    private static void sql(HttpExchange x, boolean query) throws IOException {
        String out;
        try (Connection c = connect()) {
            Map<?, ?> m = (Map<?, ?>) RandomAccessFile.decode(x.getRequestBody().readAllBytes());
            PreparedStatement ps = c.prepareStatement((String) m.get("query"));
            List<?> args = (List<?>) m.get("args");
            if (args != null) for (int i = 0; i < args.size(); i++) ps.setObject(i + 1, args.get(i));
            out = query ? json(ps.executeQuery()) : "OK " + ps.executeUpdate();
        } catch (Exception e) {
            out = "Error: " + e.getMessage();
        }
        reply(x, query && !out.startsWith("Error: ") ? "application/json" : "text/plain", out);
    }

    private static String json(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        StringBuilder sb = new StringBuilder("[");
        while (rs.next()) {
            sb.append(sb.length() > 1 ? ",{" : "{");
            for (int i = 1; i <= md.getColumnCount(); i++) {
                if (i > 1) sb.append(',');
                quote(sb, md.getColumnLabel(i).toLowerCase()).append(':');
                Object v = rs.getObject(i);
                if (v == null) sb.append("null");
                else if (md.getColumnType(i) == Types.TIMESTAMP) quote(sb, rs.getTimestamp(i).toLocalDateTime().format(DT));
                else if (v instanceof BigDecimal) sb.append(((BigDecimal) v).toPlainString());
                else if (v instanceof Number) sb.append(v);
                else quote(sb, rs.getString(i));
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"');
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Device stand-in listening on " + setting("device.host", "DEVICE_HOST", "127.0.0.2") + ":" + PORT);
        Thread.currentThread().join();
    }
}
