/*
 * One entry of the paged car list returned by CarInfoServiceApi.getCarInfoPage: car id, car
 * number, a modification stamp, a type string and an exist flag. All strings start null and are
 * stored as set.
 */
package cn.daldavel.car.bean.res;

public class CarInfoResponse {

    public String carNo;
    public String lastModifiedTs;
    public String carId;
    /**
     * Defaults to false, so an entry whose flag is never set reads as not existing.
     */
    public boolean exist;
    public String type;

    public String getCarId() {
        return carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public String getType() {
        return type;
    }

    public boolean isExist() {
        return exist;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }

    public void setType(String type) {
        this.type = type;
    }
}
