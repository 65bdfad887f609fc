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
 * (year, taxIndex, amount); the indicators of an order are computed from the same figures (R001 营业收入,
 * R002/R005 主营业务收入/成本, R004 营业成本, R008-R010 销售/管理/财务费用, R014 营业利润, R017 利润总额,
 * R073 实际应纳所得税额) and the year's total assets ({@code balanceFigures}: companyName, year,
 * totalAssets); browsed companies are kept in {@code analysisBrowses} (with "module"). The chart page
 * ({@code /appNetwork/associatedChart}, the web view's page) lists the chart company's {@code relations}.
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
        s.route("GET", "/api/app/operateindex/{id}/profit", r -> indicators(r, "profit"));
        s.route("GET", "/api/app/operateindex/{id}/operation", r -> indicators(r, "operation"));
        s.route("GET", "/api/app/operateindex/{id}/growing", r -> indicators(r, "growing"));
        s.route("GET", "/api/app/operateIndex/page/browsed", r -> browsed(r, "OPERATE_INDEX"));
        s.route("POST", "/api/app/network", r -> create(r, "NETWORK", "networks"));
        s.route("PUT", "/api/app/network/{id}", r -> refresh(r, "NETWORK", "networks"));
        s.route("GET", "/api/app/network/{id}/info", r -> info(r, "NETWORK", "networks"));
        s.route("GET", "/api/app/network/browse", r -> browse(r, "NETWORK"));
        s.route("GET", "/api/app/network", r -> browsed(r, "NETWORK"));
        s.route("GET", "/appNetwork/associatedChart", AnalysisHandler::chartPage);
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

    /**
     * Each row is compared with the company's stored figure of that year and indicator and stored as a
     * check (status 200); a row without a stored figure is not checked (status 404). The answer gives
     * the status of each row, in order.
     */
    static Object addTaxCheck(StubServer.Request r) {
        Store.User u = paid(r, "TAX_CHECK");
        JsonObject body = r.json();
        String name = str(body, "companyName");
        JsonObject company = name == null ? null : r.store().company(name);
        JsonArray rows = body.has("detailRequests") ? body.getAsJsonArray("detailRequests") : new JsonArray();
        if (company == null || rows.size() == 0) {
            throw StubServer.error(400, "400000", "请填写核验指标");
        }
        List<JsonObject> answer = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            double input = Double.parseDouble(str(row, "input"));
            Double stored = figure(r.store(), name, str(row, "year"), str(row, "taxIndex"));
            answer.add(StubServer.obj("taxIndex", str(row, "taxIndex"), "status", stored == null ? 404 : 200));
            if (stored != null) {
                r.store().insert("taxChecks", StubServer.obj("userId", u.id, "companyName", name,
                        "companyId", company.get("companyId").getAsLong(), "year", str(row, "year"),
                        "taxIndex", str(row, "taxIndex"), "input", input,
                        "match", Math.abs(stored - input) < 0.005, "checkTs", Store.now()));
            }
        }
        return answer;
    }

    /** The company's stored tax figure of that year and indicator, or null. */
    private static Double figure(Store store, String companyName, String year, String taxIndex) {
        for (JsonObject f : store.where("taxFigures", "companyName", companyName)) {
            if (str(f, "year").equals(year) && str(f, "taxIndex").equals(taxIndex)) {
                return f.get("amount").getAsDouble();
            }
        }
        return null;
    }

    /** part / whole in percent with two decimals; the key is left out when a figure is missing. */
    private static void percent(JsonObject to, String key, Double part, Double whole) {
        if (part != null && whole != null && whole != 0) {
            to.addProperty(key, Math.round(part / whole * 10000) / 100.0);
        }
    }

    private static Double minus(Double a, Double b) {
        return a == null || b == null ? null : a - b;
    }

    /** The figures of one year: the tax indicators by key, with "ASSETS" and the net profit "NET". */
    private static java.util.Map<String, Double> yearFigures(Store store, String name, String year) {
        java.util.Map<String, Double> f = new java.util.HashMap<>();
        for (JsonObject o : store.where("taxFigures", "companyName", name)) {
            if (year.equals(str(o, "year"))) {
                f.put(str(o, "taxIndex"), o.get("amount").getAsDouble());
            }
        }
        for (JsonObject o : store.where("balanceFigures", "companyName", name)) {
            if (year.equals(str(o, "year"))) {
                f.put("ASSETS", o.get("totalAssets").getAsDouble());
            }
        }
        f.put("NET", minus(f.get("R017"), f.getOrDefault("R073", 0.0)));
        return f;
    }

    /**
     * Profit, operation or growth indicators of the order's company, per year, computed from its stored
     * figures: {"data": {"<year>": {...}}} (growth needs the year before).
     */
    static Object indicators(StubServer.Request r, String kind) {
        JsonObject order = own(r, paid(r, "OPERATE_INDEX"), "operateIndexes");
        String name = str(order, "companyName");
        java.util.TreeSet<String> years = new java.util.TreeSet<>();
        for (JsonObject o : r.store().where("taxFigures", "companyName", name)) {
            years.add(str(o, "year"));
        }
        JsonObject byYear = new JsonObject();
        for (String year : years) {
            java.util.Map<String, Double> f = yearFigures(r.store(), name, year);
            java.util.Map<String, Double> p = yearFigures(r.store(), name, String.valueOf(Integer.parseInt(year) - 1));
            JsonObject o = new JsonObject();
            if ("profit".equals(kind)) {
                percent(o, "XSMLL", minus(f.get("R001"), f.get("R004")), f.get("R001"));
                percent(o, "XSJLL", f.get("NET"), f.get("R001"));
                percent(o, "YYJLL", f.get("R014"), f.get("R001"));
                Double costs = f.get("R004") == null ? null
                        : f.get("R004") + f.getOrDefault("R008", 0.0) + f.getOrDefault("R009", 0.0) + f.getOrDefault("R010", 0.0);
                percent(o, "CBFYJLL", f.get("NET"), costs);
                percent(o, "ZYYWLRL", minus(f.get("R002"), f.get("R005")), f.get("R002"));
                percent(o, "ZCJLL", f.get("NET"), f.get("ASSETS"));
            } else if ("operation".equals(kind)) {
                percent(o, "ZZCYSRB", f.get("R001"), f.get("ASSETS"));
                percent(o, "CWFYZB", f.get("R010"), f.get("R001"));
                percent(o, "GLFYZB", f.get("R009"), f.get("R001"));
                percent(o, "XSFYZB", f.get("R008"), f.get("R001"));
            } else {
                if (!years.contains(String.valueOf(Integer.parseInt(year) - 1))) {
                    continue;
                }
                percent(o, "ZCZZL", minus(f.get("ASSETS"), p.get("ASSETS")), p.get("ASSETS"));
                percent(o, "XSZZL", minus(f.get("R001"), p.get("R001")), p.get("R001"));
                percent(o, "JLRZZL", minus(f.get("NET"), p.get("NET")), p.get("NET"));
                percent(o, "YYLRZZL", minus(f.get("R014"), p.get("R014")), p.get("R014"));
                percent(o, "ZYYWSRBDL", minus(f.get("R002"), p.get("R002")), p.get("R002"));
            }
            byYear.add(year, o);
        }
        return StubServer.obj("data", byYear);
    }

    /**
     * The chart page that the web view opens (token, networkId): the chart's company and its related
     * companies; tapping one calls the app's bridge checkCompany.startCompanyHomePage(name).
     */
    static Object chartPage(StubServer.Request r) {
        Store.User u = r.store().userOfToken(r.query("token"));
        JsonObject chart = r.store().find("networks", Long.parseLong(r.query("networkId")));
        if (chart == null || chart.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "记录不存在");
        }
        String name = str(chart, "companyName");
        StringBuilder html = new StringBuilder("<h3>" + name + "</h3><p>更新于 " + str(chart, "lastModifiedTs") + "</p><ul>");
        for (JsonObject rel : r.store().where("relations", "companyName", name)) {
            html.append("<li><a href=\"#\" onclick=\"checkCompany.startCompanyHomePage('")
                    .append(str(rel, "relatedName")).append("')\">").append(str(rel, "relatedName"))
                    .append("</a> ").append(str(rel, "connectType")).append("</li>");
        }
        return CoreHandler.html("关联图", html.append("</ul>"));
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
