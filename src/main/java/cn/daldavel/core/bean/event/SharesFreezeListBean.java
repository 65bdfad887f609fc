/*
 * Holds one share-freeze record with three optional nested sub-records (loseEff, thaw, freeze) and
 * chooses among them for display. The has* checks decide whether a sub-record carries any data by
 * serializing it with Gson. The getAntiFraud* methods and formatAntiFraudFroAm use those checks to
 * read a field from the first non-empty sub-record, trying loseEff, then thaw, then freeze. The
 * top-level fields are separate from the nested ones, and the plain getters return them unchanged.
 */
package cn.daldavel.core.bean.event;

import cn.daldavel.core.utils.StringUtils;

import com.google.gson.Gson;

public class SharesFreezeListBean {

    public String executeNo;

    public LoseEffBean loseEff;

    public FreezeBean freeze;

    public ThawBean thaw;

    /**
     * These top-level values are returned only by the plain getters; the getAntiFraud* methods
     * never read them and take the matching values from a nested sub-record instead.
     */
    public String froAm;
    public String froAuth;
    public String regCapCurCN;
    public String scDataId;

    public String frozStateCN;

    public String inv;

    public String getExecuteNo() {
        return executeNo;
    }

    public LoseEffBean getLoseEff() {
        return loseEff;
    }

    public FreezeBean getFreeze() {
        return freeze;
    }

    public ThawBean getThaw() {
        return thaw;
    }

    public String getFroAm() {
        return froAm;
    }

    public String getFroAuth() {
        return froAuth;
    }

    public String getRegCapCurCN() {
        return regCapCurCN;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getFrozStateCN() {
        return frozStateCN;
    }

    public String getInv() {
        return inv;
    }

    /**
     * A non-null sub-record still counts as absent when its JSON is no longer than 2 characters.
     * Gson's default settings leave out null fields, so a LoseEffBean with every field null
     * serializes to {} (length 2) and gives false, while one with only executeNo set gives a
     * longer object and true. A Gson that serializes nulls would make every non-null instance
     * pass.
     */
    public boolean hasLoseEff(Gson gson) {
        if (loseEff == null) {
            return false;
        } else {
            String loseEffJson = gson.toJson(loseEff);
            return loseEffJson.length() > 2;
        }
    }

    public boolean hasFreeze(Gson gson) {
        if (freeze == null) {
            return false;
        } else {
            String freezeJson = gson.toJson(freeze);
            return freezeJson.length() > 2;
        }
    }

    public boolean hasThaw(Gson gson) {
        if (thaw == null) {
            return false;
        } else {
            String thawJson = gson.toJson(thaw);
            return thawJson.length() > 2;
        }
    }

    /**
     * Returns froAuth from the first non-empty sub-record in the fixed order loseEff, thaw,
     * freeze. When several are filled, the loseEff record wins and freeze is only the last
     * fallback. Each check serializes again, so one call can run up to three Gson conversions.
     */
    public String getAntiFraudFroAuth(Gson gson) {
        if (hasLoseEff(gson)) {
            return loseEff.froAuth;
        }

        if (hasThaw(gson)) {
            return thaw.froAuth;
        }

        if (hasFreeze(gson)) {
            return freeze.froAuth;
        }

        // An empty string, not null, comes back when every sub-record is missing or empty; a
        // chosen sub-record whose own field is null still returns null.
        return "";
    }

    public String getAntiFraudFrozStateCN(Gson gson) {
        if (hasLoseEff(gson)) {
            return loseEff.frozStateCN;
        }

        if (hasThaw(gson)) {
            return thaw.frozStateCN;
        }

        if (hasFreeze(gson)) {
            return freeze.frozStateCN;
        }

        return "";
    }

    public String getAntiFraudIv(Gson gson) {
        if (hasLoseEff(gson)) {
            return loseEff.inv;
        }

        if (hasThaw(gson)) {
            return thaw.inv;
        }

        if (hasFreeze(gson)) {
            return freeze.inv;
        }

        return "";
    }

    /**
     * Builds its own default Gson rather than taking one from the caller, so the emptiness checks
     * here always leave out null fields. The chosen sub-record's froAm and regCapCur go to
     * StringUtils.formatMoneyUnitWith together with the fixed strings "万" and "元".
     */
    public String formatAntiFraudFroAm() {
        Gson gson = new Gson();
        if (hasLoseEff(gson)) {
            return StringUtils.formatMoneyUnitWith(loseEff.froAm, "万", loseEff.regCapCur, "元");
        }

        if (hasThaw(gson)) {
            return StringUtils.formatMoneyUnitWith(thaw.froAm, "万", thaw.regCapCur, "元");
        }

        if (hasFreeze(gson)) {
            return StringUtils.formatMoneyUnitWith(freeze.froAm, "万", freeze.regCapCur, "元");
        }

        return "";
    }

    /**
     * froAm, froAuth, frozStateCN and inv have no getters here; the outer class's selection
     * methods read them as fields.
     */
    public static class LoseEffBean {
        public String executeNo;
        public String loseEffDate;
        public String loseEffRes;
        public String loseEffResCN;
        public String regCapCur;
        public String froAm;
        public String froAuth;
        public String frozStateCN;
        public String inv;

        public String getExecuteNo() {
            return executeNo;
        }

        public String getLoseEffDate() {
            return loseEffDate;
        }

        public String getLoseEffRes() {
            return loseEffRes;
        }

        public String getLoseEffResCN() {
            return loseEffResCN;
        }

        public String getRegCapCur() {
            return regCapCur;
        }
    }

    public static class ThawBean {
        public String executeItem;
        public String executeItemCN;
        public String executeNo;
        public String regCapCur;
        public String thawDate;
        public String froAm;
        public String froAuth;
        public String regCapCurCN;
        public String froDocNo;
        public String frozStateCN;
        public String inv;
        public String publicDate;
        public String cerType;
        public String cerNo;
        public String cerTypeCN;

        public String getExecuteItem() {
            return executeItem;
        }

        public String getExecuteItemCN() {
            return executeItemCN;
        }

        public String getExecuteNo() {
            return executeNo;
        }

        public String getRegCapCur() {
            return regCapCur;
        }

        public String getThawDate() {
            return thawDate;
        }

        public String getFroDocNo() {
            return froDocNo;
        }

        public String getPublicDate() {
            return publicDate;
        }
    }

    /**
     * Unlike ThawBean, this record also carries keepFroFrom, keepFroTo and keepFrozDeadline; the
     * last has no getter and is reachable only as a public field.
     */
    public static class FreezeBean {
        public String executeItem;
        public String executeItemCN;
        public String executeNo;
        public String keepFroFrom;
        public String keepFroTo;
        public String publicDate;
        public String regCapCur;
        public String regCapCurCN;
        public String froDocNo;
        public String froAm;
        public String froAuth;
        public String frozStateCN;
        public String inv;
        public String cerType;
        public String cerNo;
        public String cerTypeCN;
        public String keepFrozDeadline;

        public String getExecuteItem() {
            return executeItem;
        }

        public String getExecuteItemCN() {
            return executeItemCN;
        }

        public String getExecuteNo() {
            return executeNo;
        }

        public String getKeepFroFrom() {
            return keepFroFrom;
        }

        public String getKeepFroTo() {
            return keepFroTo;
        }

        public String getPublicDate() {
            return publicDate;
        }

        public String getRegCapCur() {
            return regCapCur;
        }

        public String getRegCapCurCN() {
            return regCapCurCN;
        }

        public String getFroDocNo() {
            return froDocNo;
        }

    }
}
