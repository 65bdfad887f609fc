/*
 * Holds a name and a ratio as plain strings in public fields, each readable through a getter.
 */
package cn.daldavel.report.bean;

public class ActualControllerResponse {
    public String name;
    public String ratio;

    public String getName() {
        return name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setName(String name) {
        this.name = name;
    }
}
