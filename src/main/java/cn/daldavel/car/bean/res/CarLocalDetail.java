/*
 * Pairs a title with a two-dimensional array of key strings, both given to the only constructor.
 * Because no no-argument constructor exists, every instance starts with values from the caller.
 */
package cn.daldavel.car.bean.res;

public class CarLocalDetail {

    public String title;
    /**
     * Rows may differ in length; the array is kept by reference, so later changes by the caller
     * show here.
     */
    public String[][] keys;

    public CarLocalDetail(String title, String[][] keys) {
        this.title = title;
        this.keys = keys;
    }

    public String[][] getKeys() {
        return keys;
    }

    public String getTitle() {
        return title;
    }

    public void setKeys(String[][] keys) {
        this.keys = keys;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
