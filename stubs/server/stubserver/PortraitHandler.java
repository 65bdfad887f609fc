package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of portrait's IBuildScanServiceApi (trade-area portrait). Data (stubs/server/data/portrait.json):
 * {@code marketAreas} {userId, province, city}, the marketing area opened to a user (none unless a test
 * grants one); {@code geoCells} {geohash, latitude, longitude, type ("0" floating, "1" resident), sc01..sc12},
 * the population indicators of small map cells.
 */
final class PortraitHandler {

    private PortraitHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/app/common/isMarketRan", r -> inMarketArea(r, r.user()));
        s.route("GET", "/api/app/recommend/tradingArea/portrait", PortraitHandler::portrait);
    }

    private static String trim(String city) {
        return city == null ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** True when the city (with or without 市) is in one of the user's marketing areas. */
    static boolean inMarketArea(StubServer.Request r, Store.User u) {
        String city = trim(r.query("city"));
        for (JsonObject a : r.store().ofUser("marketAreas", u.id)) {
            if (!city.isEmpty() && trim(a.get("city").getAsString()).equals(city)) {
                return true;
            }
        }
        return false;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GeoInfo list: per population type, the cells within 1 km of the point and their mean indicators. */
    static Object portrait(StubServer.Request r) {
        Store.User u = r.user();
        if (!inMarketArea(r, u)) {
            throw StubServer.error(403, "743189", "您设置的中心点已超出营销区域范围");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.query("latitude"));
            lng = Double.parseDouble(r.query("longitude"));
        } catch (NumberFormatException | NullPointerException e) {
            throw StubServer.error(400, "400000", "中心点坐标不正确");
        }
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        for (JsonObject c : r.store().collection("geoCells")) {
            if (distance(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble()) <= 1000) {
                byType.computeIfAbsent(c.get("type").getAsString(), k -> new ArrayList<>()).add(c);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byType.entrySet()) {
            JsonArray cells = new JsonArray();
            JsonObject rank = new JsonObject();
            for (int i = 1; i <= 12; i++) {
                String key = String.format("sc%02d", i);
                double sum = 0;
                int n = 0;
                for (JsonObject c : e.getValue()) {
                    if (c.has(key)) {
                        sum += c.get(key).getAsDouble();
                        n++;
                    }
                }
                if (n > 0) {
                    rank.addProperty(key, String.valueOf(Math.round(sum / n)));
                }
            }
            for (JsonObject c : e.getValue()) {
                JsonObject cell = StubServer.obj("geohash", c.get("geohash"), "point",
                        StubServer.obj("latitude", c.get("latitude").getAsString(), "longitude", c.get("longitude").getAsString()));
                for (int i = 1; i <= 12; i++) {
                    String key = String.format("sc%02d", i);
                    if (c.has(key)) {
                        cell.addProperty(key, c.get(key).getAsString());
                    }
                }
                cells.add(cell);
            }
            out.add(StubServer.obj("type", e.getKey(), "rankInfo", rank, "geohashList", cells));
        }
        return StubServer.list(out);
    }
}
