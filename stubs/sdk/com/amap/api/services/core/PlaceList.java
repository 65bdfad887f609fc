// Stand-in data for the Amap search SDK (not served by Maven Central): the small local list of cities and places that the POI and geocode searches of this stand-in look in (approximate coordinates).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {

    public static final class City {
        public final String name;
        public final String province;
        public final double latitude;
        public final double longitude;

        City(String name, String province, double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String typeCode;
        public final String typeDes;
        public final String province;
        public final String city;
        public final String district;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String address, String typeCode, String typeDes, String province, String city,
              String district, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.typeCode = typeCode;
            this.typeDes = typeDes;
            this.province = province;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Areas and buildings (scenic places, commercial buildings, parks) count as areas of interest. */
        public boolean isAreaOfInterest() {
            return typeCode.startsWith("11") || typeCode.startsWith("12");
        }
    }

    private static final String OFFICE = "商务住宅;楼宇;商务写字楼";
    private static final String MIXED = "商务住宅;楼宇;商住两用楼宇";
    private static final String PARK = "商务住宅;产业园区;产业园区";
    private static final String SCENIC = "风景名胜;风景名胜;风景名胜";
    private static final String SQUARE = "风景名胜;公园广场;城市广场";
    private static final String STATION = "交通设施服务;火车站;火车站";

    public static final List<City> CITIES;
    public static final List<Place> PLACES;

    static {
        List<City> c = new ArrayList<>();
        c.add(new City("北京市", "北京市", 39.9042, 116.4074));
        c.add(new City("上海市", "上海市", 31.2304, 121.4737));
        c.add(new City("天津市", "天津市", 39.3434, 117.3616));
        c.add(new City("重庆市", "重庆市", 29.5630, 106.5516));
        c.add(new City("广州市", "广东省", 23.1291, 113.2644));
        c.add(new City("深圳市", "广东省", 22.5431, 114.0579));
        c.add(new City("杭州市", "浙江省", 30.2741, 120.1551));
        c.add(new City("南京市", "江苏省", 32.0603, 118.7969));
        c.add(new City("苏州市", "江苏省", 31.2990, 120.5853));
        c.add(new City("成都市", "四川省", 30.5728, 104.0668));
        c.add(new City("武汉市", "湖北省", 30.5928, 114.3055));
        c.add(new City("西安市", "陕西省", 34.3416, 108.9398));
        CITIES = Collections.unmodifiableList(c);

        List<Place> p = new ArrayList<>();
        p.add(new Place("B0001", "上海中心大厦", "银城中路501号", "120201", OFFICE, "上海市", "上海市", "浦东新区", 31.2335, 121.5055));
        p.add(new Place("B0002", "上海环球金融中心", "世纪大道100号", "120201", OFFICE, "上海市", "上海市", "浦东新区", 31.2347, 121.5075));
        p.add(new Place("B0003", "金茂大厦", "世纪大道88号", "120201", OFFICE, "上海市", "上海市", "浦东新区", 31.2353, 121.5060));
        p.add(new Place("B0004", "上海国金中心", "世纪大道8号", "120201", OFFICE, "上海市", "上海市", "浦东新区", 31.2370, 121.5020));
        p.add(new Place("B0005", "张江高科技园区", "张江路", "120100", PARK, "上海市", "上海市", "浦东新区", 31.2040, 121.5900));
        p.add(new Place("B0006", "静安嘉里中心", "南京西路1515号", "120203", MIXED, "上海市", "上海市", "静安区", 31.2240, 121.4470));
        p.add(new Place("B0007", "人民广场", "人民大道", "110105", SQUARE, "上海市", "上海市", "黄浦区", 31.2317, 121.4726));
        p.add(new Place("B0008", "上海虹桥站", "申贵路1500号", "150200", STATION, "上海市", "上海市", "闵行区", 31.1940, 121.3200));
        p.add(new Place("B0101", "国贸大厦", "建国门外大街1号", "120201", OFFICE, "北京市", "北京市", "朝阳区", 39.9087, 116.4597));
        p.add(new Place("B0102", "中信大厦", "光华路", "120201", OFFICE, "北京市", "北京市", "朝阳区", 39.9110, 116.4610));
        p.add(new Place("B0103", "中关村软件园", "东北旺西路8号", "120100", PARK, "北京市", "北京市", "海淀区", 40.0410, 116.2900));
        p.add(new Place("B0104", "银河SOHO", "朝阳门南小街", "120203", MIXED, "北京市", "北京市", "东城区", 39.9196, 116.4330));
        p.add(new Place("B0105", "天安门广场", "东长安街", "110105", SQUARE, "北京市", "北京市", "东城区", 39.9055, 116.3976));
        p.add(new Place("B0201", "杭州来福士中心", "新业路228号", "120203", MIXED, "浙江省", "杭州市", "上城区", 30.2480, 120.2100));
        p.add(new Place("B0202", "西湖文化广场", "环城北路", "120201", OFFICE, "浙江省", "杭州市", "拱墅区", 30.2770, 120.1660));
        p.add(new Place("B0203", "未来科技城", "文一西路", "120100", PARK, "浙江省", "杭州市", "余杭区", 30.2900, 120.0100));
        p.add(new Place("B0204", "西湖", "龙井路1号", "110000", SCENIC, "浙江省", "杭州市", "西湖区", 30.2420, 120.1500));
        p.add(new Place("B0301", "平安金融中心", "益田路5033号", "120201", OFFICE, "广东省", "深圳市", "福田区", 22.5365, 114.0550));
        p.add(new Place("B0302", "深圳湾科技生态园", "高新南十道", "120100", PARK, "广东省", "深圳市", "南山区", 22.5280, 113.9530));
        p.add(new Place("B0303", "华润大厦", "深南东路5001号", "120201", OFFICE, "广东省", "深圳市", "罗湖区", 22.5430, 114.1060));
        p.add(new Place("B0401", "广州塔", "阅江西路222号", "110000", SCENIC, "广东省", "广州市", "海珠区", 23.1066, 113.3245));
        p.add(new Place("B0402", "广州国际金融中心", "珠江西路5号", "120201", OFFICE, "广东省", "广州市", "天河区", 23.1200, 113.3200));
        p.add(new Place("B0403", "天河软件园", "天河北路", "120100", PARK, "广东省", "广州市", "天河区", 23.1400, 113.3500));
        p.add(new Place("B0501", "紫峰大厦", "中山北路", "120201", OFFICE, "江苏省", "南京市", "鼓楼区", 32.0620, 118.7780));
        p.add(new Place("B0601", "东方之门", "星港街", "120201", OFFICE, "江苏省", "苏州市", "苏州工业园区", 31.3200, 120.6700));
        p.add(new Place("B0701", "天府软件园", "天府大道中段", "120100", PARK, "四川省", "成都市", "武侯区", 30.5420, 104.0650));
        p.add(new Place("B0801", "武汉中心", "王家墩中央商务区", "120201", OFFICE, "湖北省", "武汉市", "江汉区", 30.6000, 114.2630));
        p.add(new Place("B0901", "解放碑", "民权路", "110000", SCENIC, "重庆市", "重庆市", "渝中区", 29.5580, 106.5770));
        p.add(new Place("B1001", "天津环球金融中心", "张自忠路", "120201", OFFICE, "天津市", "天津市", "和平区", 39.1310, 117.2010));
        p.add(new Place("B1101", "西安软件园", "科技二路", "120100", PARK, "陕西省", "西安市", "雁塔区", 34.2260, 108.8900));
        PLACES = Collections.unmodifiableList(p);
    }

    private PlaceList() {
    }

    /** Whether a place lies in the named city or province ("上海" and "上海市" both match). */
    public static boolean inArea(Place place, String area) {
        if (area == null || area.trim().isEmpty() || "全国".equals(area.trim())) {
            return true;
        }
        String a = trimSuffix(area.trim());
        return trimSuffix(place.city).equals(a) || trimSuffix(place.province).equals(a)
                || trimSuffix(place.district).equals(a);
    }

    /** The city of that name ("上海" and "上海市" both match), or null. */
    public static City findCity(String name) {
        if (name == null) {
            return null;
        }
        String n = trimSuffix(name.trim());
        for (City city : CITIES) {
            if (trimSuffix(city.name).equals(n)) {
                return city;
            }
        }
        return null;
    }

    /** The city whose centre is nearest, if within 150 km, else null. */
    public static City nearestCity(double latitude, double longitude) {
        City best = null;
        double bestDistance = 150000;
        for (City city : CITIES) {
            double d = LatLonPoint.distance(latitude, longitude, city.latitude, city.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    public static PoiItem toPoiItem(Place place, int distance) {
        PoiItem item = new PoiItem(place.id, new LatLonPoint(place.latitude, place.longitude), place.name,
                place.district + place.address);
        item.setTypeCode(place.typeCode);
        item.setTypeDes(place.typeDes);
        item.setProvinceName(place.province);
        item.setCityName(place.city);
        item.setAdName(place.district);
        item.setDistance(distance);
        return item;
    }

    private static String trimSuffix(String s) {
        if (s.length() > 1 && (s.endsWith("市") || s.endsWith("省") || s.endsWith("区") || s.endsWith("县"))) {
            return s.substring(0, s.length() - 1);
        }
        return s;
    }
}
