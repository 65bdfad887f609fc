/*
 * Holds the eight sections of one annual report, each as a public List of a nested row class, and
 * mirrors every field with a getter. Each nested class is a flat row of public String fields with
 * matching getters and no setters, so values keep whatever text the server sent, and no numbers or
 * dates are parsed here. Any section list is null until something assigns it, so a reader must
 * check for null or empty before taking the first row.
 */
package cn.daldavel.report.bean;

import java.util.List;

/**
 * One company annual report (企业年报) as the report server returns it: each section is a list,
 * of which the screens show every row or only the first one.
 */
public class AnnualReportDetail {
    public List<BaseInfoBean> entAnnReportInfoResultList;//基础信息
    public List<WebsiteBean> entAnnReportWebSiteInfoResultList;//网站信息
    public List<InvestorInformationsBean> entAnnReportInvInfoResultList;//股东及出资信息
    public List<EntinvItemBean> entAnnReportToInvInfoList;//对外投资信息
    public List<AssetsInfoBean> entAnnReportAssetsInfoResultList;//企业资产状况信息
    public List<EquityChangeInformationBean> entAnnReportStockChanageInfoList;//股权变更信息
    public List<GuaranteeBean> entAnnReportForGuaranteeInfoResultList;//对外提供保证担保信息
    public List<SocialSecurityBean> entAnnReportSocialSecurityResultList;//社保信息

    /**
     * Returns the list object itself, not a copy, so changes made through it show in this report
     * too.
     */
    public List<BaseInfoBean> getEntAnnReportInfoResultList() {
        return entAnnReportInfoResultList;
    }

    public List<WebsiteBean> getEntAnnReportWebSiteInfoResultList() {
        return entAnnReportWebSiteInfoResultList;
    }

    public List<InvestorInformationsBean> getEntAnnReportInvInfoResultList() {
        return entAnnReportInvInfoResultList;
    }

    public List<EntinvItemBean> getEntAnnReportToInvInfoList() {
        return entAnnReportToInvInfoList;
    }

    public List<AssetsInfoBean> getEntAnnReportAssetsInfoResultList() {
        return entAnnReportAssetsInfoResultList;
    }

    public List<EquityChangeInformationBean> getEntAnnReportStockChanageInfoList() {
        return entAnnReportStockChanageInfoList;
    }

    public List<GuaranteeBean> getEntAnnReportForGuaranteeInfoResultList() {
        return entAnnReportForGuaranteeInfoResultList;
    }

    public List<SocialSecurityBean> getEntAnnReportSocialSecurityResultList() {
        return entAnnReportSocialSecurityResultList;
    }

    /**
     * Row type of entAnnReportInfoResultList; its nine String fields have getters only and stay
     * null when unfilled.
     */
    public static class BaseInfoBean {
        public String shxydm;
        public String entStatus;
        public String empNum;
        public String isgqzr;
        public String isgmgq;
        public String email;
        public String tel;
        public String postcode;
        public String addr;

        public String getShxydm() {
            return shxydm;
        }

        public String getEntStatus() {
            return entStatus;
        }

        public String getEmpNum() {
            return empNum;
        }

        public String getIsgqzr() {
            return isgqzr;
        }

        public String getIsgmgq() {
            return isgmgq;
        }

        public String getEmail() {
            return email;
        }

        public String getTel() {
            return tel;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getAddr() {
            return addr;
        }
    }

    /**
     * Row type of entAnnReportWebSiteInfoResultList, with three String fields; webUrl is kept as
     * plain text and is not checked here to be a usable address.
     */
    public static class WebsiteBean {
        public String webName;
        public String webType;
        public String webUrl;

        public String getWebName() {
            return webName;
        }

        public String getWebType() {
            return webType;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }

    /**
     * Row type of entAnnReportInvInfoResultList, made of two groups of four fields, one prefixed
     * con and one acc, each with a Date and a Form field; all of them stay text.
     */
    public static class InvestorInformationsBean {
        public String shaName;
        public String conDate;
        public String conam;
        public String concur;
        public String conForm;
        public String accDate;
        public String accForm;
        public String acconam;
        public String acccur;

        public String getShaName() {
            return shaName;
        }

        public String getConDate() {
            return conDate;
        }

        public String getConam() {
            return conam;
        }

        public String getConcur() {
            return concur;
        }

        public String getConForm() {
            return conForm;
        }

        public String getAccDate() {
            return accDate;
        }

        public String getAccForm() {
            return accForm;
        }

        public String getAcconam() {
            return acconam;
        }

        public String getAcccur() {
            return acccur;
        }
    }

    /**
     * Row type of entAnnReportToInvInfoList, holding just the two strings entName and regNo.
     */
    public static class EntinvItemBean {
        public String entName;
        public String regNo;

        public String getEntName() {
            return entName;
        }

        public String getRegNo() {
            return regNo;
        }
    }

    /**
     * Row type of entAnnReportAssetsInfoResultList with eight String fields; any arithmetic on
     * them must first parse the text and cope with null or non-numeric values.
     */
    public static class AssetsInfoBean {
        public String assgro;
        public String liagro;
        public String maibusinc;
        public String netinc;
        public String progro;
        public String ratgro;
        public String totequ;
        public String vendinc;

        public String getAssgro() {
            return assgro;
        }

        public String getLiagro() {
            return liagro;
        }

        public String getMaibusinc() {
            return maibusinc;
        }

        public String getNetinc() {
            return netinc;
        }

        public String getProgro() {
            return progro;
        }

        public String getRatgro() {
            return ratgro;
        }

        public String getTotequ() {
            return totequ;
        }

        public String getVendinc() {
            return vendinc;
        }
    }

    /**
     * Row type of entAnnReportStockChanageInfoList; transampr and transamaft are kept side by side
     * as text, and so is altDate.
     */
    public static class EquityChangeInformationBean {
        public String inv;
        public String transamaft;
        public String transampr;
        public String altDate;

        public String getInv() {
            return inv;
        }

        public String getTransamaft() {
            return transamaft;
        }

        public String getTransampr() {
            return transampr;
        }

        public String getAltDate() {
            return altDate;
        }
    }

    /**
     * Row type of entAnnReportForGuaranteeInfoResultList with eight String fields; zqqxFrom and
     * zqqxTo are two separate strings, so nothing here checks that they form a valid range.
     */
    public static class GuaranteeBean {
        public String bzfs;
        public String bzqj;
        public String zqqxFrom;
        public String zqqxTo;
        public String zqr;
        public String zqse;
        public String zqzl;
        public String zwr;

        public String getBzfs() {
            return bzfs;
        }

        public String getBzqj() {
            return bzqj;
        }

        public String getZqqxFrom() {
            return zqqxFrom;
        }

        public String getZqqxTo() {
            return zqqxTo;
        }

        public String getZqr() {
            return zqr;
        }

        public String getZqse() {
            return zqse;
        }

        public String getZqzl() {
            return zqzl;
        }

        public String getZwr() {
            return zwr;
        }
    }

    /**
     * Row type of entAnnReportSocialSecurityResultList: nineteen String fields in four lettered
     * groups, a to d, each with a getter that returns its field unchanged.
     */
    public static class SocialSecurityBean {
        public String a1;
        public String a2;
        public String a3;
        public String a4;
        public String a5;
        public String b1;
        public String b2;
        public String b3;
        public String b5;
        public String c1;
        public String c2;
        public String c3;
        public String c4;
        public String c5;
        public String d1;
        public String d2;
        public String d3;
        public String d4;
        public String d5;

        public String getA1() {
            return a1;
        }

        public String getA2() {
            return a2;
        }

        public String getA3() {
            return a3;
        }

        public String getA4() {
            return a4;
        }

        public String getA5() {
            return a5;
        }

        public String getB1() {
            return b1;
        }

        public String getB2() {
            return b2;
        }

        public String getB3() {
            return b3;
        }

        public String getB5() {
            return b5;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public String getC3() {
            return c3;
        }

        public String getC4() {
            return c4;
        }

        public String getC5() {
            return c5;
        }

        public String getD1() {
            return d1;
        }

        public String getD2() {
            return d2;
        }

        public String getD3() {
            return d3;
        }

        public String getD4() {
            return d4;
        }

        public String getD5() {
            return d5;
        }
    }
}
