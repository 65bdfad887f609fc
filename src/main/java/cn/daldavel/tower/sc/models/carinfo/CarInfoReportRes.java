/*
 * Vehicle query result carrying a vehicle id and two flags; hasData starts false and available
 * starts true until set.
 */
package cn.daldavel.tower.sc.models.carinfo;

import lombok.Data;

@Data
public class CarInfoReportRes {

    /**
     * 车辆编号
     */
    private String carId;

    /**
     * 是否有数据
     */
    private boolean hasData;

    /**
     * 是否可用，默认为 true
     */
    private boolean available = true;

}
