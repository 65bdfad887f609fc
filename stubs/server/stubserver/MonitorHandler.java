package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Endpoints of module_monitor's MonitorServiceApi: the user's monitors (collection {@code monitors}:
 * userId, companyName, status, groupId, groupName, monitorMainTemplateId, monitorRelatedTemplateId,
 * createTs), the alerts computed from the stored company events ({@code monitorEvents}: companyName,
 * pattern, date, title, detail, sysRuleId) of monitored companies against the patterns asked for and the user's rules
 * ({@code monitorRules}) and the system rules that cover them ({@code monitorSysRules}), the timeline, the templates ({@code monitorTemplates}, kind MAIN with
 * dimensionTemplateTree or RELATED with relatedTemplateInfo), push settings ({@code monitorPush}) and usage records ({@code monitorRecords}).
 * Monitoring is paid: every call needs the MONITOR permission, else 403 / 743140.
 */
final class MonitorHandler {

    private MonitorHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/app/monitor/company/statistic", MonitorHandler::statistics);
        s.route("GET", "/api/app/monitor/companyList", MonitorHandler::companyList);
        s.route("PUT", "/api/app/monitor/batch/remove", MonitorHandler::removeBatch);
        s.route("GET", "/api/app/monitor/default", MonitorHandler::defaultTemplate);
        s.route("POST", "/api/app/monitor", MonitorHandler::create);
        s.route("GET", "/api/app/monitor/browse", MonitorHandler::browse);
        s.route("GET", "/api/app/monitor/related/list", r -> templates(r, "RELATED"));
        s.route("GET", "/api/app/monitor/main/list", r -> templates(r, "MAIN"));
        s.route("GET", "/api/app/monitor/{id}/infos", MonitorHandler::infos);
        s.route("GET", "/api/app/monitor/rule/alert/page", MonitorHandler::alertCompanies);
        s.route("GET", "/api/app/rule/alert/company/page/index", MonitorHandler::newestAlertCompanies);
        s.route("GET", "/api/app/rule/alert/{id}/sum", MonitorHandler::alertSum);
        s.route("GET", "/api/app/rule/alert/{id}/page", MonitorHandler::alertAnalysis);
        s.route("GET", "/api/app/rule/alert/{id}/sysRule/{sysRuleId}/page", MonitorHandler::sysRulePage);
        s.route("GET", "/api/app/rule/alert/{id}/rule/{ruleId}", MonitorHandler::ruleAlertPage);
        s.route("GET", "/api/app/rule/alert/{id}/sysRule/{sysRuleId}/news/detail", MonitorHandler::sysRuleNews);
        s.route("GET", "/api/app/monitor/{id}/timeline", MonitorHandler::timeline);
        s.route("GET", "/api/app/monitor/{id}/timeline/eventList", MonitorHandler::timelineEvents);
        s.route("GET", "/api/app/monitor/page", r -> rules(r, false));
        s.route("GET", "/api/app/monitor/page/shared", r -> rules(r, true));
        s.route("PUT", "/api/app/monitor/rule/{ruleId}/status", MonitorHandler::toggleRule);
        s.route("PUT", "/api/app/monitor/monitorPush", MonitorHandler::push);
        s.route("GET", "/api/app/user/consume/monitor", MonitorHandler::records);
        s.route("GET", "/api/app/user/consume/monitor/statistics", MonitorHandler::recordStatistics);
    }

    /** The logged-in user with the MONITOR permission. */
    private static Store.User paid(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.has("MONITOR")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        return u;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean active(JsonObject m) {
        return "MONITOR".equals(str(m, "status"));
    }

    private static List<JsonObject> activeMonitors(Store store, Store.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.ofUser("monitors", u.id)) {
            if (active(m)) {
                list.add(m);
            }
        }
        return list;
    }

    private static JsonObject monitor(StubServer.Request r, Store.User u, long id) {
        JsonObject m = r.store().find("monitors", id);
        if (m == null || m.get("userId").getAsLong() != u.id || !active(m)) {
            throw StubServer.error(404, "404000", "监控不存在");
        }
        return m;
    }

    /** The patterns asked for (query "patterns", repeated or comma-joined); none: all. */
    private static List<String> patterns(StubServer.Request r) {
        List<String> out = new ArrayList<>();
        for (String v : r.queryAll("patterns")) {
            for (String p : v.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    /** The alerts of a monitor: events of its company since it was created, of the patterns asked for. */
    private static List<JsonObject> alerts(Store store, JsonObject monitor, List<String> patterns) {
        List<JsonObject> out = new ArrayList<>();
        String since = str(monitor, "createTs") == null ? "" : str(monitor, "createTs").substring(0, 10);
        for (JsonObject e : store.where("monitorEvents", "companyName", str(monitor, "companyName"))) {
            String date = str(e, "date");
            if ((patterns.isEmpty() || patterns.contains(str(e, "pattern"))) && date != null && date.compareTo(since) >= 0) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "date")).reversed());
        return out;
    }

    static Object statistics(StubServer.Request r) {
        Store.User u = paid(r);
        List<String> patterns = patterns(r);
        int alerted = 0;
        List<JsonObject> monitors = activeMonitors(r.store(), u);
        for (JsonObject m : monitors) {
            if (!alerts(r.store(), m, patterns).isEmpty()) {
                alerted++;
            }
        }
        return StubServer.obj("monitorCount", monitors.size(), "companyAlertCount", alerted);
    }

    /** Filters: companyName (part of the name), groupId. */
    private static boolean matches(StubServer.Request r, JsonObject m) {
        String name = r.query("companyName");
        String group = r.query("groupId");
        return (name == null || name.isEmpty() || str(m, "companyName").contains(name))
                && (group == null || group.isEmpty() || group.equals(str(m, "groupId")));
    }

    static Object companyList(StubServer.Request r) {
        Store.User u = paid(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : activeMonitors(r.store(), u)) {
            if (matches(r, m)) {
                list.add(StubServer.obj("monitorId", m.get("id"), "companyName", m.get("companyName"),
                        "lastModifiedTs", m.get("createTs")));
            }
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** MonitorBatchRequest {monitorIds}: the user's monitors among them end (status DELETED). */
    static Object removeBatch(StubServer.Request r) {
        Store.User u = paid(r);
        JsonArray ids = r.json().getAsJsonArray("monitorIds");
        if (ids == null || ids.size() == 0) {
            throw StubServer.error(400, "400000", "请选择企业");
        }
        for (JsonElement id : ids) {
            monitor(r, u, id.getAsLong()).addProperty("status", "DELETED");
        }
        return null;
    }

    private static JsonObject defaultOf(Store store, String kind) {
        JsonObject first = null;
        for (JsonObject t : store.where("monitorTemplates", "kind", kind)) {
            if (t.has("isDefault") && t.get("isDefault").getAsBoolean()) {
                return t;
            }
            first = first == null ? t : first;
        }
        return first;
    }

    /** The template and group a new monitor of the company starts with. */
    static Object defaultTemplate(StubServer.Request r) {
        Store.User u = paid(r);
        if (r.store().company(r.query("companyName")) == null) {
            throw StubServer.error(404, "404000", "企业不存在");
        }
        JsonObject main = defaultOf(r.store(), "MAIN");
        JsonObject related = defaultOf(r.store(), "RELATED");
        return StubServer.obj("defaltGroupId", 0, "groupName", "默认分组",
                "dimensionTemplateId", main.get("id"), "dimensionTemplateName", main.get("name"),
                "relatedTemplateId", related.get("id"), "relatedTemplateName", related.get("name"));
    }

    /** CreateMonitorRequest: a new monitor, unless one runs; individuals and the user's quota refuse. */
    static Object create(StubServer.Request r) {
        Store.User u = paid(r);
        String name = r.str("companyName");
        JsonObject company = r.store().company(name);
        if (company == null) {
            throw StubServer.error(404, "404000", "企业不存在");
        }
        if (!name.contains("公司")) {
            throw StubServer.error(400, "743217", "个体工商户暂不支持该服务");
        }
        for (JsonObject m : activeMonitors(r.store(), u)) {
            if (name.equals(str(m, "companyName"))) {
                throw StubServer.error(400, "743180", "该企业已在监控中").data(StubServer.obj("monitorId", m.get("id")));
            }
        }
        if (activeMonitors(r.store(), u).size() >= r.store().setting("monitorQuota", 0)) {
            throw StubServer.error(400, "743181", "监控主体企业数量已经到达限制");
        }
        long groupId = r.json().has("groupId") ? r.json().get("groupId").getAsLong() : 0;
        JsonObject m = r.store().insert("monitors", StubServer.obj("userId", u.id, "companyName", name,
                "status", "MONITOR", "groupId", String.valueOf(groupId),
                "monitorMainTemplateId", r.json().get("monitorMainTemplateId"),
                "monitorRelatedTemplateId", r.json().get("monitorRelatedTemplateId"), "createTs", Store.now()));
        r.store().insert("monitorRecords", StubServer.obj("userId", u.id, "companyName", name,
                "opTime", Store.now(), "seqNum", "M" + m.get("id").getAsLong(), "account", u.phone));
        return StubServer.obj("monitorId", m.get("id"), "id", m.get("id"), "desc", "开启监控成功");
    }

    /** Records that the user viewed a monitored company; the answer is the plain envelope text. */
    static Object browse(StubServer.Request r) {
        Store.User u = paid(r);
        r.store().insert("monitorBrowses", StubServer.obj("userId", u.id, "companyName", r.query("companyName"),
                "time", Store.now()));
        return null;
    }

    static Object templates(StubServer.Request r, String kind) {
        paid(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : r.store().where("monitorTemplates", "kind", kind)) {
            list.add(StubServer.obj("templateId", t.get("id"), "templateName", t.get("name"),
                    "dimensionTemplateTree", t.get("dimensionTemplateTree"), "relatedTemplateInfo", t.get("relatedTemplateInfo")));
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 15));
    }

    /** MonitorInfos of one monitor: its dates, group and templates (names, dimension tree, related-company info). */
    static Object infos(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject m = monitor(r, u, r.varLong("id"));
        long days = (System.currentTimeMillis() - parse(str(m, "createTs"))) / 86_400_000L;
        JsonObject main = r.store().find("monitorTemplates", m.get("monitorMainTemplateId").getAsLong());
        JsonObject related = r.store().find("monitorTemplates", m.get("monitorRelatedTemplateId").getAsLong());
        return StubServer.obj("joinMonitorDate", m.get("createTs"), "monitorDuration", String.valueOf(days + 1),
                "groupName", "0".equals(str(m, "groupId")) ? "默认分组" : str(m, "groupName"),
                "dimensionTemplateName", main == null ? null : main.get("name"),
                "relatedTemplateName", related == null ? null : related.get("name"),
                "dimensionTemplateTree", main == null ? null : main.get("dimensionTemplateTree"),
                "relatedTemplateInfo", related == null ? null : related.get("relatedTemplateInfo"));
    }

    private static long parse(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** Monitored companies with alerts: count and latest date, filtered as the list is. */
    static Object alertCompanies(StubServer.Request r) {
        Store.User u = paid(r);
        List<String> patterns = patterns(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : activeMonitors(r.store(), u)) {
            List<JsonObject> alerts = alerts(r.store(), m, patterns);
            if (!alerts.isEmpty() && matches(r, m)) {
                list.add(StubServer.obj("monitorId", m.get("id"), "companyName", m.get("companyName"),
                        "latestDt", alerts.get(0).get("date"), "count", alerts.size()));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "latestDt")).reversed());
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** The system rule ({@code monitorSysRules}: id, name, description, patterns) that an event meets: the one
     *  it names ("sysRuleId"), else the first that covers its pattern. */
    private static JsonObject sysRuleOf(Store store, JsonObject e) {
        if (e.has("sysRuleId")) {
            return store.find("monitorSysRules", e.get("sysRuleId").getAsLong());
        }
        for (JsonObject rule : store.collection("monitorSysRules")) {
            for (JsonElement p : rule.getAsJsonArray("patterns")) {
                if (p.getAsString().equals(str(e, "pattern"))) {
                    return rule;
                }
            }
        }
        return null;
    }

    /** AlertAnalysisListBean rows of a monitor: one per system rule that its alerts meet. */
    private static List<JsonObject> analysis(Store store, JsonObject m, List<String> patterns) {
        Map<JsonObject, List<JsonObject>> byRule = new LinkedHashMap<>();
        for (JsonObject e : alerts(store, m, patterns)) {
            JsonObject rule = sysRuleOf(store, e);
            if (rule != null) {
                byRule.computeIfAbsent(rule, k -> new ArrayList<>()).add(e);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> en : byRule.entrySet()) {
            JsonObject latest = en.getValue().get(0);
            JsonObject rule = en.getKey();
            rows.add(StubServer.obj("id", rule.get("id"), "ruleId", rule.get("id"), "monitorId", m.get("id"),
                    "companyName", m.get("companyName"), "alertType", "SYS_RULE", "ruleName", rule.get("name"),
                    "description", rule.get("description"), "count", en.getValue().size(), "latestDt", latest.get("date"),
                    "ruleTime", latest.get("date")));
        }
        for (JsonObject rule : switchedOnRules(store, m)) {
            List<JsonObject> hits = ruleAlerts(store, m, rule, patterns);
            if (!hits.isEmpty()) {
                rows.add(StubServer.obj("id", rule.get("id"), "ruleId", rule.get("id"), "monitorId", m.get("id"),
                        "companyName", m.get("companyName"), "alertType", "RULE", "ruleName", rule.get("name"),
                        "description", "自定义规则", "count", hits.size(), "latestDt", hits.get(0).get("date"),
                        "ruleTime", hits.get(0).get("date")));
            }
        }
        return rows;
    }

    /** The monitor owner's rules that are switched on. */
    private static List<JsonObject> switchedOnRules(Store store, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rule : store.ofUser("monitorRules", m.get("userId").getAsLong())) {
            if ("USING".equals(str(rule, "ruleStatus")) && rule.has("patterns")) {
                out.add(rule);
            }
        }
        return out;
    }

    /** The alerts of a monitor that one of the user's rules catches: its patterns. */
    private static List<JsonObject> ruleAlerts(Store store, JsonObject m, JsonObject rule, List<String> patterns) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : alerts(store, m, patterns)) {
            for (JsonElement p : rule.getAsJsonArray("patterns")) {
                if (p.getAsString().equals(str(e, "pattern"))) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** One event of the timeline or a rule's alerts: pattern, company, date, its detail as JSON text. */
    private static JsonObject event(JsonObject m, JsonObject e) {
        JsonObject detail = e.has("detail") ? e.getAsJsonObject("detail").deepCopy() : new JsonObject();
        if (!detail.has("title")) {
            detail.add("title", e.get("title"));
        }
        return StubServer.obj("pattern", e.get("pattern"), "companyName", m.get("companyName"),
                "monitorId", m.get("id"), "alterDt", e.get("date"), "dimensionGroup", e.get("pattern"),
                "content", detail.toString());
    }

    /** The alerts one of the user's rules (switched on) catches for a monitor, as events, a page. */
    static Object ruleAlertPage(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject m = monitor(r, u, r.varLong("id"));
        JsonObject rule = r.store().find("monitorRules", r.varLong("ruleId"));
        if (rule == null || rule.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "规则不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        if (switchedOnRules(r.store(), m).contains(rule)) {
            for (JsonObject e : ruleAlerts(r.store(), m, rule, new ArrayList<>())) {
                list.add(event(m, e));
            }
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 20));
    }

    /** The alerts of a monitor under one system rule, grouped by day: {id, time, ruleName, companyName, detail[]}; each
     *  detail is the event's id, pattern (type), company, source, title, date and content, and over them the fields
     *  of its stored "detail", the ones the rule's page reads. */
    static Object sysRulePage(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject m = monitor(r, u, r.varLong("id"));
        JsonObject rule = r.store().find("monitorSysRules", r.varLong("sysRuleId"));
        if (rule == null) {
            throw StubServer.error(404, "404000", "规则不存在");
        }
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject e : alerts(r.store(), m, new ArrayList<>())) {
            if (rule.equals(sysRuleOf(r.store(), e))) {
                JsonObject item = StubServer.obj("id", str(e, "id"), "type", e.get("pattern"), "companyName", m.get("companyName"),
                        "source", e.get("source"), "title", e.get("title"), "eventTime", e.get("date"), "description", e.get("content"));
                if (e.has("detail")) {
                    e.getAsJsonObject("detail").entrySet().forEach(f -> item.add(f.getKey(), f.getValue()));
                }
                byDay.computeIfAbsent(str(e, "date"), k -> new JsonArray()).add(item);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        byDay.forEach((day, details) -> list.add(StubServer.obj("id", list.size() + 1, "ruleId", rule.get("id"),
                "ruleName", rule.get("name"), "ruleDescription", rule.get("description"),
                "companyName", m.get("companyName"), "time", day, "detail", details)));
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** NewsDetailBean of one alerted event (scId: the event id). */
    static Object sysRuleNews(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject m = monitor(r, u, r.varLong("id"));
        String scId = r.query("scId");
        for (JsonObject e : alerts(r.store(), m, new ArrayList<>())) {
            if (str(e, "id").equals(scId)) {
                String content = str(e, "content") == null ? "" : str(e, "content");
                return StubServer.obj("scId", scId, "title", e.get("title"), "source", e.get("source"),
                        "createTs", e.get("date"), "content", content, "hasContent", !content.isEmpty(),
                        "html", "<p>" + content + "</p>");
            }
        }
        throw StubServer.error(404, "404000", "新闻不存在");
    }

    static Object newestAlertCompanies(StubServer.Request r) {
        Store.User u = paid(r);
        List<String> patterns = patterns(r);
        String name = r.query("companyName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : activeMonitors(r.store(), u)) {
            List<JsonObject> rows = analysis(r.store(), m, patterns);
            if (rows.isEmpty() || name != null && !name.isEmpty() && !str(m, "companyName").contains(name)) {
                continue;
            }
            int total = 0;
            for (JsonObject row : rows) {
                total += row.get("count").getAsInt();
            }
            JsonArray details = new JsonArray();
            rows.forEach(details::add);
            list.add(StubServer.obj("companyName", m.get("companyName"), "monitorId", m.get("id"), "totalCount", total,
                    "latestDt", alerts(r.store(), m, patterns).get(0).get("date"), "details", details));
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "latestDt")).reversed());
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 15));
    }

    static Object alertSum(StubServer.Request r) {
        Store.User u = paid(r);
        return StubServer.result(alerts(r.store(), monitor(r, u, r.varLong("id")), patterns(r)).size());
    }

    static Object alertAnalysis(StubServer.Request r) {
        Store.User u = paid(r);
        return StubServer.page(analysis(r.store(), monitor(r, u, r.varLong("id")), patterns(r)),
                r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** Years, newest first, each with the days (yyyy-MM-dd) that have events. */
    static Object timeline(StubServer.Request r) {
        Store.User u = paid(r);
        TreeMap<String, TreeSet<String>> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject e : alerts(r.store(), monitor(r, u, r.varLong("id")), patterns(r))) {
            String day = str(e, "date");
            years.computeIfAbsent(day.substring(0, 4), k -> new TreeSet<>(Comparator.reverseOrder())).add(day);
        }
        List<JsonObject> list = new ArrayList<>();
        years.forEach((year, days) -> list.add(StubServer.obj("year", year, "monthDays", new ArrayList<>(days))));
        return StubServer.list(list);
    }

    /** The events of one day, {"events": [...]}: pattern, company, date and the event's detail (its "detail", else its title). */
    static Object timelineEvents(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject m = monitor(r, u, r.varLong("id"));
        String day = r.query("dayStr");
        JsonArray events = new JsonArray();
        for (JsonObject e : alerts(r.store(), m, patterns(r))) {
            if (str(e, "date").equals(day)) {
                events.add(event(m, e));
            }
        }
        return StubServer.obj("events", events);
    }

    /** The user's rules, or the rules others of the same company share; filters ruleName, status. The
     *  counts: the user's monitored companies that the rule's events hit, and those events. */
    static Object rules(StubServer.Request r, boolean shared) {
        Store.User u = paid(r);
        String name = r.query("ruleName");
        String status = r.query("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rule : r.store().collection("monitorRules")) {
            long owner = rule.get("userId").getAsLong();
            Store.User o = r.store().userById(owner);
            boolean mine = owner == u.id;
            boolean sharedToMe = !mine && rule.has("shared") && rule.get("shared").getAsBoolean()
                    && o != null && o.company != null && o.company.equals(u.company);
            if ((shared ? sharedToMe : mine)
                    && (name == null || name.isEmpty() || str(rule, "name").contains(name))
                    && (status == null || status.isEmpty() || status.equals(str(rule, "ruleStatus")))) {
                int[] caught = caught(r.store(), u, rule);
                list.add(StubServer.obj("createTs", rule.get("createTs"), "type", shared ? "SHARED" : "CUSTOMIZE",
                        "rule", StubServer.obj("id", String.valueOf(rule.get("id").getAsLong()), "name", rule.get("name"),
                                "ruleStatus", rule.get("ruleStatus"), "area", rule.get("area"), "eventType", rule.get("eventType"),
                                "keywords", rule.get("keywords"), "alterNum", rule.get("alterNum"),
                                "executedAmount", rule.get("executedAmount")),
                        "eventStatistic", StubServer.obj("companyCount", String.valueOf(caught[0]),
                                "blackList", "0", "eventCount", String.valueOf(caught[1]))));
            }
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** {companies, events}: the user's monitored companies that the rule's events hit, and those events. */
    private static int[] caught(Store store, Store.User u, JsonObject rule) {
        int[] n = new int[2];
        if (rule.has("patterns")) {
            for (JsonObject m : activeMonitors(store, u)) {
                int events = ruleAlerts(store, m, rule, new ArrayList<>()).size();
                n[0] += events > 0 ? 1 : 0;
                n[1] += events;
            }
        }
        return n;
    }

    /** Switches one of the user's rules between USING and STOP. */
    static Object toggleRule(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject rule = r.store().find("monitorRules", r.varLong("ruleId"));
        if (rule == null || rule.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "规则不存在");
        }
        rule.addProperty("ruleStatus", "USING".equals(str(rule, "ruleStatus")) ? "STOP" : "USING");
        return str(rule, "ruleStatus");
    }

    /** MonitorPushSettingReq {push, contactEmail, phone}: stored for the user. */
    static Object push(StubServer.Request r) {
        Store.User u = paid(r);
        JsonObject body = r.json();
        String email = body.has("contactEmail") && !body.get("contactEmail").isJsonNull() ? body.get("contactEmail").getAsString() : null;
        String phone = body.has("phone") && !body.get("phone").isJsonNull() ? body.get("phone").getAsString() : null;
        List<JsonObject> old = r.store().ofUser("monitorPush", u.id);
        JsonObject s = old.isEmpty() ? r.store().insert("monitorPush", StubServer.obj("userId", u.id)) : old.get(0);
        s.add("push", body.get("push"));
        s.addProperty("contactEmail", email);
        s.addProperty("phone", phone);
        return null;
    }

    static Object records(StubServer.Request r) {
        Store.User u = paid(r);
        List<JsonObject> list = new ArrayList<>(r.store().ofUser("monitorRecords", u.id));
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "opTime")).reversed());
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    static Object recordStatistics(StubServer.Request r) {
        Store.User u = paid(r);
        int monitoring = activeMonitors(r.store(), u).size();
        long quota = r.store().setting("monitorQuota", 0);
        return StubServer.obj("monitoringCount", String.valueOf(monitoring),
                "remainCount", String.valueOf(Math.max(0, quota - monitoring)));
    }
}
