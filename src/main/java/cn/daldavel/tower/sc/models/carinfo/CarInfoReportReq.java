/*
 * Lombok-generated accessors wrap a plate number and a vehicle type; the only constructor takes
 * both, so @Data adds no no-argument constructor.
 */
package cn.daldavel.tower.sc.models.carinfo;

import lombok.Data;

/**
 * @Desc:车辆信息查询
 */
@Data
public class CarInfoReportReq {

    /**
     * 车牌号码
     */
    private String carNo;

    /**
     * 车辆类型
     */
    private String type;


    public CarInfoReportReq(String carNo, String type) {
        this.carNo = carNo;
        this.type = type;
    }
}
