/*
 * Lombok @Data bean returning a car's identifiers, type, existence flag and modification time.
 */
package cn.daldavel.tower.sc.models.response;

import lombok.Data;

@Data
public class CarInfoResponse {
    private String carId;
    private String carNo;
    private String type;
    private boolean exist;
    private String lastModifiedTs;

}
