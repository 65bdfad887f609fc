/*
 * Holds one record as plain string fields plus five nested beans, each grouping a subset of
 * related strings. Lombok's @Data generates the accessors and value-based equality for the outer
 * bean and for each nested bean; the class has no logic of its own.
 */
package cn.daldavel.tower.sc.models.event;

import lombok.Data;

@Data
public class MovablesBean {
    private String regiDate;
    private String scDataId;
    /**
     * Each nested bean field starts as null, so callers must check for null before reading its
     * members.
     */
    private MortregpersonInfoBean mortregpersonInfo;
    private MortCreditorRightInfoBean mortCreditorRightInfo;
    private MortGuaranteeInfoBean mortGuaranteeInfo;
    private MortAltItemInfoBean mortAltItemInfo;
    private MortRegCancelInfoBean mortRegCancelInfo;
    /**
     * Many of these top-level strings share names with nested-bean fields, but no code here copies
     * or syncs values between the two.
     */
    private String alt;
    private String own;
    private String more;
    private String type;
    private String guaDes;
    private String warCov;
    private String altDate;
    private String canDate;
    private String guaName;
    private String regDate;
    private String pefPerTo;
    private String regOrgCN;
    private String morRegCNo;
    private String pefPerForm;
    private String publicDate;
    private String morCanReaCN;
    private String priClaSecAm;
    private String regCapCurCn;
    private String guaNameRemark;
    private String priClaSeRemark;
    private String priClaSecKindCN;


    /**
     * Each nested bean is static, so it can be created without an outer instance.
     */
    @Data
    public static class MortregpersonInfoBean {
        private String more;
        private String bLicNo;
        private String address;
        private String bLicTypeCN;
    }

    @Data
    public static class MortCreditorRightInfoBean {
        private String priClaSecAm;
        private String warCov;
        private String pefPerForm;
        private String pefPerTo;
        private String remark;
        private String priClaSecKindCN;
        private String regCapCurCN;
    }

    @Data
    public static class MortGuaranteeInfoBean {
        private String guaName;
        private String own;
        private String guaDes;
        private String remark;
    }

    @Data
    public static class MortAltItemInfoBean {
        private String altDate;
        private String alt;
    }

    @Data
    public static class MortRegCancelInfoBean {
        private String canDate;
        private String morCanReaCN;
    }
}
