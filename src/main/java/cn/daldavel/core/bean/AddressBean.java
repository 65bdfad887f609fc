/*
 * Plain holder for one address entry with its time, source text and coordinate location.
 */
package cn.daldavel.core.bean;

public class AddressBean {

    public String address;
    public String time;
    public String source;
    public LocationBean location; //当前的地址坐标

    public LocationBean getLocation() {
        return location;
    }

}
