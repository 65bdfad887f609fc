// Stand-in for the Amap 3D map SDK (not served by Maven Central; the real map renders natively): a plain view that draws the AMap's shapes and markers on a flat Mercator projection around the camera; taps open marker info windows or report the tapped point.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.WeightedLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders only the AMap's own shapes on a plain background, with no base-map tiles and no zoom
 * controls. Each point is projected by Web Mercator from the camera target and zoom, with a world
 * width of 256·2^zoom px (at zoom 10 that is 262144 px). Tilt and bearing are ignored, though the
 * real map applies them. Attaching in the constructor and detaching in onDestroy decide which view
 * the map redraws.
 */
public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.amap.api.maps.MapView.camera";
    private static final double EARTH_RADIUS = 6378137.0;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, new AMap());
    }

    MapView(Context context, AttributeSet attrs, int defStyleAttr, AMap map) {
        super(context, attrs, defStyleAttr);
        this.map = map;
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 236, 226));
        map.attach(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (saved != null && saved.length == 3) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(saved[0], saved[1]), (float) saved[2]));
        }
    }

    /**
     * Empty here, while the real MapView resumes its native rendering in onResume and pauses it in
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.attach(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(STATE_KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    private double worldSize() {
        return 256.0 * Math.pow(2.0, map.getCameraPosition().zoom);
    }

    private static double mercatorX(double lon) {
        return (lon + 180.0) / 360.0;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** Screen position of a point. */
    public PointF toScreenLocation(LatLng p) {
        LatLng t = map.getCameraPosition().target;
        double size = worldSize();
        float x = (float) (getWidth() / 2.0 + (mercatorX(p.longitude) - mercatorX(t.longitude)) * size);
        float y = (float) (getHeight() / 2.0 + (mercatorY(p.latitude) - mercatorY(t.latitude)) * size);
        return new PointF(x, y);
    }

    /** Point under a screen position. */
    public LatLng fromScreenLocation(float x, float y) {
        LatLng t = map.getCameraPosition().target;
        double size = worldSize();
        double mx = mercatorX(t.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(t.latitude) + (y - getHeight() / 2.0) / size;
        double lon = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lon);
    }

    private float metresToPixels(double metres, double latitude) {
        double metresPerPixel = Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / worldSize();
        return (float) (metres / metresPerPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Heat maps are drawn as one tinted dot per point, sized and coloured by relative weight,
        // not as the real SDK's blended heat tiles; any other tile provider draws nothing.
        for (TileOverlayOptions overlay : map.tileOverlays) {
            if (overlay.getTileProvider() instanceof HeatmapTileProvider) {
                HeatmapTileProvider heat = (HeatmapTileProvider) overlay.getTileProvider();
                paint.setStyle(Paint.Style.FILL);
                for (WeightedLatLng p : heat.getWeightedData()) {
                    double r = heat.relativeIntensity(p);
                    paint.setColor(Color.argb((int) (60 + 160 * r), 255, (int) (200 * (1 - r)), 0));
                    PointF s = toScreenLocation(p.latLng);
                    canvas.drawCircle(s.x, s.y, 12f + 18f * (float) r, paint);
                }
            }
        }
        for (PolygonOptions polygon : map.polygons) {
            List<LatLng> points = polygon.getPoints();
            if (points.size() < 3) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF s = toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(s.x, s.y);
                } else {
                    path.lineTo(s.x, s.y);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        for (CircleOptions circle : map.circles) {
            if (circle.getCenter() == null) {
                continue;
            }
            PointF s = toScreenLocation(circle.getCenter());
            float r = metresToPixels(circle.getRadius(), circle.getCenter().latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(s.x, s.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(s.x, s.y, r, paint);
        }
        for (Marker marker : new ArrayList<>(map.markers)) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            PointF s = toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, s.x - icon.getWidth() / 2f, s.y - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(61, 126, 255));
                canvas.drawCircle(s.x, s.y - 12f, 12f, paint);
            }
        }
    }

    /** The marker whose icon covers a screen position, topmost first. */
    private Marker markerAt(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) {
                continue;
            }
            PointF s = toScreenLocation(m.getPosition());
            Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap(getContext());
            float w = icon != null ? icon.getWidth() : 24f;
            float h = icon != null ? icon.getHeight() : 24f;
            if (x >= s.x - w / 2 && x <= s.x + w / 2 && y >= s.y - h && y <= s.y) {
                return m;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The whole drag is applied once, on release, unlike the real map, which follows
                // the finger; there is no pinch or fling either.
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    // A drag pans the map.
                    LatLng centre = fromScreenLocation(getWidth() / 2f - (event.getX() - downX),
                            getHeight() / 2f - (event.getY() - downY));
                    map.moveCamera(CameraUpdateFactory.newLatLng(centre));
                    return true;
                }
                Marker marker = markerAt(event.getX(), event.getY());
                if (marker != null) {
                    // A marker click listener that answers true has handled the tap itself.
                    if (map.getMarkerClickListener() == null || !map.getMarkerClickListener().onMarkerClick(marker)) {
                        marker.showInfoWindow();
                    }
                } else if (map.getMapClickListener() != null) {
                    map.getMapClickListener().onMapClick(fromScreenLocation(event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Puts the adapter's view for the marker whose window is open above that marker. */
    void updateInfoWindow() {
        final Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        // With no adapter, no window appears, whereas the real map then shows a default window
        // with the marker's title and snippet.
        if (marker == null || map.getInfoWindowAdapter() == null || marker.getPosition() == null) {
            return;
        }
        View window = map.getInfoWindowAdapter().getInfoWindow(marker);
        if (window == null) {
            window = map.getInfoWindowAdapter().getInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.getInfoWindowClickListener() != null) {
                    map.getInfoWindowClickListener().onInfoWindowClick(marker);
                }
            }
        });
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        positionInfoWindow();
    }

    private void positionInfoWindow() {
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow == null || marker == null) {
            return;
        }
        PointF s = toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
        float iconHeight = icon != null ? icon.getHeight() : 24f;
        infoWindow.setTranslationX(s.x - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setTranslationY(s.y - iconHeight - infoWindow.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionInfoWindow();
    }
}
