package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of car's CarInfoServiceApi (vehicle check). Paid: a new query needs the CAR module (the
 * app asks /api/app/common/moduleInfo first). Data (stubs/server/data/car.json): {@code vehicles}
 * {carNo, type, carDetailInfo{...}}, the registered vehicles a query can find. Written: {@code cars}
 * (userId, carNo, type, lastModifiedTs, exist, seq), one per plate and type a user queried; a new query
 * of the same plate and type refreshes that record and puts it first in the history.
 */
final class CarHandler {

    private CarHandler() {
    }

    static void register(StubServer s) {
        s.route("POST", "/api/app/car", CarHandler::query);
        s.route("GET", "/api/app/car/page", CarHandler::page);
        s.route("GET", "/api/app/car/{carId}", CarHandler::report);
    }

    static JsonObject vehicle(Store store, String carNo, String type) {
        for (JsonObject v : store.collection("vehicles")) {
            if (v.get("carNo").getAsString().equalsIgnoreCase(carNo) && v.get("type").getAsString().equals(type)) {
                return v;
            }
        }
        return null;
    }

    /** CarInfoReportReq {carNo, type}: looks the vehicle up and keeps the query; CarInfoReportRes {carId, hasData}. */
    static Object query(StubServer.Request r) {
        Store.User u = r.user();
        if (!u.hasModule("CAR")) {
            throw StubServer.error(403, "743140", "未开通此项服务");
        }
        String carNo = r.str("carNo");
        String type = r.str("type");
        if (carNo == null || carNo.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "请输入车牌号").field("carNo", "请输入车牌号");
        }
        if (type == null || type.isEmpty()) {
            throw StubServer.error(400, "400000", "请选择车辆类型").field("type", "请选择车辆类型");
        }
        carNo = carNo.trim().toUpperCase();
        boolean exist = vehicle(r.store(), carNo, type) != null;
        JsonObject car = null;
        for (JsonObject c : r.store().ofUser("cars", u.id)) {
            if (c.get("carNo").getAsString().equals(carNo) && c.get("type").getAsString().equals(type)) {
                car = c;
            }
        }
        if (car == null) {
            car = r.store().insert("cars", StubServer.obj("userId", u.id, "carNo", carNo, "type", type));
        }
        car.addProperty("lastModifiedTs", Store.now());
        car.addProperty("exist", exist);
        car.addProperty("seq", r.store().nextId());
        return StubServer.obj("carId", String.valueOf(car.get("id").getAsLong()), "hasData", exist, "available", true);
    }

    /** Page of CarInfoResponse: the user's queried vehicles, latest query first. */
    static Object page(StubServer.Request r) {
        Store.User u = r.user();
        List<JsonObject> cars = new ArrayList<>(r.store().ofUser("cars", u.id));
        cars.sort((a, b) -> Long.compare(b.get("seq").getAsLong(), a.get("seq").getAsLong()));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cars) {
            list.add(StubServer.obj("carId", String.valueOf(c.get("id").getAsLong()), "carNo", c.get("carNo"),
                    "type", c.get("type"), "lastModifiedTs", c.get("lastModifiedTs"), "exist", c.get("exist")));
        }
        return StubServer.page(list, r.queryInt("index", 1), r.queryInt("size", 10));
    }

    /** CarInfoReportDetail of one of the user's queries that found its vehicle. */
    static Object report(StubServer.Request r) {
        Store.User u = r.user();
        JsonObject car = r.store().find("cars", r.varLong("carId"));
        JsonObject v = car == null || car.get("userId").getAsLong() != u.id ? null
                : vehicle(r.store(), car.get("carNo").getAsString(), car.get("type").getAsString());
        if (v == null) {
            throw StubServer.error(404, "404000", "车辆报告不存在");
        }
        return StubServer.obj("carNo", car.get("carNo"), "type", car.get("type"),
                "lastModifiedTs", car.get("lastModifiedTs"), "carDetailInfo", v.get("carDetailInfo"));
    }
}
