package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of knowledge's KnowledgeServiceApi (industry policy, business knowledge, marketing skills), all
 * behind the REPOSITORY_CONTENT permission. Data (stubs/server/data/knowledge.json): {@code industryPolicies} and
 * {@code businessKnowledge} {repositoryContentId, title, publishDate, publishAgency, detail};
 * {@code marketTypes} {id, name}; {@code marketingSkills} {repositoryContentId, title, publishDate, marketTypeId,
 * detail}. Lists are newest first and filtered by the agency or type the request names.
 */
final class KnowledgeHandler {

    private KnowledgeHandler() {
    }

    static void register(StubServer s) {
        // the fixed paths before the {repositoryContentId} ones, which would match them too
        s.route("GET", "/api/app/repository/industry/publishAgency", r -> agencies(r, "industryPolicies"));
        s.route("GET", "/api/app/repository/business/publishAgency", r -> agencies(r, "businessKnowledge"));
        s.route("GET", "/api/app/repository/market/marketType", r -> {
            paid(r);
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : r.store().collection("marketTypes")) {
                types.add(StubServer.obj("id", t.get("id").getAsString(), "name", t.get("name").getAsString()));
            }
            return StubServer.list(types);
        });
        s.route("GET", "/api/app/repository/industry/page", r -> page(r, "industryPolicies", "publishAgency"));
        s.route("GET", "/api/app/repository/business/page", r -> page(r, "businessKnowledge", "publishAgency"));
        s.route("GET", "/api/app/repository/market/page", r -> page(r, "marketingSkills", "marketTypeId"));
        s.route("GET", "/api/app/repository/industry/{repositoryContentId}", r -> detail(r, "industryPolicies"));
        s.route("GET", "/api/app/repository/business/{repositoryContentId}", r -> detail(r, "businessKnowledge"));
        s.route("GET", "/api/app/repository/market/{repositoryContentId}", r -> detail(r, "marketingSkills"));
    }

    private static void paid(StubServer.Request r) {
        if (!r.user().has("REPOSITORY_CONTENT")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
    }

    /** The agencies that publish in the collection, each once, in the order of the articles. */
    private static Object agencies(StubServer.Request r, String collection) {
        paid(r);
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject a : newestFirst(r, collection)) {
            names.add(a.get("publishAgency").getAsString());
        }
        return StubServer.list(new ArrayList<>(names));
    }

    /** One page of the articles whose {@code field} equals the query parameter of that name, when it is given. */
    private static Object page(StubServer.Request r, String collection, String field) {
        paid(r);
        String wanted = r.query(field);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : newestFirst(r, collection)) {
            if (wanted == null || wanted.isEmpty() || wanted.equals(a.get(field).getAsString())) {
                JsonObject row = view(r, a);
                row.remove("detail");
                rows.add(row);
            }
        }
        return StubServer.page(rows, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    private static Object detail(StubServer.Request r, String collection) {
        paid(r);
        for (JsonObject a : r.store().where(collection, "repositoryContentId", r.var("repositoryContentId"))) {
            return view(r, a);
        }
        throw StubServer.error(404, "404000", "文章不存在");
    }

    private static List<JsonObject> newestFirst(StubServer.Request r, String collection) {
        List<JsonObject> all = new ArrayList<>(r.store().collection(collection));
        all.sort(Comparator.comparing((JsonObject a) -> a.get("publishDate").getAsString()).reversed());
        return all;
    }

    /** The article as the app's beans name it: a marketing skill carries its type's name as marketType. */
    private static JsonObject view(StubServer.Request r, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("id");
        if (o.has("marketTypeId")) {
            String type = o.remove("marketTypeId").getAsString();
            for (JsonObject t : r.store().where("marketTypes", "id", type)) {
                o.addProperty("marketType", t.get("name").getAsString());
            }
        }
        return o;
    }
}
