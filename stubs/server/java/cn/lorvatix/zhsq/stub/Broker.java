package cn.lorvatix.zhsq.stub;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * The MQTT broker of the stand-ins: a real Moquette broker on 127.0.0.1. `notice-server/mqtt/register` hands out
 * a user name and password per client; the broker accepts only those. Door calls are published through it.
 */
public final class Broker {
    private final Server server = new Server();
    private final int port;
    /** user name -> password handed out by mqtt/register */
    private final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<>());

    Broker(Store store, int port) throws IOException {
        this.port = port != 0 ? port : freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(this.port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        IAuthenticator auth = (clientId, username, password) ->
                username != null && password != null && new String(password, StandardCharsets.UTF_8).equals(accounts.get(username));
        server.startServer(new MemoryConfig(p), null, null, auth, null);
    }

    public String uri() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Hands out an account for a client: {user name, password}. */
    String[] account(String clientId) {
        String user = "app_" + clientId;
        String password = accounts.computeIfAbsent(user, k -> UUID.randomUUID().toString());
        return new String[]{user, password};
    }

    /** Publishes a message (QoS 0) as a door or the server would. */
    public void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "stub-server");
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
