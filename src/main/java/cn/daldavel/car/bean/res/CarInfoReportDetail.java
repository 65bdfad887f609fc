/*
 * Carries one car's report detail: an id-like car number, a modification stamp, a type string and
 * a flat string-to-string map of detail entries. CarInfoServiceApi.getCarInfoReport returns it
 * wrapped in BaseResponse. The nested CarInfo class lists named vehicle attributes, but nothing in
 * the outer class holds or fills a CarInfo. Every value, including dates, years and prices, is
 * kept as raw text with no parsing or validation, so callers must convert and null-check what they
 * read.
 */
package cn.daldavel.car.bean.res;

import java.util.Map;

/**
 * Fields are public and also have accessors, so code may read or write either way; both paths
 * reach the same storage.
 */
public class CarInfoReportDetail {

    /**
     * Detail entries keyed by string; null until set, and may be empty.
     */
    public Map<String, String> carDetailInfo;
    public String carNo;
    /**
     * Kept as text; no date or number format is checked here, so any comparison or display
     * formatting must parse it first and expect null.
     */
    public String lastModifiedTs;
    /**
     * Free text; no fixed set of allowed values is enforced here.
     */
    public String type;

    /**
     * Returns the stored map itself, not a copy, so changes made through the result change this
     * object too.
     */
    public Map<String, String> getCarDetailInfo() {
        return carDetailInfo;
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

    /**
     * Stores the caller's map reference as given; later changes by the caller show up here, and
     * passing null clears the entries.
     */
    public void setCarDetailInfo(Map<String, String> carDetailInfo) {
        this.carDetailInfo = carDetailInfo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A non-static inner class: an instance needs an enclosing CarInfoReportDetail, for example
     * detail.new CarInfo(), and keeps a reference to it. Tools that build objects reflectively
     * from a no-argument constructor may not be able to create it unless it is static.
     */
    public class CarInfo {

        /**
         * Every field below is a public String that starts as null and is stored exactly as set,
         * with no trimming.
         */
        public String brand;
        public String carCode;
        public String carType;
        public String color;
        /**
         * Although values such as cylinder, door, gear and seat counts read like numbers, they are
         * strings here; parse before any arithmetic and handle null or non-numeric text.
         */
        public String cylinderNumber;
        /**
         * Years are text, so ordering them as strings only matches numeric order when all have the
         * same digit count.
         */
        public String discontinuedYear;
        /**
         * Displacement, price and power carry no unit or number type; any unit is whatever the
         * text itself contains.
         */
        public String displacement;
        public String doorNumber;
        public String drivingMethod;
        public String emissionStandard;
        public String engineModel;
        public String engineNumber;
        public String form;
        public String fuelType;
        public String gearBoxDescription;
        public String gearBoxType;
        public String gearNumber;
        /**
         * The price is a string, so summing or comparing prices needs a parse step that copes with
         * null or empty values.
         */
        public String guidingPrice;
        /**
         * Dates here and in registDate and validateDate are plain strings with no enforced format.
         */
        public String launchDate;
        public String maxPower;
        public String owner;
        public String productYear;
        public String registDate;
        /**
         * Stored as given, like every other field in this class.
         */
        public String roz;
        public String saleName;
        public String seatNumber;
        public String useType;
        public String validateDate;
        public String vehicleLevel;
        public String vehicleModel;
        public String vehicleNo;
        public String vehicleNoType;
        public String vehicleSeries;
        public String vehicleStatus;
        public String vehicleType;
        public String vendor;
        /**
         * The vin is not checked for length or characters when set.
         */
        public String vin;
        public String vinYear;

        /**
         * Each getter returns its field unchanged, null when never set.
         */
        public String getBrand() {
            return brand;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarType() {
            return carType;
        }

        public String getColor() {
            return color;
        }

        public String getCylinderNumber() {
            return cylinderNumber;
        }

        public String getDiscontinuedYear() {
            return discontinuedYear;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getDoorNumber() {
            return doorNumber;
        }

        public String getDrivingMethod() {
            return drivingMethod;
        }

        public String getEmissionStandard() {
            return emissionStandard;
        }

        public String getEngineModel() {
            return engineModel;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public String getForm() {
            return form;
        }

        public String getFuelType() {
            return fuelType;
        }

        public String getGearBoxDescription() {
            return gearBoxDescription;
        }

        public String getGearBoxType() {
            return gearBoxType;
        }

        public String getGearNumber() {
            return gearNumber;
        }

        public String getGuidingPrice() {
            return guidingPrice;
        }

        public String getLaunchDate() {
            return launchDate;
        }

        public String getMaxPower() {
            return maxPower;
        }

        public String getOwner() {
            return owner;
        }

        public String getProductYear() {
            return productYear;
        }

        public String getRegistDate() {
            return registDate;
        }

        public String getRoz() {
            return roz;
        }

        public String getSaleName() {
            return saleName;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public String getUseType() {
            return useType;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public String getVehicleLevel() {
            return vehicleLevel;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehicleNoType() {
            return vehicleNoType;
        }

        public String getVehicleSeries() {
            return vehicleSeries;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVendor() {
            return vendor;
        }

        public String getVin() {
            return vin;
        }

        public String getVinYear() {
            return vinYear;
        }

        /**
         * Each setter assigns its argument directly; null is accepted and clears the value.
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCarCode(String carCode) {
            this.carCode = carCode;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCylinderNumber(String cylinderNumber) {
            this.cylinderNumber = cylinderNumber;
        }

        public void setDiscontinuedYear(String discontinuedYear) {
            this.discontinuedYear = discontinuedYear;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public void setDoorNumber(String doorNumber) {
            this.doorNumber = doorNumber;
        }

        public void setDrivingMethod(String drivingMethod) {
            this.drivingMethod = drivingMethod;
        }

        public void setEmissionStandard(String emissionStandard) {
            this.emissionStandard = emissionStandard;
        }

        public void setEngineModel(String engineModel) {
            this.engineModel = engineModel;
        }

        public void setEngineNumber(String engineNumber) {
            this.engineNumber = engineNumber;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public void setFuelType(String fuelType) {
            this.fuelType = fuelType;
        }

        public void setGearBoxDescription(String gearBoxDescription) {
            this.gearBoxDescription = gearBoxDescription;
        }

        public void setGearBoxType(String gearBoxType) {
            this.gearBoxType = gearBoxType;
        }

        public void setGearNumber(String gearNumber) {
            this.gearNumber = gearNumber;
        }

        public void setGuidingPrice(String guidingPrice) {
            this.guidingPrice = guidingPrice;
        }

        public void setLaunchDate(String launchDate) {
            this.launchDate = launchDate;
        }

        public void setMaxPower(String maxPower) {
            this.maxPower = maxPower;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setProductYear(String productYear) {
            this.productYear = productYear;
        }

        public void setRegistDate(String registDate) {
            this.registDate = registDate;
        }

        public void setRoz(String roz) {
            this.roz = roz;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

        public void setVehicleLevel(String vehicleLevel) {
            this.vehicleLevel = vehicleLevel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public void setVehicleNoType(String vehicleNoType) {
            this.vehicleNoType = vehicleNoType;
        }

        public void setVehicleSeries(String vehicleSeries) {
            this.vehicleSeries = vehicleSeries;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setVinYear(String vinYear) {
            this.vinYear = vinYear;
        }
    }
}
