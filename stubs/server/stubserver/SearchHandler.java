package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of search's ISearchServiceApi (cn.daldavel.search.network.api): company search, paged,
 * with the filters the app sends, and suggestions. Both read the shared "companies" collection;
 * "companyProfiles" (data/search.json) adds the registration fields of companies seeded by other
 * parts, matched on companyName. Whether a result is collected comes from the user's "collections"
 * (userId, companyName).
 */
final class SearchHandler {

    /** The app's filter parameters and the company fields they select on. */
    private static final String[][] FILTERS = {
            {"industry", "industry", "industryType"},
            {"area", "province", "province"},
            {"scale", "scale", "scale"},
            {"status", "status", "companyStatusMapping"},
            {"stock", "stock", "stock"},
    };

    private SearchHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/app/company/search/new", SearchHandler::search);
        s.route("GET", "/api/app/company/search/suggest/new", SearchHandler::suggest);
    }

    /** SearchResult: one page of the companies that match keyWord by type and every filter sent. */
    static Object search(StubServer.Request r) {
        Store.User u = r.user();
        String keyWord = text(r.query("keyWord")).trim();
        String type = text(r.query("type")).isEmpty() ? "ALL" : r.query("type");
        int index = Math.max(1, r.queryInt("index", 1));
        int size = Math.max(1, r.queryInt("size", 10));

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : companies(r.store())) {
            if (!keyWord.isEmpty() && matchField(c, keyWord, type) != null && passesFilters(c, r)) {
                hits.add(c);
            }
        }

        JsonArray detail = new JsonArray();
        JsonArray extraInfos = new JsonArray();
        int from = (index - 1) * size;
        for (int i = from; i < Math.min(hits.size(), from + size); i++) {
            JsonObject c = hits.get(i);
            String name = c.get("companyName").getAsString();
            boolean collected = false;
            for (JsonObject k : r.store().ofUser("collections", u.id)) {
                collected |= name.equals(text(k, "companyName"));
            }
            detail.add(detail(c, keyWord, type));
            extraInfos.add(StubServer.obj("companyName", name, "collected", collected));
        }

        JsonObject aggr = new JsonObject();
        for (String[] f : FILTERS) {
            aggr.add(f[2], buckets(hits, f[1]));
        }
        JsonObject parameter = StubServer.obj("keyWord", keyWord, "type", type);
        for (String[] f : FILTERS) {
            parameter.addProperty(f[0], text(r.query(f[0])));
        }
        return StubServer.obj(
                "data", StubServer.obj("detail", detail, "aggr", aggr, "totalCount", String.valueOf(hits.size())),
                "extraInfos", extraInfos,
                "page", StubServer.obj("index", index, "size", size, "total", hits.size(), "totalNum", hits.size()),
                "searchParameter", parameter);
    }

    /** BaseListResponse of company names that hold the key, the key marked with em tags, at most 10. */
    static Object suggest(StubServer.Request r) {
        r.user();
        String key = text(r.query("key")).trim();
        List<String> names = new ArrayList<>();
        for (JsonObject c : companies(r.store())) {
            String name = text(c, "companyName");
            if (!key.isEmpty() && indexOf(name, key) >= 0 && names.size() < 10) {
                names.add(em(name, key));
            }
        }
        return StubServer.list(names);
    }

    /** The stored companies, each joined with its profile of the same name (the company's own fields win). */
    static List<JsonObject> companies(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.collection("companies")) {
            JsonObject joined = c.deepCopy();
            for (JsonObject p : store.where("companyProfiles", "companyName", text(c, "companyName"))) {
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    if (!joined.has(e.getKey())) {
                        joined.add(e.getKey(), e.getValue());
                    }
                }
            }
            out.add(joined);
        }
        return out;
    }

    /**
     * The field through which the company matches the keyword for this search type, or null.
     * INDIVIDUAL searches individual businesses only, every other type the other companies.
     */
    static String matchField(JsonObject c, String keyWord, String type) {
        boolean individual = c.has("individual") && c.get("individual").getAsBoolean();
        if (individual != "INDIVIDUAL".equals(type)) {
            return null;
        }
        String[] fields;
        switch (type) {
            case "COMPANY_NAME":
                fields = new String[]{"companyName"};
                break;
            case "PERSON":
                fields = new String[]{"frName"};
                break;
            case "CORP_CODE":
                fields = new String[]{"creditCode"};
                break;
            case "INDIVIDUAL":
                fields = new String[]{"companyName", "responsiblePerson", "creditCode"};
                break;
            default:
                fields = new String[]{"companyName", "frName", "creditCode"};
        }
        for (String f : fields) {
            if (indexOf(text(c, f), keyWord) >= 0) {
                return f;
            }
        }
        return null;
    }

    static boolean passesFilters(JsonObject c, StubServer.Request r) {
        for (String[] f : FILTERS) {
            String wanted = text(r.query(f[0]));
            if (!wanted.isEmpty() && !wanted.equals(text(c, f[1]))) {
                return false;
            }
        }
        return true;
    }

    /** One result row (SearchResult.Detail), with the matched field marked. */
    static JsonObject detail(JsonObject c, String keyWord, String type) {
        String name = text(c, "companyName");
        String field = matchField(c, keyWord, type);
        JsonObject highlight = StubServer.obj("company", "companyName".equals(field) ? em(name, keyWord) : name);
        if (field != null && !"companyName".equals(field)) {
            String label = "frName".equals(field) ? "法定代表人" : "responsiblePerson".equals(field) ? "经营者" : "统一社会信用代码";
            highlight.add("child", StubServer.obj("displayName", label, "fieldName", field, "text", em(text(c, field), keyWord)));
        }
        return StubServer.obj("company", name, "creditCode", text(c, "creditCode"), "frName", text(c, "frName"),
                "responsiblePerson", text(c, "responsiblePerson"), "regDate", text(c, "regDate"),
                "address", text(c, "address"), "capital", text(c, "capital"),
                "capitalCurrency", text(c, "capitalCurrency"), "companyStatusMapping", text(c, "status"),
                "debtIssuanceFlag", c.has("debtIssuanceFlag") && c.get("debtIssuanceFlag").getAsBoolean(),
                "collect", false, "highlight", highlight);
    }

    /** AggrItems {key, count} of one field over the hits, most frequent first. */
    static JsonArray buckets(List<JsonObject> hits, String field) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : hits) {
            String v = text(c, field);
            if (!v.isEmpty()) {
                counts.merge(v, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : sorted) {
            out.add(StubServer.obj("key", e.getKey(), "count", String.valueOf(e.getValue()), "select", false));
        }
        return out;
    }

    /** The text with its first occurrence of key (any case) wrapped in em tags. */
    static String em(String text, String key) {
        int i = indexOf(text, key);
        return i < 0 ? text : text.substring(0, i) + "<em>" + text.substring(i, i + key.length()) + "</em>"
                + text.substring(i + key.length());
    }

    static int indexOf(String text, String key) {
        return text.toUpperCase(Locale.ROOT).indexOf(key.toUpperCase(Locale.ROOT));
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
