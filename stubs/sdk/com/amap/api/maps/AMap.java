// Stand-in for the Amap 3D map SDK (not served by Maven Central; the real map renders natively): the map's content (markers, circles, polygons, heat maps), its camera and listeners; MapView draws it.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Content lives in plain lists that the attached MapView reads as it draws; each change calls
 * changed(), which redraws that view and rebuilds the info window, and with no view attached a
 * change is only stored.
 */
public final class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Start camera: centre of China's map at country zoom. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    final List<PolygonOptions> polygons = new ArrayList<>();
    final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private MapView view;

    void attach(MapView view) {
        this.view = view;
        changed();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        changed();
    }

    /** Moves at once: the stand-in has no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    /**
     * Returns nothing here, while the real addCircle gives a Circle handle; polygons and overlays
     * are likewise, so one cannot be removed by itself.
     */
    public void addCircle(CircleOptions options) {
        circles.add(options);
        changed();
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
        changed();
    }

    public void addTileOverlay(TileOverlayOptions options) {
        tileOverlays.add(options);
        changed();
    }

    /** Removes every marker, circle, polygon and overlay, and closes the info window. */
    public void clear() {
        markers.clear();
        circles.clear();
        polygons.clear();
        tileOverlays.clear();
        showInfoWindow(null);
        changed();
    }

    /**
     * Lists every marker, even ones off screen, while the real method gives only those in the
     * visible area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    OnMarkerClickListener getMarkerClickListener() {
        return markerClickListener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    OnMapClickListener getMapClickListener() {
        return mapClickListener;
    }

    OnInfoWindowClickListener getInfoWindowClickListener() {
        return infoWindowClickListener;
    }

    InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Opens the info window of a marker on the map (null closes it). */
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker != null && markers.contains(marker) ? marker : null;
        if (view != null) {
            view.updateInfoWindow();
        }
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            showInfoWindow(null);
        }
        changed();
    }

    public void changed() {
        if (view != null) {
            view.invalidate();
            view.updateInfoWindow();
        }
    }
}
