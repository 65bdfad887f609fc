/*
 * Connects AMapActivity's two view fields to views found by id under the given root, which fails
 * through Utils.findRequiredViewAsType if either is missing or of the wrong type. unbind nulls
 * both fields and drops the target.
 */
package cn.daldavel.tower.sc.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

import com.amap.api.maps2d.MapView;

public class AMapActivity_ViewBinding<T extends AMapActivity> implements Unbinder {
    protected T target;

    public AMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mMapView = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
