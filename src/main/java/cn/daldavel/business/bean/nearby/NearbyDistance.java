/*
 * Search radius choices used as a distance filter, each with a Chinese text label.
 */
package cn.daldavel.business.bean.nearby;

public enum NearbyDistance {
    ONE_KM("1公里内"),
    ONEPOINTFIVE("1.5公里内"),
    TWO_KM("2公里内"),
    THREE_KM("3公里内");

    public String desc;

    NearbyDistance(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
