// Stand-in for the Amap search SDK (not served by Maven Central; the real one asks Amap servers): finds names and points in the local place list (PlaceList) and answers on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        // The whole lookup runs on the main thread when this posted task runs, unlike the real
        // SDK, which does the network search off the main thread and only delivers the callback
        // there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onGeocodeSearched(getFromLocationName(query), AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    listener.onGeocodeSearched(null, e.getErrorCode());
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onRegeocodeSearched(getFromLocation(query), AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    listener.onRegeocodeSearched(null, e.getErrorCode());
                }
            }
        });
    }

    /** A city of that name, else places whose name (then address) holds it, within the query's city. */
    public GeocodeResult getFromLocationName(GeocodeQuery query) throws AMapException {
        if (query == null || query.getLocationName() == null || query.getLocationName().trim().isEmpty()) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        String name = query.getLocationName().trim();
        List<GeocodeAddress> list = new ArrayList<>();
        PlaceList.City city = PlaceList.findCity(name);
        if (city != null) {
            list.add(new GeocodeAddress(city.province.equals(city.name) ? city.name : city.province + city.name,
                    city.province, city.name, "", "市", new LatLonPoint(city.latitude, city.longitude)));
        }
        for (int pass = 0; pass < 2 && list.isEmpty(); pass++) {
            for (PlaceList.Place place : PlaceList.PLACES) {
                String text = pass == 0 ? place.name : place.address;
                if (text.contains(name) && PlaceList.inArea(place, query.getCity())) {
                    list.add(new GeocodeAddress(fullAddress(place.province, place.city, place.district + place.address),
                            place.province, place.city, place.district, "兴趣点", new LatLonPoint(place.latitude, place.longitude)));
                }
            }
        }
        return new GeocodeResult(query, list);
    }

    /**
     * The nearest city (within 150 km) gives province and city; the nearest place within the radius gives
     * the district and street; the areas of interest within the radius are listed nearest first.
     * Both coordinate kinds are taken as they are.
     */
    public RegeocodeResult getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        final double lat = query.getPoint().getLatitude();
        final double lon = query.getPoint().getLongitude();
        // Province, city and full address come back empty when no listed city centre lies within
        // 150 km, and the district comes back empty when no listed place lies within the query
        // radius; the real service describes the point wherever it is.
        PlaceList.City city = PlaceList.nearestCity(lat, lon);
        final List<PlaceList.Place> near = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.PLACES) {
            if (LatLonPoint.distance(lat, lon, place.latitude, place.longitude) <= query.getRadius()) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PlaceList.Place>() {
            @Override
            public int compare(PlaceList.Place a, PlaceList.Place b) {
                return Double.compare(LatLonPoint.distance(lat, lon, a.latitude, a.longitude),
                        LatLonPoint.distance(lat, lon, b.latitude, b.longitude));
            }
        });
        List<AoiItem> aois = new ArrayList<>();
        for (PlaceList.Place place : near) {
            if (place.isAreaOfInterest()) {
                aois.add(new AoiItem(place.id, place.name, new LatLonPoint(place.latitude, place.longitude)));
            }
        }
        String province = city == null ? "" : city.province;
        String cityName = city == null ? "" : city.name;
        String district = near.isEmpty() ? "" : near.get(0).district;
        String street = near.isEmpty() ? "" : near.get(0).district + near.get(0).address;
        RegeocodeAddress address = new RegeocodeAddress(city == null ? "" : fullAddress(province, cityName, street),
                province, cityName, district, aois);
        return new RegeocodeResult(query, address);
    }

    private static String fullAddress(String province, String city, String rest) {
        return (province.equals(city) ? city : province + city) + rest;
    }
}
