/*
 * Result of submitting a car report: the car id plus two boolean flags, one of which starts true.
 */
package cn.daldavel.car.bean.res;

public class CarInfoReportRes {

    public String carId;
    public boolean hasData;
    /**
     * Starts true while hasData starts false, so a freshly built object that is never set reports
     * available with no data.
     */
    public boolean available = true;

    public String getCarId() {
        return carId;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
}
