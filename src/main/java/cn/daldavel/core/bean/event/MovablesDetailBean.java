/*
 * Groups one registration record, a MovablesBeanV2, with five lists of related entries, each list
 * holding one of the inner types declared here. It has no serialization code, so instances are
 * filled only through the public fields or the setters. The inner types are non-static, so each
 * instance belongs to an enclosing MovablesDetailBean and can only be constructed through one, for
 * example outer.new MortAlterInfo().
 */
package cn.daldavel.core.bean.event;

import java.util.ArrayList;

public class MovablesDetailBean {

    /**
     * Holds the registration record itself, separate from the lists below; any of these fields may
     * be null when nothing was set.
     */
    public MovablesBeanV2 resister;
    /**
     * Each list is stored and returned as the same ArrayList reference, so changes a caller makes
     * to a returned list show up in this object.
     */
    public ArrayList<MortAlterInfo> mortAlterInfo;
    public ArrayList<MortCancelInfo> mortCancelInfo;
    public ArrayList<MortCreditorRightInfo> mortCreditorRightInfo;
    public ArrayList<MortGuaranteeInfo> mortGuaranteeInfo;
    public ArrayList<MortHolderInfo> mortHolderInfo;


    public ArrayList<MortAlterInfo> getMortAlterInfo() {
        return mortAlterInfo;
    }

    public ArrayList<MortCancelInfo> getMortCancelInfo() {
        return mortCancelInfo;
    }

    public ArrayList<MortCreditorRightInfo> getMortCreditorRightInfo() {
        return mortCreditorRightInfo;
    }

    public ArrayList<MortGuaranteeInfo> getMortGuaranteeInfo() {
        return mortGuaranteeInfo;
    }

    public ArrayList<MortHolderInfo> getMortHolderInfo() {
        return mortHolderInfo;
    }

    public MovablesBeanV2 getResister() {
        return resister;
    }

    public void setMortAlterInfo(ArrayList<MortAlterInfo> mortAlterInfo) {
        this.mortAlterInfo = mortAlterInfo;
    }

    public void setMortCancelInfo(ArrayList<MortCancelInfo> mortCancelInfo) {
        this.mortCancelInfo = mortCancelInfo;
    }

    public void setMortCreditorRightInfo(ArrayList<MortCreditorRightInfo> mortCreditorRightInfo) {
        this.mortCreditorRightInfo = mortCreditorRightInfo;
    }

    public void setMortGuaranteeInfo(ArrayList<MortGuaranteeInfo> mortGuaranteeInfo) {
        this.mortGuaranteeInfo = mortGuaranteeInfo;
    }

    public void setMortHolderInfo(ArrayList<MortHolderInfo> mortHolderInfo) {
        this.mortHolderInfo = mortHolderInfo;
    }

    public void setResister(MovablesBeanV2 resister) {
        this.resister = resister;
    }

    /**
     * Inner entry with a text and a date text, both plain Strings with no parsing.
     */
    public class MortAlterInfo {

        public String alt;
        public String altDate;

        public String getAlt() {
            return alt;
        }

        public String getAltDate() {
            return altDate;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public void setAltDate(String altDate) {
            this.altDate = altDate;
        }
    }

    /**
     * Inner entry holding a date text and a text, again with no parsing or validation.
     */
    public class MortCancelInfo {


        public String canDate;
        public String morCanRea;

        public String getCanDate() {
            return canDate;
        }

        public String getMorCanRea() {
            return morCanRea;
        }

        public void setCanDate(String canDate) {
            this.canDate = canDate;
        }

        public void setMorCanRea(String morCanRea) {
            this.morCanRea = morCanRea;
        }
    }

    /**
     * Inner entry of five text fields; pefPerFrom and pefPerTo are kept as separate strings, and
     * nothing here checks how they relate.
     */
    public class MortCreditorRightInfo {



        public String warType;
        public String pefPerFrom;
        public String pefPerTo;
        /**
         * Shares its name with the warAm field of MovablesBeanV2 but is a separate value; neither
         * is copied into the other here.
         */
        public String warAm;
        public String warCov;

        public String getPefPerFrom() {
            return pefPerFrom;
        }

        public String getPefPerTo() {
            return pefPerTo;
        }

        public String getWarAm() {
            return warAm;
        }

        public String getWarCov() {
            return warCov;
        }

        public String getWarType() {
            return warType;
        }

        public void setPefPerFrom(String pefPerFrom) {
            this.pefPerFrom = pefPerFrom;
        }

        public void setPefPerTo(String pefPerTo) {
            this.pefPerTo = pefPerTo;
        }

        public void setWarAm(String warAm) {
            this.warAm = warAm;
        }

        public void setWarCov(String warCov) {
            this.warCov = warCov;
        }

        public void setWarType(String warType) {
            this.warType = warType;
        }
    }

    /**
     * Inner entry of three text fields, stored exactly as assigned.
     */
    public class MortGuaranteeInfo {

        public String guaName;
        public String own;
        public String guaDes;

        public String getGuaDes() {
            return guaDes;
        }

        public String getGuaName() {
            return guaName;
        }

        public String getOwn() {
            return own;
        }

        public void setGuaDes(String guaDes) {
            this.guaDes = guaDes;
        }

        public void setGuaName(String guaName) {
            this.guaName = guaName;
        }

        public void setOwn(String own) {
            this.own = own;
        }
    }

    /**
     * Inner entry of three text fields; like the other inner types, it keeps a hidden reference to
     * its enclosing MovablesDetailBean.
     */
    public class MortHolderInfo {


        public String licType;
        public String address;
        public String more;

        public String getAddress() {
            return address;
        }

        public String getLicType() {
            return licType;
        }

        public String getMore() {
            return more;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLicType(String licType) {
            this.licType = licType;
        }

        public void setMore(String more) {
            this.more = more;
        }
    }
}
