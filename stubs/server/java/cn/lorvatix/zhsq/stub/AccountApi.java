/*
 * Adds the account routes to the StubServer, all sharing one Store. The SMS code route keeps a
 * six-digit code per phone, which register, forgetPassword and bindPhone use up through checkCode.
 * Register, login, loginByUnionId and bindPhone each put a new token against the user's id in the
 * store's tokens, and logout removes it.
 */
package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Accounts of the stand-in server (stubs/): SMS codes, register, login, WeChat sign-in, user info, passwords,
 * MQTT registration. Passwords arrive already hashed by the app and are kept as they come.
 */
final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("notice-server/general/sms/code/get", c -> {
            String phone = c.str("phone");
            if (phone.isEmpty()) {
                throw new StubServer.Fail(1, "请输入手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.smsCodes.put(phone, code);
            System.out.println("[stub] SMS code for " + phone + ": " + code);
            return new StubServer.Message("验证码已发送", null);
        });
        s.route("user-server/app/oauth/exist", c -> {
            if (db.first("users", "phone", c.str("phone")) == null) {
                throw new StubServer.Fail(1, "该手机号未注册");
            }
            return new StubServer.Message("该手机号已注册", null);
        });
        s.route("user-server/app/oauth/register", c -> {
            String phone = c.str("phone");
            if (db.first("users", "phone", phone) != null) {
                throw new StubServer.Fail(1, "该手机号已注册");
            }
            checkCode(db, phone, c.str("smsCode"));
            JsonObject user = newUser(phone);
            user.addProperty("password", c.str("password"));
            db.insert("users", user);
            return token(db, user);
        });
        s.route("user-server/app/oauth/login", c -> {
            JsonObject user = db.first("users", "phone", c.str("phone"));
            if (user == null) {
                throw new StubServer.Fail(1, "该手机号未注册");
            }
            if (!c.str("password").equals(Store.str(user, "password"))) {
                throw new StubServer.Fail(1, "密码错误");
            }
            return token(db, user);
        });
        s.route("user-server/app/oauth/forgetPassword", c -> {
            JsonObject user = db.first("users", "phone", c.str("phone"));
            if (user == null) {
                throw new StubServer.Fail(1, "该手机号未注册");
            }
            checkCode(db, c.str("phone"), c.str("smsCode"));
            user.addProperty("password", c.str("password"));
            return new StubServer.Message("密码已重置", null);
        });
        // WeChat's token URL (a sign-in service, not rebuilt): turns the auth code WeChat handed to the app
        // into a token whose unionid names the WeChat account of that code.
        s.route("sns/oauth2/access_token", c -> {
            // Unlike WeChat, which checks the appid and secret and accepts each code only once,
            // this ignores every query value except code. It builds the openid and unionid from
            // the code itself, so the same code always names the same account and can be used
            // again.
            String code = c.query.get("code");
            JsonObject t = new JsonObject();
            if (code == null || code.isEmpty()) {
                t.addProperty("errcode", 40029);
                t.addProperty("errmsg", "invalid code");
                return new StubServer.Bare(t);
            }
            t.addProperty("access_token", UUID.randomUUID().toString());
            t.addProperty("expires_in", 7200);
            t.addProperty("refresh_token", UUID.randomUUID().toString());
            t.addProperty("openid", "openid_" + code);
            t.addProperty("scope", "snsapi_userinfo");
            t.addProperty("unionid", "unionid_" + code);
            return new StubServer.Bare(t);
        });
        s.route("user-server/app/oauth/loginByUnionId", c -> {
            JsonObject user = db.first("users", "wxId", c.str("wxId"));
            if (user == null) {
                // 104006: this WeChat account has no phone yet; the app opens the bind-phone screen.
                throw new StubServer.Fail(104006, "请绑定手机号");
            }
            return token(db, user);
        });
        s.route("user-server/app/oauth/bindPhone", c -> {
            String phone = c.str("phone");
            checkCode(db, phone, c.str("smsCode"));
            JsonObject user = db.first("users", "phone", phone);
            if (user == null) {
                user = newUser(phone);
                db.insert("users", user);
            }
            user.addProperty("wxId", c.str("wxId"));
            return token(db, user);
        });
        s.route("user-server/app/user/getUserInfo", c -> publicUser(c.user()));
        s.route("user-server/app/user/getPersonalData", c -> publicUser(c.user()));
        s.route("user-server/app/account/changePassword", c -> {
            JsonObject user = c.user();
            if (!c.str("password").equals(Store.str(user, "password"))) {
                throw new StubServer.Fail(1, "原密码错误");
            }
            user.addProperty("password", c.str("newPassword"));
            return new StubServer.Message("密码修改成功", null);
        });
        s.route("user-server/app/account/logout", c -> {
            c.user();
            db.tokens.remove(c.token);
            return new StubServer.Message("已退出登录", null);
        });
        s.route("notice-server/mqtt/register", c -> {
            String clientId = c.user().get("id").getAsString();
            String[] account = s.broker.account(clientId);
            JsonObject info = new JsonObject();
            info.addProperty("clientId", clientId);
            info.addProperty("userName", account[0]);
            info.addProperty("password", account[1]);
            info.addProperty("serviceInfo", s.broker.uri());
            return info;
        });
    }

    /** A new account: the profile fields of UserInfoModel, empty but for a nickname. */
    private static JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        for (String field : new String[]{"name", "faceUrl", "portrait", "birthday", "intro"}) {
            user.addProperty(field, "");
        }
        user.addProperty("sex", 0);
        return user;
    }

    /** The SMS code last sent to the phone must match; it is used up. */
    static void checkCode(Store db, String phone, String code) {
        String sent = db.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.Fail(1, "验证码错误");
        }
        db.smsCodes.remove(phone);
    }

    private static JsonObject token(Store db, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, Store.str(user, "id"));
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        return t;
    }

    /** The user as UserInfoModel reads it: every field but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("wxId");
        return copy;
    }
}
