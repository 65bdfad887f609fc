/*
 * Read-only holder for a latitude and longitude, both kept as strings.
 */
package cn.daldavel.core.bean;

public class LocationBean {

    public String lat;
    public String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
