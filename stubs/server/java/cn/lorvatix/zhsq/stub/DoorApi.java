/*
 * register seeds visitor windows, then binds each route to a lambda that reads the call's
 * parameters, checks the caller through c.user() where the route calls it, and reads or changes
 * rows of the shared Store in place, so a change made by one route shows in the next call. A
 * failed check ends a call by throwing StubServer.Fail with a message for the app. Lists are
 * sorted on their time text, latest first, and then cut into pages by Store.page. advanceRepair
 * holds the store's lock while it changes a repair. num turns missing or unparsable text into 0,
 * and first gives the first non-empty value or null.
 */
package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Door endpoints of the stand-in server (stubs/): the door-open history (table `openRecords`, which the home
 * area's device/open writes too), guest keys of a door (`guestKeys`, key kind per door in `guestKeyTypes`),
 * visitor invitations (`visitors`) and repair orders (`repairs`), seeded from seed/door.json.
 *
 * A repair moves on as the property staff would move it: {@link #advanceRepair} dispatches a pending order
 * (status 0 -> 1: repair man, phone, dispatch time) and finishes one in repair (1 -> 2: finish time, text,
 * picture); the resident's evaluation then closes it (2 -> 3).
 */
public final class DoorApi {
    private static final Random RANDOM = new Random();
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DoorApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        seedVisitorTimes(db);
        s.route("device-server/app/record/getPersonList", c -> {
            c.user();
            String org = c.str("organizationId");
            String month = c.str("month");
            String prefix = month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) : month;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : db.rows("openRecords")) {
                JsonObject door = db.byId("doors", first(Store.str(r, "doorId"), Store.str(r, "deviceId")));
                String time = Store.str(r, "openTime");
                if (org.equals(first(Store.str(r, "organizationId"), Store.str(door, "organizationId")))
                        && time != null && time.startsWith(prefix)) {
                    JsonObject user = db.byId("users", Store.str(r, "userId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Integer.parseInt(Store.str(r, "id")));
                    row.addProperty("deviceName", first(Store.str(r, "deviceName"), Store.str(door, "name")));
                    row.addProperty("openDetail", first(Store.str(r, "openDetail"), Store.str(user, "name"), Store.str(user, "nickName")));
                    row.addProperty("openTime", time);
                    row.addProperty("openType", num(Store.str(r, "openType")));
                    out.add(row);
                }
            }
            out.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "openTime")).reversed());
            return Store.list(Store.page(out, c.num("pageNum", 1), c.num("pageSize", 20)));
        });
        s.route("device-server/app/device/getCode", c -> {
            JsonObject user = c.user();
            JsonObject door = db.byId("doors", c.str("id"));
            if (door == null) {
                throw new StubServer.Fail(1, "门禁不存在");
            }
            JsonObject kind = db.first("guestKeyTypes", "doorId", c.str("id"));
            int type = kind == null ? 2 : num(Store.str(kind, "type"));
            JsonObject key = new JsonObject();
            key.addProperty("doorId", c.str("id"));
            key.addProperty("userId", Store.str(user, "id"));
            key.addProperty("openPassword", type == 1 ? String.format("%06d", RANDOM.nextInt(1000000))
                    : "GK" + c.str("id") + "-" + Long.toString(Math.abs(RANDOM.nextLong()), 36));
            key.addProperty("times", kind == null ? 1 : num(Store.str(kind, "times")));
            key.addProperty("type", type);
            key.addProperty("createTime", Store.now());
            db.insert("guestKeys", key);
            JsonObject reply = new JsonObject();
            reply.add("openPassword", key.get("openPassword"));
            reply.add("times", key.get("times"));
            reply.add("type", key.get("type"));
            return reply;
        });
        s.route("community-server/app/visitor/getVisitorList", c -> {
            String userId = Store.str(c.user(), "id");
            String org = c.str("organizationId");
            List<JsonObject> mine = db.where("visitors", v -> userId.equals(Store.str(v, "userId")) && org.equals(Store.str(v, "organizationId")));
            mine.sort(Comparator.comparing((JsonObject v) -> Store.str(v, "createTime")).reversed());
            return Store.list(Store.page(mine, c.num("pageNum", 1), c.num("pageSize", 20)));
        });
        s.route("community-server/app/visitor/getQRCode", c -> {
            JsonObject user = c.user();
            String name = c.str("visitorName").trim();
            if (name.isEmpty()) {
                throw new StubServer.Fail(1, "请输入访客姓名");
            }
            if (!c.str("phone").matches("1\\d{10}")) {
                throw new StubServer.Fail(1, "请输入正确的手机号");
            }
            JsonObject room = db.byId("rooms", c.str("roomId"));
            if (room == null || !c.str("organizationId").equals(Store.str(room, "organizationId"))) {
                throw new StubServer.Fail(1, "请选择户室");
            }
            if (db.where("roomPersons", p -> Store.str(room, "id").equals(Store.str(p, "roomId"))
                    && Store.str(user, "id").equals(Store.str(p, "userId"))).isEmpty()) {
                throw new StubServer.Fail(1, "您不是该房屋的住户");
            }
            Date from = parse(c.str("visitorEffectiveTime"));
            Date to = parse(c.str("visitorLeaveTime"));
            if (from == null || to == null) {
                throw new StubServer.Fail(1, "请选择访问时间");
            }
            if (!to.after(from)) {
                throw new StubServer.Fail(1, "结束时间须晚于开始时间");
            }
            if (to.getTime() - from.getTime() > 48L * 3600 * 1000) {
                throw new StubServer.Fail(1, "访问时间不能超过48小时");
            }
            if (from.before(startOfToday())) {
                throw new StubServer.Fail(1, "请勿选择已过日期");
            }
            JsonObject org = db.byId("organizations", c.str("organizationId"));
            JsonObject v = new JsonObject();
            v.addProperty("userId", Store.str(user, "id"));
            v.addProperty("organizationId", c.str("organizationId"));
            v.addProperty("organizationName", first(Store.str(org, "name"), ""));
            v.addProperty("roomId", c.str("roomId"));
            v.addProperty("roomName", roomName(db, room));
            v.addProperty("visitorName", name);
            v.addProperty("gender", c.str("gender"));
            v.addProperty("phone", c.str("phone"));
            v.addProperty("visitorReason", c.str("visitorReason"));
            v.addProperty("visitorEffectiveTime", format(from));
            v.addProperty("visitorLeaveTime", format(to));
            v.addProperty("visitorCode", "VC" + String.format("%010d", Math.abs(RANDOM.nextLong()) % 10000000000L));
            v.addProperty("createTime", Store.now());
            db.insert("visitors", v);
            JsonObject reply = new JsonObject();
            reply.addProperty("reservationId", Store.str(v, "id"));
            reply.addProperty("visitorCode", Store.str(v, "visitorCode"));
            return reply;
        });
        s.route("property-server/app/repairs/getList", c -> {
            String userId = Store.str(c.user(), "id");
            boolean finished = "1".equals(c.str("finish"));
            List<JsonObject> mine = db.where("repairs", r -> userId.equals(Store.str(r, "userId"))
                    && (num(Store.str(r, "status")) >= 2) == finished);
            mine.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createTime")).reversed());
            return Store.list(Store.page(mine, c.num("pageNum", 1), c.num("pageSize", 20)));
        });
        s.route("property-server/app/repairs/get", c -> ownRepair(db, c));
        s.route("property-server/app/repairs/submit", c -> {
            JsonObject user = c.user();
            if (c.str("content").trim().isEmpty()) {
                throw new StubServer.Fail(1, "请输入报修内容");
            }
            if (c.str("area").isEmpty()) {
                throw new StubServer.Fail(1, "请选择报修区域");
            }
            if (db.byId("organizations", c.str("organizationId")) == null || c.str("roomName").isEmpty() || "null".equals(c.str("roomName"))) {
                throw new StubServer.Fail(1, "请选择报修房屋");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", Store.str(user, "id"));
            for (String f : new String[]{"organizationId", "organizationName", "roomName", "name", "phone", "content", "area", "appointmentTime", "picUrl"}) {
                r.addProperty(f, c.str(f));
            }
            r.addProperty("status", 0);
            r.addProperty("createTime", Store.now());
            db.insert("repairs", r);
            return new StubServer.Message("提交成功", Store.str(r, "id"));
        });
        s.route("property-server/app/repairs/evaluate", c -> {
            JsonObject r = ownRepair(db, c);
            if (num(Store.str(r, "status")) != 2) {
                throw new StubServer.Fail(1, "当前状态不能评价");
            }
            float score;
            try {
                score = Float.parseFloat(c.str("evaluateScore"));
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (score < 0 || score > 5) {
                throw new StubServer.Fail(1, "请评分");
            }
            if (c.str("evaluateContent").trim().isEmpty()) {
                throw new StubServer.Fail(1, "请输入评价内容");
            }
            r.addProperty("evaluateScore", score);
            r.addProperty("evaluateContent", c.str("evaluateContent"));
            r.addProperty("evaluateTime", Store.now());
            r.addProperty("status", 3);
            return new StubServer.Message("评价成功", null);
        });
    }

    /**
     * The property staff's side of a repair, which the app has no screen for: a pending order is dispatched to
     * a repair man (status 1), an order in repair is finished (status 2). Returns the new status (the same
     * status when the order is not at one of those steps). Callable from tests and from a manual run.
     */
    public static int advanceRepair(String repairId) {
        StubServer s = StubServer.start();
        synchronized (s.store) {
            JsonObject r = s.store.byId("repairs", repairId);
            if (r == null) {
                throw new IllegalArgumentException("no repair " + repairId);
            }
            int status = num(Store.str(r, "status"));
            if (status == 0) {
                r.addProperty("serviceMan", "王师傅");
                r.addProperty("servicePhone", "13900000009");
                r.addProperty("serviceTime", Store.now());
                r.addProperty("status", 1);
            } else if (status == 1) {
                r.addProperty("finishTime", Store.now());
                r.addProperty("finishDetail", "已处理完毕");
                r.addProperty("finishPic", s.keepFile(tinyPng(), ".png"));
                r.addProperty("status", 2);
            }
            return num(Store.str(r, "status"));
        }
    }

    private static JsonObject ownRepair(Store db, StubServer.Call c) {
        JsonObject r = db.byId("repairs", c.str("id"));
        if (r == null || !Store.str(c.user(), "id").equals(Store.str(r, "userId"))) {
            throw new StubServer.Fail(1, "报修单不存在");
        }
        return r;
    }

    /** Seeded visitors without times get a window relative to the server's start: `validHours` from now. */
    private static void seedVisitorTimes(Store db) {
        for (JsonObject v : db.rows("visitors")) {
            if (!v.has("visitorLeaveTime") && v.has("validHours")) {
                long now = System.currentTimeMillis();
                v.addProperty("visitorEffectiveTime", format(startOfToday()));
                v.addProperty("visitorLeaveTime", format(new Date(now + num(Store.str(v, "validHours")) * 3600_000L)));
                v.addProperty("createTime", Store.now());
            }
        }
    }

    /** A room's full name as the house list names it: community, building, unit and number, e.g. "阳光花园1栋1单元101". */
    private static String roomName(Store db, JsonObject room) {
        JsonObject unit = db.byId("units", Store.str(room, "unitId"));
        JsonObject building = db.byId("buildings", Store.str(unit, "buildingId"));
        return first(Store.str(db.byId("organizations", Store.str(room, "organizationId")), "name"), "")
                + first(Store.str(building, "buildingName"), "") + first(Store.str(unit, "name"), "") + Store.str(room, "name");
    }

    private static Date startOfToday() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0);
        return ca.getTime();
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat(FORMAT).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date d) {
        return new SimpleDateFormat(FORMAT).format(d);
    }

    private static int num(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** A 1x1 grey PNG: the finish picture the repair man takes. */
    private static byte[] tinyPng() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
    }
}
