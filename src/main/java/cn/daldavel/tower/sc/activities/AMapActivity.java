/*
 * Shows one location on an AMap 2D map. newIntent packs latitude, longitude and address text as
 * extras; onCreate binds views, starts the map with the refresh spinner on, then loadMapIntent
 * converts nonzero coordinates and calls showLocation. With both coordinates nonzero the camera
 * animates there and a marker is added; otherwise the address text is geocoded asynchronously and
 * onGeocodeSearched moves to the first hit or shows a toast. The spinner stays on until one of
 * those paths ends. Tapping the info window passes the marker position and address to
 * MapUtils.openLocation, and lifecycle callbacks are forwarded to the MapView.
 */
package cn.daldavel.tower.sc.activities;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.utils.map.MapUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tendcloud.tenddata.TCAgent;

/**
 * 高德地图
 */
public class AMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Filled by ButterKnife.bind in onCreate and set to null by unbind in onDestroy.
     */
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AMap mAMap;
    private Unbinder unbinder;
    /**
     * Set from the intent and read later by the geocode callback and the info window click
     * listener.
     */
    private String addressName;

    /**
     * 创建意图 - 根据纬度
     *
     * @param activity   context
     * @param latitude   纬度
     * @param longitude  经度
     * @param addressStr 地址文字描述
     */
    public static Intent newIntent(Context activity, double latitude, double longitude, String addressStr) {
        // These keys must match the ones read in loadMapIntent.
        Intent intent = new Intent(activity, AMapActivity.class);
        intent.putExtra("MAP_LATITUDE", latitude);
        intent.putExtra("MAP_LONGITUDE", longitude);
        intent.putExtra("MAP_ADDRESS_NAME", addressStr);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setHeaderTitleRes(R.string.info_map_title, false);
        // The layout must be set before ButterKnife.bind, or the bound views are not found.
        setContentView(R.layout.activity_map);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        unbinder = ButterKnife.bind(this);

        // The map is initialised first because showLocation needs mAMap.
        initMapView(savedInstanceState);
        loadMapIntent(getIntent());
    }

    /**
     * 处理地图意图
     *
     * @param intent 地图意图
     */
    private void loadMapIntent(Intent intent) {
        // Defaults of 0 send a missing intent down the geocoding path.
        double latitude = 0;
        double longitude = 0;

        if (intent != null) {
            latitude = intent.getDoubleExtra("MAP_LATITUDE", 0);
            longitude = intent.getDoubleExtra("MAP_LONGITUDE", 0);

            // A zero value counts as "no coordinate", so conversion runs only when both are
            // present; the returned array holds latitude at index 0 and longitude at index 1.
            if (latitude != 0 && longitude != 0) {
                double toLatLong[] = MapUtils.convertLatLng(latitude, longitude);
                latitude = toLatLong[0];
                longitude = toLatLong[1];
            }

            // Stays null when the intent is null, and null is then geocoded.
            addressName = intent.getStringExtra("MAP_ADDRESS_NAME");
        }

        showLocation(latitude, longitude, addressName);
    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState 保存地图数据的容器
     */
    private void initMapView(Bundle savedInstanceState) {
        swipeRefreshLayout.setRefreshing(true);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // 信息窗口点击事件
        mAMap.setOnInfoWindowClickListener(infoWindowClickListener);
    }

    /**
     * 显示地址
     *
     * @param latitude    纬度
     * @param longitude   经度
     * @param addressName 地址文字描述
     */
    private void showLocation(double latitude, double longitude, String addressName) {
        // Either coordinate being zero is enough to geocode, so (30.6, 0) is looked up by address
        // text alone.
        if (latitude == 0 || longitude == 0)
            geocodeAddress(addressName);
        else
            moveCameraTo(new LatLng(latitude, longitude), addressName);
    }

    /**
     * 移动镜头自
     *
     * @param latLng      目标经纬度
     * @param addressName 地址文字描述
     */
    private void moveCameraTo(LatLng latLng, String addressName) {
        // Zoom 15, with tilt and bearing both 0.
        float mapZoom = 15.0f;

        // 缩放级别, 俯仰角, 旋转角
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, mapZoom, 0, 0));
        mAMap.animateCamera(mCameraUpdate);
        addMarkerWithInfo(mAMap, latLng, addressName);
        // Ends the spinner started in initMapView.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 根据文字描述获取经纬度
     *
     * @param address 地址文字描述
     */
    private void geocodeAddress(String address) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // The second argument is the city scope; "全国" asks for a nationwide search.
        GeocodeQuery query = new GeocodeQuery(address, "全国");
        // The result arrives in onGeocodeSearched because this activity was set as listener.
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 地图的描点及描述气泡
     *
     * @param aMap        地图对象
     * @param latlng      目的地的经纬度
     * @param addressName 显示在描述气泡上的地址文字描述
     */
    private void addMarkerWithInfo(AMap aMap, LatLng latlng, String addressName) {
        // Title and snippet are empty; the info window content comes from AMapInfoWindowAdapter
        // instead.
        MarkerOptions options = new MarkerOptions().position(latlng)
                .title("")
                .snippet("")
                .visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.map_marker)));
        Marker marker = aMap.addMarker(options);

        // Replaces any earlier adapter on the map and captures the address text current at this
        // call.
        aMap.setInfoWindowAdapter(new AMapInfoWindowAdapter(addressName));
        marker.showInfoWindow();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Views are nulled by unbind in onDestroy, so a callback arriving after that returns
        // without touching them.
        if (swipeRefreshLayout == null) return;
        // Only rCode 1000 is treated as success; any other code shows the network failure toast.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first geocode hit is used.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = address.getLatLonPoint();
                moveCameraTo(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), addressName);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(AMapActivity.this, "暂时未找到相关地址", Toast.LENGTH_LONG).show();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(AMapActivity.this, "定位失败!请检查网络", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishActivity();
        super.onClickHeaderLeft(v);
    }

    @Override
    protected void onResume() {
        // Paired with onPageEnd in onPause under the same title string.
        TCAgent.onPageStart(this, getResources().getString(R.string.info_map_title));
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(this, getResources().getString(R.string.info_map_title));
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved map state comes back through mMapView.onCreate(savedInstanceState) in
        // initMapView.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes through AppManager, just as the header's left button
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A field initializer, so it already exists when initMapView installs it; it reads addressName
     * at click time.
     */
    AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            MapUtils.openLocation(AMapActivity.this, marker.getPosition(), addressName);
        }
    };

    /**
     * 地图描述气泡
     */
    private class AMapInfoWindowAdapter implements AMap.InfoWindowAdapter {
        private String addressName;

        AMapInfoWindowAdapter(String addressName) {
            this.addressName = addressName;
        }

        @Override
        public View getInfoWindow(Marker aimLocMarker) {
            // Inflates a fresh view on every call and shows the address captured when the adapter
            // was created.
            View view = LayoutInflater.from(AMapActivity.this).inflate(R.layout.item_map_cover, null);

            TextView tvMapAddress = (TextView) view.findViewById(R.id.tv_map_address);
            tvMapAddress.setText(addressName);

            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }
}
