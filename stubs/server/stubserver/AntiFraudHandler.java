package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of module_anti_fraud's AntiFraudServiceApi (risk scan). Paid: every call needs the
 * user's RISK_SCAN permission. Data (stubs/server/data/antifraud.json):
 * <ul>
 * <li>{@code riskRecords}: {companyName, kind, year, data}, one public risk event about a company; kind is
 *   dishonesty, execute, punish, business, news, sharePledge, abnormal or taxation;</li>
 * <li>{@code relations}: {companyName, relatedName, connectType}, the related companies of a company;</li>
 * <li>{@code riskChains}: {companyName, riskCompany, layer, riskNode, source}, companies on its risk chain;</li>
 * <li>{@code riskPredictions}: {companyName, kind (revoke, shixin, shell, bankrupt), data}, the prediction
 *   model's answer for a company;</li>
 * <li>written: {@code antiFrauds} (userId, companyName, polls, lastModifiedTs, history), one scan task per
 *   user and company, and {@code antiFraudBrowses} (userId, companyName, latestReadTime).</li>
 * </ul>
 * A scan answers "PROCESSING" on its first status poll after it was created or rescanned, then "FINISH";
 * every count is computed from the stored records of the scanned company and from the sections of its
 * report data that DetailHandler serves the main court, guarantee and mortgage lists from.
 */
final class AntiFraudHandler {

    private AntiFraudHandler() {
    }

    /** Path word of the main/related event lists, to the kind of record they list. */
    private static final String[][] PAGES = {
            {"dishonesty/v2", "dishonesty"}, {"execute/v2", "execute"}, {"punish", "punish"},
            {"business", "business"}, {"news", "news"}, {"sharePledge", "sharePledge"}, {"taxation", "taxation"}};

    /** Kind of record to the field of AntiFraudMainStatus and of the related status detail. */
    private static final String[][] STATUS_FIELDS = {
            {"dishonesty", "mainDishonest", "relatedDishonest"}, {"execute", "mainExecuted", "relatedExecuted"},
            {"punish", "mainPunish", "relatedPunish"}, {"business", "mainBusiness", "relatedBusiness"},
            {"news", "mainNews", "relatedNews"}, {"sharePledge", "mainSharePledge", "relatedSharePledge"},
            {"abnormal", "mainAbnormal", "relatedAbnormal"}, {"taxation", "mainTaxation", null}};

    /** Field of AntiFraudMainStatus to the section of the company's report data that DetailHandler serves its list from. */
    private static final String[][] REPORT_FIELDS = {
            {"mainAnnouncement", "courtAnnouncements"}, {"mainCourtCase", "courtCases"}, {"mainCourtNotice", "courtNotices"},
            {"mainEntWarInfo", "guarantees"}, {"mainJudgement", "judgments"}, {"mainLitigation", "judicialSales"},
            {"mainMovables", "movables"}};

    private static final String[] OTHER_MAIN_FIELDS = {"mainPersonnelRisk", "mainRiskChain", "mainShareFrozen"};

    static void register(StubServer s) {
        s.route("POST", "/api/app/antifraud", AntiFraudHandler::create);
        s.route("PUT", "/api/app/antifraud/{id}", AntiFraudHandler::rescan);
        s.route("GET", "/api/app/antifraud/browse", AntiFraudHandler::browse);
        s.route("GET", "/api/app/antifraud/page/browsed", AntiFraudHandler::browsed);
        s.route("GET", "/api/app/antifraud/{id}/info", r -> StubServer.obj("lastModifiedTs", scan(r).get("lastModifiedTs")));
        s.route("GET", "/api/app/antifraud/{id}/status", AntiFraudHandler::status);
        s.route("GET", "/api/app/antifraud/{id}/main/status", AntiFraudHandler::mainStatus);
        s.route("GET", "/api/app/antifraud/{id}/related/status/detail", AntiFraudHandler::relatedStatus);
        for (String[] p : PAGES) {
            s.route("GET", "/api/app/antifraud/{id}/main/" + p[0] + "/page", r -> mainPage(r, p[1]));
        }
        s.route("GET", "/api/app/antifraud/{id}/main/abnormal/page", r -> mainPage(r, "abnormal"));
        for (String kind : new String[]{"dishonesty/v2", "execute/v2", "punish", "business", "news", "sharePledge"}) {
            String recordKind = kind.replace("/v2", "");
            s.route("GET", "/api/app/antifraud/{id}/related/" + kind + "/page", r -> relatedPage(r, recordKind));
        }
        s.route("GET", "/api/app/antifraud/{id}/related/abnormal/details", r -> relatedPage(r, "abnormal"));
        s.route("GET", "/api/app/antifraud/{id}/main/punish", r -> filters(r, "punish"));
        s.route("GET", "/api/app/antifraud/{id}/main/dishonesty", r -> filters(r, "dishonesty"));
        s.route("GET", "/api/app/antifraud/{id}/main/execute", r -> filters(r, "execute"));
        s.route("GET", "/api/app/antifraud/{id}/main/news", r -> filters(r, "news"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskChain", AntiFraudHandler::riskChain);
        s.route("GET", "/api/app/antifraud/{id}/main/riskChain/list", AntiFraudHandler::riskChainList);
        s.route("GET", "/api/app/antifraud/{id}/main/riskChain/dishonesty/v2", r -> chainRecord(r, "dishonesty", "caseId"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskChain/executed/v2", r -> chainRecord(r, "execute", "caseId"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskChain/litigation", r -> chainRecord(r, "litigation", "scId"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskPrediction", r -> prediction(r, "revoke"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskPredictionShixin", r -> prediction(r, "shixin"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskPredictionShell", r -> prediction(r, "shell"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskPredictionBankrupt", r -> prediction(r, "bankrupt"));
        s.route("GET", "/api/app/antifraud/{id}/main/riskPrediction/history", AntiFraudHandler::history);
    }

    /** The logged-in user, who must hold the paid risk-scan service. */
    static Store.User paidUser(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.has("RISK_SCAN")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        return u;
    }

    /** The user's scan task of the path's id. */
    static JsonObject scan(StubServer.Request r) {
        Store.User u = paidUser(r);
        JsonObject scan = r.store().find("antiFrauds", r.varLong("id"));
        if (scan == null || scan.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "扫描记录不存在");
        }
        return scan;
    }

    /** CreateRequest {companyName}: the user's task for that company (made when new); ResultLong of its id. */
    static Object create(StubServer.Request r) {
        Store.User u = paidUser(r);
        String name = r.str("companyName");
        if (name == null || r.store().company(name) == null) {
            throw StubServer.error(404, "404000", "未找到该企业");
        }
        for (JsonObject o : r.store().ofUser("antiFrauds", u.id)) {
            if (name.equals(o.get("companyName").getAsString())) {
                return StubServer.result(o.get("id").getAsLong());
            }
        }
        JsonObject scan = r.store().insert("antiFrauds", StubServer.obj("userId", u.id, "companyName", name,
                "polls", 0, "lastModifiedTs", Store.now(), "history", new JsonArray()));
        return StubServer.result(scan.get("id").getAsLong());
    }

    /** Starts the task again: the next poll answers PROCESSING. */
    static Object rescan(StubServer.Request r) {
        JsonObject scan = scan(r);
        scan.addProperty("polls", 0);
        scan.addProperty("lastModifiedTs", Store.now());
        return String.valueOf(scan.get("id").getAsLong());
    }

    /** Records that the user looked at a company's scan. */
    static Object browse(StubServer.Request r) {
        Store.User u = paidUser(r);
        String name = r.query("companyName");
        if (name == null || name.isEmpty()) {
            throw StubServer.error(400, "400000", "企业名称不能为空");
        }
        for (JsonObject o : r.store().ofUser("antiFraudBrowses", u.id)) {
            if (name.equals(o.get("companyName").getAsString())) {
                o.addProperty("latestReadTime", Store.now());
                return StubServer.result(true);
            }
        }
        r.store().insert("antiFraudBrowses", StubServer.obj("userId", u.id, "companyName", name, "latestReadTime", Store.now()));
        return StubServer.result(true);
    }

    /** Page of the companies the user scanned, latest first, those whose name holds the keyword. */
    static Object browsed(StubServer.Request r) {
        Store.User u = paidUser(r);
        String keyword = r.query("companyName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : r.store().ofUser("antiFraudBrowses", u.id)) {
            if (keyword == null || o.get("companyName").getAsString().contains(keyword)) {
                list.add(StubServer.obj("companyName", o.get("companyName"), "latestReadTime", o.get("latestReadTime")));
            }
        }
        list.sort((a, b) -> b.get("latestReadTime").getAsString().compareTo(a.get("latestReadTime").getAsString()));
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    static List<JsonObject> records(Store store, String companyName, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("riskRecords", "companyName", companyName)) {
            if (kind == null || kind.equals(o.get("kind").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject predictionOf(Store store, String companyName, String kind) {
        for (JsonObject o : store.where("riskPredictions", "companyName", companyName)) {
            if (kind.equals(o.get("kind").getAsString())) {
                return o.getAsJsonObject("data");
            }
        }
        return null;
    }

    private static JsonObject section(String status, int count) {
        return StubServer.obj("count", count, "detail", "", "status", status);
    }

    /** AntiFraudStatus: the four tiles of the scanned company, PROCESSING on the first poll of a run. */
    static Object status(StubServer.Request r) {
        JsonObject scan = scan(r);
        Store store = r.store();
        String name = scan.get("companyName").getAsString();
        int polls = scan.get("polls").getAsInt();
        scan.addProperty("polls", polls + 1);
        String state = polls == 0 ? "PROCESSING" : "FINISH";
        JsonObject status = new JsonObject();
        status.add("mainCompany", section(state, records(store, name, null).size() + reportHits(store, name)));
        int relatedHits = 0;
        int relatedCompanies = 0;
        List<JsonObject> relations = store.where("relations", "companyName", name);
        for (JsonObject rel : relations) {
            int hits = records(store, rel.get("relatedName").getAsString(), null).size();
            relatedHits += hits;
            relatedCompanies += hits > 0 ? 1 : 0;
        }
        JsonObject related = section(state, relatedHits);
        related.addProperty("companyCount", relatedCompanies);
        related.addProperty("companyTotal", relations.size());
        status.add("relatedCompany", related);
        status.add("riskChain", section(state, store.where("riskChains", "companyName", name).size()));
        String[][] predictions = {{"revoke", "mainRiskPrediction"}, {"shixin", "mainRiskPredictionShixin"},
                {"shell", "mainRiskPredictionShell"}, {"bankrupt", "mainRiskPredictionBankrupt"}};
        for (String[] p : predictions) {
            JsonObject data = predictionOf(store, name, p[0]);
            JsonObject s = section(state, 0);
            // statusCode 2: too little public information to predict.
            s.addProperty("statusCode", data == null ? 2 : data.get("statusCode").getAsInt());
            // The app reads riskRank of every prediction section: "" when the model has none.
            s.addProperty("riskRank", data != null && data.has("evaluateDto")
                    ? data.getAsJsonObject("evaluateDto").get("riskRank").getAsString() : "");
            status.add(p[1], s);
        }
        if (polls == 0) {
            JsonObject revoke = predictionOf(store, name, "revoke");
            if (revoke != null && revoke.has("evaluateDto")) {
                JsonObject e = revoke.getAsJsonObject("evaluateDto");
                scan.getAsJsonArray("history").add(StubServer.obj("date", Store.today(), "riskRank", e.get("riskRank"),
                        "riskScore", e.get("riskScore").getAsString()));
            }
        }
        return status;
    }

    /** The rows of the company's report sections that the scan's main lists serve. */
    private static int reportHits(Store store, String name) {
        int hits = 0;
        for (String[] f : REPORT_FIELDS) {
            hits += ReportHandler.list(ReportHandler.data(store, name), f[1]).size();
        }
        return hits;
    }

    /** AntiFraudMainStatus: hits of the scanned company per event type. */
    static Object mainStatus(StubServer.Request r) {
        JsonObject scan = scan(r);
        String name = scan.get("companyName").getAsString();
        JsonObject out = new JsonObject();
        for (String[] f : STATUS_FIELDS) {
            out.add(f[1], section("FINISH", records(r.store(), name, f[0]).size()));
        }
        for (String[] f : REPORT_FIELDS) {
            out.add(f[0], section("FINISH", ReportHandler.list(ReportHandler.data(r.store(), name), f[1]).size()));
        }
        for (String f : OTHER_MAIN_FIELDS) {
            out.add(f, section("FINISH", f.equals("mainRiskChain") ? r.store().where("riskChains", "companyName", name).size() : 0));
        }
        return out;
    }

    /** Related status detail: per event type, the related companies with hits ({count, data:[{companyName, connectType}]}). */
    static Object relatedStatus(StubServer.Request r) {
        JsonObject scan = scan(r);
        Store store = r.store();
        JsonObject out = new JsonObject();
        for (String[] f : STATUS_FIELDS) {
            if (f[2] == null) {
                continue;
            }
            JsonArray companies = new JsonArray();
            int count = 0;
            for (JsonObject rel : store.where("relations", "companyName", scan.get("companyName").getAsString())) {
                int hits = records(store, rel.get("relatedName").getAsString(), f[0]).size();
                if (hits > 0) {
                    count += hits;
                    companies.add(StubServer.obj("companyName", rel.get("relatedName"), "connectType", rel.get("connectType")));
                }
            }
            out.add(f[2], StubServer.obj("count", count, "data", companies));
        }
        return out;
    }

    /** One list row: the record's data, or {type, detail} for the kinds the app reads from "detail". */
    private static JsonElement row(JsonObject record) {
        String kind = record.get("kind").getAsString();
        JsonObject data = record.getAsJsonObject("data");
        if (kind.equals("business") || kind.equals("news") || kind.equals("sharePledge") || kind.equals("abnormal")) {
            return StubServer.obj("type", record.has("type") ? record.get("type") : new com.google.gson.JsonPrimitive(kind),
                    "detail", StubServer.GSON.toJson(data));
        }
        return data;
    }

    private static Object pageOf(StubServer.Request r, List<JsonObject> records, String year) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject o : records) {
            if (year == null || year.isEmpty() || year.equals(o.get("year").getAsString())) {
                rows.add(row(o));
            }
        }
        int size = r.queryInt("size", rows.isEmpty() ? 10 : rows.size());
        return StubServer.page(rows, r.queryInt("index", 1), size);
    }

    /** Event list of the scanned company, filtered by the year filter. */
    static Object mainPage(StubServer.Request r, String kind) {
        JsonObject scan = scan(r);
        return pageOf(r, records(r.store(), scan.get("companyName").getAsString(), kind), r.query("year"));
    }

    /** Event list of one related company of the scanned company. */
    static Object relatedPage(StubServer.Request r, String kind) {
        JsonObject scan = scan(r);
        String related = r.query("companyName");
        boolean isRelated = false;
        for (JsonObject rel : r.store().where("relations", "companyName", scan.get("companyName").getAsString())) {
            isRelated |= rel.get("relatedName").getAsString().equals(related);
        }
        if (!isRelated) {
            throw StubServer.error(404, "404000", "该企业不是关联企业");
        }
        return pageOf(r, records(r.store(), related, kind), null);
    }

    /** AntiFraudFilterBean: the years (and identities, reasons, amounts) the company's records of a kind hold. */
    static Object filters(StubServer.Request r, String kind) {
        JsonObject scan = scan(r);
        Set<String> years = new LinkedHashSet<>();
        Set<String> identities = new LinkedHashSet<>();
        Set<String> reasons = new LinkedHashSet<>();
        for (JsonObject o : records(r.store(), scan.get("companyName").getAsString(), kind)) {
            years.add(o.get("year").getAsString());
            if (o.has("identity")) {
                identities.add(o.get("identity").getAsString());
            }
            if (o.has("reason")) {
                reasons.add(o.get("reason").getAsString());
            }
        }
        List<String> sortedYears = new ArrayList<>(years);
        sortedYears.sort((a, b) -> b.compareTo(a));
        return StubServer.obj("years", sortedYears, "identities", identities, "aseReasons", reasons,
                "amountTypes", new JsonArray(), "pledgeAmountTypes", new JsonArray());
    }

    /** BaseListResponse of AntiFraudRiskCompany: the scanned company's risk chain. */
    static Object riskChain(StubServer.Request r) {
        JsonObject scan = scan(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store().where("riskChains", "companyName", scan.get("companyName").getAsString())) {
            list.add(StubServer.obj("companyName", c.get("riskCompany"), "layer", c.get("layer"),
                    "riskNode", c.get("riskNode"), "source", c.get("source")));
        }
        return StubServer.list(list);
    }

    private static final Map<String, String> CHAIN_TYPES = new LinkedHashMap<>();

    static {
        CHAIN_TYPES.put("dishonesty", "shixin");
        CHAIN_TYPES.put("execute", "zhixing");
        CHAIN_TYPES.put("litigation", "sszc");
    }

    /** AntiFraudRiskDetail list: the dishonesty, execution and litigation records of one chain company. */
    static Object riskChainList(StubServer.Request r) {
        JsonObject scan = scan(r);
        String chainCompany = r.query("companyName");
        boolean onChain = false;
        for (JsonObject c : r.store().where("riskChains", "companyName", scan.get("companyName").getAsString())) {
            onChain |= c.get("riskCompany").getAsString().equals(chainCompany);
        }
        if (!onChain) {
            throw StubServer.error(404, "404000", "该企业不在风险链上");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : records(r.store(), chainCompany, null)) {
            String type = CHAIN_TYPES.get(o.get("kind").getAsString());
            if (type != null) {
                JsonObject data = o.getAsJsonObject("data");
                list.add(StubServer.obj("caseId", String.valueOf(o.get("id").getAsLong()), "type", type,
                        "publishDate", data.has("regDate") ? data.get("regDate") : data.get("caseCreateTime"),
                        "source", chainCompany));
            }
        }
        return StubServer.list(list);
    }

    /** The record of a risk-chain detail row (its id is the caseId the list gave). */
    static Object chainRecord(StubServer.Request r, String kind, String idParam) {
        scan(r);
        JsonObject o;
        try {
            o = r.store().find("riskRecords", Long.parseLong(r.query(idParam)));
        } catch (NumberFormatException | NullPointerException e) {
            o = null;
        }
        if (o == null || !kind.equals(o.get("kind").getAsString())) {
            throw StubServer.error(404, "404000", "暂无数据");
        }
        return o.getAsJsonObject("data");
    }

    /** The prediction of a kind for the scanned company; statusCode 2 when the model has none. */
    static Object prediction(StubServer.Request r, String kind) {
        JsonObject scan = scan(r);
        JsonObject data = predictionOf(r.store(), scan.get("companyName").getAsString(), kind);
        if (data == null) {
            return StubServer.obj("companyName", scan.get("companyName"), "statusCode", 2, "statusMessage", "公开信息较少");
        }
        return data;
    }

    /** HistoryForecastRecord: one node per finished run of the scan, latest first. */
    static Object history(StubServer.Request r) {
        JsonObject scan = scan(r);
        JsonArray nodes = new JsonArray();
        JsonArray history = scan.getAsJsonArray("history");
        for (int i = history.size() - 1; i >= 0; i--) {
            nodes.add(history.get(i));
        }
        return StubServer.obj("companyName", scan.get("companyName"), "statusCode", 0, "nodeList", nodes);
    }
}
