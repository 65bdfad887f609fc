package cn.daldavel.business.amap.Cluster;

import android.graphics.drawable.Drawable;

/**
 * Gives the marker picture of a cluster of clusterNum items.
 */
public interface ClusterRender {
    Drawable getDrawable(int clusterNum);
}
