package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of the app shell (cn.daldavel.tower.sc.network.api.ServiceApi): the company banner of the
 * company module screen, and the home cards (statistics, pending business tasks, newest alerts).
 * Collections read: {@code companies} (stockType, stockCode, debtIssuanceFlag, esDate),
 * {@code monitors} and {@code collects} (userId, companyName), {@code alerts} (userId, monitorId,
 * companyName, alertType, ruleId, ruleName, description, latestDt, count) and {@code businessTasks}
 * (assigneeId, businessId, companyId, companyName, name, date, businessOpportunityStatus, groupId,
 * groupName, groupDetailId).
 */
final class ShellHandler {

    private ShellHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/app/common/company/bannerInfo", ShellHandler::bannerInfo);
        s.route("GET", "/api/app/user/index/statistics", ShellHandler::statistics);
        s.route("GET", "/api/app/user/index/task/assigned/pending", ShellHandler::pendingTasks);
        s.route("GET", "/api/app/user/index/own/newest10", ShellHandler::newestAlerts);
    }

    /** The service is open to the user, else the app's "not opened" answer. */
    private static void requirePaid(Store.User u, String permission) {
        if (permission == null || !u.has(permission)) {
            throw StubServer.error(403, "743140", "抱歉，您未开通此项服务，暂时无法使用");
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean ofCompany(Store store, String collection, Store.User u, String companyName) {
        for (JsonObject o : store.ofUser(collection, u.id)) {
            if (companyName.equals(str(o, "companyName"))) {
                return true;
            }
        }
        return false;
    }

    /** CompanyBannerInfo of a stored company, for a module the user has opened. */
    static Object bannerInfo(StubServer.Request r) {
        Store.User u = r.user();
        requirePaid(u, r.query("moduleType"));
        String name = r.query("companyName");
        JsonObject company = name == null ? null : r.store().company(name);
        if (company == null) {
            throw StubServer.error(404, "404000", "未找到该企业");
        }
        String stockType = str(company, "stockType");
        return StubServer.obj("name", name,
                "stockType", stockType == null ? "NON" : stockType,
                "stockCode", company.has("stockCode") ? company.get("stockCode") : 0,
                "debtIssuanceFlag", company.has("debtIssuanceFlag") && company.get("debtIssuanceFlag").getAsBoolean(),
                "collection", ofCompany(r.store(), "collects", u, name),
                "variousMonitored", ofCompany(r.store(), "monitors", u, name),
                "searchedCount", 0);
    }

    /** The user's alerts, newest first. */
    private static List<JsonObject> alertsOf(Store store, Store.User u) {
        List<JsonObject> alerts = new ArrayList<>(store.ofUser("alerts", u.id));
        alerts.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "latestDt"))).reversed());
        return alerts;
    }

    private static List<JsonObject> pendingTasksOf(Store store, Store.User u) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject t : store.where("businessTasks", "assigneeId", u.id)) {
            if ("PENDING".equals(str(t, "businessOpportunityStatus"))) {
                tasks.add(t);
            }
        }
        tasks.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "date"))).reversed());
        return tasks;
    }

    /**
     * HomeStatisticsBean: today's alerts of the user, the monitored companies they touch, the
     * companies registered today, and the business tasks waiting for the user.
     */
    static Object statistics(StubServer.Request r) {
        Store.User u = r.user();
        String today = Store.today();
        int alertCount = 0;
        Set<String> updated = new LinkedHashSet<>();
        for (JsonObject a : alertsOf(r.store(), u)) {
            String dt = str(a, "latestDt");
            if (dt != null && dt.startsWith(today)) {
                alertCount++;
                updated.add(str(a, "companyName"));
            }
        }
        int newEnt = 0;
        for (JsonObject c : r.store().collection("companies")) {
            String es = str(c, "esDate");
            if (es != null && es.startsWith(today)) {
                newEnt++;
            }
        }
        return StubServer.obj("monitorCompanyAlertCount", String.valueOf(alertCount),
                "monitorCompanyUpdateCount", String.valueOf(updated.size()),
                "newEntCount", String.valueOf(newEnt),
                "allocatedBusinessCount", String.valueOf(pendingTasksOf(r.store(), u).size()));
    }

    /** BaseListResponse of BusinessTaskBean: the pending tasks assigned to the user (BUSINESS service). */
    static Object pendingTasks(StubServer.Request r) {
        Store.User u = r.user();
        requirePaid(u, "BUSINESS");
        return StubServer.list(pendingTasksOf(r.store(), u));
    }

    /** BaseListResponse of AlertAnalysisListBean: the user's ten newest alerts (MONITOR service). */
    static Object newestAlerts(StubServer.Request r) {
        Store.User u = r.user();
        requirePaid(u, "MONITOR");
        List<JsonObject> alerts = alertsOf(r.store(), u);
        return StubServer.list(alerts.subList(0, Math.min(10, alerts.size())));
    }
}
