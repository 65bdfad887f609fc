package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The legal and risk details (cn.daldavel.detail) over the company data of {@link ReportHandler}:
 * the filterable lists (court cases, judgments, court announcements, court notices, judicial sales,
 * news) for a report ({@code reportId}), for the main company of a risk scan ({@code antiFraudId},
 * read from the stored {@code antiFrauds}) and for a related company of that scan (the request's
 * {@code companyName}); the dishonest-debtor, judgment-debtor, judgment and news details (a risk scan's
 * news from its {@code riskRecords}), external guarantees, chattel mortgages and their details, and the
 * bond announcement detail. Every filter list answers the page asked for, of the rows whose fields
 * equal the filter values sent, with the options of each filter counted over all rows ({@code aggr}).
 */
final class DetailHandler {
    private DetailHandler() {
    }

    /** The filter fields of each list, as the app's filter pages send them. */
    private static final Map<String, String[]> AGGR = new LinkedHashMap<>();

    static {
        AGGR.put("courtCases", new String[]{"year", "litigantTypeAlias", "caseStatus", "financeRelated", "caseReason", "court"});
        AGGR.put("judgments", new String[]{"year", "litigantTypeMapping", "caseType", "financeRelated", "judgeProcess", "caseReason", "court"});
        AGGR.put("courtAnnouncements", new String[]{"year", "litigantTypeAlias", "docType", "financeRelated", "caseReason", "court"});
        AGGR.put("courtNotices", new String[]{"year", "litigantTypeAlias", "financeRelated", "caseReason", "court"});
        AGGR.put("judicialSales", new String[]{"saleTime", "priceRanges", "court"});
        AGGR.put("news", new String[]{});
    }

    static void register(StubServer s) {
        String rp = "/api/app/report/{reportId}";
        String ap = "/api/app/antifraud/{antiFraudId}";
        String[][] lists = {
                {"courtCases", rp + "/risk/courtCase/filter/page", ap + "/main/courtCase/filter/page", ap + "/related/courtCase/filter/page"},
                {"judgments", rp + "/risk/law/judgeDoc/filter/page", ap + "/main/judgement/filter/page", ap + "/related/judgement/filter/page"},
                {"courtAnnouncements", rp + "/risk/law/announcement/filter/page", ap + "/main/announcement/filter/page", ap + "/related/announcement/filter/page"},
                {"courtNotices", rp + "/risk/law/notice/filter/page", ap + "/main/courtNotice/filter/page", ap + "/related/courtNotice/filter/page"},
                {"judicialSales", rp + "/risk/courtJudicialSale/filter/page", ap + "/main/litigation/filter/page", ap + "/related/litigation/filter/page"},
                {"news", rp + "/internet", null, null},
        };
        for (String[] l : lists) {
            String section = l[0];
            s.route("GET", l[1], r -> filterPage(r, ReportHandler.list(ReportHandler.reportData(r), section), section));
            if (l[2] != null) {
                s.route("GET", l[2], r -> filterPage(r, ReportHandler.list(antiFraudData(r), section), section));
                s.route("GET", l[3], r -> filterPage(r, ReportHandler.list(relatedData(r), section), section));
            }
        }

        // single records of a report or a risk scan, by their scDataId
        s.route("GET", rp + "/risk/law/dishonesty/{scId}", r -> row(ReportHandler.reportData(r), "dishonesty", r.var("scId")));
        s.route("GET", ap + "/dishonesty/{scId}", r -> row(antiFraudData(r), "dishonesty", r.var("scId")));
        s.route("GET", rp + "/risk/law/executed/{scId}", r -> row(ReportHandler.reportData(r), "executed", r.var("scId")));
        s.route("GET", ap + "/courtExecuted/{scId}", r -> row(antiFraudData(r), "executed", r.var("scId")));
        s.route("GET", rp + "/judgeDoc/v2", r -> judgeDoc(ReportHandler.reportData(r), r.query("docId")));
        s.route("GET", rp + "/judgeDoc/{scId}", r -> judgment(ReportHandler.reportData(r), r.var("scId")));
        s.route("GET", ap + "/judgeDoc/{scId}", r -> judgment(antiFraudData(r), r.var("scId")));
        s.route("GET", ap + "/risk/judgeDoc/v2", r -> judgeDoc(antiFraudData(r), r.query("docId")));
        s.route("GET", rp + "/newsDetail/hbase", r -> {
            JsonObject news = row(ReportHandler.reportData(r), "news", r.query("scDataId"));
            return StubServer.obj("docId", ReportHandler.str(news, "scId"), "detail", ReportHandler.str(news, "content"),
                    "html", ReportHandler.str(news, "content"), "content", ReportHandler.str(news, "url"));
        });
        s.route("GET", ap + "/news/detail", r -> {
            antiFraudData(r);
            // the scan's news: the scanned company's risk records of kind news
            JsonObject scanned = StubServer.obj("news", new JsonArray());
            for (JsonObject o : AntiFraudHandler.records(r.store(),
                    ReportHandler.str(r.store().find("antiFrauds", r.varLong("antiFraudId")), "companyName"), "news")) {
                scanned.getAsJsonArray("news").add(o.get("data"));
            }
            JsonObject news = row(scanned, "news", r.query("scId"));
            return StubServer.obj("scId", ReportHandler.str(news, "scId"), "title", ReportHandler.str(news, "newsTitle"),
                    "html", ReportHandler.str(news, "content"), "content", ReportHandler.str(news, "content"),
                    "url", ReportHandler.str(news, "url"), "source", ReportHandler.str(news, "source"),
                    "publishTime", ReportHandler.str(news, "newsTime"));
        });

        // external guarantees and chattel mortgages
        s.route("GET", rp + "/entWarInfo", r -> ReportHandler.filtered(r, ReportHandler.list(ReportHandler.reportData(r), "guarantees")));
        s.route("GET", ap + "/main/entWarInfo/page", r -> StubServer.page(mainRows(antiFraudData(r), ReportHandler.list(antiFraudData(r), "guarantees")),
                r.queryInt("index", 1), r.queryInt("size", 10)));
        s.route("GET", rp + "/movables/V2/page", r -> ReportHandler.filtered(r, movables(ReportHandler.reportData(r))));
        s.route("GET", ap + "/related/movables/page", r -> StubServer.page(movables(relatedData(r)), r.queryInt("index", 1), r.queryInt("size", 10)));
        s.route("GET", ap + "/main/movables/V2/page", r -> StubServer.page(mainRows(antiFraudData(r), movables(antiFraudData(r))),
                r.queryInt("index", 1), r.queryInt("size", 10)));
        s.route("GET", rp + "/movables/V2/detail/{movablesId}", r -> movablesDetail(ReportHandler.reportData(r), r.var("movablesId")));
        s.route("GET", ap + "/main/movables/V2/{movablesId}", r -> movablesDetail(antiFraudData(r), r.var("movablesId")));
        s.route("GET", "/api/app/monitor/{monitorCompanyId}/movables/V2/detail/{movablesId}", r -> movablesDetail(monitorData(r), r.var("movablesId")));

        // bond announcements
        s.route("GET", rp + "/bond/announcement/detail", r -> bondAnnouncement(r, ReportHandler.reportData(r)));
        s.route("GET", "/api/app/monitor/{monitorCompanyId}/bond/announcement/detail", r -> bondAnnouncement(r, monitorData(r)));
    }

    /** The company data of the user's risk scan named by the path. */
    static JsonObject antiFraudData(StubServer.Request r) {
        return companyOf(r, "antiFrauds", r.varLong("antiFraudId"), "风险扫描不存在");
    }

    static JsonObject monitorData(StubServer.Request r) {
        return companyOf(r, "monitors", r.varLong("monitorCompanyId"), "监控企业不存在");
    }

    private static JsonObject companyOf(StubServer.Request r, String collection, long id, String missing) {
        Store.User u = r.user();
        JsonObject rec = r.store().find(collection, id);
        if (rec == null || !rec.has("userId") || rec.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", missing);
        }
        JsonObject d = ReportHandler.data(r.store(), ReportHandler.str(rec, "companyName"));
        return d == null ? new JsonObject() : d;
    }

    /** Rows of the scan's main company as its lists send them: each row under "detail". */
    static List<JsonObject> mainRows(JsonObject d, List<JsonObject> details) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : details) {
            rows.add(StubServer.obj("companyName", ReportHandler.str(d, "companyName"), "companyNameType", "MAIN", "detail", m));
        }
        return rows;
    }

    /** A related company of the risk scan: the company the request names. */
    static JsonObject relatedData(StubServer.Request r) {
        antiFraudData(r);
        JsonObject d = ReportHandler.data(r.store(), r.query("companyName"));
        return d == null ? new JsonObject() : d;
    }

    static JsonObject filterPage(StubServer.Request r, List<JsonObject> rows, String section) {
        JsonObject page = StubServer.page(filter(r, rows), r.queryInt("index", 1), r.queryInt("size", 10));
        JsonObject aggr = new JsonObject();
        for (String field : AGGR.get(section)) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject row : rows) {
                String v = ReportHandler.str(row, field);
                if (!v.isEmpty()) {
                    counts.merge(v, 1, Integer::sum);
                }
            }
            JsonArray options = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                options.add(StubServer.obj("key", e.getKey(), "text", e.getKey(), "count", String.valueOf(e.getValue())));
            }
            aggr.add(field, options);
        }
        page.add("aggr", aggr);
        page.addProperty("show", true);
        return page;
    }

    /** Rows whose fields equal every filter value of the request (the company name only picks the company). */
    static List<JsonObject> filter(StubServer.Request r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                String wanted = "companyName".equals(e.getKey()) ? null : r.query(e.getKey());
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

    static JsonObject row(JsonObject d, String section, String scId) {
        JsonObject row = ReportHandler.find(ReportHandler.list(d, section), "scDataId", scId);
        if (row == null) {
            row = ReportHandler.find(ReportHandler.list(d, section), "scId", scId);
        }
        if (row == null) {
            throw StubServer.error(404, "404000", "未找到该记录");
        }
        return row;
    }

    static JsonObject judgment(JsonObject d, String scId) {
        JsonObject row = ReportHandler.find(ReportHandler.list(d, "judgments"), "docId", scId);
        if (row == null) {
            row = row(d, "judgments", scId);
        }
        return row;
    }

    static JsonObject judgeDoc(JsonObject d, String docId) {
        JsonObject row = judgment(d, docId);
        return StubServer.obj("docId", docId, "detail", ReportHandler.str(row, "detail"), "html", ReportHandler.str(row, "detail"));
    }

    static List<JsonObject> movables(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ReportHandler.list(d, "movables")) {
            JsonObject row = m.deepCopy();
            row.remove("detail");
            out.add(row);
        }
        return out;
    }

    static JsonObject movablesDetail(JsonObject d, String id) {
        JsonObject m = ReportHandler.find(ReportHandler.list(d, "movables"), "detailId", id);
        if (m == null) {
            throw StubServer.error(404, "404000", "未找到该动产抵押");
        }
        JsonObject detail = ReportHandler.obj(m, "detail");
        JsonObject one = detail == null ? new JsonObject() : detail.deepCopy();
        JsonObject register = m.deepCopy();
        register.remove("detail");
        one.add("resister", register);
        return StubServer.list(ReportHandler.one(one));
    }

    static JsonObject bondAnnouncement(StubServer.Request r, JsonObject d) {
        JsonObject a = ReportHandler.find(ReportHandler.list(ReportHandler.stock(d), "bondAnnouncements"), "s3Path", r.query("path"));
        if (a == null) {
            throw StubServer.error(404, "404000", "公告不存在");
        }
        String name = ReportHandler.str(a, "bondCodeId") + "-" + Math.abs(ReportHandler.str(a, "s3Path").hashCode());
        return StubServer.list(ReportHandler.one(StubServer.obj("title", ReportHandler.str(a, "title"),
                "url", ReportHandler.fileUrl(r, name), "contentType", "pdf", "content", "", "contentCode", "")));
    }
}
