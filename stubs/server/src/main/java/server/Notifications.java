package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each subscriber's push messages (data record "message", keyed by the user's SMS id) and the REST
 * push-notification reads (JSON, as network.NotificationApi asks):
 * GET .../GetNotificationMsgList?userId&userType&appTypeId: the user's messages, newest first;
 * GET .../GetNotificationMsgDetail?messageID&userId&userType&appTypeId: one message, which is then read.
 */
public class Notifications {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One message of one user. */
    public static final class Message {
        public final int id;
        public final String user, title, description, details, tnc, createdOn;
        public String readOn;

        Message(int id, String user, String title, String description, String details, String tnc, String createdOn) {
            this.id = id;
            this.user = user;
            this.title = title;
            this.description = description;
            this.details = details;
            this.tnc = tnc;
            this.createdOn = createdOn;
        }
    }

    private final List<Message> messages = new ArrayList<>();

    void load(DataFile.Record record) {
        Message m = add(record.get("user"), record.get("title"), record.get("description"), record.get("details"),
                record.fields.getOrDefault("tnc", ""), record.get("createdOn"));
        if ("1".equals(record.fields.get("read"))) {
            m.readOn = m.createdOn;
        }
    }

    /** A new message for the user (what the backend does before it pushes one). */
    public synchronized Message add(String user, String title, String description, String details, String tnc,
            String createdOn) {
        Message m = new Message(messages.size() + 1, user, title, description, details, tnc, createdOn);
        messages.add(m);
        return m;
    }

    /** Whether the user has opened the message (its read flag). */
    public synchronized boolean isRead(int id) {
        return messages.get(id - 1).readOn != null;
    }

    /** Serves both GETs; the last path segment names the call. */
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String user = query.getOrDefault("userId", "");
        int status = 200;
        StringBuilder json = new StringBuilder("{");
        synchronized (this) {
            if (path.endsWith("/GetNotificationMsgList")) {
                json.append("\"ErrorCode\":\"0\",\"ErrorMsg\":\"\",\"MsgList\":[");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    if (m.user.equals(user)) {
                        json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                        field(json, "MsgRowID", m.id).append(',');
                        field(json, "Title", m.title).append(',');
                        field(json, "Description", m.description).append(',');
                        field(json, "IsRead", m.readOn == null ? 0 : 1).append('}');
                    }
                }
                json.append("]}");
            } else {
                Message m = find(query.get("messageID"), user);
                if (m == null || !path.endsWith("/GetNotificationMsgDetail")) {
                    status = 404;
                    json.append("\"ErrorCode\":\"1\",\"ErrorMsg\":\"No such message\"}");
                } else {
                    if (m.readOn == null) {
                        m.readOn = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE);
                    }
                    field(json, "MsgRowID", m.id).append(',');
                    field(json, "Title", m.title).append(',');
                    field(json, "Description", m.description).append(',');
                    field(json, "Details", m.details).append(',');
                    field(json, "TnC", m.tnc).append(',');
                    field(json, "CreatedOn", m.createdOn).append(',');
                    field(json, "ReadOn", m.readOn).append(',');
                    field(json, "IsRead", 1).append(",\"ErrorCode\":\"0\",\"ErrorMsg\":\"\"}");
                }
            }
        }
        System.out.println("[backend] GET " + exchange.getRequestURI() + " -> " + status + " " + json);
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Message find(String id, String user) {
        for (Message m : messages) {
            if (String.valueOf(m.id).equals(id) && m.user.equals(user)) {
                return m;
            }
        }
        return null;
    }

    private static StringBuilder field(StringBuilder json, String name, Object value) {
        json.append('"').append(name).append("\":");
        if (value instanceof String) {
            json.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        } else {
            json.append(value);
        }
        return json;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
