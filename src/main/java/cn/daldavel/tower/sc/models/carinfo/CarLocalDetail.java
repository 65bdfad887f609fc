/*
 * Titled grid of string rows; the constructor stores the keys array as passed, without copying it.
 */
package cn.daldavel.tower.sc.models.carinfo;

import lombok.Data;

@Data
public class CarLocalDetail {

    private String title;

    private String[][] keys;

    public CarLocalDetail(String title, String[][] keys) {
        this.title = title;
        this.keys = keys;
    }
}
