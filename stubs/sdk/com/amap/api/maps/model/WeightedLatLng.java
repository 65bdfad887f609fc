// Stand-in for the Amap 3D map SDK (not served by Maven Central; the real map renders natively): a point with a weight, for a heat map.
package com.amap.api.maps.model;

public final class WeightedLatLng {
    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity >= 0 ? intensity : 1.0;
    }
}
