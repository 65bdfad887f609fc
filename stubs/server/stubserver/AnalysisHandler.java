package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of operating analysis (module_analysis TaxAnalysisApi), tax check (tax_check TaxCheckApi),
 * relationship chart (network ServiceApi) and strategy map (module_strategy_map ServiceApi).
 * Orders ({@code operateIndexes}), tax checks ({@code taxChecks}) and charts ({@code networks}) are
 * stored per user and company; tax checks are compared with the company's stored {@code taxFigures}
 * (year, taxIndex, amount); browsed companies are kept in {@code analysisBrowses} (with "module").
 * Institutions come from {@code strategyInstitutions} (province, city, bankFinanceAgency,
 * financeAgency). The three company tools are paid: OPERATE_INDEX, TAX_CHECK, NETWORK.
 */
final class AnalysisHandler {

    private AnalysisHandler() {
    }

    static void register(StubServer s) {
        s.route("POST", "/api/app/operateIndex", r -> create(r, "OPERATE_INDEX", "operateIndexes"));
        s.route("PUT", "/api/app/operateIndex/{id}", r -> refresh(r, "OPERATE_INDEX", "operateIndexes"));
        s.route("GET", "/api/app/operateIndex/{id}/info", r -> info(r, "OPERATE_INDEX", "operateIndexes"));
        s.route("GET", "/api/app/operateIndex/browse", r -> browse(r, "OPERATE_INDEX"));
        s.route("GET", "/api/app/operateIndex/page/browsed", r -> browsed(r, "OPERATE_INDEX"));
        s.route("POST", "/api/app/network", r -> create(r, "NETWORK", "networks"));
        s.route("PUT", "/api/app/network/{id}", r -> refresh(r, "NETWORK", "networks"));
        s.route("GET", "/api/app/network/{id}/info", r -> info(r, "NETWORK", "networks"));
        s.route("GET", "/api/app/network/browse", r -> browse(r, "NETWORK"));
        s.route("GET", "/api/app/network", r -> browsed(r, "NETWORK"));
        s.route("POST", "/api/app/check/tax", AnalysisHandler::addTaxCheck);
        s.route("GET", "/api/app/check/tax/{companyId}/page", AnalysisHandler::taxCheckPage);
        s.route("GET", "/api/app/check/tax/browse", r -> browse(r, "TAX_CHECK"));
        s.route("GET", "/api/app/check/tax/page/browsed", r -> browsed(r, "TAX_CHECK"));
        s.route("GET", "/api/app/strategy/map", AnalysisHandler::provinces);
        s.route("GET", "/api/app/strategy/map/province", AnalysisHandler::province);
    }

    private static Store.User paid(StubServer.Request r, String permission) {
        Store.User u = r.user();
        if (!u.has(permission)) {
            throw StubServer.error(403, "743140", "抱歉，您未开通此项服务，暂时无法使用");
        }
        return u;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject own(StubServer.Request r, Store.User u, String collection) {
        JsonObject o = r.store().find(collection, r.varLong("id"));
        if (o == null || o.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "记录不存在");
        }
        return o;
    }

    /** A new order/chart of a stored company; its id is the answer. */
    static Object create(StubServer.Request r, String permission, String collection) {
        Store.User u = paid(r, permission);
        String name = str(r.json(), "companyName");
        if (name == null || r.store().company(name) == null) {
            throw StubServer.error(400, "400000", "企业不存在");
        }
        for (JsonObject o : r.store().ofUser(collection, u.id)) {
            if (name.equals(str(o, "companyName"))) {
                return StubServer.result(o.get("id").getAsLong());
            }
        }
        JsonObject o = r.store().insert(collection, StubServer.obj("userId", u.id, "companyName", name,
                "lastModifiedTs", Store.now()));
        return StubServer.result(o.get("id").getAsLong());
    }

    static Object refresh(StubServer.Request r, String permission, String collection) {
        JsonObject o = own(r, paid(r, permission), collection);
        o.addProperty("lastModifiedTs", Store.now());
        return StubServer.result(true);
    }

    static Object info(StubServer.Request r, String permission, String collection) {
        JsonObject o = own(r, paid(r, permission), collection);
        return StubServer.obj("lastModifiedTs", str(o, "lastModifiedTs"));
    }

    /** Records that the user opened the company in that tool (newest read time kept). */
    static Object browse(StubServer.Request r, String module) {
        Store.User u = r.user();
        String name = r.query("companyName");
        for (JsonObject o : r.store().ofUser("analysisBrowses", u.id)) {
            if (module.equals(str(o, "module")) && name.equals(str(o, "companyName"))) {
                o.addProperty("latestReadTime", Store.now());
                return StubServer.result(true);
            }
        }
        r.store().insert("analysisBrowses", StubServer.obj("userId", u.id, "module", module,
                "companyName", name, "latestReadTime", Store.now()));
        return StubServer.result(true);
    }

    /** The companies the user browsed in that tool, newest first, filtered by name when given. */
    static Object browsed(StubServer.Request r, String module) {
        Store.User u = r.user();
        String filter = r.query("companyName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : r.store().ofUser("analysisBrowses", u.id)) {
            if (module.equals(str(o, "module"))
                    && (filter == null || filter.isEmpty() || str(o, "companyName").contains(filter))) {
                list.add(StubServer.obj("companyName", str(o, "companyName"),
                        "latestReadTime", str(o, "latestReadTime")));
            }
        }
        list.sort((a, b) -> str(b, "latestReadTime").compareTo(str(a, "latestReadTime")));
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** Each row is compared with the company's stored figure of that year and indicator. */
    static Object addTaxCheck(StubServer.Request r) {
        Store.User u = paid(r, "TAX_CHECK");
        JsonObject body = r.json();
        String name = str(body, "companyName");
        JsonObject company = name == null ? null : r.store().company(name);
        JsonArray rows = body.has("detailRequests") ? body.getAsJsonArray("detailRequests") : new JsonArray();
        if (company == null || rows.size() == 0) {
            throw StubServer.error(400, "400000", "请填写核验指标");
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            double input = Double.parseDouble(str(row, "input"));
            Double stored = null;
            for (JsonObject f : r.store().where("taxFigures", "companyName", name)) {
                if (str(f, "year").equals(str(row, "year")) && str(f, "taxIndex").equals(str(row, "taxIndex"))) {
                    stored = f.get("amount").getAsDouble();
                }
            }
            r.store().insert("taxChecks", StubServer.obj("userId", u.id, "companyName", name,
                    "companyId", company.get("companyId").getAsLong(), "year", str(row, "year"),
                    "taxIndex", str(row, "taxIndex"), "input", input,
                    "match", stored != null && Math.abs(stored - input) < 0.005, "checkTs", Store.now()));
        }
        return StubServer.result(true);
    }

    static Object taxCheckPage(StubServer.Request r) {
        Store.User u = paid(r, "TAX_CHECK");
        long companyId = r.varLong("companyId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : r.store().ofUser("taxChecks", u.id)) {
            if (o.get("companyId").getAsLong() == companyId) {
                list.add(StubServer.obj("year", str(o, "year"), "taxIndex", str(o, "taxIndex"),
                        "input", o.get("input").getAsDouble(), "match", o.get("match").getAsBoolean(),
                        "checkTs", str(o, "checkTs")));
            }
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** The provinces that have institutions. */
    static Object provinces(StubServer.Request r) {
        r.user();
        List<String> list = new ArrayList<>();
        for (JsonObject o : r.store().collection("strategyInstitutions")) {
            if (!list.contains(str(o, "province"))) {
                list.add(str(o, "province"));
            }
        }
        return StubServer.page(list, 1, Math.max(1, list.size()));
    }

    /** The province's cities and totals; without a province, the first stored one. */
    static Object province(StubServer.Request r) {
        r.user();
        String province = r.query("province");
        List<JsonObject> stored = r.store().collection("strategyInstitutions");
        if ((province == null || province.isEmpty()) && !stored.isEmpty()) {
            province = str(stored.get(0), "province");
        }
        JsonArray cities = new JsonArray();
        int bank = 0;
        int all = 0;
        for (JsonObject o : r.store().where("strategyInstitutions", "province", province)) {
            bank += o.get("bankFinanceAgency").getAsInt();
            all += o.get("financeAgency").getAsInt();
            cities.add(StubServer.obj("city", str(o, "city"), "bankFinanceAgency",
                    o.get("bankFinanceAgency").getAsInt(), "financeAgency", o.get("financeAgency").getAsInt()));
        }
        JsonObject answer = StubServer.obj("province", province, "bankFinanceAgency", bank,
                "financeAgency", all);
        answer.add("cityStrategyMaps", cities);
        return answer;
    }
}
