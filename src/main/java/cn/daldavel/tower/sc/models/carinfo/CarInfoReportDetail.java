package cn.daldavel.tower.sc.models.carinfo;

import java.util.Map;

import lombok.Data;

/**
 * 车辆信用报告-JSON数据
 * */
@Data
public class CarInfoReportDetail {
    private String carNo;                       // 车牌号
    private String type;                        // 车牌类型
    private String lastModifiedTs;              // 上次修改时间戳
    /**
     * Details are free string pairs, so neither keys nor value types are checked, and a null map
     * is stored as given.
     */
    private Map<String,String> carDetailInfo;   // 车辆详细信息

    @Data
    public class CarInfo{
        /**
         * Every field is kept as text, including counts, prices, power and dates, so no parsing,
         * unit conversion or range check happens here.
         */
        private String color;               // 颜色	String
        private String form;                // 形式	String
        private String brand;               // 品牌	String
        private String carCode;             // 车系代码	String
        private String carType;             // 车辆分类	String
        private String cylinderNumber;      // 气缸数	String
        private String discontinuedYear;    // 停产年份	String
        private String displacement;        // 排气量	String
        private String doorNumber;          // 车门数	String
        private String drivingMethod;       // 驱动方式	String
        private String emissionStandard;    // 排放标准	String
        private String engineModel;         // 发动机型号	String
        private String engineNumber;        // 发动机号	String
        private String registDate;          // 注册日期	String
        private String fuelType;            // 燃料类型	String
        private String gearBoxDescription;  // 变速箱描述	String
        private String gearNumber;          // 变速箱档位数	String
        private String guidingPrice;        // 指导价	String
        private String launchDate;          // 上市日期	String
        private String maxPower;            // 最大功率	String
        private String owner;               // 所有人	String
        private String productYear;         // 生产年份	String
        private String roz;                 // 燃料标号	String
        private String saleName;            // 销售名称	String
        private String seatNumber;          // 座位数	String
        private String validateDate;        // 检验到期日	String
        private String useType;             // 使用性质	String
        private String vehicleLevel;        // 车辆级别	String
        private String vehicleModel;        // 车辆型号	String
        private String vehicleNo;           // 车牌号	String
        private String vehicleNoType;       // 车牌类型	String
        private String vehicleSeries;       // 车系	String
        private String vehicleStatus;       // 车辆状态	String
        private String vehicleType;         // 车辆类型	String
        private String vendor;              // 厂商	String
        private String vin;                 // 车辆识别码	String
        private String vinYear;             // 车辆年份	String
        private String gearBoxType;         // 变速箱类型	String
    }
}
