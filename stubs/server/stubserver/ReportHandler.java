package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The company report (cn.daldavel.report, its individual-business part), the listed-company and bond
 * pages (cn.daldavel.listing) and the legal and risk details (cn.daldavel.detail).
 *
 * <p>Stored data (seed {@code data/report.json}):
 * <ul>
 * <li>{@code reportData}: one object per company ({@code companyName}), holding its sections:
 *   {@code info} (ReportHomeInfo), {@code register} (CorpRegisterBean), {@code contact}, {@code location},
 *   lists such as {@code shareholders}, {@code managers}, {@code branches}, {@code invests}, {@code alters},
 *   {@code abnormal}, {@code checks}, {@code dishonesty}, {@code executed}, {@code bidding}, {@code taxation},
 *   {@code illegal}, {@code punish}, {@code newPunish}, {@code patents}, {@code chattelFinance},
 *   {@code movables}, {@code news}, {@code courtCases}, {@code judgments}, {@code courtNotices},
 *   {@code courtAnnouncements}, {@code judicialSales}, {@code guarantees}, {@code annualReports},
 *   {@code shareLoop}/{@code invLoop} (and {@code ...Extend} by company name), {@code actualController},
 *   {@code persons} (PersonInvestPositionBean by name), {@code pledges} (PledgeSharesBean) and
 *   {@code stock} (the listed-company data: {@code type} A or XSB, basic info, holders, managers,
 *   announcements, research reports, finance, bonds).</li>
 * <li>{@code individuals}: individual businesses by {@code creditCode} (banner, register, alters,
 *   abnormal, annual reports).</li>
 * <li>{@code reports}: the reports users created ({@code userId}, {@code companyName}, {@code polls});
 *   a report completes over the polls of its completion endpoint: the basic sections on the first
 *   poll, every section from the second on, and again after a refresh.</li>
 * <li>{@code reportBrowses}: the companies whose report a user opened, with the time.</li>
 * </ul>
 * Every list answers the page the request names ({@code index}, {@code size}) and keeps the rows
 * whose fields equal the filter values the request sends; every count is the size of its list.
 * The report is a paid service: creating one needs the permission REPORT.
 */
final class ReportHandler {
    private ReportHandler() {
    }

    static void register(StubServer s) {
        // --- the report itself
        s.route("POST", "/api/app/report", ReportHandler::create);
        s.route("PUT", "/api/app/report/{reportId}", r -> {
            JsonObject rep = report(r);
            rep.addProperty("polls", 0);
            rep.addProperty("updatedAt", Store.now());
            return null;
        });
        s.route("GET", "/api/app/report/{reportId}/statistic/completed", ReportHandler::completed);
        s.route("GET", "/api/app/report/{reportId}/info", r -> {
            JsonObject rep = report(r);
            JsonObject info = obj(data(r.store(), name(rep)), "info").deepCopy();
            info.addProperty("companyName", name(rep));
            info.addProperty("createdTs", str(rep, "createdAt"));
            info.addProperty("lastModifiedTs", rep.has("updatedAt") ? str(rep, "updatedAt") : str(rep, "createdAt"));
            info.addProperty("analysisCount", r.store().where("reports", "companyName", name(rep)).size());
            return info;
        });
        s.route("GET", "/api/app/report/browse", r -> {
            Store.User u = r.user();
            String company = r.query("companyName");
            if (company == null || data(r.store(), company) == null) {
                throw StubServer.error(404, "404000", "未找到该企业");
            }
            for (JsonObject o : r.store().ofUser("reportBrowses", u.id)) {
                if (company.equals(str(o, "companyName"))) {
                    o.addProperty("latestReadTime", Store.now());
                    return null;
                }
            }
            r.store().insert("reportBrowses", StubServer.obj("userId", u.id, "companyName", company, "latestReadTime", Store.now()));
            return null;
        });
        s.route("GET", "/api/app/report/page/browsed", r -> {
            Store.User u = r.user();
            String key = r.query("companyName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : r.store().ofUser("reportBrowses", u.id)) {
                if (key == null || key.isEmpty() || str(o, "companyName").contains(key)) {
                    list.add(StubServer.obj("companyName", str(o, "companyName"), "latestReadTime", str(o, "latestReadTime")));
                }
            }
            list.sort((a, b) -> str(b, "latestReadTime").compareTo(str(a, "latestReadTime")));
            return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 15));
        });

        // --- report sections
        String rp = "/api/app/report/{reportId}";
        s.route("GET", rp + "/corp/corpRegister", r -> StubServer.list(one(obj(reportData(r), "register"))));
        s.route("GET", "/api/app/common/location", r -> {
            r.user();
            JsonObject d = data(r.store(), r.query("companyName"));
            JsonObject loc = d == null ? null : obj(d, "location");
            if (loc == null) {
                throw StubServer.error(404, "404000", "未找到该地址");
            }
            return loc;
        });
        s.route("GET", "/api/app/common/company/contact", r -> {
            r.user();
            JsonObject d = data(r.store(), r.query("companyName"));
            return d == null ? contact(null) : contact(obj(d, "contact"));
        });
        pages(s, rp + "/corp/corpBranch", "branches");
        pages(s, rp + "/company/invest", "invests");
        pages(s, rp + "/corpAlert", "alters");
        pages(s, rp + "/corpAlert/highlight", "alters");
        pages(s, rp + "/risk/abnormal", "abnormal");
        pages(s, rp + "/risk/checkMessage", "checks");
        pages(s, rp + "/risk/law/dishonesty/v2", "dishonesty");
        pages(s, rp + "/risk/law/executed/v2", "executed");
        pages(s, rp + "/operation/bidding", "bidding");
        pages(s, rp + "/taxation", "taxation");
        pages(s, rp + "/risk/illegal", "illegal");
        pages(s, rp + "/event", "events");
        pages(s, rp + "/risk/punish", "punish");
        pages(s, rp + "/risk/punish/page", "punish");
        pages(s, rp + "/newPunish", "newPunish");
        pages(s, rp + "/patent/page", "patents");
        pages(s, rp + "/chattelFinance", "chattelFinance");
        pages(s, rp + "/shareholder/names/v2", "shareholders");
        pages(s, rp + "/management/names/v2", "managers");
        pages(s, rp + "/share/loop", "shareLoop");
        pages(s, rp + "/inv/loop", "invLoop");
        s.route("GET", rp + "/share/loop/extend", r -> StubServer.list(byName(obj(reportData(r), "shareLoopExtend"), r.query("companyName"))));
        s.route("GET", rp + "/inv/loop/extend", r -> StubServer.list(byName(obj(reportData(r), "invLoopExtend"), r.query("companyName"))));
        s.route("GET", rp + "/actual/controller", r -> StubServer.list(list(reportData(r), "actualController")));
        s.route("GET", rp + "/risk/pledge/shares", r -> {
            JsonObject p = obj(reportData(r), "pledges");
            return p == null ? new JsonObject() : p;
        });
        s.route("GET", rp + "/biddingDetail", r -> {
            JsonObject row = find(list(reportData(r), "bidding"), "id", r.query("announceId"));
            return StubServer.obj("docId", str(row, "id"), "detail", str(row, "detail"), "html", str(row, "detail"));
        });
        s.route("GET", rp + "/legalPerson", r -> {
            JsonObject d = reportData(r);
            return person(d, str(obj(d, "register"), "frName"));
        });
        s.route("GET", rp + "/shareholder", r -> person(reportData(r), r.query("name")));
        s.route("GET", rp + "/management", r -> person(reportData(r), r.query("name")));
        s.route("GET", rp + "/company/annualReportList", r -> {
            List<JsonObject> years = new ArrayList<>();
            for (JsonObject a : list(reportData(r), "annualReports")) {
                years.add(StubServer.obj("nbYear", str(a, "nbYear"), "nbDate", str(a, "nbDate"), "entType", str(a, "entType")));
            }
            return StubServer.list(years);
        });
        s.route("GET", rp + "/company/annualReport/detail", r -> {
            JsonObject a = find(list(reportData(r), "annualReports"), "nbYear", r.query("reportDate"));
            if (a == null) {
                throw StubServer.error(404, "404000", "暂无该年度年报");
            }
            return obj(a, "detail");
        });

        // --- report statistics: each the size of its list
        count(s, rp + "/statistic/corp/shareholder", "shareholders");
        count(s, rp + "/statistic/corp/entinv", "invests");
        count(s, rp + "/statistic/annualReport", "annualReports");
        count(s, rp + "/statistic/risk/law/announcement", "courtAnnouncements");
        count(s, rp + "/statistic/risk/law/notice", "courtNotices");
        count(s, rp + "/statistic/risk/law/dishonesty", "dishonesty");
        count(s, rp + "/statistic/risk/law/executed", "executed");
        count(s, rp + "/statistic/risk/law/judgeDoc", "judgments");
        count(s, rp + "/statistic/other/judicialSale", "judicialSales");
        count(s, rp + "/statistic/risk/law/punish", "punish");
        count(s, rp + "/statistic/risk/law/newPunish", "newPunish");
        count(s, rp + "/statistic/other/news", "news");
        count(s, rp + "/statistic/other/bidding", "bidding");
        count(s, rp + "/statistic/other/tax", "taxation");
        count(s, rp + "/statistic/other/patent", "patents");
        single(s, rp + "/statistic/other/courtCase", "courtCases");
        single(s, rp + "/statistic/other/movables", "movables");
        single(s, rp + "/statistic/assets/chattelFinance", "chattelFinance");
        s.route("GET", rp + "/statistic/stock/bondList", r -> StubServer.result(list(stock(reportData(r)), "bonds").size()));
        s.route("GET", rp + "/statistic/stock/bondAnnouncement", r -> StubServer.result(list(stock(reportData(r)), "bondAnnouncements").size()));
        s.route("GET", rp + "/statistic/corp/others", r -> {
            JsonObject d = reportData(r);
            return StubServer.obj("corpBasic", obj(d, "register") != null, "corpAlter", list(d, "alters").size());
        });
        s.route("GET", rp + "/statistic/risk/corpCheck", r -> {
            JsonObject d = reportData(r);
            return StubServer.obj("abnormalOperation", list(d, "abnormal").size(), "checkMessage", list(d, "checks").size(),
                    "illegal", list(d, "illegal").size());
        });
        s.route("GET", rp + "/statistic/corp/invPos", r -> {
            JsonObject d = reportData(r);
            JsonObject fr = person(d, str(obj(d, "register"), "frName"));
            int management = 0;
            for (JsonObject m : list(d, "managers")) {
                JsonObject p = person(d, str(m, "name"));
                management += size(p, "managementInvList") + size(p, "managementPositionList");
            }
            return StubServer.obj("frInvCount", size(fr, "frinvList") + size(fr, "frPositionList"), "managementInvCount", management);
        });
        s.route("GET", rp + "/statistic/other/pledge", r -> {
            JsonObject p = obj(reportData(r), "pledges");
            return StubServer.obj("sharesImpawnCount", size(p, "sharesImpawnList"), "newSharesImpawnCount", size(p, "sharesImpawnNewList"),
                    "sharesFreezeCount", size(p, "sharesFreezeList"), "sharesFrostCount", size(p, "sharesFrostList"),
                    "sharesTransferCount", size(p, "sharesTransferList"));
        });
        s.route("GET", rp + "/statistic/stock/A", r -> stockStatistic(reportData(r), "A"));
        s.route("GET", rp + "/statistic/stock/XSB", r -> stockStatistic(reportData(r), "XSB"));

        // --- individual businesses
        s.route("GET", "/api/app/common/individual/banner", r -> {
            JsonObject i = individual(r, r.query("creditCode"));
            JsonObject banner = obj(i, "banner").deepCopy();
            banner.addProperty("creditCode", str(i, "creditCode"));
            banner.add("contact", contact(obj(i, "contact")));
            return banner;
        });
        s.route("GET", "/api/app/individual/statistic", r -> {
            JsonObject i = individual(r, r.query("creditCode"));
            return StubServer.list(List.of(
                    StubServer.obj("reportIndividualModuleType", "INDIVIDUAL_REGISTER", "total", obj(i, "register") == null ? 0 : 1, "completed", true),
                    StubServer.obj("reportIndividualModuleType", "INDIVIDUAL_ALTER", "total", list(i, "alters").size(), "completed", true),
                    StubServer.obj("reportIndividualModuleType", "INDIVIDUAL_OPERATION_ABNORMAL", "total", list(i, "abnormal").size(), "completed", true),
                    StubServer.obj("reportIndividualModuleType", "INDIVIDUAL_ANNUAL_REPORT", "total", list(i, "annualReports").size(), "completed", true)));
        });
        s.route("GET", "/api/app/individual/{creditCode}/register", r -> StubServer.list(one(obj(individual(r, r.var("creditCode")), "register"))));
        s.route("GET", "/api/app/individual/{creditCode}/alter", r -> filtered(r, list(individual(r, r.var("creditCode")), "alters")));
        s.route("GET", "/api/app/individual/{creditCode}/risk/abnormal", r -> filtered(r, list(individual(r, r.var("creditCode")), "abnormal")));
        s.route("GET", "/api/app/individual/{creditCode}/annualReportList", r -> {
            List<JsonObject> years = new ArrayList<>();
            for (JsonObject a : list(individual(r, r.var("creditCode")), "annualReports")) {
                years.add(StubServer.obj("ancheYear", str(a, "ancheYear"), "ancheDate", str(a, "ancheDate"), "annRepForm", str(a, "annRepForm")));
            }
            return StubServer.list(years);
        });
        s.route("GET", "/api/app/individual/{creditCode}/annualReport/detail", r -> {
            JsonObject a = find(list(individual(r, r.var("creditCode")), "annualReports"), "ancheYear", r.query("reportDate"));
            if (a == null) {
                throw StubServer.error(404, "404000", "暂无该年度年报");
            }
            return obj(a, "detail");
        });

        ListingHandler.register(s);
        DetailHandler.register(s);
    }

    // ---------------------------------------------------------------- the report and its polls

    static Object create(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.has("REPORT")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        String company = r.str("companyName");
        if (company == null || company.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "企业名称不能为空").field("companyName", "企业名称不能为空");
        }
        if (data(r.store(), company) == null) {
            throw StubServer.error(404, "404000", "未找到该企业");
        }
        for (JsonObject o : r.store().ofUser("reports", u.id)) {
            if (company.equals(str(o, "companyName"))) {
                JsonObject existing = new JsonObject();
                existing.addProperty("orderListId", o.get("id").getAsLong());
                throw StubServer.error(400, "743141", "该企业报告已存在").data(existing);
            }
        }
        JsonObject rep = r.store().insert("reports", StubServer.obj("userId", u.id, "companyName", company,
                "createdAt", Store.now(), "polls", 0));
        long id = rep.get("id").getAsLong();
        return StubServer.obj("id", id, "reportId", id, "monitorId", 0, "desc", "报告创建成功");
    }

    /** The sections finish over the polls: the basic ones on the first, all from the second on. */
    static Object completed(StubServer.Request r) {
        JsonObject rep = report(r);
        int polls = rep.has("polls") ? rep.get("polls").getAsInt() + 1 : 1;
        rep.addProperty("polls", polls);
        boolean all = polls >= 2;
        JsonObject flags = new JsonObject();
        for (String f : new String[]{"corpDetail", "shareHolder", "invPos", "annualReport"}) {
            flags.addProperty(f, true);
        }
        for (String f : new String[]{"corpCheck", "taxation", "courtJudgement", "courtNotice", "courtDishonesty",
                "courtExecute", "courtJudicialSale", "pledgeEquity", "news", "operationBidding", "operationPatent",
                "chattelFinance", "courtCase", "newPunish", "punish", "movables", "courtAnnouncement",
                "stockABasic", "stockAFinance", "stockATenHolders", "stockACircleHolders", "stockAManager", "stockAReport",
                "stockAAnnouncement", "stockANewAnnouncement", "stockXSBFinance", "stockXSBTenHolders", "stockXSBBasic",
                "stockXSBManager", "stockXSBAnnouncement", "stockXSBNewAnnouncement", "bondList", "bondAnnouncement"}) {
            flags.addProperty(f, all);
        }
        return flags;
    }

    /** The user's own report named by the path, or 404. */
    static JsonObject report(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject rep = r.store().find("reports", r.varLong("reportId"));
        if (rep == null || rep.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "报告不存在");
        }
        return rep;
    }

    static JsonObject reportData(StubServer.Request r) {
        JsonObject d = data(r.store(), name(report(r)));
        return d == null ? new JsonObject() : d;
    }

    static JsonObject data(Store store, String companyName) {
        if (companyName == null) {
            return null;
        }
        List<JsonObject> found = store.where("reportData", "companyName", companyName);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject individual(StubServer.Request r, String creditCode) {
        r.user();
        List<JsonObject> found = r.store().where("individuals", "creditCode", creditCode);
        if (found.isEmpty()) {
            throw StubServer.error(404, "404000", "未找到该个体工商户");
        }
        return found.get(0);
    }

    // ---------------------------------------------------------------- helpers shared with the listing and detail routes

    static void pages(StubServer s, String path, String section) {
        s.route("GET", path, r -> filtered(r, list(reportData(r), section)));
    }

    static void count(StubServer s, String path, String section) {
        s.route("GET", path, r -> StubServer.result(list(reportData(r), section).size()));
    }

    static void single(StubServer s, String path, String section) {
        s.route("GET", path, r -> StubServer.obj("dataCount", list(reportData(r), section).size()));
    }

    /** The page the request names of the rows whose fields equal every filter value it sends. */
    static JsonObject filtered(StubServer.Request r, List<JsonObject> rows) {
        return StubServer.page(filter(r, rows), r.queryInt("index", 1), r.queryInt("size", 10));
    }

    static List<JsonObject> filter(StubServer.Request r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                String wanted = r.query(e.getKey());
                if (wanted != null && !wanted.isEmpty() && e.getValue().isJsonPrimitive()
                        && !wanted.equals(e.getValue().getAsString())) {
                    keep = false;
                }
            }
            if (keep) {
                out.add(row);
            }
        }
        return out;
    }

    static List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(name) && o.get(name).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject obj(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : null;
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static String name(JsonObject rep) {
        return str(rep, "companyName");
    }

    static int size(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name).size() : 0;
    }

    static List<JsonObject> one(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null) {
            out.add(o);
        }
        return out;
    }

    static JsonObject find(List<JsonObject> rows, String field, String value) {
        for (JsonObject row : rows) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    static List<JsonObject> byName(JsonObject map, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (map != null && name != null && map.has(name)) {
            for (JsonElement e : map.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject person(JsonObject d, String name) {
        JsonObject persons = obj(d, "persons");
        if (persons == null || name == null || !persons.has(name)) {
            throw StubServer.error(404, "404000", "未找到该人员");
        }
        JsonObject p = persons.getAsJsonObject(name).deepCopy();
        p.addProperty("name", name);
        return p;
    }

    static JsonObject contact(JsonObject c) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"contacts", "doms", "emails", "webUrls"}) {
            out.add(f, c != null && c.has(f) ? c.get(f) : new JsonArray());
        }
        return out;
    }

    static JsonObject stock(JsonObject d) {
        JsonObject st = obj(d, "stock");
        return st == null ? new JsonObject() : st;
    }

    static JsonObject stockStatistic(JsonObject d, String type) {
        JsonObject st = stock(d);
        boolean listed = type.equals(str(st, "type"));
        return StubServer.obj("basic", listed && obj(st, "basicInfo") != null,
                "announcement", listed ? list(st, "announcements").size() : 0,
                "newAnnouncement", listed ? list(st, "newAnnouncements").size() : 0,
                "tenHolders", listed && !list(st, "holders").isEmpty(),
                "circleHolders", listed && !list(st, "circulationHolders").isEmpty(),
                "manager", listed ? list(st, "managers").size() : 0,
                "finance", listed && obj(st, "finance") != null,
                "report", listed ? list(st, "reports").size() : 0);
    }

    /** The small PDF that stubs/ holds, answered for every announcement and research report. */
    static StubServer.Raw pdf() throws IOException {
        File f = new File(Store.dataDir(), "report-sample.pdf");
        return new StubServer.Raw(200, "application/pdf", Files.readAllBytes(f.toPath()));
    }

    static String fileUrl(StubServer.Request r, String name) {
        return "http://" + r.header("Host") + "/files/report/" + name + ".pdf";
    }
}
