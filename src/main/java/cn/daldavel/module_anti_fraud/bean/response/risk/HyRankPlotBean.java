/*
 * Holds one x/y point as doubles; the EvaluateDtoBean classes keep lists of these.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

public class HyRankPlotBean {

    public double x;
    public double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
