// Stand-in for the Amap 3D map SDK (not served by Maven Central; the real map renders natively): a heat map over weighted points; the map view draws each point with a strength after its weight.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class HeatmapTileProvider implements TileProvider {
    private final List<WeightedLatLng> data;
    private final double maxIntensity;

    private HeatmapTileProvider(List<WeightedLatLng> data) {
        this.data = Collections.unmodifiableList(data);
        double max = 0;
        for (WeightedLatLng p : data) {
            max = Math.max(max, p.intensity);
        }
        this.maxIntensity = max;
    }

    public List<WeightedLatLng> getWeightedData() {
        return data;
    }

    /** Weight of a point relative to the heaviest one, 0..1. */
    public double relativeIntensity(WeightedLatLng point) {
        return maxIntensity <= 0 ? 0 : point.intensity / maxIntensity;
    }

    public static final class Builder {
        private final List<WeightedLatLng> data = new ArrayList<>();

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data.clear();
            if (points != null) {
                data.addAll(points);
            }
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(new ArrayList<>(data));
        }
    }
}
