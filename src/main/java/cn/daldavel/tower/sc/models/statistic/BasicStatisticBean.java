/*
 * A plain, changeable holder for three basic statistics: two integers and one boolean. Each field
 * has a getter and setter with no checks.
 */
package cn.daldavel.tower.sc.models.statistic;

public class BasicStatisticBean {
    private int corpAlter ;
    /**
     * This is a boolean, so under the JavaBeans convention its getter is isCorpBasic rather than
     * getCorpBasic.
     */
    private boolean corpBasic ;
    private int yearReport ;

    public int getCorpAlter() {
        return corpAlter;
    }

    public void setCorpAlter(int corpAlter) {
        this.corpAlter = corpAlter;
    }

    public boolean isCorpBasic() {
        return corpBasic;
    }

    public void setCorpBasic(boolean corpBasic) {
        this.corpBasic = corpBasic;
    }

    public int getYearReport() {
        return yearReport;
    }

    public void setYearReport(int yearReport) {
        this.yearReport = yearReport;
    }
}
