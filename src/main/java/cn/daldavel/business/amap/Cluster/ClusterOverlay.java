/*
 * Groups map items into clusters by ground distance and draws one count-labelled marker per
 * cluster on an AMap, passing marker taps back to the caller with that cluster's items. The
 * constructor copies the items and registers the overlay as the map's marker-click listener.
 * refreshClusters turns clusterSize pixels into metres at the current camera, puts each item into
 * the first existing group whose centre is near enough, and rebuilds the markers. The clusters map
 * links each added marker to its group, and onMarkerClick looks taps up there. The renderer must
 * be set before refreshClusters for the markers to get a drawn icon.
 */
package cn.daldavel.business.amap.Cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the items that lie within clusterSize pixels of each other (at the map's current zoom) and shows one
 * marker per group, labelled with the number of items; a tap on a marker reports the group's items.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    private final AMap map;
    private final List<ClusterItem> items = new ArrayList<>();
    private final int clusterSize;
    private final Context context;
    /**
     * Links each marker to its group. It is rebuilt by refreshClusters and emptied by
     * removeMarkers, so a marker from an earlier refresh no longer matches a tap.
     */
    private final Map<Marker, List<ClusterItem>> clusters = new LinkedHashMap<>();
    private ClusterRender clusterRender;
    private ClusterClickListener clusterClickListener;

    public ClusterOverlay(AMap map, List<ClusterItem> items, int clusterSize, Context context) {
        this.map = map;
        if (items != null) {
            // The caller's list is copied, so adding to it later does not change the clusters; use
            // addClusterItem instead.
            this.items.addAll(items);
        }
        this.clusterSize = clusterSize;
        this.context = context;
        if (map != null) {
            // Replaces any marker-click listener the map had, so taps on markers this overlay did
            // not add reach onMarkerClick and get false.
            map.setOnMarkerClickListener(this);
        }
    }

    public void setClusterRenderer(ClusterRender render) {
        clusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        clusterClickListener = listener;
    }

    public void addClusterItem(ClusterItem item) {
        // The item is not shown until the next refreshClusters.
        items.add(item);
    }

    /** Groups the items anew and redraws their markers. */
    public void refreshClusters() {
        // Old markers are removed first, so even without a map the previous clusters are cleared.
        removeMarkers();
        if (map == null) {
            return;
        }
        // Pixels become metres: 100 px at 2 m per pixel lets items within 200 m join a group.
        double distance = metersPerPixel() * clusterSize;
        List<LatLng> centres = new ArrayList<>();
        List<List<ClusterItem>> groups = new ArrayList<>();
        for (ClusterItem item : items) {
            LatLng p = item.getPosition();
            if (p == null) {
                continue;
            }
            int found = -1;
            // First fit: a group's centre is its first item and never moves, so the result depends
            // on item order, and two items of one group may lie up to twice the distance apart.
            for (int i = 0; i < centres.size(); i++) {
                if (meters(centres.get(i), p) < distance) {
                    found = i;
                    break;
                }
            }
            if (found < 0) {
                centres.add(p);
                groups.add(new ArrayList<ClusterItem>());
                found = centres.size() - 1;
            }
            groups.get(found).add(item);
        }
        for (int i = 0; i < centres.size(); i++) {
            List<ClusterItem> group = groups.get(i);
            MarkerOptions options = new MarkerOptions().position(centres.get(i)).title(String.valueOf(group.size()));
            Bitmap icon = icon(group.size());
            // With no renderer, or a null drawable, the marker keeps the map's default icon.
            if (icon != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(icon));
            }
            clusters.put(map.addMarker(options), group);
        }
    }

    public void onDestroy() {
        removeMarkers();
        items.clear();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<ClusterItem> group = clusters.get(marker);
        // Unknown markers, or any tap with no listener set, return false so the map's own handling
        // of the tap goes ahead.
        if (group == null || clusterClickListener == null) {
            return false;
        }
        clusterClickListener.onClick(marker, group);
        return true;
    }

    private void removeMarkers() {
        for (Marker marker : clusters.keySet()) {
            marker.remove();
        }
        clusters.clear();
    }

    private Bitmap icon(int count) {
        Drawable drawable = clusterRender == null ? null : clusterRender.getDrawable(count);
        if (drawable == null) {
            return null;
        }
        // The side is the drawable's width but at least a quarter of the screen density: at 480
        // dpi that is 120 px.
        int size = Math.max(drawable.getIntrinsicWidth(), context.getResources().getDisplayMetrics().densityDpi / 4);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text is 40% of the side, e.g. 48 px on a 120 px icon.
        paint.setTextSize(size / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the digits sit centred vertically.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    /** Ground size of one screen pixel at the camera's zoom (Web Mercator, 256-pixel tiles). */
    private double metersPerPixel() {
        LatLng target = map.getCameraPosition().target;
        // Resolution at the equator at zoom 0, scaled by cos(latitude) and halved for each zoom
        // level: at latitude 0 and zoom 10 this gives about 152.9 m per pixel.
        return 156543.034 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine great-circle distance on a sphere of radius 6371 km.
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
