package cn.daldavel.business.amap.Cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that ClusterOverlay groups with its neighbours.
 */
public interface ClusterItem {
    LatLng getPosition();
}
