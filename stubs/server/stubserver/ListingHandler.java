package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The listed-company and bond pages of a report (cn.daldavel.listing), over the {@code stock} section
 * of the company's stored report data (see {@link ReportHandler}): {@code type} (A or XSB),
 * {@code basicInfo}, {@code holders}, {@code circulationHolders} (each row with its {@code date}),
 * {@code managers}, {@code announcements}, {@code newAnnouncements}, {@code reports},
 * {@code finance} (by report date), {@code bonds} (each with its {@code detail}) and
 * {@code bondAnnouncements}. A company answers only the endpoints of its own market; the PDF of
 * every announcement and research report is the small PDF that stubs/ holds.
 */
final class ListingHandler {
    private ListingHandler() {
    }

    static void register(StubServer s) {
        String rp = "/api/app/report/{reportId}";
        for (String market : new String[]{"A", "XSB"}) {
            String base = rp + "/stock/" + market;
            s.route("GET", base + "/basic/info", r -> {
                JsonObject info = ReportHandler.obj(stock(r, market), "basicInfo");
                if (info == null) {
                    throw StubServer.error(404, "404000", "暂无上市信息");
                }
                return info;
            });
            s.route("GET", base + "/basic/shareHolder/statistic", r -> StubServer.list(dates(ReportHandler.list(stock(r, market), "holders"))));
            s.route("GET", base + "/basic/shareHolder", r -> StubServer.list(onDate(ReportHandler.list(stock(r, market), "holders"), r.query("date"))));
            s.route("GET", base + "/basic/manager", r -> StubServer.list(ReportHandler.list(stock(r, market), "managers")));
            s.route("GET", base + "/announcement", r -> ReportHandler.filtered(r, ReportHandler.list(stock(r, market), "announcements")));
            s.route("GET", base + "/newAnnouncement", r -> ReportHandler.filtered(r, ReportHandler.list(stock(r, market), "newAnnouncements")));
            s.route("GET", base + "/announcement/detail", r -> pdfDetail(r, ReportHandler.list(stock(r, market), "announcements")));
            s.route("GET", base + "/newAnnouncement/detail", r -> pdfDetail(r, ReportHandler.list(stock(r, market), "newAnnouncements")));
            s.route("GET", base + "/finance/statistic", r -> {
                JsonObject finance = ReportHandler.obj(stock(r, market), "finance");
                List<String> keys = new ArrayList<>(finance == null ? new TreeSet<>() : new TreeSet<>(finance.keySet()).descendingSet());
                return StubServer.list(keys);
            });
            s.route("GET", base + "/finance/detail", r -> {
                JsonObject finance = ReportHandler.obj(stock(r, market), "finance");
                String key = "A".equals(market) ? r.query("date") : r.query("year");
                if (finance == null || key == null || !finance.has(key)) {
                    throw StubServer.error(404, "404000", "暂无该期财务数据");
                }
                return finance.get(key);
            });
        }
        s.route("GET", rp + "/stock/A/basic/circleHolder/statistic", r -> StubServer.list(dates(ReportHandler.list(stock(r, "A"), "circulationHolders"))));
        s.route("GET", rp + "/stock/A/basic/circleHolder", r -> StubServer.list(onDate(ReportHandler.list(stock(r, "A"), "circulationHolders"), r.query("date"))));
        s.route("GET", rp + "/stock/A/report", r -> ReportHandler.filtered(r, ReportHandler.list(stock(r, "A"), "reports")));
        s.route("GET", rp + "/stock/A/report/detail", r -> {
            JsonObject row = ReportHandler.find(ReportHandler.list(stock(r, "A"), "reports"), "scDataId", r.query("scId"));
            if (row == null) {
                throw StubServer.error(404, "404000", "研报不存在");
            }
            String url = ReportHandler.fileUrl(r, row.get("scDataId").getAsString());
            return StubServer.obj("scDataId", row.get("scDataId").getAsString(), "pdfUrl", url, "url", url, "source", ReportHandler.str(row, "researchIns"));
        });
        s.route("GET", rp + "/bond/list", r -> ReportHandler.filtered(r, bonds(r)));
        s.route("GET", rp + "/bond/list/detail/{bondId}", r -> {
            JsonObject bond = ReportHandler.find(ReportHandler.list(ReportHandler.stock(ReportHandler.reportData(r)), "bonds"), "bondCodeId", r.var("bondId"));
            if (bond == null) {
                throw StubServer.error(404, "404000", "债券不存在");
            }
            JsonObject detail = ReportHandler.obj(bond, "detail").deepCopy();
            for (String f : new String[]{"bondCodeId", "bondCode", "bondAbbreviation", "bondType", "circulation", "bondRating",
                    "subjectRating", "interestBeginDate", "interestOverDate"}) {
                if (bond.has(f)) {
                    detail.add(f, bond.get(f));
                }
            }
            return detail;
        });
        s.route("GET", rp + "/bond/announcement", r -> ReportHandler.filtered(r,
                ReportHandler.list(ReportHandler.stock(ReportHandler.reportData(r)), "bondAnnouncements")));
        s.route("GET", "/files/report/{file}", r -> ReportHandler.pdf());
    }

    /** The stock section of the report's company when it is listed on that market, else empty. */
    static JsonObject stock(StubServer.Request r, String market) {
        JsonObject st = ReportHandler.stock(ReportHandler.reportData(r));
        return market.equals(ReportHandler.str(st, "type")) ? st : new JsonObject();
    }

    static List<JsonObject> bonds(StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : ReportHandler.list(ReportHandler.stock(ReportHandler.reportData(r)), "bonds")) {
            JsonObject row = b.deepCopy();
            row.remove("detail");
            out.add(row);
        }
        return out;
    }

    /** The report dates the rows hold, newest first. */
    static List<String> dates(List<JsonObject> rows) {
        TreeSet<String> set = new TreeSet<>();
        for (JsonObject row : rows) {
            set.add(ReportHandler.str(row, "date"));
        }
        return new ArrayList<>(set.descendingSet());
    }

    /** The rows of the date asked for, or of the newest date when none is asked for. */
    static List<JsonObject> onDate(List<JsonObject> rows, String date) {
        List<String> all = dates(rows);
        String wanted = date == null || date.isEmpty() ? (all.isEmpty() ? "" : all.get(0)) : date;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (wanted.equals(ReportHandler.str(row, "date"))) {
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject pdfDetail(StubServer.Request r, List<JsonObject> rows) {
        JsonObject row = ReportHandler.find(rows, "scDataId", r.query("scId"));
        if (row == null) {
            throw StubServer.error(404, "404000", "公告不存在");
        }
        String url = ReportHandler.fileUrl(r, row.get("scDataId").getAsString());
        return StubServer.obj("scDataId", row.get("scDataId").getAsString(), "pdfUrl", url, "url", url,
                "pdfPath", "/files/report/" + row.get("scDataId").getAsString() + ".pdf", "pdfSource", "交易所");
    }
}
