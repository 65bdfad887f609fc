package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the app shell (cn.daldavel.tower.sc.network.api.ServiceApi): the company banner of the
 * company module screen, and the home cards (statistics, pending business tasks, newest alerts).
 * Computed from the other parts' data: {@code companies} (stockType, stockCode, debtIssuanceFlag),
 * the favourites {@code collections} and {@code collectGroups}, the monitor part's {@code monitors},
 * {@code monitorEvents} and {@code monitorSysRules}, and the business part's {@code businesses}
 * (leads; assigned to the user when they carry allocatedBy) and {@code recommendCompanies}
 * (esDaysAgo).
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
                "collection", ofCompany(r.store(), "collections", u, name),
                "variousMonitored", ofCompany(r.store(), "monitors", u, name),
                "searchedCount", 0);
    }

    /** The events of the user's monitored companies since each monitor began, of the patterns asked for (none: all). */
    private static List<JsonObject[]> eventsOf(Store store, Store.User u, List<String> patterns) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject m : store.ofUser("monitors", u.id)) {
            if (!"MONITOR".equals(str(m, "status"))) {
                continue;
            }
            String since = str(m, "createTs") == null ? "" : str(m, "createTs").substring(0, 10);
            for (JsonObject e : store.where("monitorEvents", "companyName", str(m, "companyName"))) {
                String date = str(e, "date");
                if (date != null && date.compareTo(since) >= 0 && (patterns.isEmpty() || patterns.contains(str(e, "pattern")))) {
                    out.add(new JsonObject[]{m, e});
                }
            }
        }
        return out;
    }

    /** The system rule that covers an event's pattern, or null. */
    private static JsonObject ruleOf(Store store, String pattern) {
        for (JsonObject rule : store.collection("monitorSysRules")) {
            for (JsonElement p : rule.getAsJsonArray("patterns")) {
                if (p.getAsString().equals(pattern)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /** The leads assigned to the user that wait for handling, newest first. */
    private static List<JsonObject> pendingTasksOf(Store store, Store.User u) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject b : store.ofUser("businesses", u.id)) {
            if (b.has("allocatedBy") && !b.get("allocatedBy").isJsonNull() && "PENDING".equals(str(b, "status"))) {
                tasks.add(b);
            }
        }
        tasks.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "date"))).reversed());
        return tasks;
    }

    /** BusinessTaskBean of a lead: who assigned it, and the user's favourite group of its company. */
    private static JsonObject task(Store store, Store.User u, JsonObject b) {
        Store.User by = store.userById(b.get("allocatedBy").getAsLong());
        JsonObject task = StubServer.obj("businessId", String.valueOf(b.get("id")), "companyId", str(b, "companyId"),
                "companyName", str(b, "companyName"), "date", str(b, "date"), "name", by == null ? "" : by.name,
                "businessOpportunityStatus", str(b, "status"));
        for (JsonObject c : store.ofUser("collections", u.id)) {
            if (str(b, "companyName").equals(str(c, "companyName"))) {
                JsonObject group = store.find("collectGroups", c.get("groupId").getAsLong());
                task.addProperty("groupId", str(c, "groupId"));
                task.addProperty("groupDetailId", String.valueOf(c.get("id")));
                task.addProperty("groupName", group == null ? null : str(group, "groupName"));
            }
        }
        return task;
    }

    /**
     * HomeStatisticsBean: today's alerts of the user's monitors, the monitored companies they touch,
     * the companies registered in the last 7 days (the new-company list), and the leads assigned to
     * the user that wait for handling.
     */
    static Object statistics(StubServer.Request r) {
        Store.User u = r.user();
        String today = Store.today();
        int alertCount = 0;
        Set<String> updated = new LinkedHashSet<>();
        for (JsonObject[] me : eventsOf(r.store(), u, new ArrayList<>())) {
            if (today.equals(str(me[1], "date"))) {
                alertCount++;
                updated.add(str(me[0], "companyName"));
            }
        }
        int newEnt = 0;
        for (JsonObject c : r.store().collection("recommendCompanies")) {
            if (c.has("esDaysAgo") && c.get("esDaysAgo").getAsInt() <= 7) {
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
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject b : pendingTasksOf(r.store(), u)) {
            tasks.add(task(r.store(), u, b));
        }
        return StubServer.list(tasks);
    }

    /**
     * BaseListResponse of AlertAnalysisListBean: the ten newest alerts of the user's monitors (MONITOR
     * service), one a monitored company and system rule, of the patterns asked for.
     */
    static Object newestAlerts(StubServer.Request r) {
        Store.User u = r.user();
        requirePaid(u, "MONITOR");
        List<String> patterns = new ArrayList<>();
        for (String v : r.queryAll("patterns")) {
            for (String p : v.split(",")) {
                if (!p.trim().isEmpty()) {
                    patterns.add(p.trim());
                }
            }
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject[] me : eventsOf(r.store(), u, patterns)) {
            JsonObject rule = ruleOf(r.store(), str(me[1], "pattern"));
            if (rule == null) {
                continue;
            }
            String key = me[0].get("id") + "/" + rule.get("id");
            JsonObject row = rows.get(key);
            String date = str(me[1], "date");
            if (row == null) {
                row = StubServer.obj("id", rule.get("id"), "ruleId", rule.get("id"), "monitorId", me[0].get("id"),
                        "companyName", me[0].get("companyName"), "alertType", "SYS_RULE", "ruleName", rule.get("name"),
                        "description", rule.get("description"), "count", 0, "latestDt", date, "ruleTime", date);
                rows.put(key, row);
            }
            row.addProperty("count", row.get("count").getAsInt() + 1);
            if (date.compareTo(str(row, "latestDt")) > 0) {
                row.addProperty("latestDt", date);
                row.addProperty("ruleTime", date);
            }
        }
        List<JsonObject> newest = new ArrayList<>(rows.values());
        newest.sort(Comparator.comparing((JsonObject o) -> str(o, "latestDt")).reversed());
        return StubServer.list(newest.subList(0, Math.min(10, newest.size())));
    }
}
