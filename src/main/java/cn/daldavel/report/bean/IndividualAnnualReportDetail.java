/*
 * Holds one annual report as four lists, each with its own nested row type: base info, licences,
 * changes and websites. The outer class only stores and returns list references. Setters assign
 * the given list as-is and getters return that same object, so changes made through a returned
 * list show up here. Any list left unset stays null.
 */
package cn.daldavel.report.bean;

import java.util.List;

public class IndividualAnnualReportDetail {
    public List<BaseInfo> individualAnnReportInfoList;//基础信息
    public List<LicenceInfo> individualAnnReportLicenceInfoList;//经营资质
    public List<ChangeInfo> individualAnnReportChanageInfoList;//变更信息
    public List<WebSiteInfo> individualAnnReportWebSiteInfoList;//网站信息

    public List<ChangeInfo> getIndividualAnnReportChanageInfoList() {
        return individualAnnReportChanageInfoList;
    }

    public List<BaseInfo> getIndividualAnnReportInfoList() {
        return individualAnnReportInfoList;
    }

    public List<LicenceInfo> getIndividualAnnReportLicenceInfoList() {
        return individualAnnReportLicenceInfoList;
    }

    public List<WebSiteInfo> getIndividualAnnReportWebSiteInfoList() {
        return individualAnnReportWebSiteInfoList;
    }

    /**
     * Each setter replaces a whole list; there is no method for adding single rows, so callers
     * build the full list first.
     */
    public void setIndividualAnnReportChanageInfoList(List<ChangeInfo> individualAnnReportChanageInfoList) {
        this.individualAnnReportChanageInfoList = individualAnnReportChanageInfoList;
    }

    public void setIndividualAnnReportInfoList(List<BaseInfo> individualAnnReportInfoList) {
        this.individualAnnReportInfoList = individualAnnReportInfoList;
    }

    public void setIndividualAnnReportLicenceInfoList(List<LicenceInfo> individualAnnReportLicenceInfoList) {
        this.individualAnnReportLicenceInfoList = individualAnnReportLicenceInfoList;
    }

    public void setIndividualAnnReportWebSiteInfoList(List<WebSiteInfo> individualAnnReportWebSiteInfoList) {
        this.individualAnnReportWebSiteInfoList = individualAnnReportWebSiteInfoList;
    }

    /**
     * One base-info row. Every value, including empNum, fundAm, ratgro, vendInc and isWeb, is a
     * string, so any numeric or flag handling has to parse it outside this class.
     */
    public static class BaseInfo {
        /**
         * ancheDate and ancheYear are separate strings; neither is derived from the other.
         */
        public String ancheDate;
        public String ancheYear;
        public String empNum;
        public String entName;
        public String fundAm;
        public String isWeb;
        public String name;
        public String ratgro;
        public String regNo;
        public String tel;
        public String uniscId;
        public String vendInc;

        /**
         * Getters and setters read and write the fields directly, with no trimming, defaults or
         * null checks.
         */
        public String getAncheDate() {
            return ancheDate;
        }

        public String getAncheYear() {
            return ancheYear;
        }

        public String getEmpNum() {
            return empNum;
        }

        public String getEntName() {
            return entName;
        }

        public String getFundAm() {
            return fundAm;
        }

        public String getIsWeb() {
            return isWeb;
        }

        public String getName() {
            return name;
        }

        public String getRatgro() {
            return ratgro;
        }

        public String getRegNo() {
            return regNo;
        }

        public String getTel() {
            return tel;
        }

        public String getUniscId() {
            return uniscId;
        }

        public String getVendInc() {
            return vendInc;
        }

        public void setAncheDate(String ancheDate) {
            this.ancheDate = ancheDate;
        }

        public void setAncheYear(String ancheYear) {
            this.ancheYear = ancheYear;
        }

        public void setEmpNum(String empNum) {
            this.empNum = empNum;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setFundAm(String fundAm) {
            this.fundAm = fundAm;
        }

        public void setIsWeb(String isWeb) {
            this.isWeb = isWeb;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRatgro(String ratgro) {
            this.ratgro = ratgro;
        }

        public void setRegNo(String regNo) {
            this.regNo = regNo;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUniscId(String uniscId) {
            this.uniscId = uniscId;
        }

        public void setVendInc(String vendInc) {
            this.vendInc = vendInc;
        }
    }

    /**
     * One licence row: licName, valTo and ancheYear, all stored as unparsed strings.
     */
    public static class LicenceInfo {
        public String ancheYear;
        public String licName;
        public String valTo;

        public String getAncheYear() {
            return ancheYear;
        }

        public String getLicName() {
            return licName;
        }

        /**
         * valTo is returned as stored; nothing here compares it with the current date.
         */
        public String getValTo() {
            return valTo;
        }

        public void setAncheYear(String ancheYear) {
            this.ancheYear = ancheYear;
        }

        public void setLicName(String licName) {
            this.licName = licName;
        }

        public void setValTo(String valTo) {
            this.valTo = valTo;
        }
    }

    /**
     * One change row with alItem, altBe, altAf, altDate and ancheTear, all strings. Unlike the
     * other three row types it has no ancheYear field, and its accessors are getAncheTear and
     * setAncheTear.
     */
    public static class ChangeInfo {
        public String alItem;
        public String altAf;
        public String altBe;
        public String altDate;
        public String ancheTear;

        /**
         * Accessors pass values through unchanged; altBe and altAf are independent strings, and
         * nothing compares them.
         */
        public String getAlItem() {
            return alItem;
        }

        public String getAltAf() {
            return altAf;
        }

        public String getAltBe() {
            return altBe;
        }

        public String getAltDate() {
            return altDate;
        }

        public String getAncheTear() {
            return ancheTear;
        }

        public void setAlItem(String alItem) {
            this.alItem = alItem;
        }

        public void setAltAf(String altAf) {
            this.altAf = altAf;
        }

        public void setAltBe(String altBe) {
            this.altBe = altBe;
        }

        public void setAltDate(String altDate) {
            this.altDate = altDate;
        }

        public void setAncheTear(String ancheTear) {
            this.ancheTear = ancheTear;
        }
    }

    /**
     * One website row: webName, webType and webUrl kept together with ancheYear as plain strings;
     * webUrl is neither validated nor parsed.
     */
    public static class WebSiteInfo {
        public String ancheYear;
        public String webName;
        public String webType;
        public String webUrl;

        public String getAncheYear() {
            return ancheYear;
        }

        public String getWebName() {
            return webName;
        }

        public String getWebType() {
            return webType;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setAncheYear(String ancheYear) {
            this.ancheYear = ancheYear;
        }

        public void setWebName(String webName) {
            this.webName = webName;
        }

        public void setWebType(String webType) {
            this.webType = webType;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
