package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Endpoints of investigation's InvestigationServiceApi (personal due diligence). Paid: the user needs
 * the INVESTIGATION module; a new one also needs a certified company (743142). Data
 * (stubs/server/data/investigation.json): {@code investigationPersons} {idNo, name, mobile, photo,
 * basic{education, cert, legalCompany, investCompany, investPosition}, risk{...}}, what the sources
 * hold about a person; {@code investigations} (userId, name, idNo, mobile, status, investDate,
 * reportDate), one per due diligence, with their status changes: PENDING_AUTH when added (the
 * authorisation code goes to the person's phone), BACK_TIMEOUT a day after, BACK_CANCEL when the
 * user cancels, REPORT_CREATED when the user creates the report of an AUTHORIZED one (the person's
 * consent, given outside the app, is AUTHORIZED or REJECTED in the stored record).
 */
final class InvestigationHandler {

    private static final String P = "/api/app/investigation";
    /** The list's status filter: "AUTHORIZED" takes the created reports too, "BACK_INVALID" every ended one. */
    private static final List<String> AUTHORIZED = Arrays.asList("AUTHORIZED", "REPORT_CREATED");
    private static final List<String> PENDING = Arrays.asList("PENDING_AUTH");

    private InvestigationHandler() {
    }

    static void register(StubServer s) {
        s.route("POST", P, InvestigationHandler::add);
        s.route("GET", P, InvestigationHandler::list);
        s.route("GET", P + "/{id}/detail", r -> view(own(r)));
        s.route("GET", P + "/{id}/status", r -> StubServer.result("REPORT_CREATED".equals(status(own(r)))));
        s.route("GET", P + "/{id}/baseInfo", InvestigationHandler::baseInfo);
        s.route("GET", P + "/{id}/risk", r -> section(report(r), "risk"));
        s.route("GET", P + "/{id}/photo", r -> StubServer.result(text(person(r.store(), report(r)), "photo")));
        s.route("POST", P + "/{id}/code", InvestigationHandler::sendCode);
        s.route("DELETE", P + "/{id}", InvestigationHandler::cancel);
        s.route("POST", P + "/{id}", InvestigationHandler::createReport);
    }

    static Store.User paidUser(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.hasModule("INVESTIGATION")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        return u;
    }

    static JsonObject own(StubServer.Request r) {
        Store.User u = paidUser(r);
        JsonObject inv = r.store().find("investigations", r.varLong("id"));
        if (inv == null || inv.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "背调不存在");
        }
        return inv;
    }

    /** The stored status; a pending one a day after it was added has timed out (and is stored so). */
    static String status(JsonObject inv) {
        String status = inv.get("status").getAsString();
        if ("PENDING_AUTH".equals(status)) {
            try {
                long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inv.get("investDate").getAsString()).getTime();
                if (System.currentTimeMillis() > added + 24L * 3600 * 1000) {
                    inv.addProperty("status", "BACK_TIMEOUT");
                    return "BACK_TIMEOUT";
                }
            } catch (ParseException e) {
                return status;
            }
        }
        return status;
    }

    /** AddInvestigationResponse of a stored investigation. */
    static JsonObject view(JsonObject inv) {
        return StubServer.obj("id", inv.get("id"), "name", inv.get("name"), "idNo", inv.get("idNo"),
                "mobile", inv.get("mobile"), "status", status(inv), "investDate", inv.get("investDate"));
    }

    static JsonObject person(Store store, JsonObject inv) {
        for (JsonObject p : store.collection("investigationPersons")) {
            if (p.get("idNo").getAsString().equalsIgnoreCase(inv.get("idNo").getAsString())) {
                return p;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) ? "" : o.get(field).getAsString();
    }

    private static JsonElement section(JsonObject person, String name) {
        return person != null && person.has(name) ? person.get(name) : new JsonObject();
    }

    /** The person behind an investigation whose report is created. */
    static JsonObject report(StubServer.Request r) {
        JsonObject inv = own(r);
        if (!"REPORT_CREATED".equals(status(inv))) {
            throw StubServer.error(400, "400000", "背调信息尚未生成");
        }
        return person(r.store(), inv);
    }

    /** AddInvestigationRequest {idNo, mobile, name}: checked against the stored persons, kept pending. */
    static Object add(StubServer.Request r) {
        Store.User u = paidUser(r);
        if (!u.certificated) {
            throw StubServer.error(403, "743142", "企业未认证");
        }
        String name = r.str("name") == null ? "" : r.str("name").trim();
        String idNo = r.str("idNo") == null ? "" : r.str("idNo").trim().toUpperCase();
        String mobile = r.str("mobile") == null ? "" : r.str("mobile").trim();
        if (name.isEmpty()) {
            throw StubServer.error(400, "400000", "真实姓名必填").field("name", "真实姓名必填");
        }
        if (!PersonalHandler.validIdCard(idNo)) {
            throw StubServer.error(400, "400000", "身份证号码格式不正确").field("idNo", "身份证号码格式不正确");
        }
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw StubServer.error(400, "400000", "手机号码格式不正确").field("mobile", "手机号码格式不正确");
        }
        JsonObject inv = StubServer.obj("userId", u.id, "name", name, "idNo", idNo, "mobile", mobile,
                "status", "PENDING_AUTH", "investDate", Store.now());
        JsonObject known = person(r.store(), inv);
        if (known != null && !(name.equals(text(known, "name")) && mobile.equals(text(known, "mobile")))) {
            throw StubServer.error(400, "743143", "输入信息不匹配");
        }
        r.store().insert("investigations", inv);
        r.store().sendSms(mobile);
        return view(inv);
    }

    /** Page of AddInvestigationResponse: the user's, latest first, of the statuses the filter names. */
    static Object list(StubServer.Request r) {
        Store.User u = paidUser(r);
        if (!u.certificated) {
            throw StubServer.error(403, "743142", "企业未认证");
        }
        String filter = r.query("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inv : r.store().ofUser("investigations", u.id)) {
            String status = status(inv);
            boolean shown = filter == null || filter.isEmpty()
                    || ("AUTHORIZED".equals(filter) ? AUTHORIZED.contains(status)
                    : "PENDING_AUTH".equals(filter) ? PENDING.contains(status)
                    : "BACK_INVALID".equals(filter) ? !AUTHORIZED.contains(status) && !PENDING.contains(status)
                    : filter.equals(status));
            if (shown) {
                rows.add(0, view(inv));
            }
        }
        return StubServer.page(rows, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** InvestigationBasicInfo: the investigation with what the sources hold about the person. */
    static Object baseInfo(StubServer.Request r) {
        JsonObject person = report(r);
        JsonObject inv = own(r);
        JsonObject info = view(inv);
        info.add("reportDate", inv.get("reportDate"));
        JsonElement basic = section(person, "basic");
        for (String key : basic.getAsJsonObject().keySet()) {
            info.add(key, basic.getAsJsonObject().get(key));
        }
        return info;
    }

    /** Sends the authorisation code to the person again; only while the authorisation is pending. */
    static Object sendCode(StubServer.Request r) {
        JsonObject inv = own(r);
        if (!"PENDING_AUTH".equals(status(inv))) {
            throw StubServer.error(400, "400000", "当前状态无法发送授权码");
        }
        r.store().sendSms(inv.get("mobile").getAsString());
        return text("发送成功");
    }

    static Object cancel(StubServer.Request r) {
        JsonObject inv = own(r);
        if (!"PENDING_AUTH".equals(status(inv))) {
            throw StubServer.error(400, "400000", "当前状态无法取消背调");
        }
        inv.addProperty("status", "BACK_CANCEL");
        return text("取消成功");
    }

    /** Creates the report of an authorised investigation (an already created one stays as it is). */
    static Object createReport(StubServer.Request r) {
        JsonObject inv = own(r);
        String status = status(inv);
        if (!"AUTHORIZED".equals(status) && !"REPORT_CREATED".equals(status)) {
            throw StubServer.error(400, "400000", "被调查人尚未授权");
        }
        if ("AUTHORIZED".equals(status)) {
            inv.addProperty("status", "REPORT_CREATED");
            inv.addProperty("reportDate", Store.now());
        }
        return text(String.valueOf(inv.get("id").getAsLong()));
    }

    /** The create, cancel and code answers are a bare text body (the app reads them as a String). */
    private static StubServer.Raw text(String s) {
        return new StubServer.Raw(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }
}
