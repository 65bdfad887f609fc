/*
 * Plain holder for seven punishment fields; Lombok's @Data generates its getters, setters, equals,
 * hashCode and toString at compile time.
 */
package cn.daldavel.tower.sc.models.event;

import lombok.Data;

@Data
public class PunishmentBean {
    private String caseName;            //案件名称
    private String caseCode;
    private String punishReason;        //处罚原因
    private String punishDate;          //处罚日期
    private String punishOffices;       //处罚单位
    private String publishDate;         //发布日期
    private String punishResult;        //处罚结果
}
