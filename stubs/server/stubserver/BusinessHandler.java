package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of cn.daldavel.business's RecommendApi: business leads (/api/app/business/...) and company
 * recommendations (/api/app/recommend/...).
 * <p>
 * Stored data: "businesses" (userId: who handles it, companyName, companyId, status: BusinessStatusEnum name,
 * date, allocatedBy: the userId who assigned it or absent for a lead the user found; the record id is the
 * businessId); "businessContacts" (companyId, name, phone, department, position, addId, addDate);
 * "businessMemos" (companyId, content, userId, date); "businessMembers" (userId, department: the department of a
 * colleague; colleagues are the users of the same company); "recommendCompanies" (entInfoName, companyId,
 * esDaysAgo: days since registration, entInfoDom, frdb, regCap in 万, regCapCur, industryb, industryCode, jwd
 * "latitude,longitude", strength, tagIds: the ids of the tags it carries, parents included); "recommendTags" (the
 * tag tree of the template editor: groups with children, each node id, name, isMulti); "nearbyTags" (the tag tree
 * of the nearby filters: [registered-capital group, industry group]); "recommendTemplates" (userId, name, tagsIds,
 * isDefault). A lead's group is the user's favourite group of that company ("collections", "collectGroups").
 * <p>
 * Leads are a paid service: /api/app/business/... answers 743140 unless the user has BUSINESS.
 */
final class BusinessHandler {

    private static final String LEADS = "businesses";

    private BusinessHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/app/business/statistic", BusinessHandler::statistic);
        s.route("POST", "/api/app/business", BusinessHandler::addBusiness);
        s.route("GET", "/api/app/business/myself", r -> leads(r, "myself"));
        s.route("GET", "/api/app/business/allocated", r -> leads(r, "allocated"));
        s.route("GET", "/api/app/business/allocation", r -> leads(r, "allocation"));
        s.route("DELETE", "/api/app/business/myself/{businessId}", r -> deleteLead(r, "myself"));
        s.route("DELETE", "/api/app/business/allocated/{businessId}", r -> deleteLead(r, "allocated"));
        s.route("DELETE", "/api/app/business/allocation/{businessId}", r -> deleteLead(r, "allocation"));
        s.route("PUT", "/api/app/business/{businessId}/status", BusinessHandler::changeStatus);
        s.route("GET", "/api/app/business/sub/list", BusinessHandler::members);
        s.route("POST", "/api/app/business/allocation", BusinessHandler::allocate);

        s.route("GET", "/api/app/business/contact", BusinessHandler::contacts);
        s.route("POST", "/api/app/business/contact", r -> saveContact(r, null));
        s.route("PUT", "/api/app/business/contact/{contactId}", r -> saveContact(r, r.varLong("contactId")));
        s.route("DELETE", "/api/app/business/contact/{contactId}", r -> deleteOwn(r, "businessContacts", r.varLong("contactId"), "addId"));
        s.route("GET", "/api/app/business/companyMemo", BusinessHandler::memos);
        s.route("POST", "/api/app/business/companyMemo", r -> saveMemo(r, null));
        s.route("PUT", "/api/app/business/companyMemo/{companyMemoId}", r -> saveMemo(r, r.varLong("companyMemoId")));
        s.route("DELETE", "/api/app/business/companyMemo/{companyMemoId}", r -> deleteOwn(r, "businessMemos", r.varLong("companyMemoId"), "userId"));

        s.route("GET", "/api/app/recommend/ent", BusinessHandler::newCompanies);
        s.route("GET", "/api/app/recommend/ent/industry", BusinessHandler::industries);
        s.route("GET", "/api/app/recommend/ent/statistics/page", BusinessHandler::newlyRegistered);
        s.route("GET", "/api/app/recommend/client", BusinessHandler::qualityCompanies);
        s.route("GET", "/api/app/recommend/client/default", BusinessHandler::defaultQualityCompanies);
        s.route("POST", "/api/app/recommend/nearby", BusinessHandler::nearby);
        s.route("GET", "/api/app/recommend/nearby/tags", r -> {
            r.user();
            return StubServer.list(r.store().collection("nearbyTags"));
        });

        s.route("GET", "/api/app/recommend/template", BusinessHandler::templates);
        s.route("GET", "/api/app/recommend/template/tags", r -> {
            r.user();
            JsonArray tags = new JsonArray();
            r.store().collection("recommendTags").forEach(tags::add);
            return StubServer.obj("tags", tags);
        });
        s.route("POST", "/api/app/recommend/template", r -> saveTemplate(r, null));
        s.route("PUT", "/api/app/recommend/template/{templateId}", r -> saveTemplate(r, r.varLong("templateId")));
        s.route("PUT", "/api/app/recommend/template/{templateId}/default", BusinessHandler::setDefaultTemplate);
        s.route("DELETE", "/api/app/recommend/template/{templateId}", BusinessHandler::deleteTemplate);
    }

    // ---- leads ----

    /** The user of a business request; leads are a paid service. */
    private static Store.User businessUser(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.has("BUSINESS")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        return u;
    }

    /** myself: leads the user found; allocated: leads assigned to the user; allocation: leads the user assigned. */
    private static boolean inList(JsonObject b, long userId, String list) {
        boolean assigned = b.has("allocatedBy") && !b.get("allocatedBy").isJsonNull();
        switch (list) {
            case "myself":
                return b.get("userId").getAsLong() == userId && !assigned;
            case "allocated":
                return b.get("userId").getAsLong() == userId && assigned;
            default:
                return assigned && b.get("allocatedBy").getAsLong() == userId;
        }
    }

    private static List<JsonObject> leadsOf(Store st, long userId, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.collection(LEADS)) {
            if (inList(b, userId, list)) {
                out.add(b);
            }
        }
        return out;
    }

    static Object statistic(StubServer.Request r) {
        Store.User u = businessUser(r);
        Store st = r.store();
        return StubServer.obj("businessMyselfCount", String.valueOf(leadsOf(st, u.id, "myself").size()),
                "businessAllocatedCount", String.valueOf(leadsOf(st, u.id, "allocated").size()),
                "businessAllocateCount", String.valueOf(leadsOf(st, u.id, "allocation").size()));
    }

    /** AddBusinessReq {companyName}: the company becomes one of the user's own leads. */
    static Object addBusiness(StubServer.Request r) {
        Store.User u = businessUser(r);
        String name = r.str("companyName");
        if (name == null || name.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "企业名称不能为空").field("companyName", "企业名称不能为空");
        }
        Store st = r.store();
        for (JsonObject b : leadsOf(st, u.id, "myself")) {
            if (b.get("companyName").getAsString().equals(name)) {
                throw StubServer.error(400, "781118", "该企业已加入商机");
            }
        }
        st.insert(LEADS, StubServer.obj("userId", u.id, "companyName", name, "companyId", companyId(st, name),
                "status", "PENDING", "date", Store.now()));
        return statistic(r);
    }

    /** The company's id: from the companies or recommendation data, else a new stable one. */
    private static long companyId(Store st, String name) {
        JsonObject c = st.company(name);
        if (c != null) {
            return c.get("companyId").getAsLong();
        }
        for (JsonObject rc : st.where("recommendCompanies", "entInfoName", name)) {
            if (rc.has("companyId")) {
                return rc.get("companyId").getAsLong();
            }
        }
        for (JsonObject b : st.where(LEADS, "companyName", name)) {
            return b.get("companyId").getAsLong();
        }
        return 900000 + st.nextId();
    }

    /** Filters: companyName (part of the name), groupId, status, begin/end (the date joined). */
    static Object leads(StubServer.Request r, String list) {
        Store.User u = businessUser(r);
        Store st = r.store();
        String name = r.query("companyName");
        String groupId = r.query("groupId");
        String status = r.query("status");
        String begin = r.query("begin");
        String end = r.query("end");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : leadsOf(st, u.id, list)) {
            JsonObject row = leadRow(st, b, u, list);
            String date = b.get("date").getAsString();
            if ((name != null && !name.isEmpty() && !b.get("companyName").getAsString().contains(name))
                    || (status != null && !status.isEmpty() && !status.equals(b.get("status").getAsString()))
                    || (groupId != null && !groupId.isEmpty() && !groupId.equals(row.get("groupId").getAsString()))
                    || (begin != null && !begin.isEmpty() && date.compareTo(begin) < 0)
                    || (end != null && !end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            out.add(row);
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        return StubServer.page(out, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** BusinessResponse; name: who assigned it (allocated) or who handles it (allocation). */
    private static JsonObject leadRow(Store st, JsonObject b, Store.User u, String list) {
        String person = "";
        if ("allocated".equals(list)) {
            person = userName(st, b.get("allocatedBy").getAsLong());
        } else if ("allocation".equals(list)) {
            person = userName(st, b.get("userId").getAsLong());
        }
        String groupId = "";
        String groupName = "";
        String groupDetailId = "";
        for (JsonObject c : st.ofUser("collections", u.id)) {
            if (c.get("companyName").getAsString().equals(b.get("companyName").getAsString()) && c.has("groupId")) {
                JsonObject g = st.find("collectGroups", c.get("groupId").getAsLong());
                groupId = c.get("groupId").getAsString();
                groupName = g == null ? "" : g.get("groupName").getAsString();
                groupDetailId = c.get("id").getAsString();
            }
        }
        return StubServer.obj("businessId", b.get("id").getAsString(), "businessOpportunityStatus", b.get("status").getAsString(),
                "companyId", b.get("companyId").getAsString(), "companyName", b.get("companyName").getAsString(),
                "name", person, "date", b.get("date").getAsString(), "groupId", groupId, "groupName", groupName,
                "groupDetailId", groupDetailId);
    }

    private static String userName(Store st, long userId) {
        Store.User x = st.userById(userId);
        return x == null ? "" : x.name;
    }

    static Object deleteLead(StubServer.Request r, String list) {
        Store.User u = businessUser(r);
        JsonObject b = r.store().find(LEADS, r.varLong("businessId"));
        if (b == null || !inList(b, u.id, list)) {
            throw StubServer.error(404, "404000", "商机不存在");
        }
        r.store().delete(LEADS, b.get("id").getAsLong());
        return "删除成功";
    }

    /** ChangeBusinessStatusReq {businessOpportunityStatus}: only the one who handles the lead changes it. */
    static Object changeStatus(StubServer.Request r) {
        Store.User u = businessUser(r);
        JsonObject b = r.store().find(LEADS, r.varLong("businessId"));
        if (b == null || b.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "商机不存在");
        }
        String status = r.str("businessOpportunityStatus");
        if (!"PENDING".equals(status) && !"PROCESSING".equals(status) && !"COMPLETED".equals(status)) {
            throw StubServer.error(400, "400000", "商机状态不正确");
        }
        b.addProperty("status", status);
        return StubServer.result("修改成功");
    }

    /** Colleagues (users of the same company) to assign a lead to; dimension: part of a name or department. */
    static Object members(StubServer.Request r) {
        Store.User u = businessUser(r);
        Store st = r.store();
        String companyId = r.query("companyId");
        String keyword = r.query("dimension");
        List<JsonObject> out = new ArrayList<>();
        for (Store.User m : st.users()) {
            if (m.id == u.id || m.company == null || !m.company.equals(u.company)) {
                continue;
            }
            List<JsonObject> dept = st.ofUser("businessMembers", m.id);
            String department = dept.isEmpty() ? "" : dept.get(0).get("department").getAsString();
            if (keyword != null && !keyword.isEmpty() && !m.name.contains(keyword) && !department.contains(keyword)) {
                continue;
            }
            boolean has = false;
            for (JsonObject b : st.ofUser(LEADS, m.id)) {
                has |= b.get("companyId").getAsString().equals(companyId);
            }
            out.add(StubServer.obj("name", m.name, "department", department, "subId", String.valueOf(m.id),
                    "userAuth", m.position, "haveBusiness", has));
        }
        return StubServer.list(out);
    }

    /** DistributionBusinessReq {businessId, userIds}: each colleague gets the lead, assigned by the user. */
    static Object allocate(StubServer.Request r) {
        Store.User u = businessUser(r);
        Store st = r.store();
        JsonObject b = st.find(LEADS, Long.parseLong(r.str("businessId")));
        if (b == null || b.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "商机不存在");
        }
        JsonArray ids = r.json().has("userIds") ? r.json().getAsJsonArray("userIds") : new JsonArray();
        if (ids.size() == 0) {
            throw StubServer.error(400, "400000", "请选择分配对象");
        }
        for (JsonElement id : ids) {
            Store.User m = st.userById(Long.parseLong(id.getAsString()));
            if (m == null || m.company == null || !m.company.equals(u.company)) {
                throw StubServer.error(400, "400000", "分配对象不存在");
            }
            st.insert(LEADS, StubServer.obj("userId", m.id, "companyName", b.get("companyName").getAsString(),
                    "companyId", b.get("companyId").getAsLong(), "status", "PENDING", "date", Store.now(), "allocatedBy", u.id));
        }
        return "分配成功";
    }

    // ---- contacts and memos of a company ----

    static Object contacts(StubServer.Request r) {
        businessUser(r);
        Store st = r.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("businessContacts", "companyId", r.query("companyId"))) {
            long addId = c.get("addId").getAsLong();
            out.add(StubServer.obj("contactId", c.get("id").getAsString(), "contact", c.get("name").getAsString(),
                    "name", c.get("name").getAsString(), "phone", c.get("phone").getAsString(),
                    "department", str(c, "department"), "position", str(c, "position"), "addId", String.valueOf(addId),
                    "addName", userName(st, addId), "addDate", c.get("addDate").getAsString()));
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("addDate").getAsString()).reversed());
        return StubServer.page(out, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** AddContactRequest {companyId, name, phoneString, department, position}; an edit is the adder's only. */
    static Object saveContact(StubServer.Request r, Long id) {
        Store.User u = businessUser(r);
        String name = trim(r.str("name"));
        String phone = trim(r.str("phoneString"));
        if (name.isEmpty()) {
            throw StubServer.error(400, "400000", "请输入联系人姓名").field("name", "请输入联系人姓名");
        }
        if (!phone.matches("[0-9-]{3,12}")) {
            throw StubServer.error(400, "400000", "联系人电话必须输入3-12位数字").field("phoneString", "联系人电话必须输入3-12位数字");
        }
        JsonObject c;
        if (id == null) {
            c = r.store().insert("businessContacts", StubServer.obj("companyId", trim(r.str("companyId")),
                    "addId", u.id, "addDate", Store.now()));
        } else {
            c = r.store().find("businessContacts", id);
            if (c == null || c.get("addId").getAsLong() != u.id) {
                throw StubServer.error(404, "404000", "联系人不存在");
            }
        }
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        c.addProperty("department", trim(r.str("department")));
        c.addProperty("position", trim(r.str("position")));
        return c.get("id").getAsInt();
    }

    static Object memos(StubServer.Request r) {
        businessUser(r);
        Store st = r.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("businessMemos", "companyId", r.query("companyId"))) {
            long userId = m.get("userId").getAsLong();
            out.add(StubServer.obj("remarkId", m.get("id").getAsString(), "remarkUserId", String.valueOf(userId),
                    "name", userName(st, userId), "content", m.get("content").getAsString(), "date", m.get("date").getAsString()));
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        return StubServer.page(out, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** AddMemoRequest {companyId, content}; an edit is the writer's only. */
    static Object saveMemo(StubServer.Request r, Long id) {
        Store.User u = businessUser(r);
        String content = trim(r.str("content"));
        if (content.isEmpty()) {
            throw StubServer.error(400, "400000", "请输入企业备忘").field("content", "请输入企业备忘");
        }
        JsonObject m;
        if (id == null) {
            m = r.store().insert("businessMemos", StubServer.obj("companyId", trim(r.str("companyId")), "userId", u.id));
        } else {
            m = r.store().find("businessMemos", id);
            if (m == null || m.get("userId").getAsLong() != u.id) {
                throw StubServer.error(404, "404000", "备忘不存在");
            }
        }
        m.addProperty("content", content);
        m.addProperty("date", Store.now());
        return m.get("id").getAsInt();
    }

    static Object deleteOwn(StubServer.Request r, String collection, long id, String ownerField) {
        Store.User u = businessUser(r);
        JsonObject o = r.store().find(collection, id);
        if (o == null || o.get(ownerField).getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "记录不存在");
        }
        r.store().delete(collection, id);
        return StubServer.result("删除成功");
    }

    // ---- recommendations ----

    /** A recommended company as the app reads it (NewCompanyRecommendResponse and the like). */
    private static JsonObject companyRow(Store st, JsonObject c, Store.User u) {
        String name = c.get("entInfoName").getAsString();
        boolean joined = false;
        for (JsonObject b : leadsOf(st, u.id, "myself")) {
            joined |= b.get("companyName").getAsString().equals(name);
        }
        return StubServer.obj("entInfoName", name, "esDate", esDate(c), "entInfoDom", str(c, "entInfoDom"),
                "frdb", str(c, "frdb"), "regCap", str(c, "regCap"), "regCapCur", str(c, "regCapCur"),
                "industryb", str(c, "industryb"), "jwd", str(c, "jwd"), "entStatus", "存续", "entType", str(c, "entType"),
                "shxydm", str(c, "shxydm"), "regOrg", str(c, "regOrg"), "joinedBusinessOpportunity", joined);
    }

    /** Registration date: esDaysAgo days before today. */
    private static String esDate(JsonObject c) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -c.get("esDaysAgo").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private static List<JsonObject> rows(Store st, List<JsonObject> companies, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : companies) {
            out.add(companyRow(st, c, u));
        }
        return out;
    }

    /** Companies registered in the last 7 days, newest first; industryCode narrows to one industry. */
    static Object newCompanies(StubServer.Request r) {
        Store.User u = r.user();
        String code = r.query("industryCode");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : r.store().collection("recommendCompanies")) {
            if (c.get("esDaysAgo").getAsInt() <= 7 && (code == null || code.isEmpty() || code.equals(str(c, "industryCode")))) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingInt(c -> c.get("esDaysAgo").getAsInt()));
        return StubServer.page(rows(r.store(), found, u), r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** The industries of the companies registered in the last 7 days. */
    static Object industries(StubServer.Request r) {
        r.user();
        Map<String, JsonObject> byCode = new java.util.LinkedHashMap<>();
        for (JsonObject c : r.store().collection("recommendCompanies")) {
            if (c.get("esDaysAgo").getAsInt() <= 7 && c.has("industryCode")) {
                byCode.putIfAbsent(str(c, "industryCode"), StubServer.obj("code", str(c, "industryCode"), "industry", str(c, "industryb")));
            }
        }
        return StubServer.list(new ArrayList<>(byCode.values()));
    }

    /** Companies registered in the last 30 days in the industries of the user's own leads (all when none), newest first. */
    static Object newlyRegistered(StubServer.Request r) {
        Store.User u = r.user();
        Store st = r.store();
        Set<String> industries = new HashSet<>();
        for (JsonObject b : leadsOf(st, u.id, "myself")) {
            for (JsonObject c : st.where("recommendCompanies", "entInfoName", b.get("companyName").getAsString())) {
                industries.add(str(c, "industryCode"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.collection("recommendCompanies")) {
            if (c.get("esDaysAgo").getAsInt() <= 30 && (industries.isEmpty() || industries.contains(str(c, "industryCode")))) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingInt(c -> c.get("esDaysAgo").getAsInt()));
        return StubServer.page(rows(st, found, u), r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** Quality companies: those that carry, in every tag group of the template, at least one of its tags. */
    static Object qualityCompanies(StubServer.Request r) {
        Store.User u = r.user();
        Store st = r.store();
        JsonObject template = r.query("id") == null || r.query("id").isEmpty() ? null : st.find("recommendTemplates", Long.parseLong(r.query("id")));
        if (template == null || template.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "模板不存在");
        }
        List<JsonObject> found = matching(st, template);
        found.removeIf(c -> !MarketingHandler.nearRadar(st, u, r.queryAll("radarIds"), str(c, "jwd")));
        String field = r.query("orderFieldType");
        boolean asc = "ASC".equals(r.query("order"));
        Comparator<JsonObject> cmp;
        if ("REGCAP".equals(field)) {
            cmp = Comparator.comparingDouble(c -> number(c, "regCap"));
        } else if ("ESDATE".equals(field)) {
            cmp = Comparator.comparingDouble(c -> -c.get("esDaysAgo").getAsInt());
        } else {
            cmp = Comparator.comparingDouble(c -> number(c, "strength"));
        }
        found.sort(asc ? cmp : cmp.reversed());
        return StubServer.page(rows(st, found, u), r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** The first companies of the user's default template (empty without one). */
    static Object defaultQualityCompanies(StubServer.Request r) {
        Store.User u = r.user();
        Store st = r.store();
        for (JsonObject t : st.ofUser("recommendTemplates", u.id)) {
            if (t.get("isDefault").getAsBoolean()) {
                List<JsonObject> found = matching(st, t);
                found.sort(Comparator.comparingDouble((JsonObject c) -> number(c, "strength")).reversed());
                return StubServer.list(rows(st, found.subList(0, Math.min(3, found.size())), u));
            }
        }
        return StubServer.list(new ArrayList<>());
    }

    private static List<JsonObject> matching(Store st, JsonObject template) {
        Map<Long, Long> groupOf = new HashMap<>();
        for (JsonObject g : st.collection("recommendTags")) {
            collectGroups(g, g.get("id").getAsLong(), groupOf);
        }
        Map<Long, Set<Long>> wanted = new HashMap<>();
        for (JsonElement e : template.getAsJsonArray("tagsIds")) {
            long id = e.getAsLong();
            wanted.computeIfAbsent(groupOf.getOrDefault(id, id), k -> new HashSet<>()).add(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.collection("recommendCompanies")) {
            Set<Long> tags = tagIds(c);
            boolean ok = true;
            for (Set<Long> ids : wanted.values()) {
                boolean any = false;
                for (Long id : ids) {
                    any |= tags.contains(id);
                }
                ok &= any;
            }
            if (ok) {
                out.add(c);
            }
        }
        return out;
    }

    private static void collectGroups(JsonObject node, long group, Map<Long, Long> groupOf) {
        groupOf.put(node.get("id").getAsLong(), group);
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                collectGroups(child.getAsJsonObject(), group, groupOf);
            }
        }
    }

    /**
     * NearbySearchRequest {latitude, longitude, distance, ids, order, esDate}: companies within the distance (2 km
     * when none), carrying every tag id asked for, registered within esDate, nearest first unless an order is given.
     */
    static Object nearby(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject q = r.json();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(q.get("latitude").getAsString());
            lng = Double.parseDouble(q.get("longitude").getAsString());
        } catch (RuntimeException e) {
            throw StubServer.error(400, "400000", "定位失败，请重新定位");
        }
        String distance = q.has("distance") && !q.get("distance").isJsonNull() ? q.get("distance").getAsString() : "TWO_KM";
        double km = "ONE_KM".equals(distance) ? 1 : "ONEPOINTFIVE".equals(distance) ? 1.5 : "THREE_KM".equals(distance) ? 3 : 2;
        String esDate = q.has("esDate") && !q.get("esDate").isJsonNull() ? q.get("esDate").getAsString() : null;
        int years = "ONE_YEAR".equals(esDate) ? 1 : "TWO_YEAR".equals(esDate) ? 2 : "THREE_YEAR".equals(esDate) ? 3 : 0;
        Set<Long> ids = new HashSet<>();
        if (q.has("ids") && q.get("ids").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("ids")) {
                ids.add(e.getAsLong());
            }
        }
        final Map<JsonObject, Double> dist = new HashMap<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : r.store().collection("recommendCompanies")) {
            String[] p = str(c, "jwd").split(",");
            if (p.length < 2) {
                continue;
            }
            double d = meters(lat, lng, Double.parseDouble(p[0]), Double.parseDouble(p[1]));
            if (d > km * 1000 || !tagIds(c).containsAll(ids) || (years > 0 && c.get("esDaysAgo").getAsInt() > years * 365)) {
                continue;
            }
            dist.put(c, d);
            found.add(c);
        }
        String field = q.has("order") && q.get("order").isJsonObject() ? q.getAsJsonObject("order").get("orderFieldType").getAsString() : null;
        if ("REGCAP".equals(field)) {
            found.sort(Comparator.comparingDouble((JsonObject c) -> number(c, "regCap")).reversed());
        } else if ("ESDATE".equals(field)) {
            found.sort(Comparator.comparingInt(c -> c.get("esDaysAgo").getAsInt()));
        } else if ("TS_STRENGTH".equals(field)) {
            found.sort(Comparator.comparingDouble((JsonObject c) -> number(c, "strength")).reversed());
        } else {
            found.sort(Comparator.comparingDouble(dist::get));
        }
        return StubServer.page(rows(r.store(), found, u), r.queryInt("index", 1), r.queryInt("size", 10));
    }

    // ---- templates ----

    static Object templates(StubServer.Request r) {
        Store.User u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store().ofUser("recommendTemplates", u.id)) {
            out.add(StubServer.obj("id", t.get("id").getAsLong(), "name", t.get("name").getAsString(),
                    "isDefault", t.get("isDefault").getAsBoolean(), "tagsIds", t.get("tagsIds")));
        }
        return StubServer.page(out, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** AddTagsTemplateRequest {name, tagsIds}; a user's first template is the default. */
    static Object saveTemplate(StubServer.Request r, Long id) {
        Store.User u = r.user();
        Store st = r.store();
        String name = trim(r.str("name"));
        if (name.isEmpty()) {
            throw StubServer.error(400, "400000", "请输入模板名称").field("name", "请输入模板名称");
        }
        JsonArray tags = r.json().has("tagsIds") && r.json().get("tagsIds").isJsonArray() ? r.json().getAsJsonArray("tagsIds") : new JsonArray();
        if (tags.size() == 0) {
            throw StubServer.error(400, "400000", "请至少选择一个标签").field("tagsIds", "请至少选择一个标签");
        }
        for (JsonObject t : st.ofUser("recommendTemplates", u.id)) {
            if (t.get("name").getAsString().equals(name) && (id == null || t.get("id").getAsLong() != id)) {
                throw StubServer.error(400, "400000", "模板名称已存在").field("name", "模板名称已存在");
            }
        }
        JsonObject t;
        if (id == null) {
            t = st.insert("recommendTemplates", StubServer.obj("userId", u.id, "isDefault", st.ofUser("recommendTemplates", u.id).isEmpty()));
        } else {
            t = st.find("recommendTemplates", id);
            if (t == null || t.get("userId").getAsLong() != u.id) {
                throw StubServer.error(404, "404000", "模板不存在");
            }
        }
        t.addProperty("name", name);
        t.add("tagsIds", tags);
        return StubServer.result(t.get("id").getAsLong());
    }

    static Object setDefaultTemplate(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject t = ownTemplate(r, u);
        for (JsonObject o : r.store().ofUser("recommendTemplates", u.id)) {
            o.addProperty("isDefault", o == t);
        }
        return text("设置成功");
    }

    /** The default goes to the next template when the default one is deleted. */
    static Object deleteTemplate(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject t = ownTemplate(r, u);
        r.store().delete("recommendTemplates", t.get("id").getAsLong());
        List<JsonObject> rest = r.store().ofUser("recommendTemplates", u.id);
        if (t.get("isDefault").getAsBoolean() && !rest.isEmpty()) {
            rest.get(0).addProperty("isDefault", true);
        }
        return text("删除成功");
    }

    private static JsonObject ownTemplate(StubServer.Request r, Store.User u) {
        JsonObject t = r.store().find("recommendTemplates", r.varLong("templateId"));
        if (t == null || t.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "模板不存在");
        }
        return t;
    }

    /** These two answer a bare text body (the app reads them as a String). */
    private static StubServer.Raw text(String s) {
        return new StubServer.Raw(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private static Set<Long> tagIds(JsonObject c) {
        Set<Long> out = new HashSet<>();
        if (c.has("tagIds")) {
            for (JsonElement e : c.getAsJsonArray("tagIds")) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
