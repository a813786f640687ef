/*
 * A small working stand-in of the messaging SDK's device API (API v7), for tests only. It serves
 * on 127.0.0.1 the calls the SDK makes: it stores the devices that are registered and updated and
 * returns what it stored, serves the messages a test adds, marks them read and keeps the uploaded
 * session events. Every call needs a Basic Authorization header.
 */
package devices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceApiStub implements AutoCloseable {
    private static final Pattern DEVICE = Pattern.compile("/v7/devices/([^/]+)\\.json");
    private static final Pattern MESSAGE = Pattern.compile("/v7/devices/([^/]+)/messages/([^/]+)\\.(json|html)");
    private static final Pattern SESSIONS = Pattern.compile("/v7/devices/([^/]+)/sessions\\.json");

    public final Map<String, JSONObject> devices = new LinkedHashMap<>();
    public final Map<String, JSONObject> messages = new LinkedHashMap<>();
    public final List<JSONObject> sessionEvents = new ArrayList<>();
    private final HttpServer server;

    public DeviceApiStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a message ("id", "title", "html", ...) that every device can fetch. */
    public synchronized void addMessage(JSONObject message) {
        messages.put(message.optString("id"), message);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Only the scheme is checked: any user and password after "Basic " pass, where the
            // real service would refuse credentials it does not know.
            if (auth == null || !auth.startsWith("Basic ")) {
                send(ex, 401, "{}");
                return;
            }
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m;
            if (method.equals("POST") && path.equals("/v7/devices.json")) {
                JSONObject device = new JSONObject(body).getJSONObject("device");
                device.put("id", UUID.randomUUID().toString());
                devices.put(device.getString("id"), device);
                send(ex, 201, new JSONObject().put("device", device).toString());
            } else if ((m = DEVICE.matcher(path)).matches()) {
                JSONObject device = devices.get(m.group(1));
                if (device == null) {
                    send(ex, 404, "{}");
                    return;
                }
                if (method.equals("PUT")) {
                    JSONObject update = new JSONObject(body).getJSONObject("device");
                    for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        device.put(key, update.get(key));
                    }
                }
                send(ex, 200, new JSONObject().put("device", device).toString());
            } else if (!devicesMatch(path)) {
                send(ex, 404, "{}");
            } else if (path.endsWith("/messages/in_app_message.json")) {
                JSONObject unread = null;
                for (JSONObject message : messages.values()) {
                    if (!message.optBoolean("is_read") && unread == null) unread = message;
                }
                send(ex, 200, new JSONObject().put("message", unread == null ? JSONObject.NULL : unread)
                        .put("unread_count", unreadCount()).toString());
            } else if (path.endsWith("/messages/mark_as_read.json")) {
                JSONArray ids = new JSONObject(body).getJSONArray("message_ids");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject message = messages.get(ids.getString(i));
                    if (message != null) message.put("is_read", true);
                }
                send(ex, 200, new JSONObject().put("unread_count", unreadCount()).toString());
            } else if ((m = MESSAGE.matcher(path)).matches()) {
                JSONObject message = messages.get(m.group(2));
                if (message == null) {
                    send(ex, 404, "{}");
                } else if (m.group(3).equals("html")) {
                    send(ex, 200, message.optString("html"));
                } else {
                    send(ex, 200, new JSONObject().put("message", message).toString());
                }
            } else if (method.equals("POST") && (m = SESSIONS.matcher(path)).matches()) {
                JSONArray events = new JSONObject(body).getJSONArray("events");
                for (int i = 0; i < events.length(); i++) sessionEvents.add(events.getJSONObject(i));
                send(ex, 200, "{}");
            } else {
                send(ex, 404, "{}");
            }
        } catch (Exception e) {
            send(ex, 400, "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    /** The path names a registered device. */
    private boolean devicesMatch(String path) {
        String[] parts = path.split("/");
        return parts.length > 3 && devices.containsKey(parts[3]);
    }

    private int unreadCount() {
        int count = 0;
        for (JSONObject message : messages.values()) if (!message.optBoolean("is_read")) count++;
        return count;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/html");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
