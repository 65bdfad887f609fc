/*
 * Models one shares-freeze entry with flat summary fields plus three optional nested records for
 * lose-effect, thaw and freeze. The antiFraud methods pick one nested record by fixed priority,
 * loseEff first, then thaw, then freeze, and read the same field from it, returning an empty
 * string when none counts as present. A record counts as present only if it is non-null and
 * serializes through the given Gson to more than two characters, which rules out an object whose
 * JSON is just {}. Nothing in this file assigns the fields, so they hold whatever a deserializer
 * put there.
 */
package cn.daldavel.tower.sc.models.event;

import cn.daldavel.core.utils.StringUtils;

import com.google.gson.Gson;

public class SharesFreezeListBean {
    private String froAm;
    private String froAuth;
    private String executeNo;
    private String frozStateCN;
    private String regCapCurCN;
    private String scDataId;
    private String inv;
    private ThawBean thaw;
    private FreezeBean freeze;
    private LoseEffBean loseEff;

    /**
     * With Gson's default of omitting null fields, a record whose fields are all null serializes
     * to {} (length 2) and is treated as absent; a Gson built with serializeNulls would print the
     * null fields and count such an object as present.
     */
    public boolean hasLoseEff(Gson gson) {
        return loseEff != null && gson.toJson(loseEff).length() > 2;
    }

    public boolean hasThaw(Gson gson) {
        return thaw != null && gson.toJson(thaw).length() > 2;
    }

    public boolean hasFreeze(Gson gson) {
        return freeze != null && gson.toJson(freeze).length() > 2;
    }

    /**
     * Builds its own default Gson each call, unlike the other antiFraud methods, which take one
     * from the caller. Example: loseEff is {} and thaw has froAm set, so hasLoseEff fails at
     * length 2 and thaw's froAm and regCapCur go to StringUtils.formatAmount with the unit strings
     * 万 and 元.
     */
    public String formatAntiFraudFroAm() {
        Gson gson = new Gson();
        if (hasLoseEff(gson)) {
            return StringUtils.formatAmount(loseEff.froAm, "万", loseEff.regCapCur, "元");
        } else if (hasThaw(gson)) {
            return StringUtils.formatAmount(thaw.froAm, "万", thaw.regCapCur, "元");
        } else if (hasFreeze(gson)) {
            return StringUtils.formatAmount(freeze.froAm, "万", freeze.regCapCur, "元");
        } else {
            // Empty string, not null, when no nested record is present.
            return "";
        }
    }

    /**
     * Reads inv from the chosen nested record, not the outer inv field; the two are separate
     * values.
     */
    public String getAntiFraudIv(Gson gson) {
        if (hasLoseEff(gson)) {
            return loseEff.inv;
        } else if (hasThaw(gson)) {
            return thaw.inv;
        } else if (hasFreeze(gson)) {
            return freeze.inv;
        } else {
            return "";
        }
    }

    public String getAntiFraudFroAuth(Gson gson) {
        if (hasLoseEff(gson)) {
            return loseEff.froAuth;
        } else if (hasThaw(gson)) {
            return thaw.froAuth;
        } else if (hasFreeze(gson)) {
            return freeze.froAuth;
        } else {
            return "";
        }
    }

    public String getAntiFraudFrozStateCN(Gson gson) {
        if (hasLoseEff(gson)) {
            return loseEff.frozStateCN;
        } else if (hasThaw(gson)) {
            return thaw.frozStateCN;
        } else if (hasFreeze(gson)) {
            return freeze.frozStateCN;
        } else {
            return "";
        }
    }

    /**
     * Outer summary getters return the top-level fields directly and do not consult the nested
     * records.
     */
    public String getInv() {
        return inv;
    }

    public String getFroAm() {
        return froAm;
    }

    public String getFroAuth() {
        return froAuth;
    }

    public String getExecuteNo() {
        return executeNo;
    }

    public String getFrozStateCN() {
        return frozStateCN;
    }

    public String getRegCapCurCN() {
        return regCapCurCN;
    }

    public String getScDataId() {
        return scDataId;
    }

    public ThawBean getThaw() {
        return thaw;
    }

    public FreezeBean getFreeze() {
        return freeze;
    }

    public LoseEffBean getLoseEff() {
        return loseEff;
    }

    /**
     * Nested record types have private fields and only some getters; froAm, regCapCur, inv,
     * froAuth and frozStateCN are read directly by the outer class's antiFraud methods, which Java
     * permits because the classes are nested.
     */
    public static class LoseEffBean {

        private String frozStateCN;
        private String froAuth;
        private String cerNo;
        private String froDocNo;
        private String executeNo;
        private String froAm;
        private String regCapCur;
        private String cerType;
        private String loseEffRes;
        private String cerTypeCN;
        private String inv;
        private String loseEffDate;
        private String loseEffResCN;
        private String executeItemCN;
        private String executeItem;

        public String getLoseEffDate() {
            return loseEffDate;
        }

        public String getLoseEffResCN() {
            return loseEffResCN;
        }

        public String getExecuteNo() {
            return executeNo;
        }

        public String getRegCapCur() {
            return regCapCur;
        }

        public String getLoseEffRes() {
            return loseEffRes;
        }
    }

    /**
     * Same shared fields as LoseEffBean plus keep-freeze range and publication fields; it is the
     * last choice in every antiFraud method.
     */
    public static class FreezeBean {

        private String frozStateCN;
        private String froAuth;
        private String cerNo;
        private String froDocNo;
        private String executeNo;
        private String froAm;
        private String regCapCur;
        private String cerType;
        private String keepFroTo;
        private String cerTypeCN;
        private String inv;
        private String keepFroFrom;
        private String regCapCurCN;
        private String publicDate;
        private String keepFrozDeadline;
        private String executeItemCN;
        private String executeItem;

        public String getFroDocNo() {
            return froDocNo;
        }

        public String getExecuteNo() {
            return executeNo;
        }

        public String getKeepFroTo() {
            return keepFroTo;
        }

        public String getPublicDate() {
            return publicDate;
        }

        public String getKeepFroFrom() {
            return keepFroFrom;
        }

        public String getRegCapCurCN() {
            return regCapCurCN;
        }

        public String getExecuteItemCN() {
            return executeItemCN;
        }

        public String getRegCapCur() {
            return regCapCur;
        }

        public String getExecuteItem() {
            return executeItem;
        }
    }

    /**
     * Checked after LoseEffBean and before FreezeBean in every antiFraud method.
     */
    public static class ThawBean {

        private String frozStateCN;
        private String froAuth;
        private String cerNo;
        private String froDocNo;
        private String executeNo;
        private String froAm;
        private String regCapCur;
        private String cerType;
        private String cerTypeCN;
        private String inv;
        private String thawDate;
        private String regCapCurCN;
        private String publicDate;
        private String executeItemCN;
        private String executeItem;

        public String getFroDocNo() {
            return froDocNo;
        }

        public String getThawDate() {
            return thawDate;
        }

        public String getExecuteNo() {
            return executeNo;
        }

        public String getPublicDate() {
            return publicDate;
        }

        public String getExecuteItemCN() {
            return executeItemCN;
        }

        public String getRegCapCur() {
            return regCapCur;
        }

        public String getExecuteItem() {
            return executeItem;
        }
    }
}
