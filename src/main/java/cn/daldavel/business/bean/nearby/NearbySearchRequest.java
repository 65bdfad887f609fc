/*
 * Collects the filters for a nearby search. The constructor requires the coordinates as strings.
 * The distance, ids, ordering and registration-date filters are optional and stay null unless set.
 */
package cn.daldavel.business.bean.nearby;

import java.util.List;

public class NearbySearchRequest {

    public String latitude;
    public String longitude;
    public NearbyDistance distance;
    public List<String> ids;
    public OrderReq order;
    public NearbyEsDate esDate;

    public NearbySearchRequest(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setDistance(NearbyDistance distance) {
        this.distance = distance;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setOrder(OrderReq order) {
        this.order = order;
    }

    public void setEsDate(NearbyEsDate esDate) {
        this.esDate = esDate;
    }
}
