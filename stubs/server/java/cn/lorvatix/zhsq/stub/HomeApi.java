package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Home endpoints of the stand-in server (stubs/): property notices, community activities with their sign-ups,
 * the feature icons of a community (and the taps on them, per user), the doors of a community and remote opening
 * (recorded in table `openRecords`, which the door history reads).
 * Tables (seed/home.json): notices, activities, activityEnters, icons, iconChoices, doors, openRecords.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("property-server/app/notice/getList", c -> {
            c.user();
            List<JsonObject> rows = db.where("notices", r -> c.str("organizationId").equals(Store.str(r, "organizationId")));
            rows.sort(newestFirst("startTime"));
            return Store.list(Store.page(rows, c.num("pageNum", 1), c.num("pageSize", 20)));
        });
        s.route("property-server/app/notice/getDetail", c -> {
            c.user();
            JsonObject notice = db.byId("notices", c.str("id"));
            if (notice == null) {
                throw new StubServer.Fail(1, "公告不存在或已删除");
            }
            return notice;
        });
        s.route("property-server/app/activity/getList", c -> {
            JsonObject user = c.user();
            List<JsonObject> rows = db.where("activities", r -> c.str("organizationId").equals(Store.str(r, "organizationId")));
            rows.sort(newestFirst("startTime"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Store.page(rows, c.num("pageNum", 1), c.num("pageSize", 20))) {
                out.add(activity(db, row, user, c.num("personNum", 3)));
            }
            return Store.list(out);
        });
        s.route("property-server/app/activity/getDetail", c -> {
            JsonObject user = c.user();
            return activity(db, findActivity(db, c.str("id")), user, c.num("personNum", 3));
        });
        s.route("property-server/app/activity/enter", c -> {
            JsonObject user = c.user();
            JsonObject activity = findActivity(db, c.str("activityId"));
            String activityId = Store.str(activity, "id");
            String userId = Store.str(user, "id");
            if (!db.where("activityEnters", r -> activityId.equals(Store.str(r, "activityId")) && userId.equals(Store.str(r, "userId"))).isEmpty()) {
                throw new StubServer.Fail(1, "您已报名该活动");
            }
            String deadline = Store.str(activity, "enterEndTime");
            if (deadline != null && !deadline.isEmpty() && deadline.compareTo(Store.now()) < 0) {
                throw new StubServer.Fail(1, "报名已截止");
            }
            int num = Math.max(1, c.num("num", 1));
            int limit = activity.has("num") ? activity.get("num").getAsInt() : 0;
            if (limit > 0 && enterNum(db, activityId) + num > limit) {
                throw new StubServer.Fail(1, "报名人数已满");
            }
            JsonObject enter = new JsonObject();
            enter.addProperty("activityId", activityId);
            enter.addProperty("userId", userId);
            enter.addProperty("num", num);
            enter.addProperty("createTime", Store.now());
            db.insert("activityEnters", enter);
            return new StubServer.Message("报名成功", null);
        });
        s.route("property-server/app/activity/getEnterUserList", c -> {
            c.user();
            String activityId = Store.str(findActivity(db, c.str("id")), "id");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject enter : db.where("activityEnters", r -> activityId.equals(Store.str(r, "activityId")))) {
                users.add(person(db, enter));
            }
            return Store.array(users);
        });
        s.route("system-server/app/icon/getList", c -> {
            c.user();
            return Store.array(db.where("icons", r -> {
                String org = Store.str(r, "organizationId");
                return org == null || org.isEmpty() || org.equals(c.str("organizationId"));
            }));
        });
        s.route("system-server/app/icon/addIconChoice", c -> {
            JsonObject user = c.user();
            String userId = Store.str(user, "id");
            JsonObject choice = null;
            for (JsonObject r : db.rows("iconChoices")) {
                if (userId.equals(Store.str(r, "userId")) && c.str("organizationId").equals(Store.str(r, "organizationId"))
                        && c.str("name").equals(Store.str(r, "name"))) {
                    choice = r;
                }
            }
            if (choice == null) {
                choice = new JsonObject();
                choice.addProperty("userId", userId);
                choice.addProperty("organizationId", c.str("organizationId"));
                choice.addProperty("name", c.str("name"));
                choice.addProperty("count", 0);
                db.insert("iconChoices", choice);
            }
            choice.addProperty("count", choice.get("count").getAsInt() + 1);
            choice.addProperty("updateTime", Store.now());
            return "成功";
        });
        s.route("device-server/app/door/getList", c -> {
            c.user();
            return Store.array(db.where("doors", r -> c.str("organizationId").equals(Store.str(r, "organizationId"))));
        });
        s.route("device-server/app/device/open", c -> {
            JsonObject user = c.user();
            JsonObject door = db.byId("doors", c.str("id"));
            if (door == null) {
                throw new StubServer.Fail(1, "门禁设备不存在");
            }
            if (door.has("online") && door.get("online").getAsInt() == 0) {
                throw new StubServer.Fail(1, "设备离线，开门失败");
            }
            String now = Store.now();
            JsonObject record = new JsonObject();
            record.addProperty("userId", Store.str(user, "id"));
            record.addProperty("doorId", Store.str(door, "id"));
            record.addProperty("doorName", Store.str(door, "name"));
            record.addProperty("deviceName", Store.str(door, "name"));
            record.addProperty("organizationId", Store.str(door, "organizationId"));
            record.addProperty("openType", c.num("openType", 5));
            String name = Store.str(user, "name");
            record.addProperty("openDetail", name == null || name.isEmpty() ? Store.str(user, "nickName") : name);
            record.addProperty("openTime", now);
            record.addProperty("createTime", now);
            db.insert("openRecords", record);
            return new StubServer.Message("开门成功", null);
        });
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> String.valueOf(Store.str(b, field)).compareTo(String.valueOf(Store.str(a, field)));
    }

    private static JsonObject findActivity(Store db, String id) {
        JsonObject activity = db.byId("activities", id);
        if (activity == null) {
            throw new StubServer.Fail(1, "活动不存在或已结束");
        }
        return activity;
    }

    private static int enterNum(Store db, String activityId) {
        int n = 0;
        for (JsonObject r : db.where("activityEnters", e -> activityId.equals(Store.str(e, "activityId")))) {
            n += r.has("num") ? r.get("num").getAsInt() : 1;
        }
        return n;
    }

    /** An activity as the app's ActivityInfoModel reads it, seen by the given user. */
    private static JsonObject activity(Store db, JsonObject row, JsonObject user, int personNum) {
        JsonObject out = row.deepCopy();
        String activityId = Store.str(row, "id");
        String userId = Store.str(user, "id");
        List<JsonObject> enters = db.where("activityEnters", r -> activityId.equals(Store.str(r, "activityId")));
        List<JsonObject> users = new ArrayList<>();
        int entered = 0;
        for (JsonObject enter : enters) {
            if (userId.equals(Store.str(enter, "userId"))) {
                entered = 1;
            }
            if (users.size() < personNum) {
                users.add(person(db, enter));
            }
        }
        out.addProperty("entered", entered);
        out.addProperty("enterNum", enterNum(db, activityId));
        out.add("users", Store.array(users));
        return out;
    }

    private static JsonObject person(Store db, JsonObject enter) {
        JsonObject user = db.byId("users", Store.str(enter, "userId"));
        JsonObject p = new JsonObject();
        p.addProperty("userId", Store.str(enter, "userId"));
        p.addProperty("nickName", user == null ? "" : Store.str(user, "nickName"));
        p.addProperty("portrait", user == null ? "" : Store.str(user, "portrait"));
        p.addProperty("createTime", Store.str(enter, "createTime"));
        return p;
    }
}
