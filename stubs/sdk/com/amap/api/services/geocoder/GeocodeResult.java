// Stand-in for the Amap search SDK (not served by Maven Central; the real one asks Amap servers): the places found for a name (empty when none).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery geocodeQuery;
    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(GeocodeQuery query, List<GeocodeAddress> list) {
        this.geocodeQuery = query;
        this.geocodeAddressList = list;
    }

    public GeocodeQuery getGeocodeQuery() {
        return geocodeQuery;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
