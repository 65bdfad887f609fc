/*
 * Shows one place on an AMap map with a marker and a custom text info window. The launch intent
 * carries coordinates, an address name, a conversion flag and a title. When both coordinates are
 * non-zero they are used, converted from BD-09 to GCJ-02 unless the flag is false; otherwise the
 * address name is geocoded asynchronously. Both paths end in showLocation, which stops the refresh
 * spinner that initMap starts. Tapping the info window hands the marker position and address name
 * to GPSUtil.openMap, and the activity forwards its lifecycle callbacks to the MapView.
 */
package cn.daldavel.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.GPSUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AMapActivity extends BaseActivity {
    public MapView mapView;
    public SwipeRefreshLayout refreshLayout;

    public AMap aMap;
    public String addressName;
    public String title;

    /**
     * Passes an empty title, so addMarkerWithInfo falls back to the address name whenever the
     * title is blank.
     */
    public static Intent createIntent(Context context, double lat, double lng, String addressName, boolean needChange) {
        return createIntentWithTitle(context, lat, lng, addressName, needChange, "");
    }

    /**
     * The extra keys written here must match the ones parseIntent reads.
     */
    public static Intent createIntentWithTitle(Context context, double lat, double lng, String addressName, boolean needChange, String title) {
        Intent intent = new Intent(context, AMapActivity.class);
        intent.putExtra("MAP_LATITUDE", lat);
        intent.putExtra("MAP_LONGITUDE", lng);
        intent.putExtra("MAP_ADDRESS_NAME", addressName);
        intent.putExtra("MAP_NEED_CHANGE", needChange);
        intent.putExtra("MAP_TITLE", title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setTitleResAndShadow(R.string.info_map_title, false);
        setContentView(R.layout.activity_map);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        mapView = (MapView) findViewById(R.id.map);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // initMap must run before parseIntent, because locate uses aMap and refreshLayout, which
        // initMap sets up.
        initMap(savedInstanceState);
        parseIntent(getIntent());

    }

    @Override
    public void onClickHeaderLeft(View leftButton) {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * The MapView must receive onCreate with the saved state before getMap is used; the spinner
     * stays on until a location is shown or geocoding fails.
     */
    public final void initMap(Bundle savedInstanceState) {
        refreshLayout.setRefreshing(true);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
    }

    /**
     * Uses the addressName field as it stands at click time, together with the marker's converted
     * position.
     */
    public AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            GPSUtil.openMap(AMapActivity.this, marker.getPosition(), addressName);
        }
    };

    /**
     * A zero coordinate counts as missing, and needChange defaults to true when absent. For
     * example, if only lat is 0, both stay 0 and the address name is geocoded instead. The BD-09
     * conversion is computed whenever both values are non-zero but is only used when needChange is
     * true.
     */
    public final void parseIntent(Intent intent) {
        double lat = 0.0;
        double lng = 0.0;
        if (intent != null) {
            double rawLat = intent.getDoubleExtra("MAP_LATITUDE", 0.0);
            double rawLng = intent.getDoubleExtra("MAP_LONGITUDE", 0.0);
            boolean needChange = intent.getBooleanExtra("MAP_NEED_CHANGE", true);
            if (rawLat != 0 && rawLng != 0) {
                double[] latLngs = GPSUtil.bd09ToGcj02(rawLat, rawLng);
                lat = needChange ? latLngs[0] : rawLat;
                lng = needChange ? latLngs[1] : rawLng;
            }
            addressName = intent.getStringExtra("MAP_ADDRESS_NAME");
            title = intent.getStringExtra("MAP_TITLE");
        }
        locate(lat, lng, addressName);
    }

    /**
     * Falls back to geocoding the name if either coordinate is exactly zero.
     */
    public final void locate(double latitude, double longitude, String addressName) {
        if (latitude != 0 && longitude != 0) {
            showLocation(new LatLng(latitude, longitude), addressName);
        } else {
            searchAddress(addressName);
        }
    }

    public final void showLocation(LatLng latLng, String addressName) {
        // Target with zoom 15, tilt 0 and bearing 0; the camera moves with an animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0f, 0f));
        aMap.animateCamera(cameraUpdate);
        addMarkerWithInfo(aMap, latLng, addressName);
        refreshLayout.setRefreshing(false);
    }

    /**
     * The result arrives later in geocodeSearchListener, which either shows the location or clears
     * the spinner and shows a toast.
     */
    public final void searchAddress(String addressName) {
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(geocodeSearchListener);
        // name表示地址关键字，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(addressName, "全国");
        // 异步查询
        search.getFromLocationNameAsyn(query);
    }

    /**
     * Only forward geocoding is requested here, so the reverse-geocoding callback does nothing.
     */
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            // Any code other than CODE_AMAP_SUCCESS is reported as a network failure.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Only the first match is used; a null result, a null list or an empty list all
                // clear the spinner and show a "not found" toast.
                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    LatLonPoint latLonPoint = address.getLatLonPoint();
                    // Labels the point with the addressName field, which parseIntent set to the
                    // same name it searched for.
                    showLocation(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), addressName);
                } else {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(AMapActivity.this, "暂时未找到相关地址", Toast.LENGTH_LONG).show();
                }
            } else {
                refreshLayout.setRefreshing(false);
                Toast.makeText(AMapActivity.this, "定位失败!请检查网络", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 在地图上添加marker
     */
    public final void addMarkerWithInfo(AMap aMap, LatLng latlng, String addressName) {
        // Title and snippet are empty because the visible text comes from the info window adapter.
        // Each call adds a new marker.
        Marker marker = aMap.addMarker(new MarkerOptions().position(latlng).title("").snippet("").visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_marker))));
        // The adapter applies to the whole map and is replaced on each call; a non-blank title
        // wins over the address name.
        aMap.setInfoWindowAdapter(new TInfoWindowAdapter(StringUtils.isBlank(title) ? addressName : title));
        marker.showInfoWindow();
    }

    /**
     * getInfoWindow returns a complete custom view, so it supplies the whole info window and
     * getInfoContents returns null.
     */
    public class TInfoWindowAdapter implements AMap.InfoWindowAdapter {
        public String text;

        public TInfoWindowAdapter(String text) {
            this.text = text;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // A fresh view is inflated on each call, with no parent.
            View view = LayoutInflater.from(AMapActivity.this).inflate(R.layout.item_map_cover, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_map_address);
            textView.setText(text);
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * The MapView is torn down before the superclass runs its own onDestroy.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * The map state is written into the same bundle after the superclass has saved its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Back goes through AppManager, matching the push in onCreate, and the event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
