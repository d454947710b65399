package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * House endpoints of the stand-in server (stubs/): the buildings, units and rooms of the communities
 * (tables `buildings`, `units`, `rooms`), who lives where (`roomPersons` {roomId, userId or familyId,
 * type 1 owner / 2 family / 3 tenant}), the house applications and their audit by the house's owner
 * (`roomApplies`, status 0 pending / 1 revoked / 2 passed / 3 rejected), the user's family members
 * (`families`), the photo rules of each community (`applyParams`), and the property's register of
 * residents that a verified user can link to (`residents`, matched by identity name or phone).
 */
final class HouseApi {
    private HouseApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // The chooser chain of the house application: buildings, units, rooms.
        s.route("community-server/general/house/getSimpleBindingList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : db.where("buildings", b -> c.str("communityId").equals(Store.str(b, "organizationId")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(b, "id"));
                o.addProperty("buildingName", Store.str(b, "buildingName"));
                out.add(o);
            }
            return out;
        });
        s.route("community-server/general/house/getSimpleUnitList", c -> {
            Set<String> buildings = new LinkedHashSet<>();
            for (JsonObject b : db.where("buildings", b -> c.str("communityId").equals(Store.str(b, "organizationId"))
                    && c.str("buildingName").equals(Store.str(b, "buildingName")))) {
                buildings.add(Store.str(b, "id"));
            }
            return idNames(db.where("units", u -> buildings.contains(Store.str(u, "buildingId"))));
        });
        s.route("community-server/general/house/getSimpleRoomList",
                c -> idNames(db.where("rooms", r -> c.str("unitId").equals(Store.str(r, "unitId")))));
        s.route("community-server/general/community/getParamer", c -> {
            JsonObject p = db.byId("applyParams", c.str("id"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"applyAttachOwner", "applyAttachFamily", "applyAttachHirer"}) {
                o.addProperty(f, p == null ? 0 : num(p, f));
            }
            return o;
        });

        // The user's houses and communities.
        s.route("community-server/app/room/getMyList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject rp : mine(db, c.user())) {
                out.add(house(db, rp));
            }
            return out;
        });
        s.route("community-server/app/organization/getList", c -> {
            JsonArray out = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject rp : mine(db, c.user())) {
                JsonObject room = db.byId("rooms", Store.str(rp, "roomId"));
                String orgId = Store.str(room, "organizationId");
                if (seen.add(orgId)) {
                    JsonObject org = db.byId("organizations", orgId);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(orgId));
                    o.addProperty("name", Store.str(org, "name"));
                    o.addProperty("type", num(rp, "type"));
                    o.addProperty("jointHik", org == null ? 0 : num(org, "jointHik"));
                    out.add(o);
                }
            }
            return out;
        });
        // Houses the property has registered for this person (by identity name or phone) that are not linked yet.
        s.route("community-server/app/user/getOrganizationList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : unlinked(db, c.user())) {
                JsonObject h = house(db, r);
                h.addProperty("personId", 0);
                out.add(h);
            }
            return out;
        });
        s.route("community-server/app/user/syncData", c -> {
            JsonObject user = c.user();
            List<String> ids = ids(c.str("ids"));
            int linked = 0;
            for (JsonObject r : unlinked(db, user)) {
                if (ids.contains(Store.str(r, "roomId"))) {
                    addPerson(db, Store.str(r, "roomId"), "userId", Store.str(user, "id"), num(r, "type"), "");
                    linked++;
                }
            }
            if (linked == 0) {
                throw new StubServer.Fail(1, "请选择房屋");
            }
            return new StubServer.Message("关联成功", null);
        });

        // House applications, as the applicant sees them.
        s.route("community-server/app/roomApply/apply", c -> {
            JsonObject user = c.user();
            String userId = Store.str(user, "id");
            JsonObject room = db.byId("rooms", c.str("roomId"));
            if (room == null) {
                throw new StubServer.Fail(1, "房屋不存在");
            }
            if (blank(Store.str(user, "name"))) {
                throw new StubServer.Fail(1, "请先完成实名认证");
            }
            String roomId = Store.str(room, "id");
            int type = c.num("personType", 0);
            if (type < 1 || type > 3) {
                throw new StubServer.Fail(1, "请选择认证类型");
            }
            if (person(db, roomId, "userId", userId) != null) {
                throw new StubServer.Fail(1, "您已是该房屋的成员");
            }
            if (!db.where("roomApplies", a -> userId.equals(Store.str(a, "userId")) && roomId.equals(Store.str(a, "roomId"))
                    && num(a, "status") == 0).isEmpty()) {
                throw new StubServer.Fail(1, "您已提交过该房屋的申请，请等待审核");
            }
            String date = c.str("validityDate").trim();
            if (type == 3 && blank(date)) {
                throw new StubServer.Fail(1, "请选择租赁到期时间");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("roomId", Integer.parseInt(roomId));
            a.addProperty("personType", type);
            a.addProperty("validityType", type == 3 ? 2 : 1);
            a.addProperty("validityDate", type == 3 ? (date.length() == 10 ? date + " 23:59:59" : date) : "");
            a.addProperty("attachUrl", c.str("attachUrl"));
            a.addProperty("status", 0);
            a.addProperty("refusalReason", "");
            a.addProperty("createTime", Store.now());
            a.addProperty("updateTime", Store.now());
            db.insert("roomApplies", a);
            return new StubServer.Message("提交成功，请等待审核", new JsonArray());
        });
        s.route("community-server/app/roomApply/getList", c -> {
            String userId = Store.str(c.user(), "id");
            List<JsonObject> rows = db.where("roomApplies", a -> userId.equals(Store.str(a, "userId"))
                    && !flag(a, "applicantDeleted") && finished(a, c.str("finish")));
            return applies(db, newestFirst(rows), c);
        });
        s.route("community-server/app/roomApply/cancel", c -> {
            JsonObject a = ownApply(db, c);
            if (num(a, "status") != 0) {
                throw new StubServer.Fail(1, "只能撤销待审核的申请");
            }
            a.addProperty("status", 1);
            a.addProperty("updateTime", Store.now());
            return new StubServer.Message("撤销成功", null);
        });
        s.route("community-server/app/roomApply/delete", c -> {
            JsonObject a = ownApply(db, c);
            if (num(a, "status") == 0) {
                throw new StubServer.Fail(1, "待审核的申请请先撤销");
            }
            a.addProperty("applicantDeleted", true);
            return new StubServer.Message("删除成功", null);
        });

        // The same applications, as the owner of the house audits them.
        s.route("community-server/app/roomAudit/getList", c -> {
            JsonObject user = c.user();
            List<JsonObject> rows = db.where("roomApplies", a -> isOwner(db, user, Store.str(a, "roomId"))
                    && !Store.str(user, "id").equals(Store.str(a, "userId")) && !flag(a, "auditorDeleted")
                    && finished(a, c.str("finish")));
            return Store.list(applies(db, newestFirst(rows), c));
        });
        s.route("community-server/app/roomAudit/getDetail", c -> {
            JsonObject user = c.user();
            JsonObject a = db.byId("roomApplies", c.str("id"));
            if (a == null || !(Store.str(user, "id").equals(Store.str(a, "userId")) && !flag(a, "applicantDeleted")
                    || isOwner(db, user, Store.str(a, "roomId")) && !flag(a, "auditorDeleted"))) {
                throw new StubServer.Fail(1, "记录不存在");
            }
            return apply(db, a);
        });
        s.route("community-server/app/roomAudit/audit", c -> {
            JsonObject a = audited(db, c);
            String status = c.str("status");
            if (num(a, "status") != 0) {
                throw new StubServer.Fail(1, "该申请已处理");
            }
            if ("2".equals(status)) {
                String roomId = Store.str(a, "roomId");
                if (person(db, roomId, "userId", Store.str(a, "userId")) == null) {
                    addPerson(db, roomId, "userId", Store.str(a, "userId"), num(a, "personType"), Store.str(a, "validityDate"));
                }
                a.addProperty("status", 2);
            } else if ("3".equals(status)) {
                a.addProperty("status", 3);
                a.addProperty("refusalReason", "业主未通过您的申请");
            } else {
                throw new StubServer.Fail(1, "审核状态不正确");
            }
            a.addProperty("updateTime", Store.now());
            return new StubServer.Message("审核成功", null);
        });
        s.route("community-server/app/roomAudit/delete", c -> {
            JsonObject a = audited(db, c);
            if (num(a, "status") == 0) {
                throw new StubServer.Fail(1, "待审核的申请不能删除");
            }
            a.addProperty("auditorDeleted", true);
            return new StubServer.Message("删除成功", null);
        });

        // Members of a house.
        s.route("community-server/app/room/getPersonList", c -> {
            String roomId = memberRoom(db, c);
            JsonArray out = new JsonArray();
            for (JsonObject rp : db.where("roomPersons", p -> roomId.equals(Store.str(p, "roomId")))) {
                JsonObject who = who(db, rp);
                JsonObject o = new JsonObject();
                o.addProperty("id", num(rp, "id"));
                o.addProperty("name", displayName(who));
                o.addProperty("faceUrl", Store.str(who, "faceUrl"));
                o.addProperty("phone", rp.has("userId") ? Store.str(who, "phone") : "");
                o.addProperty("type", num(rp, "type"));
                o.addProperty("validityDate", Store.str(rp, "validityDate"));
                out.add(o);
            }
            return out;
        });
        s.route("community-server/app/room/deletePerson", c -> {
            JsonObject user = c.user();
            String roomId = memberRoom(db, c);
            JsonObject rp = db.byId("roomPersons", c.str("personId"));
            if (rp == null || !roomId.equals(Store.str(rp, "roomId"))) {
                throw new StubServer.Fail(1, "该成员不存在");
            }
            if (!isOwner(db, user, roomId)) {
                throw new StubServer.Fail(1, "只有业主可以删除成员");
            }
            db.rows("roomPersons").remove(rp);
            return new StubServer.Message("删除成功", null);
        });
        s.route("community-server/app/room/getNoAddFamilyList", c -> {
            String roomId = memberRoom(db, c);
            JsonArray out = new JsonArray();
            for (JsonObject f : families(db, c.user())) {
                if (person(db, roomId, "familyId", Store.str(f, "id")) == null) {
                    out.add(family(f));
                }
            }
            return out;
        });
        s.route("community-server/app/room/addFamily", c -> {
            JsonObject user = c.user();
            String roomId = memberRoom(db, c);
            if (!isOwner(db, user, roomId)) {
                throw new StubServer.Fail(1, "只有业主可以添加家人");
            }
            for (String id : ids(c.str("ids"))) {
                JsonObject f = ownFamily(db, user, id);
                if (person(db, roomId, "familyId", id) == null) {
                    addPerson(db, roomId, "familyId", Store.str(f, "id"), 2, "");
                }
            }
            return new StubServer.Message("添加成功", null);
        });
        // Leaving a house: the user's own place in it is removed.
        s.route("community-server/app/room/delete", c -> {
            JsonObject user = c.user();
            String roomId = memberRoom(db, c);
            db.rows("roomPersons").remove(person(db, roomId, "userId", Store.str(user, "id")));
            return new StubServer.Message("删除成功", null);
        });

        // The user's family members and the houses they are in.
        s.route("user-server/app/family/getList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : families(db, c.user())) {
                out.add(family(f));
            }
            return out;
        });
        s.route("user-server/app/family/add", c -> {
            JsonObject user = c.user();
            if (blank(c.str("name"))) {
                throw new StubServer.Fail(1, "请输入家人姓名");
            }
            if (blank(c.str("faceUrl"))) {
                throw new StubServer.Fail(1, "请上传人脸照片");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", Store.str(user, "id"));
            f.addProperty("name", c.str("name").trim());
            f.addProperty("faceUrl", c.str("faceUrl"));
            db.insert("families", f);
            return new StubServer.Message("添加成功", family(f));
        });
        s.route("user-server/app/family/delete", c -> {
            JsonObject f = ownFamily(db, c.user(), c.str("id"));
            db.rows("families").remove(f);
            db.rows("roomPersons").removeAll(db.where("roomPersons", p -> Store.str(f, "id").equals(Store.str(p, "familyId"))));
            return new StubServer.Message("删除成功", null);
        });
        s.route("community-server/app/family/getRoomList", c -> {
            JsonObject f = ownFamily(db, c.user(), c.str("id"));
            JsonArray out = new JsonArray();
            for (JsonObject rp : db.where("roomPersons", p -> Store.str(f, "id").equals(Store.str(p, "familyId")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(rp, "roomId"));
                o.addProperty("name", roomName(db, db.byId("rooms", Store.str(rp, "roomId"))));
                out.add(o);
            }
            return out;
        });
        s.route("community-server/app/family/getNoAddRoomList", c -> {
            JsonObject f = ownFamily(db, c.user(), c.str("id"));
            JsonArray out = new JsonArray();
            for (JsonObject rp : mine(db, c.user())) {
                if (person(db, Store.str(rp, "roomId"), "familyId", Store.str(f, "id")) == null) {
                    out.add(house(db, rp));
                }
            }
            return out;
        });
        s.route("community-server/app/family/addRoom", c -> {
            JsonObject user = c.user();
            JsonObject f = ownFamily(db, user, c.str("familyId"));
            List<String> ids = ids(c.str("ids"));
            if (ids.isEmpty()) {
                throw new StubServer.Fail(1, "请选择房屋");
            }
            for (String roomId : ids) {
                if (person(db, roomId, "userId", Store.str(user, "id")) == null) {
                    throw new StubServer.Fail(1, "您不是该房屋的成员");
                }
                if (person(db, roomId, "familyId", Store.str(f, "id")) == null) {
                    addPerson(db, roomId, "familyId", Store.str(f, "id"), 2, "");
                }
            }
            return new StubServer.Message("添加成功", null);
        });
        s.route("community-server/app/family/deleteRoom", c -> {
            JsonObject f = ownFamily(db, c.user(), c.str("familyId"));
            JsonObject rp = person(db, c.str("id"), "familyId", Store.str(f, "id"));
            if (rp == null) {
                throw new StubServer.Fail(1, "该家人不在此房屋中");
            }
            db.rows("roomPersons").remove(rp);
            return new StubServer.Message("删除成功", null);
        });
    }

    /** The user's own places in houses, in the order they were added. */
    private static List<JsonObject> mine(Store db, JsonObject user) {
        String userId = Store.str(user, "id");
        return db.where("roomPersons", p -> userId.equals(Store.str(p, "userId")) && db.byId("rooms", Store.str(p, "roomId")) != null);
    }

    /** A place in a house as MyHouseModel: {id (room), name, type, personNum, personId, organizationId, organizationName}. */
    private static JsonObject house(Store db, JsonObject rp) {
        String roomId = Store.str(rp, "roomId");
        JsonObject room = db.byId("rooms", roomId);
        String orgId = Store.str(room, "organizationId");
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(roomId));
        o.addProperty("name", roomName(db, room));
        o.addProperty("type", num(rp, "type"));
        o.addProperty("personNum", db.where("roomPersons", p -> roomId.equals(Store.str(p, "roomId"))).size());
        o.addProperty("personId", num(rp, "id"));
        o.addProperty("organizationId", orgId);
        o.addProperty("organizationName", Store.str(db.byId("organizations", orgId), "name"));
        return o;
    }

    /** The full name of a room: community, building, unit and number, e.g. 阳光花园1栋1单元101. */
    private static String roomName(Store db, JsonObject room) {
        if (room == null) {
            return "";
        }
        JsonObject unit = db.byId("units", Store.str(room, "unitId"));
        JsonObject building = db.byId("buildings", Store.str(unit, "buildingId"));
        String org = Store.str(db.byId("organizations", Store.str(room, "organizationId")), "name");
        return (org == null ? "" : org) + Store.str(building, "buildingName") + Store.str(unit, "name") + Store.str(room, "name");
    }

    private static JsonArray idNames(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("name", Store.str(r, "name"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject person(Store db, String roomId, String field, String id) {
        for (JsonObject p : db.rows("roomPersons")) {
            if (String.valueOf(roomId).equals(Store.str(p, "roomId")) && id != null && id.equals(Store.str(p, field))) {
                return p;
            }
        }
        return null;
    }

    private static void addPerson(Store db, String roomId, String field, String id, int type, String validityDate) {
        JsonObject p = new JsonObject();
        p.addProperty("roomId", Integer.parseInt(roomId));
        if (field.equals("userId")) {
            p.addProperty(field, id);
        } else {
            p.addProperty(field, Integer.parseInt(id));
        }
        p.addProperty("type", type);
        p.addProperty("validityDate", validityDate == null ? "" : validityDate);
        db.insert("roomPersons", p);
    }

    private static boolean isOwner(Store db, JsonObject user, String roomId) {
        JsonObject p = person(db, roomId, "userId", Store.str(user, "id"));
        return p != null && num(p, "type") == 1;
    }

    /** The house of the request's `id`, of which the user must be a member. */
    private static String memberRoom(Store db, StubServer.Call c) {
        String roomId = c.str("id");
        if (person(db, roomId, "userId", Store.str(c.user(), "id")) == null) {
            throw new StubServer.Fail(1, "您不是该房屋的成员");
        }
        return roomId;
    }

    /** The user or family member a place in a house belongs to. */
    private static JsonObject who(Store db, JsonObject rp) {
        return rp.has("userId") ? db.byId("users", Store.str(rp, "userId")) : db.byId("families", Store.str(rp, "familyId"));
    }

    private static String displayName(JsonObject who) {
        String name = Store.str(who, "name");
        return blank(name) ? Store.str(who, "nickName") : name;
    }

    private static List<JsonObject> families(Store db, JsonObject user) {
        return db.where("families", f -> Store.str(user, "id").equals(Store.str(f, "userId")));
    }

    private static JsonObject ownFamily(Store db, JsonObject user, String id) {
        JsonObject f = db.byId("families", id);
        if (f == null || !Store.str(user, "id").equals(Store.str(f, "userId"))) {
            throw new StubServer.Fail(1, "该家人不存在");
        }
        return f;
    }

    /** A family member as MemberInfoModel. */
    private static JsonObject family(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(f, "id"));
        o.addProperty("name", Store.str(f, "name"));
        o.addProperty("faceUrl", Store.str(f, "faceUrl"));
        o.addProperty("type", 2);
        return o;
    }

    /** Registered residents matching the user's identity name or phone, in houses the user is not in yet. */
    private static List<JsonObject> unlinked(Store db, JsonObject user) {
        String name = Store.str(user, "name");
        String phone = Store.str(user, "phone");
        return db.where("residents", r -> (!blank(name) && name.equals(Store.str(r, "name")) || phone != null && phone.equals(Store.str(r, "phone")))
                && person(db, Store.str(r, "roomId"), "userId", Store.str(user, "id")) == null);
    }

    private static JsonObject ownApply(Store db, StubServer.Call c) {
        JsonObject a = db.byId("roomApplies", c.str("id"));
        if (a == null || !Store.str(c.user(), "id").equals(Store.str(a, "userId")) || flag(a, "applicantDeleted")) {
            throw new StubServer.Fail(1, "申请记录不存在");
        }
        return a;
    }

    private static JsonObject audited(Store db, StubServer.Call c) {
        JsonObject a = db.byId("roomApplies", c.str("id"));
        if (a == null || flag(a, "auditorDeleted") || !isOwner(db, c.user(), Store.str(a, "roomId"))) {
            throw new StubServer.Fail(1, "审核记录不存在");
        }
        return a;
    }

    /** finish "0": pending only; "1": handled only; anything else: all. */
    private static boolean finished(JsonObject a, String finish) {
        return "0".equals(finish) ? num(a, "status") == 0 : !"1".equals(finish) || num(a, "status") != 0;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> applies(Store db, List<JsonObject> rows, StubServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.page(rows, c.num("pageNum", 1), c.num("pageSize", 20))) {
            out.add(apply(db, a));
        }
        return out;
    }

    /** An application with the fields of MyHouseApplyModel, RoomAuditModel and HouseDetailModel. */
    private static JsonObject apply(Store db, JsonObject a) {
        JsonObject applicant = db.byId("users", Store.str(a, "userId"));
        JsonObject room = db.byId("rooms", Store.str(a, "roomId"));
        JsonObject unit = db.byId("units", Store.str(room, "unitId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(a, "id"));
        o.addProperty("roomName", roomName(db, room));
        o.addProperty("buildingUnitName", Store.str(db.byId("buildings", Store.str(unit, "buildingId")), "buildingName") + Store.str(unit, "name"));
        o.addProperty("name", displayName(applicant));
        o.addProperty("faceUrl", Store.str(applicant, "faceUrl"));
        o.addProperty("personType", num(a, "personType"));
        o.addProperty("validityType", num(a, "validityType"));
        o.addProperty("validityDate", Store.str(a, "validityDate"));
        o.addProperty("attachUrl", Store.str(a, "attachUrl"));
        o.addProperty("status", num(a, "status"));
        o.addProperty("refusalReason", Store.str(a, "refusalReason"));
        o.addProperty("createTime", Store.str(a, "createTime"));
        o.addProperty("updateTime", Store.str(a, "updateTime"));
        return o;
    }

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static int num(JsonObject row, String field) {
        try {
            return Integer.parseInt(Store.str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean flag(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
