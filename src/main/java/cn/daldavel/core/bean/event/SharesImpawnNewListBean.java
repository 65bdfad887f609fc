/*
 * Holds one share-pledge record as public string fields with getters only, plus a nested
 * VStakQualitInfoAltBean that carries its own alt and altDate.
 */
package cn.daldavel.core.bean.event;

public class SharesImpawnNewListBean {

    /**
     * impOrgBLicTypeCN, impOrgBLicNo, impOrgBLicType and pledBLicNo have no getters and are
     * reachable only as public fields.
     */
    public String impOrgBLicTypeCN;
    public String pledgor;
    public String alt;
    public String altDate;
    public String canDate;
    public String cancelDate;
    public String cancelRea;
    public String equPleCanRea;
    public String equPleDate;
    public String equityNo;
    public String impAm;
    public String impAmUnit;
    public String impOrg;
    public String impOrgBLicNo;
    public String impOrgBLicType;
    public String publicDate;
    public String pledAmUnit;
    public String pledBLicNo;
    public String scDataId;
    public String type;
    /**
     * The nested alt and altDate are separate from the top-level fields of the same names; neither
     * getter falls back to the other when one is null.
     */
    public VStakQualitInfoAltBean vStakQualitInfoAlt;

    public String getPledgor() {
        return pledgor;
    }

    public String getAlt() {
        return alt;
    }

    public String getAltDate() {
        return altDate;
    }

    public String getCanDate() {
        return canDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getCancelRea() {
        return cancelRea;
    }

    public String getEquPleCanRea() {
        return equPleCanRea;
    }

    public String getEquPleDate() {
        return equPleDate;
    }

    public String getEquityNo() {
        return equityNo;
    }

    public String getImpAm() {
        return impAm;
    }

    public String getImpAmUnit() {
        return impAmUnit;
    }

    public String getImpOrg() {
        return impOrg;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public String getPledAmUnit() {
        return pledAmUnit;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getType() {
        return type;
    }

    public VStakQualitInfoAltBean getvStakQualitInfoAlt() {
        return vStakQualitInfoAlt;
    }

    /**
     * A plain pair of strings with getters only; it holds no reference back to the enclosing
     * record.
     */
    public static class VStakQualitInfoAltBean {

        public String alt;
        public String altDate;

        public String getAlt() {
            return alt;
        }

        public String getAltDate() {
            return altDate;
        }
    }
}
