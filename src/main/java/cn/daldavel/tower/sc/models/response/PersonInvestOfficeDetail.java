/*
 * Holds one enterprise entry of a person's roles, with all business fields as strings, plus a
 * group title and a placeholder flag; Lombok @Data generates the accessors.
 */
package cn.daldavel.tower.sc.models.response;

import lombok.Data;

@Data
public class PersonInvestOfficeDetail {

    private String otherPosition;

    private String thisPosition;

    private String canDate;

    private String conDate;

    private String currency;

    private String entName;

    private String entStatus;

    private String entType;

    private String esDate;

    private String frName;

    private String fundedRatio;

    private String name;

    private String position;

    private String regCap;

    private String regCapCur;

    private String regNo;

    private String regOrg;

    private String revDate;

    private String subConType;

    private String subConam;

    private String isBranch;

    /**
     * Lombok names the accessors for this boolean isEmpty() and setEmpty(); true marks a
     * placeholder row that stands for an empty group.
     */
    private boolean isEmpty;

    private String title;

    /**
     * Package-private so PersonInvestPositionBean can set both fields in one call.
     */
    void updateDetail(String title,boolean isEmpty){
        this.title = title;
        this.isEmpty = isEmpty;
    }
}
