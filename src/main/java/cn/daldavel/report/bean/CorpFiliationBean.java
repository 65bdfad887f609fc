/*
 * Holds one branch record as six public string fields; getters exist only for brName and brRegno.
 */
package cn.daldavel.report.bean;

public class CorpFiliationBean {
    public String brName;
    public String brRegno;
    public String cbuItem;
    public String brPrincipal;
    public String brAddr;
    public String belongOrg;

    public String getBrName() {
        return brName;
    }

    public String getBrRegno() {
        return brRegno;
    }

}
