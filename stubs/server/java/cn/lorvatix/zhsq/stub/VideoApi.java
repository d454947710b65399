package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Video endpoints of the stand-in server (stubs/): door-station calls to a user. A door rings with {@link #ring}
 * (a call record, published as type 4000 on the user's MQTT topic "zlp_app_<userId>"); the app affirms, answers
 * (`videoCall/ask`) and hangs up (`videoCall/hangup`), which move the call's status:
 * calling -> ringing (affirmed) -> talking (answered) -> ended. {@link #end} ends a call elsewhere (door cancelled,
 * answered on another phone, refused, ended, handled) and tells the app. Door stations: seed/video.json
 * `callStations` (brand 1 Agora, 2 Hikvision); the user's flat for the intercom: `callRooms`.
 */
public final class VideoApi {
    /** Why a call ended elsewhere, by the message type sent to the app. */
    public static final int CANCELLED = 4002, ANSWERED_ELSEWHERE = 4004, REJECTED = 4006, ENDED = 4008, PROCESSED = 4010;

    private static int msgId;
    private static String snapshotUrl;

    private VideoApi() {
    }

    static void register(StubServer s) {
        snapshotUrl = s.keepFile(snapshot(), ".jpg");
        s.route("device-server/app/videoCall/affirm", c -> {
            JsonObject call = myCall(c);
            if ("calling".equals(Store.str(call, "status"))) {
                call.addProperty("status", "ringing");
            }
            return "";
        });
        s.route("device-server/app/videoCall/ask", c -> {
            JsonObject call = open(myCall(c));
            call.addProperty("status", "talking");
            call.addProperty("answerTime", Store.now());
            return ask(call, "answer");
        });
        s.route("device-server/app/videoCall/hangup", c -> {
            JsonObject call = open(myCall(c));
            call.addProperty("endReason", "talking".equals(Store.str(call, "status")) ? "hangUp" : "reject");
            call.addProperty("status", "ended");
            call.addProperty("endTime", Store.now());
            return ask(call, Store.str(call, "endReason"));
        });
        s.route("hik-server/token/get", c -> {
            String userId = Store.str(c.user(), "id");
            JsonObject token = s.store.first("hikTokens", "userId", userId);
            if (token == null) {
                token = new JsonObject();
                token.addProperty("userId", userId);
                token.addProperty("access_token", "hik." + UUID.randomUUID().toString().replace("-", ""));
                s.store.insert("hikTokens", token);
            }
            JsonObject data = new JsonObject();
            data.addProperty("access_token", Store.str(token, "access_token"));
            return data;
        });
    }

    /**
     * A door station of the given brand (1 Agora, 2 Hikvision) calls the user: a new call record, published as
     * type 4000 on the user's topic. Returns the call's id (the app sends it back; the row is in table "videoCalls"). Only JDK types cross this API: the tests load
     * their own copy of Gson.
     */
    public static String ring(StubServer s, String userId, int brand) {
        synchronized (s.store) {
            if (s.store.byId("users", userId) == null) {
                throw new IllegalArgumentException("no user " + userId);
            }
            JsonObject station = s.store.first("callStations", "brand", String.valueOf(brand));
            if (station == null) {
                throw new IllegalArgumentException("no door station of brand " + brand);
            }
            JsonObject room = s.store.first("callRooms", "userId", userId);
            JsonObject call = station.deepCopy();
            call.remove("id");
            call.addProperty("stationId", Store.str(station, "id"));
            call.addProperty("userId", userId);
            call.addProperty("picUrl", snapshotUrl);
            call.addProperty("floorNumber", room == null ? 1 : room.get("floorNumber").getAsInt());
            call.addProperty("roomNumber", room == null ? 1 : room.get("roomNumber").getAsInt());
            call.addProperty("status", "calling");
            call.addProperty("createTime", Store.now());
            s.store.insert("videoCalls", call);
            call.addProperty("callRoomId", "room" + Store.str(call, "id"));
            tell(s, call, 4000);
            return Store.str(call, "id");
        }
    }

    /** The call ends elsewhere for the given reason (4002/4004/4006/4008/4010); the app is told on its topic. */
    public static void end(StubServer s, String callId, int type) {
        synchronized (s.store) {
            JsonObject call = open(s.store.byId("videoCalls", callId));
            call.addProperty("status", "ended");
            call.addProperty("endReason", String.valueOf(type));
            call.addProperty("endTime", Store.now());
            tell(s, call, type);
        }
    }

    /** {"type":type,"msgid":n,"data":{id,deviceId,brand,callName,picUrl}} on "zlp_app_<userId>". */
    private static void tell(StubServer s, JsonObject call, int type) {
        JsonObject data = new JsonObject();
        data.addProperty("id", call.get("id").getAsInt());
        data.addProperty("deviceId", call.get("deviceId").getAsInt());
        data.addProperty("brand", call.get("brand").getAsInt());
        data.addProperty("callName", Store.str(call, "callName"));
        data.addProperty("picUrl", Store.str(call, "picUrl"));
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.addProperty("msgid", ++msgId);
        msg.add("data", data);
        s.broker.publish("zlp_app_" + Store.str(call, "userId"), StubServer.GSON.toJson(msg));
    }

    /** The call of the body's "id", which must be the caller's. */
    private static JsonObject myCall(StubServer.Call c) {
        String userId = Store.str(c.user(), "id");
        JsonObject call = c.server.store.byId("videoCalls", c.str("id"));
        if (call == null || !userId.equals(Store.str(call, "userId"))) {
            throw new StubServer.Fail(1, "通话不存在");
        }
        return call;
    }

    /** The call, which must not have ended. */
    private static JsonObject open(JsonObject call) {
        if (call == null) {
            throw new StubServer.Fail(1, "通话不存在");
        }
        if ("ended".equals(Store.str(call, "status"))) {
            throw new StubServer.Fail(1, "通话已结束");
        }
        return call;
    }

    /** The intercom details of a call, as AskInfoModel. */
    private static JsonObject ask(JsonObject call, String cmdType) {
        JsonObject a = new JsonObject();
        for (String f : new String[]{"brand", "buildingNumber", "floorNumber", "periodNumber", "roomNumber", "unitNumber"}) {
            a.addProperty(f, call.get(f).getAsInt());
        }
        for (String f : new String[]{"callRoomId", "deviceSerial", "devicePath", "unitType"}) {
            a.addProperty(f, Store.str(call, f));
        }
        a.addProperty("videoCallId", call.get("id").getAsInt());
        a.addProperty("cmdType", cmdType);
        a.addProperty("dateTime", Store.now());
        return a;
    }

    /** The door camera's picture of the caller: a small JPEG. */
    private static byte[] snapshot() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3A6EA5));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(0xF2C14E));
        g.fillOval(20, 10, 24, 24);
        g.fillRect(14, 38, 36, 26);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
