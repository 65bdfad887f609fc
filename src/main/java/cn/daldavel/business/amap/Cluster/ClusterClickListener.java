package cn.daldavel.business.amap.Cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told when the marker of a cluster is tapped, with the items of that cluster.
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
