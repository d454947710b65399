/*
 * Routes community questionnaire and vote calls to three handlers that are shared by both form
 * kinds, with a Kind value supplying table names, field names and messages, and serves recruitment
 * posts and the phone list as paged rows of the caller's organization, newest id first. The info
 * handler counts distinct users per topic and option from the answer rows and marks the caller's
 * own choices. The add handler checks the time window, a previous answer and every topic's
 * selection limits before it inserts any answer row, so a failed submission stores nothing.
 */
package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * More endpoints of the stand-in server (stubs/): questionnaires and votes of a community (tables
 * `questionnaires` / `votes`, each row holding its topicList with optionList; the answers in
 * `questionnaireAnswers` / `voteAnswers`, one row per chosen option), recruitment posts (`recruits`) and the
 * phone list (`tels`). A questionnaire or vote is open between its startTime and endTime (status 0 not yet
 * published, 1 published, 2 finished); each user answers it once; the counts of the results are the numbers of
 * users who answered a topic or chose an option.
 */
public final class MoreApi {
    private MoreApi() {
    }

    /** The two kinds of forms, which differ only in names. */
    private static final class Kind {
        final String table;
        final String answers;
        final String key;
        final String doneField;
        final String countField;
        final String name;
        final String done;

        Kind(String table, String answers, String key, String doneField, String countField, String name, String done) {
            this.table = table;
            this.answers = answers;
            this.key = key;
            this.doneField = doneField;
            this.countField = countField;
            this.name = name;
            this.done = done;
        }

        boolean multiple(JsonObject topic) {
            return this == VOTE ? num(topic, "selectType") != 0 : num(topic, "topicType") == 1;
        }

        boolean text(JsonObject topic) {
            return this == QUESTIONNAIRE && num(topic, "topicType") == 2;
        }
    }

    private static final Kind QUESTIONNAIRE = new Kind("questionnaires", "questionnaireAnswers", "questionnaireId",
            "questionnaireStatus", "questionnaireNum", "问卷", "您已提交过该问卷");
    private static final Kind VOTE = new Kind("votes", "voteAnswers", "voteId", "voteStatus", "voteNum", "投票", "您已投过票");

    static void register(StubServer s) {
        Store db = s.store;
        s.route("community-server/app/questionnaire/getList", c -> list(db, c, QUESTIONNAIRE));
        s.route("community-server/app/questionnaire/getInfo", c -> info(db, c, QUESTIONNAIRE));
        s.route("community-server/app/questionnaire/add", c -> add(db, c, QUESTIONNAIRE));
        s.route("community-server/app/vote/getList", c -> list(db, c, VOTE));
        s.route("community-server/app/vote/getInfo", c -> info(db, c, VOTE));
        s.route("community-server/app/vote/add", c -> add(db, c, VOTE));
        s.route("property-server/app/recruit/getList", c -> {
            c.user();
            return Store.list(Store.page(ofOrganization(db, "recruits", c), c.num("pageNum", 1), c.num("pageSize", 20)));
        });
        s.route("property-server/app/recruit/get", c -> {
            c.user();
            JsonObject post = db.byId("recruits", c.str("id"));
            if (post == null) {
                throw new StubServer.Fail(1, "招聘信息不存在");
            }
            return post;
        });
        // The phone list is a bare array, not {"list":[...]}.
        s.route("property-server/app/tel/getList", c -> {
            c.user();
            return Store.array(Store.page(ofOrganization(db, "tels", c), c.num("pageNum", 1), c.num("pageSize", 20)));
        });
    }

    /** For tests: a copy of questionnaire or vote `id` ("questionnaires" / "votes") under a new id and title. */
    public static String copy(String table, String id, String title) {
        Store db = StubServer.start().store;
        synchronized (db) {
            JsonObject row = db.byId(table, id).deepCopy();
            row.remove("id");
            row.addProperty("title", title);
            return Store.str(db.insert(table, row), "id");
        }
    }

    /** The rows of the community in the body, newest first. */
    private static List<JsonObject> ofOrganization(Store db, String table, StubServer.Call c) {
        String organizationId = c.str("organizationId");
        List<JsonObject> rows = db.where(table, r -> organizationId.equals(Store.str(r, "organizationId")));
        rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Store.str(r, "id"))).reversed());
        return rows;
    }

    /** 0 not yet published, 1 published, 2 finished, by the time window. */
    private static int status(JsonObject row) {
        String now = Store.now();
        return now.compareTo(Store.str(row, "startTime")) < 0 ? 0 : now.compareTo(Store.str(row, "endTime")) > 0 ? 2 : 1;
    }

    private static Object list(Store db, StubServer.Call c, Kind kind) {
        String userId = Store.str(c.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Store.page(ofOrganization(db, kind.table, c), c.num("pageNum", 1), c.num("pageSize", 20))) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "title", "startTime", "endTime"}) {
                item.add(f, row.get(f));
            }
            item.addProperty("status", status(row));
            item.addProperty(kind.doneField, mine(db, kind, Store.str(row, "id"), userId).isEmpty() ? 0 : 1);
            out.add(item);
        }
        return Store.list(out);
    }

    private static JsonObject form(Store db, StubServer.Call c, Kind kind) {
        JsonObject row = db.byId(kind.table, c.str("id"));
        if (row == null) {
            throw new StubServer.Fail(1, kind.name + "不存在");
        }
        return row;
    }

    private static List<JsonObject> answers(Store db, Kind kind, String formId) {
        return db.where(kind.answers, a -> formId.equals(Store.str(a, kind.key)));
    }

    private static List<JsonObject> mine(Store db, Kind kind, String formId, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : answers(db, kind, formId)) {
            if (userId.equals(Store.str(a, "userId"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** How many users gave an answer with this field value (topicId or optionId). */
    private static int users(List<JsonObject> answers, String field, String value) {
        Set<String> users = new HashSet<>();
        for (JsonObject a : answers) {
            if (value.equals(Store.str(a, field))) {
                users.add(Store.str(a, "userId"));
            }
        }
        return users.size();
    }

    private static JsonObject find(List<JsonObject> answers, String field, String value) {
        for (JsonObject a : answers) {
            if (value.equals(Store.str(a, field))) {
                return a;
            }
        }
        return null;
    }

    private static Object info(Store db, StubServer.Call c, Kind kind) {
        String userId = Store.str(c.user(), "id");
        JsonObject row = form(db, c, kind);
        String formId = Store.str(row, "id");
        List<JsonObject> all = answers(db, kind, formId);
        List<JsonObject> mine = mine(db, kind, formId, userId);
        JsonObject info = new JsonObject();
        for (String f : new String[]{"id", "title", "content", "startTime", "endTime", "publicity"}) {
            info.add(f, row.get(f));
        }
        info.addProperty("status", status(row));
        info.addProperty("questionnaireStatus", mine.isEmpty() ? 0 : 1);
        if (kind == VOTE) {
            info.addProperty("voteStatus", mine.isEmpty() ? 0 : 1);
            info.addProperty("answerId", mine.isEmpty() ? 0 : Long.parseLong(Store.str(mine.get(0), "id")));
        }
        JsonArray topics = new JsonArray();
        for (JsonElement t : row.getAsJsonArray("topicList")) {
            JsonObject topic = t.getAsJsonObject().deepCopy();
            String topicId = Store.str(topic, "id");
            JsonArray options = new JsonArray();
            int selected = 0;
            for (JsonElement o : topic.getAsJsonArray("optionList")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                String optionId = Store.str(option, "id");
                JsonObject my = find(mine, "optionId", optionId);
                option.addProperty("topicId", Long.parseLong(topicId));
                if (kind == VOTE) {
                    option.addProperty("voteId", Long.parseLong(formId));
                }
                option.addProperty(kind.countField, users(all, "optionId", optionId));
                option.addProperty("selectStatus", my == null ? 0 : 1);
                if (kind.text(topic)) {
                    // a free-text topic shows the user's own text in its one option
                    option.addProperty("content", my == null ? "" : Store.str(my, "content"));
                }
                selected += my == null ? 0 : 1;
                options.add(option);
            }
            topic.add("optionList", options);
            topic.addProperty("answered", selected > 0 ? 1 : 0);
            topic.addProperty("selectNum", selected);
            topic.addProperty(kind.countField, users(all, "topicId", topicId));
            topics.add(topic);
        }
        info.add("topicList", topics);
        return info;
    }

    private static Object add(Store db, StubServer.Call c, Kind kind) {
        String userId = Store.str(c.user(), "id");
        JsonObject row = form(db, c, kind);
        String formId = Store.str(row, "id");
        int status = status(row);
        if (status != 1) {
            throw new StubServer.Fail(1, kind.name + (status == 0 ? "尚未开始" : "已结束"));
        }
        if (!mine(db, kind, formId, userId).isEmpty()) {
            throw new StubServer.Fail(1, kind.done);
        }
        JsonElement sent = c.body.get("optionAnswerList");
        JsonArray list = sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        JsonArray topics = row.getAsJsonArray("topicList");
        for (int i = 0; i < topics.size(); i++) {
            JsonObject topic = topics.get(i).getAsJsonObject();
            String topicId = Store.str(topic, "id");
            Set<String> chosen = new HashSet<>();
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                if (!topicId.equals(Store.str(a, "topicId")) || !chosen.add(Store.str(a, "optionId"))) {
                    continue;
                }
                if (find(array(topic.getAsJsonArray("optionList")), "id", Store.str(a, "optionId")) == null) {
                    throw new StubServer.Fail(1, "第" + (i + 1) + "题的选项不存在");
                }
                if (kind.text(topic) && (Store.str(a, "content") == null || Store.str(a, "content").trim().isEmpty())) {
                    throw new StubServer.Fail(1, "请填写第" + (i + 1) + "题");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty(kind.key, formId);
                answer.addProperty("userId", userId);
                answer.addProperty("topicId", topicId);
                answer.addProperty("optionId", Store.str(a, "optionId"));
                answer.addProperty("content", kind.text(topic) ? Store.str(a, "content")
                        : Store.str(find(array(topic.getAsJsonArray("optionList")), "id", Store.str(a, "optionId")), "content"));
                answer.addProperty("createTime", Store.now());
                rows.add(answer);
            }
            int min = num(topic, "minSelect");
            int max = num(topic, "maxSelect");
            if (chosen.isEmpty() && num(topic, "required") == 1) {
                throw new StubServer.Fail(1, "请完成第" + (i + 1) + "题");
            } else if (!kind.multiple(topic) && chosen.size() > 1) {
                throw new StubServer.Fail(1, "第" + (i + 1) + "题只能选择一项");
            } else if (kind.multiple(topic) && !chosen.isEmpty() && chosen.size() < min) {
                throw new StubServer.Fail(1, "第" + (i + 1) + "题至少选择" + min + "项");
            } else if (kind.multiple(topic) && max > 0 && chosen.size() > max) {
                throw new StubServer.Fail(1, "第" + (i + 1) + "题最多选择" + max + "项");
            }
        }
        if (rows.isEmpty()) {
            throw new StubServer.Fail(1, "请至少回答一题");
        }
        for (JsonObject answer : rows) {
            db.insert(kind.answers, answer);
        }
        return new StubServer.Message("提交成功", null);
    }

    private static List<JsonObject> array(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int num(JsonObject row, String field) {
        String v = Store.str(row, field);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }
}
