// Stand-in for the Amap search SDK (not served by Maven Central; the real one asks Amap servers): the description of a point.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery regeocodeQuery;
    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.regeocodeQuery = query;
        this.regeocodeAddress = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
