/*
 * Exposes a pledge record through read-only getters, including a nested change record; unlike the
 * neighbouring beans it is not Parcelable. The class never assigns any of its fields, so a new
 * instance returns null from every getter until its fields are filled from outside.
 */
package cn.daldavel.tower.sc.models.event;

public class SharesImpawnNewListBean {

    private String type;
    private String impAm;
    private String impOrg;
    private String canDate;
    private String pledgor;
    private String equityNo;
    private String scDataId;
    private String cancelRea;
    private String cancelDate;
    private String equPleDate;
    private String pledAmUnit;
    private String publicDate;
    private String equPleCanRea;
    /**
     * Nested holder with its own alt and altDate, separate from the top-level fields of the same
     * names, so the two pairs can hold different values.
     */
    private VStakQualitInfoAltBean vStakQualitInfoAlt;

    private String alt;

    private String altDate;

    public String getType() {
        return type;
    }

    public String getImpAm() {
        return impAm;
    }

    public String getImpOrg() {
        return impOrg;
    }

    public String getCanDate() {
        return canDate;
    }

    public String getPledgor() {
        return pledgor;
    }

    public String getEquityNo() {
        return equityNo;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getCancelRea() {
        return cancelRea;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getEquPleDate() {
        return equPleDate;
    }

    public String getPledAmUnit() {
        return pledAmUnit;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public String getEquPleCanRea() {
        return equPleCanRea;
    }

    /**
     * Returns the nested object itself, not a copy, and null when it was never filled.
     */
    public VStakQualitInfoAltBean getvStakQualitInfoAlt() {
        return vStakQualitInfoAlt;
    }

    public String getAlt() {
        return alt;
    }

    public String getAltDate() {
        return altDate;
    }

    /**
     * Static nested class, so it can be created without an enclosing SharesImpawnNewListBean
     * instance.
     */
    public static class VStakQualitInfoAltBean {
        private String alt;
        private String altDate;

        public String getAlt() {
            return alt;
        }

        public String getAltDate() {
            return altDate;
        }
    }

    private String pledBLicNo;

    private String impOrgBLicNo;
    private String impOrgBLicType;
    private String impOrgBLicTypeCN;

}
