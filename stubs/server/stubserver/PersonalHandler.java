package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of personal's PersonCheckServiceApi (person check). Paid: the user needs the PERSON_CHECK
 * module. Data (stubs/server/data/personal.json): {@code persons} {idCard, name, photo, blacklist[],
 * executed[], dishonesty[]}, the public records found for a person. Written: {@code personChecks}
 * (userId, name, idCard, checkDate, match and the record counts), one per check; every answer but the
 * card-id one shows the ID number masked.
 */
final class PersonalHandler {

    private PersonalHandler() {
    }

    static void register(StubServer s) {
        s.route("POST", "/api/app/check/person", PersonalHandler::add);
        s.route("GET", "/api/app/check/person/page", PersonalHandler::page);
        s.route("GET", "/api/app/check/person/{id}", PersonalHandler::detail);
        s.route("GET", "/api/app/check/person/cardId/{id}", r -> StubServer.result(check(r).get("idCard").getAsString()));
    }

    static Store.User paidUser(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.hasModule("PERSON_CHECK")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        return u;
    }

    static JsonObject check(StubServer.Request r) {
        Store.User u = paidUser(r);
        JsonObject c = r.store().find("personChecks", r.varLong("id"));
        if (c == null || c.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "核验记录不存在");
        }
        return c;
    }

    /** 18 characters, the last the ISO 7064 check character of the first 17 digits. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static String mask(String id) {
        return id.length() < 10 ? id : id.substring(0, 6) + "********" + id.substring(id.length() - 4);
    }

    static JsonObject person(Store store, String idCard) {
        for (JsonObject p : store.collection("persons")) {
            if (p.get("idCard").getAsString().equalsIgnoreCase(idCard)) {
                return p;
            }
        }
        return null;
    }

    private static int size(JsonObject person, String list) {
        return person == null || !person.has(list) ? 0 : person.getAsJsonArray(list).size();
    }

    /** AddPersonalCheckRequest {cardId, name}: checks the person against the stored records and keeps the check. */
    static Object add(StubServer.Request r) {
        Store.User u = paidUser(r);
        String name = r.str("name");
        String cardId = r.str("cardId");
        if (name == null || name.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "请输入真实姓名").field("name", "请输入真实姓名");
        }
        if (!validIdCard(cardId)) {
            throw StubServer.error(400, "400000", "身份证号码格式不正确").field("cardId", "身份证号码格式不正确");
        }
        JsonObject person = person(r.store(), cardId);
        boolean match = person != null && person.get("name").getAsString().equals(name.trim());
        JsonObject c = r.store().insert("personChecks", StubServer.obj("userId", u.id, "name", name.trim(),
                "idCard", cardId.toUpperCase(), "checkDate", System.currentTimeMillis(), "match", match,
                "photo", match && person.has("photo") ? person.get("photo").getAsString() : "",
                "deadbeat", match ? size(person, "blacklist") : 0, "executed", match ? size(person, "executed") : 0,
                "dishonesty", match ? size(person, "dishonesty") : 0));
        return StubServer.obj("id", c.get("id"));
    }

    /** Page of PersonalListBean: the user's checks, latest first, ID numbers masked. */
    static Object page(StubServer.Request r) {
        Store.User u = paidUser(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store().ofUser("personChecks", u.id)) {
            JsonObject row = c.deepCopy();
            row.remove("userId");
            row.addProperty("idCard", mask(c.get("idCard").getAsString()));
            row.add("checkDateTime", c.get("checkDate"));
            list.add(0, row);
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** PersonalCheckDetail: the check with the records found (none when the name does not match the ID). */
    static Object detail(StubServer.Request r) {
        JsonObject c = check(r);
        JsonObject person = c.get("match").getAsBoolean() ? person(r.store(), c.get("idCard").getAsString()) : null;
        return StubServer.obj("name", c.get("name"), "idCard", mask(c.get("idCard").getAsString()),
                "checkDate", c.get("checkDate"), "photo", c.get("photo"),
                "blacklistResponses", person != null && person.has("blacklist") ? person.get("blacklist") : new JsonArray(),
                "executedResponses", person != null && person.has("executed") ? person.get("executed") : new JsonArray(),
                "dishonestyResponses", person != null && person.has("dishonesty") ? person.get("dishonesty") : new JsonArray());
    }
}
