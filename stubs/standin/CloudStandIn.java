// Stand-in for the cloud service: the app's REST calls, an MQTT broker over TLS, and the MQTT side of the devices registered in it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.JdkSslContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cloud user: the token it accepts when an app registers, the apps registered with it, the
 * devices registered in it, and the MQTT credentials it hands out. start() makes a self-signed
 * certificate for 127.0.0.1 and sets it as the JVM's javax.net.ssl trust store, so the app's
 * HTTPS and MQTT clients trust the stand-in.
 */
public final class CloudStandIn {

    private static final String PASS = "standin";

    /** The user's token: an app that registers with it gets an app token. */
    public final String token = UUID.randomUUID().toString();
    public final String baseUrl;
    public final int mqttPort;
    public final File trustStore;
    public final List<Unit> devices = new CopyOnWriteArrayList<>();

    private final File dir;
    private final SSLContext ssl;
    private final HttpServer http;
    private final Server broker = new Server();
    private final String mqttUser = "user-" + UUID.randomUUID();
    private final Map<String, String> brokerUsers = new ConcurrentHashMap<>();
    /** The registered apps: app token to app name. */
    public final Map<String, String> apps = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cloud-standin");
        t.setDaemon(true);
        return t;
    });

    /** Starts REST (http or https) on restPort and the TLS broker on mqttPort; 0 picks a free port. */
    public static CloudStandIn start(int restPort, int mqttPort, boolean https) throws Exception {
        return new CloudStandIn(restPort, mqttPort, https);
    }

    private CloudStandIn(int restPort, int mqttPort, boolean https) throws Exception {
        dir = Files.createTempDirectory("cloud-standin").toFile();
        File keys = new File(dir, "cloud.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "cloud", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "30",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASS.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("cloud", keyStore.getCertificate("cloud"));
        trustStore = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Conscrypt (Robolectric's first provider) keeps the default trust it first built: let it read the store again
        try {
            Class<?> params = Class.forName("org.conscrypt.SSLParametersImpl");
            for (String name : new String[] {"defaultX509TrustManager", "defaultParameters"}) {
                Field field = params.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException ignored) {
            // no Conscrypt: the JDK reads the properties when a client first asks for TLS
        }

        if (mqttPort == 0) {
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                mqttPort = s.getLocalPort();
            }
        }
        this.mqttPort = mqttPort;
        brokerUsers.put(mqttUser, UUID.randomUUID().toString());
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "disabled");
        p.setProperty("ssl_port", String.valueOf(mqttPort));
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("data_path", dir.getPath() + "/");
        broker.startServer(new MemoryConfig(p), Collections.emptyList(),
                () -> new JdkSslContext(ssl, false, ClientAuth.NONE),
                (clientId, user, password) -> user != null && password != null
                        && new String(password, StandardCharsets.UTF_8).equals(brokerUsers.get(user)),
                new PermitAllAuthorizatorPolicy());

        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), restPort);
        if (https) {
            HttpsServer server = HttpsServer.create(address, 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http = server;
        } else {
            http = HttpServer.create(address, 0);
        }
        http.createContext("/mobile/v1/", this::serve);
        http.start();
        baseUrl = (https ? "https" : "http") + "://127.0.0.1:" + http.getAddress().getPort();
    }

    /** What the cloud's QR code holds: the user's token and the REST endpoint. */
    public String qrCode() {
        try {
            return new JSONObject().put("token", token).put("endpoint", baseUrl).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers a stand-in device under the cloud's type name; its MQTT side connects at once and
     * reports its outputs every livenessSeconds.
     */
    public Unit addDevice(PowerSocketDevice device, String type, int livenessSeconds) throws MqttException {
        Unit unit = new Unit(device, type, livenessSeconds);
        unit.connect();
        devices.add(unit);
        return unit;
    }

    /** Unregisters a device: it leaves the device list and the broker. */
    public void removeDevice(Unit unit) throws MqttException {
        devices.remove(unit);
        unit.ticks.cancel(false);
        unit.client.disconnect();
        unit.client.close();
    }

    public void stop() {
        for (Unit unit : devices) {
            try {
                unit.client.disconnectForcibly(0, 1000);
                unit.client.close();
            } catch (MqttException ignored) {
            }
        }
        timer.shutdownNow();
        http.stop(0);
        broker.stopServer();
        if (trustStore.getPath().equals(System.getProperty("javax.net.ssl.trustStore"))) {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
        }
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String method = x.getRequestMethod();
        String app = null;
        for (String value : x.getRequestHeaders().getOrDefault("Authorization", List.of())) {
            if (value.startsWith("Bearer ") && apps.containsKey(value.substring(7))) app = value.substring(7);
        }
        int code = 200;
        JSONObject reply = new JSONObject();
        try {
            if (path.equals("/mobile/v1/app") && method.equals("POST")) {
                JSONObject body = new JSONObject(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (token.equals(body.optString("token"))) {
                    String appToken = UUID.randomUUID().toString();
                    apps.put(appToken, body.optString("name"));
                    // the app reads app_token before request
                    reply.put("app_token", appToken).put("request", body.optString("serial"));
                } else {
                    code = 401;
                }
            } else if (app == null) {
                code = 401;
            } else if (path.equals("/mobile/v1/app") && method.equals("DELETE")) {
                apps.remove(app);
            } else if (path.equals("/mobile/v1/user/device") && method.equals("GET")) {
                JSONArray list = new JSONArray();
                for (Unit unit : devices) list.put(unit.json());
                reply.put("devices", list);
            } else if (path.equals("/mobile/v1/user/") && method.equals("GET")) {
                reply.put("mqtt", new JSONObject().put("hostname", "127.0.0.1:" + mqttPort)
                        .put("username", mqttUser).put("password", brokerUsers.get(mqttUser)));
            } else {
                code = 404;
            }
            if (code != 200) {
                reply.put("errors", new JSONArray().put(new JSONObject().put("code", code)
                        .put("message", code == 401 ? "invalid token" : "not found")));
            }
        } catch (JSONException e) {
            code = 400;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json");
        if (code == 401) x.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        x.sendResponseHeaders(code, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    /** A device registered in the cloud: its MQTT side reports the device's outputs and obeys actions. */
    public final class Unit implements MqttCallback {
        public final String uid = UUID.randomUUID().toString();
        public final PowerSocketDevice device;
        public final String type;
        public final int liveness;
        private MqttClient client;
        private ScheduledFuture<?> ticks;

        Unit(PowerSocketDevice device, String type, int liveness) {
            this.device = device;
            this.type = type;
            this.liveness = liveness;
        }

        JSONObject json() throws JSONException {
            JSONArray outputs = new JSONArray();
            long energy = 0;
            synchronized (device) {
                for (PowerSocketDevice.Output o : device.outputs) {
                    energy += o.energy;
                    outputs.put(new JSONObject().put("id", o.number).put("premium", false).put("permission", "rw")
                            .put("features", new JSONObject().put("alarm", false).put("energy", true)
                                    .put("load", true).put("schedule", true)));
                }
            }
            return new JSONObject().put("uid", uid).put("name", device.deviceName).put("SN", device.serialNumber())
                    .put("deltaWh", String.valueOf(energy)).put("type", type)
                    .put("liveness_period", liveness).put("outputs", outputs);
        }

        void connect() throws MqttException {
            String password = UUID.randomUUID().toString();
            brokerUsers.put("device-" + uid, password);
            client = new MqttClient("ssl://127.0.0.1:" + mqttPort, "device-" + uid, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName("device-" + uid);
            options.setPassword(password.toCharArray());
            options.setSocketFactory(ssl.getSocketFactory());
            client.setCallback(this);
            client.connect(options);
            client.subscribe(new String[] {uid + "/output/+/action", uid + "/sync"}, new int[] {2, 2});
            ticks = timer.scheduleAtFixedRate(this::report, 0, liveness, TimeUnit.SECONDS);
        }

        /** Publishes (retained) every output's state, consumption and load, then a keepalive. */
        public void report() {
            synchronized (device) {
                for (PowerSocketDevice.Output o : device.outputs) report(o);
            }
            send(uid + "/keepalive", String.valueOf(System.currentTimeMillis() / 1000));
        }

        private void report(PowerSocketDevice.Output o) {
            send(uid + "/output/" + o.number + "/state", o.isOn() ? "1" : "0");
            send(uid + "/output/" + o.number + "/consumption", String.valueOf(o.energy));
            send(uid + "/output/" + o.number + "/load", String.valueOf(o.load()));
        }

        private void send(String topic, String payload) {
            try {
                if (client.isConnected()) client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, true);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        private void act(String topic, String payload) {
            if (topic.endsWith("/sync")) {
                report();
                return;
            }
            synchronized (device) {
                PowerSocketDevice.Output o = device.output(Integer.parseInt(topic.split("/")[2]));
                if (o == null) return;
                switch (payload) {
                    case "1": o.on = true; o.offUntil = 0; break;
                    case "0": o.on = false; o.offUntil = 0; break;
                    case "2":
                        // reset, as the device does it: an output that is on goes off for a while
                        if (!o.isOn()) break;
                        o.offUntil = System.currentTimeMillis() + PowerSocketDevice.RESET_MS;
                        timer.schedule(() -> {
                            synchronized (device) {
                                report(o);
                            }
                        }, PowerSocketDevice.RESET_MS, TimeUnit.MILLISECONDS);
                        break;
                    case "21": o.scheduleOn = true; break;
                    case "20": o.scheduleOn = false; break;
                    default: break;
                }
                report(o);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
            timer.execute(() -> act(topic, payload));
        }

        @Override
        public void connectionLost(Throwable cause) {
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
