/*
 * Plain holder pairing a car number with a type string, set at construction and changeable through
 * the public fields or setters, with no checks on either value.
 */
package cn.daldavel.car.bean;

public class CarInfoReportReq {
    public String carNo;
    public String type;

    public CarInfoReportReq(String carNo, String type) {
        this.carNo = carNo;
        this.type = type;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
