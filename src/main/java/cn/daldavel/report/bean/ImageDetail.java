/*
 * Holds one image as a base64 string with a getter and a setter.
 */
package cn.daldavel.report.bean;

public class ImageDetail {
    public String base64;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
