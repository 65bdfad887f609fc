package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of marketing's IMarketingServiceApi (the marketing area and its radar centres). Data: the marketing
 * area opened to a user is PortraitHandler's {@code marketAreas} {userId, province, city, [count], [radius]} (none
 * unless a test grants one; a city of "" is opened at province level and chosen once by the user);
 * {@code radarCenters} {userId, name, detailed, latitude, longitude, province, city}, the user's centres;
 * stubs/server/data/marketing.json: {@code marketingRegions}, the provinces with their cities (code, name, pinyin,
 * the city centre's latitude/longitude), and the default number of centres and their radius in km
 * ({@code settings.marketingRadarCount}, {@code settings.marketingRadarRadius}).
 * A centre lies in the city whose centre is nearest (within 150 km, as the map's reverse geocoding has it); one
 * outside the user's city is refused with 783118 and the city in data.
 */
final class MarketingHandler {

    private static final String BASE = "/api/app/marketing/target/area";

    private MarketingHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", BASE, MarketingHandler::targetArea);
        s.route("POST", BASE, MarketingHandler::setTargetArea);
        s.route("GET", BASE + "/radarCenter", r -> StubServer.list(radars(r.store(), area(r))));
        s.route("POST", BASE + "/radarCenter", MarketingHandler::addRadar);
        s.route("DELETE", BASE + "/radarCenter/{id}", MarketingHandler::deleteRadar);
        s.route("GET", BASE + "/areas", r -> {
            r.user();
            return StubServer.list(r.store().collection("marketingRegions"));
        });
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The marketing area opened to the logged-in user, or the "not configured" answer. */
    private static JsonObject area(StubServer.Request r) {
        List<JsonObject> areas = r.store().ofUser("marketAreas", r.user().id);
        if (areas.isEmpty()) {
            throw StubServer.error(403, "784118", "账号所属机构未配置营销区域");
        }
        return areas.get(0);
    }

    private static long count(Store st, JsonObject area) {
        return area.has("count") ? area.get("count").getAsLong() : st.setting("marketingRadarCount", 3);
    }

    static long radius(Store st, JsonObject area) {
        return area.has("radius") ? area.get("radius").getAsLong() : st.setting("marketingRadarRadius", 5);
    }

    /** The user's centres as RadarResponse; a centre counts (EFFECTIVE) while it lies in the area's city. */
    private static List<JsonObject> radars(Store st, JsonObject area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.ofUser("radarCenters", area.get("userId").getAsLong())) {
            out.add(StubServer.obj("radarId", str(c, "id"), "name", str(c, "name"), "detailed", str(c, "detailed"),
                    "latitude", str(c, "latitude"), "longitude", str(c, "longitude"),
                    "status", str(c, "city").equals(str(area, "city")) ? "EFFECTIVE" : "INEFFECTIVE"));
        }
        return out;
    }

    private static long effective(List<JsonObject> radars) {
        return radars.stream().filter(c -> "EFFECTIVE".equals(str(c, "status"))).count();
    }

    static Object targetArea(StubServer.Request r) {
        JsonObject area = area(r);
        Store st = r.store();
        long count = count(st, area);
        long effective = effective(radars(st, area));
        return StubServer.obj("marketProvince", str(area, "province"), "marketCity", str(area, "city"),
                "radius", String.valueOf(radius(st, area)), "count", String.valueOf(count),
                "effectiveCount", String.valueOf(effective), "leftCount", String.valueOf(Math.max(0, count - effective)));
    }

    /** Chooses the city of an area opened at province level; once chosen it stays. */
    static Object setTargetArea(StubServer.Request r) {
        JsonObject area = area(r);
        JsonObject req = r.json();
        JsonObject province = null;
        JsonObject city = null;
        for (JsonObject p : r.store().collection("marketingRegions")) {
            if (str(p, "code").equals(str(req, "marketProvinceCode"))) {
                province = p;
                for (JsonElement e : p.getAsJsonArray("child")) {
                    city = str(e.getAsJsonObject(), "code").equals(str(req, "marketCityCode")) ? e.getAsJsonObject() : city;
                }
            }
        }
        if (province == null || city == null) {
            throw StubServer.error(400, "400000", "请选择营销区域的省和市");
        }
        if (!str(area, "city").isEmpty() && !str(area, "city").equals(str(city, "name"))) {
            throw StubServer.error(400, "400000", "营销区域（市）设置后，将不可更改");
        }
        area.addProperty("province", str(province, "name"));
        area.addProperty("city", str(city, "name"));
        return null;
    }

    /** The seeded city whose centre is nearest to the point, within 150 km, or null. */
    private static JsonObject cityAt(Store st, double lat, double lng) {
        JsonObject best = null;
        double bestDistance = 150000;
        for (JsonObject p : st.collection("marketingRegions")) {
            for (JsonElement e : p.getAsJsonArray("child")) {
                JsonObject c = e.getAsJsonObject();
                double d = PortraitHandler.distance(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = c;
                }
            }
        }
        return best;
    }

    static Object addRadar(StubServer.Request r) {
        JsonObject area = area(r);
        Store st = r.store();
        JsonObject req = r.json();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(str(req, "latitude"));
            lng = Double.parseDouble(str(req, "longitude"));
        } catch (NumberFormatException e) {
            throw StubServer.error(400, "400000", "中心点坐标不正确");
        }
        if (str(req, "name").isEmpty()) {
            throw StubServer.error(400, "400000", "请选择中心点").field("name", "请选择中心点");
        }
        JsonObject city = cityAt(st, lat, lng);
        if (city == null || !str(city, "name").equals(str(area, "city"))) {
            throw StubServer.error(400, "783118", "您添加的中心点已超出营销区域范围")
                    .data(StubServer.obj("city", str(area, "city")));
        }
        if (effective(radars(st, area)) >= count(st, area)) {
            throw StubServer.error(400, "400000", "您可添加的中心位置数量已到上限");
        }
        JsonObject c = st.insert("radarCenters", StubServer.obj("userId", r.user().id, "name", str(req, "name"),
                "detailed", str(req, "detailed"), "latitude", String.valueOf(lat), "longitude", String.valueOf(lng),
                "province", str(area, "province"), "city", str(city, "name")));
        return StubServer.result(str(c, "id"));
    }

    static Object deleteRadar(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject c = r.store().find("radarCenters", r.varLong("id"));
        if (c == null || c.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "中心点不存在");
        }
        r.store().delete("radarCenters", c.get("id").getAsLong());
        return null;
    }

    /**
     * Whether a company at "lat,lng" lies within the area's radius of one of the user's centres named in radarIds
     * (true when none is named): the region setting of the quality companies.
     */
    static boolean nearRadar(Store st, Store.User u, List<String> radarIds, String jwd) {
        if (radarIds.isEmpty()) {
            return true;
        }
        List<JsonObject> areas = st.ofUser("marketAreas", u.id);
        String[] at = jwd == null ? new String[0] : jwd.split(",");
        if (areas.isEmpty() || at.length != 2) {
            return false;
        }
        double metres = radius(st, areas.get(0)) * 1000.0;
        for (String id : radarIds) {
            JsonObject c = id.matches("\\d+") ? st.find("radarCenters", Long.parseLong(id)) : null;
            if (c != null && c.get("userId").getAsLong() == u.id && PortraitHandler.distance(Double.parseDouble(at[0]),
                    Double.parseDouble(at[1]), c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble()) <= metres) {
                return true;
            }
        }
        return false;
    }
}
