package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of module_mine's ServiceApi (profile edit, password change, phone and email binding,
 * expense records and summary, login records, messages), module_collect's (favourites) and
 * group's (favourite groups).
 * <p>
 * Stored data: users (Store.User: name, position, phone, email, password); "consumeRecords"
 * (userId, productType, opTime, seqNum, consume, consumeOperationType, content{companyName,
 * personName, checkPerson, carType, carNo}); "loginRecords" (written by the login); "ipPlaces"
 * (prefix, address: the place shown for an IP); "notices" (userId, noticeType, time, status,
 * content{name, status, investId}); "emailCodes" (email, code, sentAt); "collectGroups" (userId,
 * groupName, isDefault; its id is the groupId); "collections" (userId, companyName, groupId,
 * productType, latestDt: a user's favourite companies, one record per company).
 */
final class MineHandler {

    private MineHandler() {
    }

    static void register(StubServer s) {
        s.route("PUT", "/api/app/user/update", MineHandler::updateUser);
        s.route("PUT", "/api/app/user/password", MineHandler::modifyPassword);
        s.route("POST", "/api/app/user/phone/bind", MineHandler::bindPhone);
        s.route("PUT", "/api/app/user/phone/unbind", MineHandler::unbindPhone);
        s.route("GET", "/api/app/user/email/captcha", MineHandler::emailCode);
        s.route("POST", "/api/app/user/email/bind", MineHandler::bindEmail);
        s.route("PUT", "/api/app/user/email/unbind", MineHandler::unbindEmail);
        s.route("GET", "/api/app/user/consume/page", MineHandler::consumeRecords);
        s.route("GET", "/api/app/user/consume/consume/summary", MineHandler::consumeSummary);
        s.route("GET", "/api/app/user/record", MineHandler::loginRecords);
        s.route("GET", "/api/app/notice/all", MineHandler::notices);

        s.route("PUT", "/api/app/collection", MineHandler::saveCollection);
        s.route("GET", "/api/app/collection/page", MineHandler::collectionPage);
        s.route("PUT", "/api/app/collection/moving", MineHandler::moveCollections);
        s.route("PUT", "/api/app/collection/batchRemove", MineHandler::removeCollections);

        s.route("GET", "/api/app/group", r -> StubServer.list(groups(r.store(), r.user())));
        s.route("GET", "/api/app/group/page", MineHandler::groupPage);
        s.route("POST", "/api/app/group", MineHandler::addGroup);
        s.route("PUT", "/api/app/group/batch/moving", MineHandler::moveCollections);
        s.route("PUT", "/api/app/group/{groupId}", MineHandler::renameGroup);
        s.route("DELETE", "/api/app/group", MineHandler::deleteGroups);
    }

    // ---- profile, password, phone and email ----

    /** UserUpdateRequest: the name (2 to 20 characters) and position are stored. */
    static Object updateUser(StubServer.Request r) {
        Store.User u = r.user();
        String contact = r.str("contact") == null ? "" : r.str("contact").trim();
        String position = r.str("contactPosition") == null ? "" : r.str("contactPosition").trim();
        if (contact.length() < 2 || contact.length() > 20) {
            throw StubServer.error(400, "400000", "请输入姓名").field("contact", "请输入姓名");
        }
        if (position.isEmpty()) {
            throw StubServer.error(400, "400000", "请输入职务").field("contactPosition", "请输入职务");
        }
        u.name = contact;
        u.position = position;
        return null;
    }

    private static void checkPassword(Store.User u, String password, String message) {
        if (u.password == null || password == null || !u.password.equalsIgnoreCase(password)) {
            throw StubServer.error(400, "400000", message).field("password", message);
        }
    }

    /** ModifyPasswordRequest {oldPw, newPw} (MD5 hex): the old one must match; every session ends. */
    static Object modifyPassword(StubServer.Request r) {
        Store.User u = r.user();
        checkPassword(u, r.str("oldPw"), "原密码错误");
        String newPw = r.str("newPw");
        if (newPw == null || !newPw.matches("[0-9a-fA-F]{32}")) {
            throw StubServer.error(400, "400000", "请输入新密码").field("newPw", "请输入新密码");
        }
        u.password = newPw;
        r.store().revokeSessions(u.id);
        return null;
    }

    /** BindPhoneRequest {phone, captcha}: the SMS code sent to that phone, and no other user on it. */
    static Object bindPhone(StubServer.Request r) {
        Store.User u = r.user();
        String phone = r.str("phone") == null ? "" : r.str("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw StubServer.error(400, "400000", "请输入正确的手机号码").field("phone", "请输入正确的手机号码");
        }
        Store.CodeCheck check = r.store().checkSms(phone, r.str("captcha"));
        if (check == Store.CodeCheck.EXPIRED) {
            throw StubServer.error(400, "743134", "验证码已过期，请重新获取");
        }
        if (check != Store.CodeCheck.OK) {
            throw StubServer.error(400, "743135", "验证码错误");
        }
        Store.User other = r.store().userByPhone(phone);
        if (other != null && other.id != u.id) {
            throw StubServer.error(409, "409000", "该手机号已绑定其他账号");
        }
        u.phone = phone;
        return null;
    }

    /** UnbindPhoneRequest {password}: the login password; the account keeps one way to log in. */
    static Object unbindPhone(StubServer.Request r) {
        Store.User u = r.user();
        checkPassword(u, r.str("password"), "密码错误");
        if (u.phone == null) {
            throw StubServer.error(400, "400000", "未绑定手机号");
        }
        if (u.email == null && u.account == null) {
            throw StubServer.error(400, "400000", "请先绑定邮箱，再解绑手机号");
        }
        u.phone = null;
        return null;
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** Sends (logs) a new 6-digit code to the email; it replaces the last one. */
    static Object emailCode(StubServer.Request r) {
        r.user();
        String email = r.query("email") == null ? "" : r.query("email").trim();
        if (!isEmail(email)) {
            throw StubServer.error(400, "400000", "请输入正确的邮箱").field("email", "请输入正确的邮箱");
        }
        for (JsonObject old : r.store().where("emailCodes", "email", email)) {
            r.store().delete("emailCodes", old.get("id").getAsLong());
        }
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        r.store().insert("emailCodes", StubServer.obj("email", email, "code", code, "sentAt", System.currentTimeMillis()));
        StubServer.log("[email] to " + email + ": 验证码 " + code);
        return null;
    }

    /** BindEmailRequest {email, captcha}: the code last mailed to it, good for settings smsCodeTtlSeconds. */
    static Object bindEmail(StubServer.Request r) {
        Store.User u = r.user();
        String email = r.str("email") == null ? "" : r.str("email").trim();
        List<JsonObject> codes = r.store().where("emailCodes", "email", email);
        String captcha = r.str("captcha");
        if (codes.isEmpty() || captcha == null || !codes.get(0).get("code").getAsString().equals(captcha.trim())) {
            throw StubServer.error(400, "743135", "验证码错误");
        }
        if (codes.get(0).get("sentAt").getAsLong() + r.store().setting("smsCodeTtlSeconds", 300) * 1000L
                < System.currentTimeMillis()) {
            throw StubServer.error(400, "743134", "验证码已过期，请重新获取");
        }
        Store.User other = r.store().userByAccount(email);
        if (other != null && other.id != u.id) {
            throw StubServer.error(409, "409000", "该邮箱已绑定其他账号");
        }
        r.store().delete("emailCodes", codes.get(0).get("id").getAsLong());
        u.email = email;
        return null;
    }

    /** UnbindPhoneRequest {password}: the login password; the account keeps one way to log in. */
    static Object unbindEmail(StubServer.Request r) {
        Store.User u = r.user();
        checkPassword(u, r.str("password"), "密码错误");
        if (u.email == null) {
            throw StubServer.error(400, "400000", "未绑定邮箱");
        }
        if (u.phone == null && u.account == null) {
            throw StubServer.error(400, "400000", "请先绑定手机号，再解绑邮箱");
        }
        u.email = null;
        return null;
    }

    // ---- expenses, login records, messages ----

    private static final Comparator<JsonObject> NEWEST_FIRST = (a, b) -> text(b, "opTime").compareTo(text(a, "opTime"));

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user's own expense records, newest first. */
    static Object consumeRecords(StubServer.Request r) {
        Store.User u = r.user();
        List<JsonObject> list = new ArrayList<>(r.store().ofUser("consumeRecords", u.id));
        list.sort(NEWEST_FIRST);
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** Paid (USER_MANAGEMENT): the expense records of every user of the same company, with the operator. */
    static Object consumeSummary(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.has("USER_MANAGEMENT")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Store.User member : r.store().users()) {
            if (member.id != u.id && (member.company == null || !member.company.equals(u.company))) {
                continue;
            }
            for (JsonObject record : r.store().ofUser("consumeRecords", member.id)) {
                JsonObject row = record.deepCopy();
                row.addProperty("operatorName", member.name);
                row.addProperty("operatorEmail", member.email);
                list.add(row);
            }
        }
        list.sort(NEWEST_FIRST);
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** The place of an IP from "ipPlaces" (longest matching prefix), else 未知. */
    private static String placeOf(Store store, String ip) {
        String place = "未知";
        int best = -1;
        for (JsonObject p : store.collection("ipPlaces")) {
            String prefix = text(p, "prefix");
            if (ip != null && ip.startsWith(prefix) && prefix.length() > best) {
                best = prefix.length();
                place = text(p, "address");
            }
        }
        return place;
    }

    /** LoginRecordResponse {loginTime, ip, address} of the user's logins, newest first. */
    static Object loginRecords(StubServer.Request r) {
        Store.User u = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : r.store().ofUser("loginRecords", u.id)) {
            String ip = text(record, "ip");
            list.add(StubServer.obj("loginTime", text(record, "loginTime"), "ip", ip, "address", placeOf(r.store(), ip)));
        }
        list.sort((a, b) -> text(b, "loginTime").compareTo(text(a, "loginTime")));
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** MessageBean: the user's notices, newest first. */
    static Object notices(StubServer.Request r) {
        Store.User u = r.user();
        List<JsonObject> list = new ArrayList<>(r.store().ofUser("notices", u.id));
        list.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    // ---- groups ----

    /** The user's groups: the default group (made on first use) first, then the newest first. */
    static List<JsonObject> groupRecords(Store store, Store.User u) {
        List<JsonObject> own = store.ofUser("collectGroups", u.id);
        JsonObject def = null;
        for (JsonObject g : own) {
            if (g.has("isDefault") && g.get("isDefault").getAsBoolean()) {
                def = g;
            }
        }
        if (def == null) {
            def = store.insert("collectGroups", StubServer.obj("userId", u.id, "groupName", "默认分组", "isDefault", true));
            own = store.ofUser("collectGroups", u.id);
        }
        List<JsonObject> out = new ArrayList<>();
        out.add(def);
        for (int i = own.size() - 1; i >= 0; i--) {
            if (own.get(i) != def) {
                out.add(own.get(i));
            }
        }
        return out;
    }

    /** CollectGroupBean {groupId, groupName, count} of each group. */
    static List<JsonObject> groups(Store store, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groupRecords(store, u)) {
            long id = g.get("id").getAsLong();
            int count = 0;
            for (JsonObject c : store.ofUser("collections", u.id)) {
                if (c.get("groupId").getAsLong() == id) {
                    count++;
                }
            }
            out.add(StubServer.obj("groupId", id, "groupName", text(g, "groupName"), "count", count));
        }
        return out;
    }

    /** The user's group of that id, or 404. */
    private static JsonObject group(Store store, Store.User u, String groupId) {
        for (JsonObject g : groupRecords(store, u)) {
            if (g.get("id").getAsString().equals(groupId)) {
                return g;
            }
        }
        throw StubServer.error(404, "404000", "分组不存在");
    }

    private static String groupName(StubServer.Request r, String current) {
        String name = r.str("groupName") == null ? "" : r.str("groupName").trim();
        if (name.isEmpty() || name.length() > 12) {
            throw StubServer.error(400, "400000", "请输入12个字以内的分组名称").field("groupName", "请输入12个字以内的分组名称");
        }
        for (JsonObject g : groupRecords(r.store(), r.user())) {
            if (name.equals(text(g, "groupName")) && !name.equals(current)) {
                throw StubServer.error(409, "409000", "当前分组已经存在");
            }
        }
        return name;
    }

    /** AddGroupRequest {groupName}: ResultInteger with the new groupId. */
    static Object addGroup(StubServer.Request r) {
        Store.User u = r.user();
        groupRecords(r.store(), u);
        JsonObject g = r.store().insert("collectGroups", StubServer.obj("userId", u.id, "groupName", groupName(r, null), "isDefault", false));
        return StubServer.result(g.get("id").getAsInt());
    }

    /** ChangeGroupRequest {groupName}: renames a group other than the default one. */
    static Object renameGroup(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject g = group(r.store(), u, r.var("groupId"));
        if (g.get("isDefault").getAsBoolean()) {
            throw StubServer.error(400, "400000", "默认分组不能修改名称");
        }
        g.addProperty("groupName", groupName(r, text(g, "groupName")));
        return StubServer.result("OK");
    }

    /** groupIds: deletes those groups (never the default one); their companies move to the default group. */
    static Object deleteGroups(StubServer.Request r) {
        Store.User u = r.user();
        List<String> ids = r.queryAll("groupIds");
        if (ids.isEmpty()) {
            throw StubServer.error(400, "400000", "请选中想要删除的分组");
        }
        JsonObject def = groupRecords(r.store(), u).get(0);
        for (String id : ids) {
            JsonObject g = group(r.store(), u, id);
            if (g == def) {
                throw StubServer.error(400, "400000", "默认分组不能删除");
            }
        }
        for (String id : ids) {
            for (JsonObject c : r.store().ofUser("collections", u.id)) {
                if (c.get("groupId").getAsString().equals(id)) {
                    c.add("groupId", def.get("id"));
                }
            }
            r.store().delete("collectGroups", Long.parseLong(id));
        }
        return StubServer.result("OK");
    }

    /** GroupInfoResponse {groupDetailId, companyName, groupId, groupName} of one group's companies. */
    static Object groupPage(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject g = group(r.store(), u, r.query("groupId"));
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> own = r.store().ofUser("collections", u.id);
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject c = own.get(i);
            if (c.get("groupId").getAsLong() == g.get("id").getAsLong()) {
                list.add(StubServer.obj("groupDetailId", c.get("id").getAsString(), "companyName", text(c, "companyName"),
                        "groupId", g.get("id").getAsString(), "groupName", text(g, "groupName")));
            }
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    // ---- favourites ----

    private static JsonObject collectionOf(Store store, Store.User u, String companyName) {
        for (JsonObject c : store.ofUser("collections", u.id)) {
            if (companyName.equals(text(c, "companyName"))) {
                return c;
            }
        }
        return null;
    }

    /** CollectCompanyRequest {collection, companyName, groupId}: adds to a group (default when none) or removes. */
    static Object saveCollection(StubServer.Request r) {
        Store.User u = r.user();
        String name = r.str("companyName") == null ? "" : r.str("companyName").trim();
        if (name.isEmpty()) {
            throw StubServer.error(400, "400000", "请选择企业").field("companyName", "请选择企业");
        }
        JsonObject existing = collectionOf(r.store(), u, name);
        boolean collect = r.json().has("collection") && r.json().get("collection").getAsBoolean();
        if (!collect) {
            if (existing != null) {
                r.store().delete("collections", existing.get("id").getAsLong());
            }
            return null;
        }
        String groupId = r.str("groupId");
        JsonObject g = groupId == null || groupId.isEmpty() ? groupRecords(r.store(), u).get(0) : group(r.store(), u, groupId);
        if (existing != null) {
            existing.add("groupId", g.get("id"));
            return null;
        }
        r.store().insert("collections", StubServer.obj("userId", u.id, "companyName", name, "groupId", g.get("id"),
                "latestDt", Store.now()));
        return null;
    }

    /** CollectCompanyBean of the user's favourites, filtered by a part of the name and by group, newest first. */
    static Object collectionPage(StubServer.Request r) {
        Store.User u = r.user();
        String name = r.query("companyName");
        String groupId = r.query("groupId");
        List<JsonObject> groups = groups(r.store(), u);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> own = r.store().ofUser("collections", u.id);
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject c = own.get(i);
            if (name != null && !name.isEmpty() && !text(c, "companyName").contains(name)) {
                continue;
            }
            if (groupId != null && !groupId.isEmpty() && !c.get("groupId").getAsString().equals(groupId)) {
                continue;
            }
            JsonObject row = StubServer.obj("groupDetailId", c.get("id").getAsString(), "companyName", text(c, "companyName"),
                    "groupId", c.get("groupId"), "latestDt", c.get("latestDt"), "productType", c.get("productType"));
            for (JsonObject g : groups) {
                if (g.get("groupId").getAsLong() == c.get("groupId").getAsLong()) {
                    row.add("groupName", g.get("groupName"));
                }
            }
            JsonObject company = r.store().company(text(c, "companyName"));
            if (company != null) {
                for (String field : new String[]{"address", "frName", "regDt"}) {
                    if (company.has(field)) {
                        row.add(field, company.get(field));
                    }
                }
            }
            list.add(row);
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** MoveGroupRequest / MoveBatchRequest {companyNames, targetGroupId}: the favourites go to that group. */
    static Object moveCollections(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject g = group(r.store(), u, r.str("targetGroupId"));
        JsonArray names = r.json().has("companyNames") ? r.json().getAsJsonArray("companyNames") : new JsonArray();
        if (names.size() == 0) {
            throw StubServer.error(400, "400000", "请选中想要移动到其他分组的企业");
        }
        for (JsonElement n : names) {
            JsonObject c = collectionOf(r.store(), u, n.getAsString());
            if (c != null) {
                c.add("groupId", g.get("id"));
            }
        }
        return null;
    }

    /** DeleteCollectRequest {companyNames}: removes them from the favourites (StringResponse). */
    static Object removeCollections(StubServer.Request r) {
        Store.User u = r.user();
        JsonArray names = r.json().has("companyNames") ? r.json().getAsJsonArray("companyNames") : new JsonArray();
        int removed = 0;
        for (JsonElement n : names) {
            JsonObject c = collectionOf(r.store(), u, n.getAsString());
            if (c != null) {
                r.store().delete("collections", c.get("id").getAsLong());
                removed++;
            }
        }
        return StubServer.result(String.valueOf(removed));
    }
}
