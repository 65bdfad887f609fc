/*
 * Geographic helpers that project a destination from a start point, distance and bearing on a
 * sphere, convert points between GCJ-02 and BD-09 coordinates, and open a map for an installed
 * app. buildMapUri checks three map packages in a fixed order and uses the first one installed.
 * Only one of those schemes gets coordinates converted to BD-09; if none is installed, a web URL
 * is built. openMap hands the resulting string to openUri, which starts a VIEW intent.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 坐标转换及地图跳转工具类
 */
public class GPSUtil {

    /**
     * @param radius       距离 公里
     * @param bearingAngle 方位角
     * @return 参考点, 距离, 方位角, 确定的点
     *
     * latitude: 纬度
     * longitude: 经度
     */
    public static LatLng computeDestination(double latitude, double longitude,
                                            double radius, double bearingAngle) {

        // Angles go to radians, and the distance becomes an angular distance (radius over the
        // sphere radius in km), so radius must be in kilometres.
        double lat = toRadians(latitude);
        double lon = toRadians(longitude);
        double brg = toRadians(bearingAngle);

        // 6378.137: 地球半径, 单位:公里
        double sinLat1 = Math.sin(lat);
        double cosLat1 = Math.cos(lat);
        double cosAd = Math.cos(radius / 6378.137);
        double sinAd = Math.sin(radius / 6378.137);
        double sinBrg = Math.sin(brg);
        double cosBrg = Math.cos(brg);

        // Destination latitude in radians from sin φ2 = sin φ1 cos δ + cos φ1 sin δ cos θ.
        double asin = Math.asin(sinLat1 * cosAd + cosLat1 * sinAd
                * cosBrg);

        // Longitude offset from the east-west and north-south parts. E.g. from the equator with
        // bearing 90°, asin is 0 and lon2 = lon + δ, so only longitude moves.
        double lon2 = lon
                + Math.atan2(sinBrg * sinAd * cosLat1, cosAd - sinLat1
                * Math.sin(asin));

        // longitude –180° (exclusive) to 180° (inclusive)
        lon2 = (lon2 + 3 * Math.PI) % (2 * Math.PI) - Math.PI;

        return new LatLng(toDegrees(asin), toDegrees(lon2));
    }

    /**
     * 角度 to 弧度
     */
    public static double toRadians(double value) {
        return value * Math.PI / 180;
    }

    /**
     * 弧度 to 角度
     */
    public static double toDegrees(double a) {
        return a * 180 / Math.PI;
    }

    /**
     * 火星坐标系 to 百度坐标系
     *
     * @return 0, lat(latitude) , 1, lon(longitude)
     */
    public static double[] gcj02ToBd09(double gg_lat, double gg_lon) {

        // Arguments are latitude first, and the result is {lat, lon} too.
        double x = gg_lon, y = gg_lat;
        // Applies small sine and cosine offsets keyed by baiduXPi to the polar radius and angle,
        // then shifts by fixed offsets. bd09ToGcj02 undoes these steps in reverse order, but the
        // offsets are computed from different points, so the round trip is only approximate.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * baiduXPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * baiduXPi);

        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        double[] latLon = new double[]{bd_lat, bd_lon};
        return latLon;
    }


    /**
     * 百度坐标系转换用的 x_pi (π * 3000 / 180)
     */
    public static double baiduXPi = 52.35987755982988;
    /**
     * 百度坐标系 to 火星坐标系
     *
     * @return 0, lat(latitude) , 1, lon(longitude)
     */
    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {

        // Removes the fixed offsets first, then subtracts offsets computed from the shifted point.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * baiduXPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * baiduXPi);

        double fire_lon = z * Math.cos(theta);
        double fire_lat = z * Math.sin(theta);

        double[] latLon = new double[]{fire_lat, fire_lon};

        return latLon;
    }

    /**
     * 根据不同的地图，返回对应的uri
     *
     * @param context    用于判断是否安装了地图
     * @param gg_latlon  火星坐标系(高德)经纬度
     * @param placeName  要显示的点的名称
     * @return 地图 uri
     */
    public static String buildMapUri(Context context, LatLng gg_latlon, String placeName) {

        // Only the first installed package in the checked order is used, and each check scans the
        // installed package list again.
        StringBuilder uri = new StringBuilder();

        final String PACKAGE_GAD = "com.autonavi.minimap";
        final String PACKAGE_BD = "com.baidu.BaiduMap";
        final String PACKAGE_TX = "com.tencent.map";

        // Place names are encoded with Uri.encode; coordinates are appended as raw double text.
        if (isPackageInstalled(context, PACKAGE_GAD)) {
            //高德地图，优先选择高德

            uri.append("androidamap://viewMap?sourceApplication=sc")
                    .append("&poiname=").append(Uri.encode(placeName))
                    .append("&lat=").append(gg_latlon.latitude)
                    .append("&lon=").append(gg_latlon.longitude)
                    .append("&dev=0");

        } else if (isPackageInstalled(context, PACKAGE_BD)) {
            // 百度地图

            double[] bd_lonlat = gcj02ToBd09(gg_latlon.latitude, gg_latlon.longitude);

            // Only this branch receives converted coordinates, written as latitude,longitude from
            // the returned array; the other branches pass the input as given.
            uri.append("baidumap://map/marker?location=")
                    .append(bd_lonlat[0]).append(",").append(bd_lonlat[1])
                    .append("&title=").append(Uri.encode(placeName))
                    .append("&content=").append(Uri.encode(placeName))
                    .append("&traffic=on");

        } else if (isPackageInstalled(context, PACKAGE_TX)) {

            //腾讯地图

            uri.append("qqmap://map/marker?marker=")
                    .append("coord:").append(gg_latlon.latitude).append(",").append(gg_latlon.longitude).append(";")
                    .append("title:").append(Uri.encode(placeName)).append(";")
                    .append("addr:").append(Uri.encode(placeName))
                    .append("&referer=").append("demoapp");

        } else {
            //手机浏览器，高德地图
            uri.append("http://uri.amap.com/marker?")
                    .append("position=").append(gg_latlon.latitude).append(",").append(gg_latlon.longitude)
                    .append("&name=").append(Uri.encode(placeName))
                    .append("&src=").append("sc")
                    .append("&coordinate=").append("gaode&callnative=0");
        }


        return uri.toString();
    }

    public static void openMap(Context context, LatLng gg_latlon, String placeName) {
        String uri = buildMapUri(context, gg_latlon, placeName);
        openUri(context, uri);
    }

    public static void openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // startActivity throws ActivityNotFoundException when nothing handles the URI, and that is
        // not caught here.
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * 判断是否安装了指定应用
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        // Linear scan of every installed package returned with flags 0; the first exact
        // package-name match returns true.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            String packName = packageInfos.get(i).packageName;
            if (packName.equals(packagename))
                return true;
        }
        return false;
    }
}
