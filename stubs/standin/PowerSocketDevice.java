// Stand-in for a networked power-socket device: answers the app's JSON, XML and KShell requests over HTTP and its UDP discovery, on 127.0.0.1 only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One device with its outputs. start() serves POST /api (JSON), POST /xml and GET /cgi/kshell.cgi
 * on 127.0.0.1; startDiscovery() answers discovery requests on the app's fixed UDP ports.
 */
public class PowerSocketDevice {
    /** The app sends discovery requests to this port and reads the replies on the reply port. */
    public static final int DISCOVERY_PORT = 62387;
    public static final int DISCOVERY_REPLY_PORT = 62386;
    /** The app binds its reply port only after sending, so the reply waits this long. */
    public static final long DISCOVERY_REPLY_DELAY_MS = 300;
    /** A reset output stays off this long, then comes back on. */
    public static final long RESET_MS = 2000;
    public static final long VOLTAGE = 230;

    public static class Output {
        public final int number;
        public String name;
        public boolean on;
        /** Power of the appliance plugged in, drawn while the output is on. */
        public long watts;
        /** Energy counter, Wh. */
        public long energy;
        /** 0 when no schedule is assigned. */
        public int scheduleId;
        public boolean scheduleOn;
        long offUntil;

        Output(int number, String name) {
            this.number = number;
            this.name = name;
        }

        public boolean isOn() {
            return on && System.currentTimeMillis() >= offUntil;
        }

        public long load() {
            return isOn() ? watts : 0;
        }

        /** mA */
        public long current() {
            // Current is derived here rather than measured: the load is divided by the fixed
            // VOLTAGE with integer division, so 100 W gives 100*1000/230 = 434 mA. An output that
            // is off, or still inside a reset, reports 0.
            return load() * 1000 / VOLTAGE;
        }
    }

    public final String deviceName;
    public final String mac;
    public final String username;
    public final String password;
    /** Discovery PRODUCT and PRETTY PLATFORM NAME strings. */
    public String product = "";
    public String platformName = "";
    public final List<Output> outputs = new ArrayList<>();
    /** A slow device: each HTTP reply waits this long. */
    public volatile long replyDelayMs;

    private final Set<String> sessions = new HashSet<>();
    private final Map<String, String> kshellHashes = new HashMap<>();
    private final Set<String> kshellLogins = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private DatagramSocket discovery;

    public PowerSocketDevice(String deviceName, String mac, String username, String password, int outputCount) {
        this.deviceName = deviceName;
        this.mac = mac;
        this.username = username;
        this.password = password;
        for (int i = 1; i <= outputCount; i++) {
            outputs.add(new Output(i, "Output " + i));
        }
    }

    public String serialNumber() {
        return mac.replace(":", "").toUpperCase();
    }

    public synchronized Output output(int number) {
        for (Output o : outputs) {
            if (o.number == number) {
                return o;
            }
        }
        return null;
    }

    /** Serves HTTP on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::json);
        server.createContext("/xml", this::xml);
        server.createContext("/cgi/kshell.cgi", this::kshell);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void startDiscovery() throws IOException {
        final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), DISCOVERY_PORT));
        discovery = socket;
        Thread thread = new Thread(() -> answerDiscovery(socket), "standin-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    /** Like a power loss: the device goes silent and forgets its sessions. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        // Outside the lock: stopping waits for a request in progress, and answering it takes the lock.
        if (running != null) {
            running.stop(0);
        }
        synchronized (this) {
            if (discovery != null) {
                discovery.close();
                discovery = null;
            }
            sessions.clear();
            kshellHashes.clear();
            kshellLogins.clear();
        }
    }

    // ---- JSON API ----

    private void json(HttpExchange ex) throws IOException {
        String reply;
        try {
            JSONObject request = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String action = request.optString("action");
            JSONObject data = request.optJSONObject("data");
            synchronized (this) {
                if (action.equals("login")) {
                    if (data == null || !username.equals(data.optString("username")) || !password.equals(data.optString("password"))) {
                        send(ex, 401, "application/json", jsonError(401, "Unauthorized"));
                        return;
                    }
                    reply = new JSONObject().put("data", new JSONObject().put("sessionId", newSession())).toString();
                } else if (!sessions.contains(request.optString("sessionId"))) {
                    reply = jsonError(1000, "Invalid session");
                } else if (action.equals("getVersion")) {
                    reply = new JSONObject().put("data", new JSONObject().put("deviceSN", serialNumber())).toString();
                } else if (action.equals("getOutputDetailList")) {
                    reply = new JSONObject().put("data", new JSONObject().put("outputs", jsonOutputs())).toString();
                } else if (action.equals("getOutputStatusList")) {
                    reply = new JSONObject().put("data", jsonOutputs()).toString();
                } else if (!action.equals("setOutputState") && !action.equals("resetOutputState") && !action.equals("toggleOutputTimer")) {
                    reply = jsonError(1002, "Unknown action " + action);
                } else {
                    Output output = data == null ? null : output(data.optInt(action.equals("toggleOutputTimer") ? "id" : "output", -1));
                    // A command is only acknowledged; the app reads the new state with its next poll.
                    reply = "{\"data\":{}}";
                    if (output == null) {
                        reply = jsonError(1001, "Invalid output");
                    } else if (action.equals("setOutputState")) {
                        output.on = data.optInt("value") == 1;
                        output.offUntil = 0;
                    } else if (action.equals("resetOutputState")) {
                        if (output.isOn()) {
                            output.offUntil = System.currentTimeMillis() + RESET_MS;
                        }
                    } else {
                        output.scheduleOn = data.optBoolean("setEnabled");
                    }
                }
            }
        } catch (JSONException e) {
            send(ex, 400, "text/plain", "");
            return;
        }
        send(ex, 200, "application/json", reply);
    }

    private JSONArray jsonOutputs() throws JSONException {
        JSONArray list = new JSONArray();
        for (Output o : outputs) {
            JSONObject item = new JSONObject().put("outputId", o.number).put("name", o.name).put("on", o.isOn())
                    .put("current", o.current()).put("energy", o.energy).put("load", o.load());
            if (o.scheduleId != 0) {
                item.put("schedule", new JSONObject().put("id", o.scheduleId).put("on", o.scheduleOn));
            }
            list.put(item);
        }
        return list;
    }

    private static String jsonError(long code, String message) {
        try {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("code", code).put("message", message))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- XML ----

    private void xml(HttpExchange ex) throws IOException {
        Element request;
        try {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())).getDocumentElement();
        } catch (Exception e) {
            send(ex, 400, "text/plain", "");
            return;
        }
        Element command = firstElement(request.getElementsByTagName("*"));
        if (command == null) {
            send(ex, 400, "text/plain", "");
            return;
        }
        String action = command.getAttribute("action");
        StringBuilder result = new StringBuilder();
        synchronized (this) {
            if (command.getTagName().equals("session") && action.equals("login")) {
                if (!username.equals(text(command, "username")) || !password.equals(text(command, "password"))) {
                    send(ex, 401, "text/plain", "");
                    return;
                }
                result.append("<sessionID>").append(newSession()).append("</sessionID>");
            } else if (!sessions.contains(request.getAttribute("sessionID"))) {
                xmlError(result, 1000, "Invalid session");
            } else if (command.getTagName().equals("system") && action.equals("getVersion")) {
                result.append("<serialNumber>").append(serialNumber()).append("</serialNumber>");
            } else if (command.getTagName().equals("device") && action.equals("get")) {
                xmlState(result);
            } else if (command.getTagName().equals("device") && action.equals("doAction")) {
                Output output = output(intParam(command, "output"));
                String name = command.getAttribute("actionName");
                if (output == null) {
                    xmlError(result, 1001, "Invalid output");
                } else if (name.equals("SetOut")) {
                    output.on = intParam(command, "value") == 1;
                    output.offUntil = 0;
                } else if (name.equals("ResetOut")) {
                    if (output.isOn()) {
                        output.offUntil = System.currentTimeMillis() + RESET_MS;
                    }
                } else {
                    xmlError(result, 1002, "Unknown action " + name);
                }
            } else if (command.getTagName().equals("device") && action.equals("set")) {
                Element item = firstElement(command.getElementsByTagName("do"));
                Element schedule = firstElement(command.getElementsByTagName("schedule"));
                Output output = item == null || schedule == null ? null : output(parseInt(item.getAttribute("id")));
                if (output == null) {
                    xmlError(result, 1001, "Invalid output");
                } else {
                    output.scheduleOn = Boolean.parseBoolean(schedule.getAttribute("enabled"));
                }
            } else {
                xmlError(result, 1002, "Unknown action " + action);
            }
        }
        send(ex, 200, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><result>" + result + "</result>");
    }

    // No whitespace between the tags: the app reads an element's text as the last text before its end tag.
    private void xmlState(StringBuilder r) {
        r.append("<device><digitalOutputs>");
        for (Output o : outputs) {
            r.append("<do id=\"").append(o.number).append("\"><description>").append(escape(o.name)).append("</description>");
            if (o.scheduleId != 0) {
                r.append("<schedule id=\"").append(o.scheduleId).append("\" enabled=\"").append(o.scheduleOn).append("\"/>");
            }
            r.append("</do>");
        }
        r.append("</digitalOutputs><variables>");
        for (Output o : outputs) {
            String key = "output" + o.number + "_";
            r.append("<var key=\"").append(key).append("state\">").append(o.isOn() ? "on" : "off").append("</var>");
            r.append("<var key=\"").append(key).append("current\">").append(o.current()).append("</var>");
            r.append("<var key=\"").append(key).append("consumption\">").append(o.load()).append("</var>");
            r.append("<var key=\"").append(key).append("cumulatedConsumption\">").append(o.energy).append("</var>");
        }
        r.append("</variables></device>");
    }

    private static void xmlError(StringBuilder r, long code, String message) {
        r.append("<error code=\"").append(code).append("\"><message>").append(escape(message)).append("</message></error>");
    }

    private static Element firstElement(NodeList list) {
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    private static String text(Element parent, String tag) {
        Element e = firstElement(parent.getElementsByTagName(tag));
        return e == null ? null : e.getTextContent();
    }

    private static int intParam(Element command, String name) {
        NodeList params = command.getElementsByTagName("param");
        for (int i = 0; i < params.getLength(); i++) {
            Element p = (Element) params.item(i);
            if (p.getAttribute("name").equals(name)) {
                return parseInt(p.getTextContent());
            }
        }
        return -1;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- KShell ----

    private void kshell(HttpExchange ex) throws IOException {
        Map<String, String[]> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // The app writes the spaces as '+'; its HTTP client sends them as %20.
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).split(" "));
            }
        }
        String[] session = query.getOrDefault("session", new String[]{""});
        String[] cmd = query.getOrDefault("cmd", new String[]{""});
        String reply;
        synchronized (this) {
            if (session[0].equals("init")) {
                String ssid = hex(4);
                String hash = hex(8);
                kshellHashes.put(ssid, hash);
                reply = "250 ssid=" + ssid + " hash=" + hash;
            } else if (!session[0].equals("ssid") || session.length < 2) {
                send(ex, 400, "text/html", "");
                return;
            } else if (cmd[0].equals("clogin") && kshellHashes.containsKey(session[1])) {
                if (cmd.length < 3 || !cmd[1].equals(username)
                        || !cmd[2].equalsIgnoreCase(digest(username + password + kshellHashes.get(session[1])))) {
                    send(ex, 401, "text/html", "");
                    return;
                }
                kshellLogins.add(session[1]);
                reply = "250 OK";
            } else if (!kshellLogins.contains(session[1])) {
                reply = "250 -1 not logged";
            } else if (cmd[0].equals("port") && cmd.length == 2 && cmd[1].equals("elist")) {
                StringBuilder list = new StringBuilder("250 ");
                for (Output o : outputs) {
                    list.append('"').append(o.name).append("\" ").append(o.isOn() ? 1 : 0).append('\n');
                }
                reply = list.toString().trim();
            } else if (cmd[0].equals("port") && cmd.length == 3 && output(parseInt(cmd[1])) != null
                    && (cmd[2].equals("0") || cmd[2].equals("1"))) {
                Output output = output(parseInt(cmd[1]));
                output.on = cmd[2].equals("1");
                output.offUntil = 0;
                reply = "250 OK";
            } else {
                send(ex, 400, "text/html", "");
                return;
            }
        }
        send(ex, 200, "text/html", "<html>" + reply + "</html>");
    }

    /** Asks for the digest under the same empty name as the app, so both use whatever a run registers; none: no login. */
    private static String digest(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    // ---- UDP discovery ----

    private void answerDiscovery(DatagramSocket socket) {
        byte[] buffer = new byte[64];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(request);
                if (request.getLength() < 3 || buffer[0] != 1 || buffer[1] != (byte) 0xEC) {
                    continue;
                }
                byte[] reply = discoveryReply(buffer);
                Thread.sleep(DISCOVERY_REPLY_DELAY_MS);
                socket.send(new DatagramPacket(reply, reply.length, request.getAddress(), DISCOVERY_REPLY_PORT));
            } catch (IOException | InterruptedException e) {
                return;
            }
        }
    }

    /** The request's 3 header bytes, then [tag][length][value] records, then 0xFF. */
    private synchronized byte[] discoveryReply(byte[] request) {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(request, 0, 3);
        String[] parts = mac.split(":");
        byte[] macBytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            macBytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        record(reply, 2, macBytes);
        record(reply, 3, InetAddress.getLoopbackAddress().getAddress());
        record(reply, 9, product.getBytes(StandardCharsets.ISO_8859_1));
        record(reply, 18, platformName.getBytes(StandardCharsets.ISO_8859_1));
        record(reply, 19, deviceName.getBytes(StandardCharsets.ISO_8859_1));
        reply.write(0xFF);
        return reply.toByteArray();
    }

    private static void record(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    // ---- shared ----

    private String newSession() {
        String id = hex(8);
        sessions.add(id);
        return id;
    }

    private String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            s.append(String.format("%02x", random.nextInt(256)));
        }
        return s.toString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void send(HttpExchange ex, int status, String type, String body) throws IOException {
        try {
            Thread.sleep(replyDelayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
