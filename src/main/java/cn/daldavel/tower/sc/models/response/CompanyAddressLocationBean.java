/*
 * Lombok @Data bean holding one company address with its source and time text, plus a nested
 * latitude/longitude pair.
 */
package cn.daldavel.tower.sc.models.response;

import lombok.Data;

@Data
public class CompanyAddressLocationBean {

    private String source;
    private String address;
    private String time;
    private LocationBean location;

    @Data
    public static class LocationBean {
        private double lat;
        private double lon;
    }
}
