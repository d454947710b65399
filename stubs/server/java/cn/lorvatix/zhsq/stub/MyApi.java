package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * My endpoints of the stand-in server (stubs/): profile and identity of the user (the row in `users`), change of
 * phone, deleting the account, suggestions (table `suggests`), customer-service and property phones (tables
 * `customers`, `propertyCalls` by organizationId). The old houses an identity check leads on to are HouseApi's
 * (`user/getOrganizationList`, `user/syncData`); seed/my.json adds two such `residents` rows for the name 钱七.
 * It also plays the app's update service (`app/latest`, the app's setting `zhsq.update.url`): it answers the
 * version it holds (table `appVersion`, seeded with the installed one) until a caller publishes a newer one with
 * {@link #publishVersion}.
 */
public final class MyApi {
    private MyApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("user-server/app/user/changePersonalData", c -> {
            JsonObject user = c.user();
            user.addProperty("nickName", c.str("nickName"));
            user.addProperty("portrait", c.str("portrait"));
            user.addProperty("sex", c.num("sex", 0));
            user.addProperty("intro", c.str("intro"));
            user.addProperty("birthday", c.str("birthday"));
            return new StubServer.Message("修改成功", null);
        });
        s.route("user-server/app/user/changeAuthInfo", c -> {
            JsonObject user = c.user();
            if (c.str("name").trim().isEmpty()) {
                throw new StubServer.Fail(1, "请输入真实姓名");
            }
            if (c.str("faceUrl").trim().isEmpty()) {
                throw new StubServer.Fail(1, "请上传人脸照片");
            }
            user.addProperty("name", c.str("name"));
            user.addProperty("faceUrl", c.str("faceUrl"));
            return new StubServer.Message("认证成功", null);
        });
        s.route("user-server/app/account/changePhone", c -> {
            JsonObject user = c.user();
            String newPhone = c.str("newPhone");
            if (!newPhone.matches("1\\d{10}")) {
                throw new StubServer.Fail(1, "请输入正确的手机号");
            }
            if (db.first("users", "phone", newPhone) != null) {
                throw new StubServer.Fail(1, "该手机号已注册");
            }
            AccountApi.checkCode(db, Store.str(user, "phone"), c.str("smsCode"));
            AccountApi.checkCode(db, newPhone, c.str("newSmsCode"));
            user.addProperty("phone", newPhone);
            return new StubServer.Message("手机号修改成功", null);
        });
        s.route("user-server/app/account/delete", c -> {
            JsonObject user = c.user();
            AccountApi.checkCode(db, Store.str(user, "phone"), c.str("smsCode"));
            db.rows("users").remove(user);
            db.tokens.values().removeIf(id -> id.equals(Store.str(user, "id")));
            return new StubServer.Message("账号已注销", null);
        });
        s.route("system-server/app/suggest/submit", c -> {
            JsonObject user = c.user();
            if (c.str("content").trim().isEmpty()) {
                throw new StubServer.Fail(1, "请输入意见或建议");
            }
            if (c.str("contact").trim().isEmpty()) {
                throw new StubServer.Fail(1, "请输入联系方式");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "id"));
            row.addProperty("content", c.str("content"));
            row.addProperty("contact", c.str("contact"));
            row.addProperty("picUrl", c.str("picUrl"));
            row.addProperty("replyContent", "");
            row.addProperty("createTime", Store.now());
            db.insert("suggests", row);
            return new StubServer.Message("提交成功", null);
        });
        s.route("system-server/app/suggest/getList", c -> {
            String userId = Store.str(c.user(), "id");
            List<JsonObject> mine = db.where("suggests", r -> userId.equals(Store.str(r, "userId")));
            Collections.reverse(mine);
            return Store.list(Store.page(mine, c.num("pageNum", 1), c.num("pageSize", 20)));
        });
        s.route("system-server/common/customer/getList", c -> Store.array(db.rows("customers")));
        s.route("app/latest", c -> new StubServer.Bare(db.rows("appVersion").get(0)));
        s.route("community-server/app/community/getPropertyCallList", c -> {
            Set<String> orgs = organizationsOf(db, Store.str(c.user(), "id"));
            return Store.array(db.where("propertyCalls", r -> orgs.contains(Store.str(r, "organizationId"))));
        });
    }

    /** Makes the update service answer this version: its code, name and notes, and a download address. */
    public static void publishVersion(int versionCode, String versionName, String notes) {
        StubServer s = StubServer.start();
        synchronized (s.store) {
            JsonObject v = s.store.rows("appVersion").get(0);
            v.addProperty("newVersion", String.valueOf(versionCode));
            v.addProperty("newVersionName", versionName);
            v.addProperty("updateDescription", notes);
            v.addProperty("apkUrl", s.baseUrl() + "download/zhsq-" + versionName + ".apk");
        }
    }

    /** The communities the user has a room in (owner, family member or tenant). */
    private static Set<String> organizationsOf(Store db, String userId) {
        Set<String> orgs = new HashSet<>();
        for (JsonObject person : db.where("roomPersons", r -> userId.equals(Store.str(r, "userId")))) {
            JsonObject room = db.byId("rooms", Store.str(person, "roomId"));
            if (room != null) {
                orgs.add(Store.str(room, "organizationId"));
            }
        }
        return orgs;
    }
}
