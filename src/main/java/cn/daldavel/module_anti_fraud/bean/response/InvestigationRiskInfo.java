/*
 * Carries a set of risk records between Android components by flattening them into a Parcel and
 * rebuilding them on the other side. The outer class holds one IllegalBean and six lists, each of
 * a nested record type. Its Parcel constructor reads these in the same fixed order that
 * writeToParcel writes them, and hands each element to the nested type's CREATOR or writeToParcel.
 * Each nested type follows the same pattern using only String fields. Reading must mirror writing
 * field for field, so any field that is added, removed or reordered has to be changed in both
 * methods of the same class.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer record that owns one IllegalBean and six typed lists. The only declared constructor takes
 * a Parcel, so the code shown creates instances only from parcel data; after that, the setters can
 * replace any part.
 */
public class InvestigationRiskInfo implements Parcelable {

    /**
     * The one member written with writeParcelable rather than writeTypedList. The class name goes
     * into the parcel along with the data, and a null value is written and read back as null.
     */
    public IllegalBean illegal;
    /**
     * Every list field may be null. A null list survives a round trip as null, while an empty list
     * comes back as an empty list, so callers must check for null before iterating.
     */
    public List<DishonestyBean> dishonesty;
    public List<ExecutedBean> executed;
    public List<AdmPenalInfoListBean> admPenalInfoList;
    public List<BusinessLicenseBadListBean> businessLicenseBadList;
    public List<EvadeTaxListBean> evadeTaxList;
    public List<ShareFreezeListBean> shareFreezeList;

    /**
     * Reads the seven members in exactly the order writeToParcel writes them. If that order were
     * broken, for example by swapping dishonesty and executed on one side only, twelve
     * ExecutedBean strings would be consumed as the start of a twenty-string DishonestyBean. Every
     * later read would then be misaligned.
     */
    public InvestigationRiskInfo(Parcel in) {
        // readParcelable needs a class loader to resolve the class name written by
        // writeParcelable. IllegalBean's own loader is passed so that the nested class and its
        // CREATOR can be found.
        illegal = in.readParcelable(IllegalBean.class.getClassLoader());
        // createTypedArrayList first reads the element count and then builds each element through
        // DishonestyBean.CREATOR. The count written for a null list makes this return null instead
        // of a list.
        dishonesty = in.createTypedArrayList(DishonestyBean.CREATOR);
        executed = in.createTypedArrayList(ExecutedBean.CREATOR);
        admPenalInfoList = in.createTypedArrayList(AdmPenalInfoListBean.CREATOR);
        businessLicenseBadList = in.createTypedArrayList(BusinessLicenseBadListBean.CREATOR);
        evadeTaxList = in.createTypedArrayList(EvadeTaxListBean.CREATOR);
        shareFreezeList = in.createTypedArrayList(ShareFreezeListBean.CREATOR);
    }

    /**
     * The static field named CREATOR is what the Parcel machinery looks up to rebuild this class,
     * for instance when it is read through readParcelable or passed in a Bundle. Renaming the
     * field or making it non-static breaks unmarshalling.
     */
    public static final Creator<InvestigationRiskInfo> CREATOR = new Creator<InvestigationRiskInfo>() {
        @Override
        public InvestigationRiskInfo createFromParcel(Parcel in) {
            return new InvestigationRiskInfo(in);
        }

        @Override
        public InvestigationRiskInfo[] newArray(int size) {
            return new InvestigationRiskInfo[size];
        }
    };

    /**
     * The getters return the stored list itself and not a copy, so any change a caller makes to
     * the list is visible in this object and in whatever it writes next.
     */
    public List<AdmPenalInfoListBean> getAdmPenalInfoList() {
        return admPenalInfoList;
    }

    public List<BusinessLicenseBadListBean> getBusinessLicenseBadList() {
        return businessLicenseBadList;
    }

    public List<DishonestyBean> getDishonesty() {
        return dishonesty;
    }

    public List<EvadeTaxListBean> getEvadeTaxList() {
        return evadeTaxList;
    }

    public List<ExecutedBean> getExecuted() {
        return executed;
    }

    public IllegalBean getIllegal() {
        return illegal;
    }

    public List<ShareFreezeListBean> getShareFreezeList() {
        return shareFreezeList;
    }

    /**
     * The setters store the reference as given, with no copy and no null check. A null set here is
     * written to the parcel as null and read back as null.
     */
    public void setAdmPenalInfoList(List<AdmPenalInfoListBean> admPenalInfoList) {
        this.admPenalInfoList = admPenalInfoList;
    }

    public void setBusinessLicenseBadList(List<BusinessLicenseBadListBean> businessLicenseBadList) {
        this.businessLicenseBadList = businessLicenseBadList;
    }

    public void setDishonesty(List<DishonestyBean> dishonesty) {
        this.dishonesty = dishonesty;
    }

    public void setEvadeTaxList(List<EvadeTaxListBean> evadeTaxList) {
        this.evadeTaxList = evadeTaxList;
    }

    public void setExecuted(List<ExecutedBean> executed) {
        this.executed = executed;
    }

    public void setIllegal(IllegalBean illegal) {
        this.illegal = illegal;
    }

    public void setShareFreezeList(List<ShareFreezeListBean> shareFreezeList) {
        this.shareFreezeList = shareFreezeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Writes illegal's class name followed by its fields. Reading it back therefore depends on
        // the class loader that the constructor passes to readParcelable.
        dest.writeParcelable(illegal, i);
        // writeTypedList writes the list size, then a presence marker for each element, then that
        // element's own writeToParcel output. The following lists come after it in the same order
        // the constructor reads them.
        dest.writeTypedList(dishonesty);
        dest.writeTypedList(executed);
        dest.writeTypedList(admPenalInfoList);
        dest.writeTypedList(businessLicenseBadList);
        dest.writeTypedList(evadeTaxList);
        dest.writeTypedList(shareFreezeList);
    }


    /**
     * A single record of three strings. It is nested in the outer parcel through writeParcelable
     * and is never read as part of a typed list.
     */
    public static class IllegalBean implements Parcelable{

        public String createAt;
        public String scDataId;
        public String conclusion;

        /**
         * The three reads follow the write order createAt, scDataId, conclusion. readString
         * returns null wherever null was written, so any field may be null after unmarshalling.
         */
        public IllegalBean(Parcel in) {
            createAt = in.readString();
            scDataId = in.readString();
            conclusion = in.readString();
        }

        /**
         * Found through the class loader when the outer constructor calls readParcelable, and also
         * available when this type is parcelled on its own.
         */
        public static final Creator<IllegalBean> CREATOR = new Creator<IllegalBean>() {
            @Override
            public IllegalBean createFromParcel(Parcel in) {
                return new IllegalBean(in);
            }

            @Override
            public IllegalBean[] newArray(int size) {
                return new IllegalBean[size];
            }
        };

        /**
         * Plain accessors with no validation. A setter accepts null, and that null is carried
         * through the next parcel round trip unchanged.
         */
        public String getConclusion() {
            return conclusion;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getScDataId() {
            return scDataId;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setScDataId(String scDataId) {
            this.scDataId = scDataId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(createAt);
            dest.writeString(scDataId);
            dest.writeString(conclusion);
        }
    }


    /**
     * A record of twenty strings, carried as elements of the outer dishonesty list. Values such as
     * age, gender and the dates stay as text, so nothing here parses or checks them, and any
     * conversion is left to the caller.
     */
    public static class DishonestyBean implements Parcelable {

        public String executeBasisNumber;
        public String disruptTypeName;
        public String lrName;
        public String area;
        public String unperformedReport;
        public String gender;
        public String age;
        public String caseCode;
        public String publishDate;
        public String executeName;
        public String courtName;
        public String exitDate;
        public String cardNumber;
        public String executeType;
        public String executeBasisDepart;
        public String focusNumber;
        public String cardAddress;
        public String registerDate;
        public String performedReport;
        public String legalDuty;


        /**
         * The twenty reads must match the twenty writes in writeToParcel one for one. If a new
         * field is inserted at position n on only one side, every field from n onward receives its
         * neighbour's value, and the outer parcel then falls out of step for the lists that
         * follow.
         */
        public DishonestyBean(Parcel in) {
            executeBasisNumber = in.readString();
            disruptTypeName = in.readString();
            lrName = in.readString();
            area = in.readString();
            unperformedReport = in.readString();
            gender = in.readString();
            age = in.readString();
            caseCode = in.readString();
            publishDate = in.readString();
            executeName = in.readString();
            courtName = in.readString();
            exitDate = in.readString();
            cardNumber = in.readString();
            executeType = in.readString();
            executeBasisDepart = in.readString();
            focusNumber = in.readString();
            cardAddress = in.readString();
            registerDate = in.readString();
            performedReport = in.readString();
            legalDuty = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer constructor to build each element of the
         * dishonesty list.
         */
        public static final Creator<DishonestyBean> CREATOR = new Creator<DishonestyBean>() {
            @Override
            public DishonestyBean createFromParcel(Parcel in) {
                return new DishonestyBean(in);
            }

            @Override
            public DishonestyBean[] newArray(int size) {
                return new DishonestyBean[size];
            }
        };

        /**
         * The getters and setters below only read or replace single fields. They hold no
         * cross-field rules, so any combination of values, including nulls, can be stored and
         * parcelled.
         */
        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCaseCode() {
            return caseCode;
        }

        public String getCourtName() {
            return courtName;
        }

        public String getDisruptTypeName() {
            return disruptTypeName;
        }

        public String getExecuteBasisDepart() {
            return executeBasisDepart;
        }

        public String getExecuteBasisNumber() {
            return executeBasisNumber;
        }

        public String getExecuteName() {
            return executeName;
        }

        public String getExecuteType() {
            return executeType;
        }

        public String getExitDate() {
            return exitDate;
        }

        public String getFocusNumber() {
            return focusNumber;
        }

        public String getGender() {
            return gender;
        }

        public String getLegalDuty() {
            return legalDuty;
        }

        public String getLrName() {
            return lrName;
        }

        public String getPerformedReport() {
            return performedReport;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getUnperformedReport() {
            return unperformedReport;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCaseCode(String caseCode) {
            this.caseCode = caseCode;
        }

        public void setCourtName(String courtName) {
            this.courtName = courtName;
        }

        public void setDisruptTypeName(String disruptTypeName) {
            this.disruptTypeName = disruptTypeName;
        }

        public void setExecuteBasisDepart(String executeBasisDepart) {
            this.executeBasisDepart = executeBasisDepart;
        }

        public void setExecuteBasisNumber(String executeBasisNumber) {
            this.executeBasisNumber = executeBasisNumber;
        }

        public void setExecuteName(String executeName) {
            this.executeName = executeName;
        }

        public void setExecuteType(String executeType) {
            this.executeType = executeType;
        }

        public void setExitDate(String exitDate) {
            this.exitDate = exitDate;
        }

        public void setFocusNumber(String focusNumber) {
            this.focusNumber = focusNumber;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLegalDuty(String legalDuty) {
            this.legalDuty = legalDuty;
        }

        public void setLrName(String lrName) {
            this.lrName = lrName;
        }

        public void setPerformedReport(String performedReport) {
            this.performedReport = performedReport;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setUnperformedReport(String unperformedReport) {
            this.unperformedReport = unperformedReport;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(executeBasisNumber);
            dest.writeString(disruptTypeName);
            dest.writeString(lrName);
            dest.writeString(area);
            dest.writeString(unperformedReport);
            dest.writeString(gender);
            dest.writeString(age);
            dest.writeString(caseCode);
            dest.writeString(publishDate);
            dest.writeString(executeName);
            dest.writeString(courtName);
            dest.writeString(exitDate);
            dest.writeString(cardNumber);
            dest.writeString(executeType);
            dest.writeString(executeBasisDepart);
            dest.writeString(focusNumber);
            dest.writeString(cardAddress);
            dest.writeString(registerDate);
            dest.writeString(performedReport);
            dest.writeString(legalDuty);
        }
    }

    /**
     * A record of twelve strings, carried in the outer executed list. Several field names also
     * appear in DishonestyBean, but the positions differ, with caseState first here. The two types
     * are therefore not interchangeable in a parcel even where their fields overlap.
     */
    public static class ExecutedBean implements Parcelable {

        public String caseState;
        /**
         * Kept as text like every other field, so no numeric format is enforced when it is stored
         * or parcelled.
         */
        public String executeMoney;
        public String area;
        public String gender;
        public String age;
        public String caseCode;
        public String executeName;
        public String courtName;
        public String cardNumber;
        public String focusNumber;
        public String cardAddress;
        public String registerDate;

        /**
         * Reads the twelve fields in the order writeToParcel writes them, from caseState through
         * registerDate.
         */
        public ExecutedBean(Parcel in) {
            caseState = in.readString();
            executeMoney = in.readString();
            area = in.readString();
            gender = in.readString();
            age = in.readString();
            caseCode = in.readString();
            executeName = in.readString();
            courtName = in.readString();
            cardNumber = in.readString();
            focusNumber = in.readString();
            cardAddress = in.readString();
            registerDate = in.readString();
        }

        /**
         * Used by the outer constructor's createTypedArrayList call to rebuild each element of the
         * executed list.
         */
        public static final Creator<ExecutedBean> CREATOR = new Creator<ExecutedBean>() {
            @Override
            public ExecutedBean createFromParcel(Parcel in) {
                return new ExecutedBean(in);
            }

            @Override
            public ExecutedBean[] newArray(int size) {
                return new ExecutedBean[size];
            }
        };

        /**
         * Accessors are plain field reads and writes with no validation, so null or malformed text
         * passes straight through.
         */
        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCaseCode() {
            return caseCode;
        }

        public String getCaseState() {
            return caseState;
        }

        public String getCourtName() {
            return courtName;
        }

        public String getExecuteMoney() {
            return executeMoney;
        }

        public String getExecuteName() {
            return executeName;
        }

        public String getFocusNumber() {
            return focusNumber;
        }

        public String getGender() {
            return gender;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCaseCode(String caseCode) {
            this.caseCode = caseCode;
        }

        public void setCaseState(String caseState) {
            this.caseState = caseState;
        }

        public void setCourtName(String courtName) {
            this.courtName = courtName;
        }

        public void setExecuteMoney(String executeMoney) {
            this.executeMoney = executeMoney;
        }

        public void setExecuteName(String executeName) {
            this.executeName = executeName;
        }

        public void setFocusNumber(String focusNumber) {
            this.focusNumber = focusNumber;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(caseState);
            dest.writeString(executeMoney);
            dest.writeString(area);
            dest.writeString(gender);
            dest.writeString(age);
            dest.writeString(caseCode);
            dest.writeString(executeName);
            dest.writeString(courtName);
            dest.writeString(cardNumber);
            dest.writeString(focusNumber);
            dest.writeString(cardAddress);
            dest.writeString(registerDate);
        }
    }

    /**
     * A record of seventeen strings, carried in the outer admPenalInfoList. It is the only nested
     * type with a field named plainly name, and it is written last.
     */
    public static class AdmPenalInfoListBean implements Parcelable {

        public String caseTime;
        public String caseReason;
        public String caseValue;
        public String caseType;
        public String executeSort;
        public String caseResult;
        public String penalDecision;
        public String penalDecisionDate;
        public String penalDecisionOrg;
        public String illegalFact;
        public String penalBasis;
        public String penalType;
        public String penalResult;
        /**
         * Like caseValue, this stays as a String, so no amount format is checked here.
         */
        public String penalAmount;
        public String penalExecution;
        public String cartNo;
        public String name;

        /**
         * The seventeen reads run from caseTime to name, in the same sequence as the writes in
         * writeToParcel.
         */
        public AdmPenalInfoListBean(Parcel in) {
            caseTime = in.readString();
            caseReason = in.readString();
            caseValue = in.readString();
            caseType = in.readString();
            executeSort = in.readString();
            caseResult = in.readString();
            penalDecision = in.readString();
            penalDecisionDate = in.readString();
            penalDecisionOrg = in.readString();
            illegalFact = in.readString();
            penalBasis = in.readString();
            penalType = in.readString();
            penalResult = in.readString();
            penalAmount = in.readString();
            penalExecution = in.readString();
            cartNo = in.readString();
            name = in.readString();
        }

        /**
         * Used by the outer constructor to rebuild each element of admPenalInfoList from the
         * parcel.
         */
        public static final Creator<AdmPenalInfoListBean> CREATOR = new Creator<AdmPenalInfoListBean>() {
            @Override
            public AdmPenalInfoListBean createFromParcel(Parcel in) {
                return new AdmPenalInfoListBean(in);
            }

            @Override
            public AdmPenalInfoListBean[] newArray(int size) {
                return new AdmPenalInfoListBean[size];
            }
        };

        /**
         * Accessors below store and return fields unchanged. None of them normalise, trim or
         * validate the values they hold.
         */
        public String getCartNo() {
            return cartNo;
        }

        public String getCaseReason() {
            return caseReason;
        }

        public String getCaseResult() {
            return caseResult;
        }

        public String getCaseTime() {
            return caseTime;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCaseValue() {
            return caseValue;
        }

        public String getExecuteSort() {
            return executeSort;
        }

        public String getIllegalFact() {
            return illegalFact;
        }

        public String getName() {
            return name;
        }

        public String getPenalAmount() {
            return penalAmount;
        }

        public String getPenalBasis() {
            return penalBasis;
        }

        public String getPenalDecision() {
            return penalDecision;
        }

        public String getPenalDecisionDate() {
            return penalDecisionDate;
        }

        public String getPenalDecisionOrg() {
            return penalDecisionOrg;
        }

        public String getPenalExecution() {
            return penalExecution;
        }

        public String getPenalResult() {
            return penalResult;
        }

        public String getPenalType() {
            return penalType;
        }

        public void setCartNo(String cartNo) {
            this.cartNo = cartNo;
        }

        public void setCaseReason(String caseReason) {
            this.caseReason = caseReason;
        }

        public void setCaseResult(String caseResult) {
            this.caseResult = caseResult;
        }

        public void setCaseTime(String caseTime) {
            this.caseTime = caseTime;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public void setCaseValue(String caseValue) {
            this.caseValue = caseValue;
        }

        public void setExecuteSort(String executeSort) {
            this.executeSort = executeSort;
        }

        public void setIllegalFact(String illegalFact) {
            this.illegalFact = illegalFact;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPenalAmount(String penalAmount) {
            this.penalAmount = penalAmount;
        }

        public void setPenalBasis(String penalBasis) {
            this.penalBasis = penalBasis;
        }

        public void setPenalDecision(String penalDecision) {
            this.penalDecision = penalDecision;
        }

        public void setPenalDecisionDate(String penalDecisionDate) {
            this.penalDecisionDate = penalDecisionDate;
        }

        public void setPenalDecisionOrg(String penalDecisionOrg) {
            this.penalDecisionOrg = penalDecisionOrg;
        }

        public void setPenalExecution(String penalExecution) {
            this.penalExecution = penalExecution;
        }

        public void setPenalResult(String penalResult) {
            this.penalResult = penalResult;
        }

        public void setPenalType(String penalType) {
            this.penalType = penalType;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(caseTime);
            dest.writeString(caseReason);
            dest.writeString(caseValue);
            dest.writeString(caseType);
            dest.writeString(executeSort);
            dest.writeString(caseResult);
            dest.writeString(penalDecision);
            dest.writeString(penalDecisionDate);
            dest.writeString(penalDecisionOrg);
            dest.writeString(illegalFact);
            dest.writeString(penalBasis);
            dest.writeString(penalType);
            dest.writeString(penalResult);
            dest.writeString(penalAmount);
            dest.writeString(penalExecution);
            dest.writeString(cartNo);
            dest.writeString(name);
        }
    }

    /**
     * A record of five strings, carried in the outer businessLicenseBadList.
     */
    public static class BusinessLicenseBadListBean implements Parcelable {

        public String publishmentNo;
        public String majorFact;
        public String handleOrgName;
        public String publishDate;
        public String punishmentContent;

        /**
         * Reads publishmentNo, majorFact, handleOrgName, publishDate and punishmentContent in the
         * order writeToParcel writes them.
         */
        public BusinessLicenseBadListBean(Parcel in) {
            publishmentNo = in.readString();
            majorFact = in.readString();
            handleOrgName = in.readString();
            publishDate = in.readString();
            punishmentContent = in.readString();
        }

        /**
         * Used by the outer constructor's createTypedArrayList call for businessLicenseBadList.
         */
        public static final Creator<BusinessLicenseBadListBean> CREATOR = new Creator<BusinessLicenseBadListBean>() {
            @Override
            public BusinessLicenseBadListBean createFromParcel(Parcel in) {
                return new BusinessLicenseBadListBean(in);
            }

            @Override
            public BusinessLicenseBadListBean[] newArray(int size) {
                return new BusinessLicenseBadListBean[size];
            }
        };

        /**
         * Plain accessors, with null allowed for every field.
         */
        public String getHandleOrgName() {
            return handleOrgName;
        }

        public String getMajorFact() {
            return majorFact;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getPublishmentNo() {
            return publishmentNo;
        }

        public String getPunishmentContent() {
            return punishmentContent;
        }

        public void setHandleOrgName(String handleOrgName) {
            this.handleOrgName = handleOrgName;
        }

        public void setMajorFact(String majorFact) {
            this.majorFact = majorFact;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishmentNo(String publishmentNo) {
            this.publishmentNo = publishmentNo;
        }

        public void setPunishmentContent(String punishmentContent) {
            this.punishmentContent = punishmentContent;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(publishmentNo);
            dest.writeString(majorFact);
            dest.writeString(handleOrgName);
            dest.writeString(publishDate);
            dest.writeString(punishmentContent);
        }
    }

    /**
     * A record of four strings, carried in the outer evadeTaxList. It shares the field name
     * majorFact with BusinessLicenseBadListBean, but here that field is written last instead of
     * second.
     */
    public static class EvadeTaxListBean implements Parcelable {

        public String taxpayerName;
        public String taxpayerID;
        public String infoSource;
        public String majorFact;

        /**
         * The four reads follow the write order taxpayerName, taxpayerID, infoSource, majorFact.
         */
        public EvadeTaxListBean(Parcel in) {
            taxpayerName = in.readString();
            taxpayerID = in.readString();
            infoSource = in.readString();
            majorFact = in.readString();
        }

        /**
         * Used by the outer constructor to rebuild each element of evadeTaxList.
         */
        public static final Creator<EvadeTaxListBean> CREATOR = new Creator<EvadeTaxListBean>() {
            @Override
            public EvadeTaxListBean createFromParcel(Parcel in) {
                return new EvadeTaxListBean(in);
            }

            @Override
            public EvadeTaxListBean[] newArray(int size) {
                return new EvadeTaxListBean[size];
            }
        };

        /**
         * Plain accessors with no checks, so null values are kept and parcelled as null.
         */
        public String getInfoSource() {
            return infoSource;
        }

        public String getMajorFact() {
            return majorFact;
        }

        public String getTaxpayerID() {
            return taxpayerID;
        }

        public String getTaxpayerName() {
            return taxpayerName;
        }

        public void setInfoSource(String infoSource) {
            this.infoSource = infoSource;
        }

        public void setMajorFact(String majorFact) {
            this.majorFact = majorFact;
        }

        public void setTaxpayerID(String taxpayerID) {
            this.taxpayerID = taxpayerID;
        }

        public void setTaxpayerName(String taxpayerName) {
            this.taxpayerName = taxpayerName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(taxpayerName);
            dest.writeString(taxpayerID);
            dest.writeString(infoSource);
            dest.writeString(majorFact);
        }
    }

    /**
     * A record of five strings, carried in the outer shareFreezeList and written last in the outer
     * parcel. It shares publishmentNo and publishDate with BusinessLicenseBadListBean, but at
     * different positions, so neither type can read the other's data.
     */
    public static class ShareFreezeListBean implements Parcelable {

        public String executeCourt;
        public String publishmentNo;
        /**
         * Kept as text, so no amount format is enforced here.
         */
        public String freezeAmount;
        public String publishDate;
        public String corporationName;

        /**
         * Reads executeCourt, publishmentNo, freezeAmount, publishDate and corporationName in the
         * order writeToParcel writes them.
         */
        public ShareFreezeListBean(Parcel in) {
            executeCourt = in.readString();
            publishmentNo = in.readString();
            freezeAmount = in.readString();
            publishDate = in.readString();
            corporationName = in.readString();
        }

        /**
         * Used by the outer constructor for the final list it reads, so a misaligned earlier list
         * shows up here as wrong or failed reads.
         */
        public static final Creator<ShareFreezeListBean> CREATOR = new Creator<ShareFreezeListBean>() {
            @Override
            public ShareFreezeListBean createFromParcel(Parcel in) {
                return new ShareFreezeListBean(in);
            }

            @Override
            public ShareFreezeListBean[] newArray(int size) {
                return new ShareFreezeListBean[size];
            }
        };

        /**
         * Plain accessors that store and return fields without any checks.
         */
        public String getCorporationName() {
            return corporationName;
        }

        public String getExecuteCourt() {
            return executeCourt;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getPublishmentNo() {
            return publishmentNo;
        }

        public void setCorporationName(String corporationName) {
            this.corporationName = corporationName;
        }

        public void setExecuteCourt(String executeCourt) {
            this.executeCourt = executeCourt;
        }

        public void setFreezeAmount(String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishmentNo(String publishmentNo) {
            this.publishmentNo = publishmentNo;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(executeCourt);
            dest.writeString(publishmentNo);
            dest.writeString(freezeAmount);
            dest.writeString(publishDate);
            dest.writeString(corporationName);
        }
    }
}
