/*
 * Holds one court case record as a mutable bean, with Lombok's @Data generating its getters,
 * setters, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.event;

import java.util.List;

import lombok.Data;

@Data
public class CourtCaseBean {

    private String scId;
    private String caseCode;
    private String caseDate;
    private String province;
    private String scDataId;
    private String court;
    private String timeLimitDate;
    private String url;
    private String detail;
    private String chiefJudge;
    private String caseSchedul;
    private String s3Path;
    private String caseType;
    private String litigantName;
    private String litigantType;
    /**
     * Typed Object, so any value is accepted here, while updatedAt takes only a String.
     */
    private Object createdAt;
    private String updatedAt;
    private String content;
    /**
     * Per-party entries, kept alongside the single-string litigantName and litigantType fields.
     */
    private List<LitigantBean> litigant;
    private String caseReason;

}
