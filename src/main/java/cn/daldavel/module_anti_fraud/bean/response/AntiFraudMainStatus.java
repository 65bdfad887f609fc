/*
 * Gathers the per-section results of the main-company checks, one StatusBean field for each
 * section. Every field is public, reachable through a getter and setter, and null until assigned.
 * A null field is how an absent section shows up, so readers must null-check each one. The nested
 * StatusBean carries a count, a detail text, a status string and a version for its section.
 */
package cn.daldavel.module_anti_fraud.bean.response;

public class AntiFraudMainStatus {

    public StatusBean mainAbnormal; //经营异常
    public StatusBean mainAnnouncement; //公告信息
    public StatusBean mainBusiness; //工商信息
    /**
     * This field and mainCourtNotice are separate sections with separate results; one does not
     * fall back to the other.
     */
    public StatusBean mainCourtCase; //法院公告
    public StatusBean mainCourtNotice; //法院公告-新
    public StatusBean mainDishonest; //失信
    public StatusBean mainEntWarInfo; //节点风险
    public StatusBean mainExecuted; //被执行
    public StatusBean mainJudgement; //裁判文书-新
    public StatusBean mainLitigation; //诉讼
    public StatusBean mainMovables; //动产抵押
    public StatusBean mainNews; //舆情
    public StatusBean mainPersonnelRisk; //人员
    public StatusBean mainPunish; //行政处罚
    public StatusBean mainRiskChain; //风险关联方
    public StatusBean mainShareFrozen; //股权冻结
    public StatusBean mainSharePledge; //股权质押
    public StatusBean mainTaxation; //税务


    /**
     * Getters return the stored StatusBean reference, so changing a returned bean changes this
     * object's state.
     */
    public StatusBean getMainAbnormal() {
        return mainAbnormal;
    }

    public StatusBean getMainAnnouncement() {
        return mainAnnouncement;
    }

    public StatusBean getMainBusiness() {
        return mainBusiness;
    }

    public StatusBean getMainCourtCase() {
        return mainCourtCase;
    }

    public StatusBean getMainCourtNotice() {
        return mainCourtNotice;
    }

    public StatusBean getMainDishonest() {
        return mainDishonest;
    }

    public StatusBean getMainEntWarInfo() {
        return mainEntWarInfo;
    }

    public StatusBean getMainExecuted() {
        return mainExecuted;
    }

    public StatusBean getMainJudgement() {
        return mainJudgement;
    }

    public StatusBean getMainLitigation() {
        return mainLitigation;
    }

    public StatusBean getMainMovables() {
        return mainMovables;
    }

    public StatusBean getMainNews() {
        return mainNews;
    }

    public StatusBean getMainPersonnelRisk() {
        return mainPersonnelRisk;
    }

    public StatusBean getMainPunish() {
        return mainPunish;
    }

    public StatusBean getMainRiskChain() {
        return mainRiskChain;
    }

    public StatusBean getMainShareFrozen() {
        return mainShareFrozen;
    }

    public StatusBean getMainSharePledge() {
        return mainSharePledge;
    }

    public StatusBean getMainTaxation() {
        return mainTaxation;
    }

    /**
     * Setters replace the whole section reference, and passing null clears the section.
     */
    public void setMainAbnormal(StatusBean mainAbnormal) {
        this.mainAbnormal = mainAbnormal;
    }

    public void setMainAnnouncement(StatusBean mainAnnouncement) {
        this.mainAnnouncement = mainAnnouncement;
    }

    public void setMainBusiness(StatusBean mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public void setMainCourtCase(StatusBean mainCourtCase) {
        this.mainCourtCase = mainCourtCase;
    }

    public void setMainCourtNotice(StatusBean mainCourtNotice) {
        this.mainCourtNotice = mainCourtNotice;
    }

    public void setMainDishonest(StatusBean mainDishonest) {
        this.mainDishonest = mainDishonest;
    }

    public void setMainEntWarInfo(StatusBean mainEntWarInfo) {
        this.mainEntWarInfo = mainEntWarInfo;
    }

    public void setMainExecuted(StatusBean mainExecuted) {
        this.mainExecuted = mainExecuted;
    }

    public void setMainJudgement(StatusBean mainJudgement) {
        this.mainJudgement = mainJudgement;
    }

    public void setMainLitigation(StatusBean mainLitigation) {
        this.mainLitigation = mainLitigation;
    }

    public void setMainMovables(StatusBean mainMovables) {
        this.mainMovables = mainMovables;
    }

    public void setMainNews(StatusBean mainNews) {
        this.mainNews = mainNews;
    }

    public void setMainPersonnelRisk(StatusBean mainPersonnelRisk) {
        this.mainPersonnelRisk = mainPersonnelRisk;
    }

    public void setMainPunish(StatusBean mainPunish) {
        this.mainPunish = mainPunish;
    }

    public void setMainRiskChain(StatusBean mainRiskChain) {
        this.mainRiskChain = mainRiskChain;
    }

    public void setMainShareFrozen(StatusBean mainShareFrozen) {
        this.mainShareFrozen = mainShareFrozen;
    }

    public void setMainSharePledge(StatusBean mainSharePledge) {
        this.mainSharePledge = mainSharePledge;
    }

    public void setMainTaxation(StatusBean mainTaxation) {
        this.mainTaxation = mainTaxation;
    }

    /**
     * A static nested class, so it can be created and filled without an outer AntiFraudMainStatus.
     */
    public static class StatusBean {
        /**
         * count is a primitive and reads 0 when never set, while detail, status and version read
         * null.
         */
        public int count;
        public String detail;
        public String status;
        /**
         * version has a getter but no setter, so it is set only by direct field access.
         */
        public String version;

        public int getCount() {
            return count;
        }

        public String getDetail() {
            return detail;
        }

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
