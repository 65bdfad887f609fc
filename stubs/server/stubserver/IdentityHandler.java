package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of identity's IdCheckServiceApi (ID check). Paid: the user needs the ID_CHECK module.
 * Data (stubs/server/data/identity.json): {@code identities} {idCard, name, phone, bankCard}, the
 * register a check compares against. Written: {@code idChecks} (userId, name, idCard, phone, bankCard,
 * checkDateTime, match), one per check. An ID number the register does not hold cannot be checked
 * (746100, the app's "check failed" code); otherwise the check matches when the name and each given
 * phone and bank card agree with the register.
 */
final class IdentityHandler {

    private IdentityHandler() {
    }

    static void register(StubServer s) {
        s.route("POST", "/api/app/check/id", IdentityHandler::add);
        s.route("GET", "/api/app/check/id/page", IdentityHandler::page);
    }

    static Store.User paidUser(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.hasModule("ID_CHECK")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        return u;
    }

    private static boolean agrees(String given, JsonObject entry, String field) {
        return given == null || given.equals(entry.get(field).getAsString());
    }

    /** AddIdCheckRequest {name, id, phone, bankCard}: checks against the register and keeps the result (an IdCheckPageBean). */
    static Object add(StubServer.Request r) {
        Store.User u = paidUser(r);
        String name = r.str("name");
        String id = r.str("id");
        String phone = r.str("phone");
        String bankCard = r.str("bankCard");
        if (name == null || name.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "请输入真实姓名").field("name", "请输入真实姓名");
        }
        if (!PersonalHandler.validIdCard(id)) {
            throw StubServer.error(400, "400000", "身份证号码格式不正确").field("id", "身份证号码格式不正确");
        }
        JsonObject entry = null;
        for (JsonObject e : r.store().collection("identities")) {
            if (e.get("idCard").getAsString().equalsIgnoreCase(id)) {
                entry = e;
            }
        }
        if (entry == null) {
            throw StubServer.error(400, "746100", "核验失败");
        }
        boolean match = entry.get("name").getAsString().equals(name.trim())
                && agrees(phone, entry, "phone") && agrees(bankCard, entry, "bankCard");
        JsonObject c = r.store().insert("idChecks", StubServer.obj("userId", u.id, "name", name.trim(),
                "idCard", id.toUpperCase(), "phone", phone, "bankCard", bankCard,
                "checkDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                "match", match));
        return row(c);
    }

    private static JsonObject row(JsonObject c) {
        JsonObject row = c.deepCopy();
        row.remove("userId");
        return row;
    }

    /** Page of IdCheckPageBean: the user's checks, latest first. */
    static Object page(StubServer.Request r) {
        Store.User u = paidUser(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store().ofUser("idChecks", u.id)) {
            list.add(0, row(c));
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }
}
