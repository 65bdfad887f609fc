// Stand-in for the Amap search SDK (not served by Maven Central; the real one asks Amap servers): a place name to find, within a city ("全国" or empty for the whole country).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
