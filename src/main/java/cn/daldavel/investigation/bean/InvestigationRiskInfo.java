/*
 * Carries a set of risk records as plain text fields and moves them between Android components
 * through the Parcel mechanism. The outer object holds one single record and six lists, each of
 * its own nested record type. Writing runs outer to inner: the single record goes first, then each
 * list in a fixed sequence, and every list element writes its own strings. Reading through the
 * CREATOR objects replays that same sequence. A Parcel stores values without names, so in every
 * class the reads in the Parcel constructor must follow the writes in writeToParcel exactly.
 */
package cn.daldavel.investigation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer container. Its fields are public and also reachable through getters and setters, and both
 * routes touch the same field. The only constructor shown takes a Parcel, so instances are rebuilt
 * from a parcel rather than assembled empty.
 */
public class InvestigationRiskInfo implements Parcelable {
    /**
     * Single record rather than a list. It is written with writeParcelable, so it may be null and
     * still survive a round trip as null.
     */
    public IllegalBean illegal;
    /**
     * Each list may be null. writeTypedList records a null list as a negative count, and
     * createTypedArrayList turns that count back into null, not into an empty list.
     */
    public List<DishonestyBean> dishonesty;
    public List<ExecutedBean> executed;
    public List<AdmPenalInfoListBean> admPenalInfoList;
    public List<BusinessLicenseBadListBean> businessLicenseBadList;
    public List<EvadeTaxListBean> evadeTaxList;
    public List<ShareFreezeListBean> shareFreezeList;

    /**
     * Reads in the same order writeToParcel writes: the single record, then dishonesty, executed,
     * admPenalInfoList, businessLicenseBadList, evadeTaxList and shareFreezeList. Swapping any two
     * reads would make a list creator consume bytes written for a different type.
     */
    public InvestigationRiskInfo(Parcel in) {
        // writeParcelable stores the class name ahead of the record, and readParcelable needs a
        // class loader to resolve that name. Passing IllegalBean's own loader makes sure the
        // nested class can be found.
        illegal = in.readParcelable(IllegalBean.class.getClassLoader());
        // Reads an element count and then rebuilds each element through DishonestyBean.CREATOR.
        // With a count of 2 it calls createFromParcel twice, each time consuming one
        // DishonestyBean's twenty strings.
        dishonesty = in.createTypedArrayList(DishonestyBean.CREATOR);
        executed = in.createTypedArrayList(ExecutedBean.CREATOR);
        admPenalInfoList = in.createTypedArrayList(AdmPenalInfoListBean.CREATOR);
        businessLicenseBadList = in.createTypedArrayList(BusinessLicenseBadListBean.CREATOR);
        evadeTaxList = in.createTypedArrayList(EvadeTaxListBean.CREATOR);
        // The last read. Any new field must be appended here and at the end of writeToParcel
        // together, or every later read shifts.
        shareFreezeList = in.createTypedArrayList(ShareFreezeListBean.CREATOR);
    }

    /**
     * Android looks this object up by its name CREATOR when it rebuilds the object from a Parcel
     * or from Intent and Bundle extras, so it has to stay public, static and named exactly this.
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
     * Returns the stored list reference itself. Adding to or removing from the returned list
     * changes this object, and the change shows up in the next writeToParcel.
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
     * Stores the caller's list reference without copying it. Later edits the caller makes to that
     * list are visible here.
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

    /**
     * Passing null is allowed. writeParcelable writes a null marker, and readParcelable later
     * returns null for it.
     */
    public void setIllegal(IllegalBean illegal) {
        this.illegal = illegal;
    }

    public void setShareFreezeList(List<ShareFreezeListBean> shareFreezeList) {
        this.shareFreezeList = shareFreezeList;
    }

    /**
     * Returns 0, meaning none of the contents, nested records included, carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(illegal, flags);
        // Writes the list size and then each element with its own writeToParcel. A null list is
        // written as a negative count, which the constructor reads back as null.
        dest.writeTypedList(dishonesty);
        dest.writeTypedList(executed);
        dest.writeTypedList(admPenalInfoList);
        dest.writeTypedList(businessLicenseBadList);
        dest.writeTypedList(evadeTaxList);
        // Must stay last, matching the constructor, whose final read is shareFreezeList.
        dest.writeTypedList(shareFreezeList);
    }

    /**
     * A list element made of five strings. Amounts and dates are kept as text exactly as they were
     * set, and nothing here parses or checks them, so any arithmetic or date comparison has to
     * parse them first.
     */
    public static class ShareFreezeListBean implements Parcelable{
        public String executeCourt;
        public String publishmentNo;
        public String freezeAmount;
        public String publishDate;
        public String corporationName;

        /**
         * Field order here mirrors writeToParcel. Strings that were null when written come back as
         * null.
         */
        public ShareFreezeListBean(Parcel in) {
            executeCourt = in.readString();
            publishmentNo = in.readString();
            freezeAmount = in.readString();
            publishDate = in.readString();
            corporationName = in.readString();
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each element of
         * shareFreezeList.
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
         * Getters and setters are plain field accesses with no validation. Any string, including
         * null or empty, is stored and written as it is.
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(executeCourt);
            dest.writeString(publishmentNo);
            dest.writeString(freezeAmount);
            dest.writeString(publishDate);
            dest.writeString(corporationName);
        }
    }

    /**
     * A list element of four strings. taxpayerID is text, not a number, so any leading zeros or
     * letters in it are kept.
     */
    public static class EvadeTaxListBean implements Parcelable{
        public String taxpayerName;
        public String taxpayerID;
        public String infoSource;
        public String majorFact;

        /**
         * Reads taxpayerName, taxpayerID, infoSource, majorFact, which is the same order
         * writeToParcel uses.
         */
        public EvadeTaxListBean(Parcel in) {
            taxpayerName = in.readString();
            taxpayerID = in.readString();
            infoSource = in.readString();
            majorFact = in.readString();
        }

        /**
         * Rebuilds the elements of the outer evadeTaxList, called once per element by
         * createTypedArrayList.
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
         * Getters and setters read and assign the public fields directly. No value is trimmed or
         * checked.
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(taxpayerName);
            dest.writeString(taxpayerID);
            dest.writeString(infoSource);
            dest.writeString(majorFact);
        }
    }

    /**
     * A list element of five strings. publishmentNo, majorFact and publishDate share names with
     * fields of other nested types, but this type writes them in its own order, so its records
     * cannot be read with another type's creator.
     */
    public static class BusinessLicenseBadListBean implements Parcelable{

        public String publishmentNo;
        public String majorFact;
        public String handleOrgName;
        public String publishDate;
        public String punishmentContent;

        /**
         * Reads publishmentNo first, unlike ShareFreezeListBean, which puts executeCourt first.
         * Each type's read order is tied only to its own writeToParcel.
         */
        public BusinessLicenseBadListBean(Parcel in) {
            publishmentNo = in.readString();
            majorFact = in.readString();
            handleOrgName = in.readString();
            publishDate = in.readString();
            punishmentContent = in.readString();
        }

        /**
         * Rebuilds the elements of the outer businessLicenseBadList.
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
         * Plain accessors over the public fields. They can be bypassed by writing the fields
         * directly, with the same effect.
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(publishmentNo);
            dest.writeString(majorFact);
            dest.writeString(handleOrgName);
            dest.writeString(publishDate);
            dest.writeString(punishmentContent);
        }
    }

    /**
     * The widest list element after DishonestyBean, with seventeen strings. Every value, including
     * amounts and dates, is stored as text without parsing.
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
        public String penalAmount;
        public String penalExecution;
        public String cartNo;
        public String name;

        /**
         * Seventeen reads in the exact order of writeToParcel. Dropping one read would shift the
         * next sixteen by one position, so for example caseReason would receive the value written
         * for caseValue.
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
         * Rebuilds the elements of the outer admPenalInfoList.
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
         * Getters return the field's current value. They share state with the public field and
         * with the matching setter.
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

        /**
         * Setters assign the value unchanged. The new value is written on the next writeToParcel.
         */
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
        public void writeToParcel(Parcel dest, int flags) {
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
     * A list element of twelve strings. Many of its field names also appear in DishonestyBean, but
     * the two types order them differently, so their parceled forms are not interchangeable.
     */
    public static class ExecutedBean implements Parcelable {
        public String caseState;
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
         * Reads caseState first and registerDate last, in the same order writeToParcel uses. age
         * and executeMoney are kept as text, so no number conversion happens here.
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
         * Rebuilds the elements of the outer executed list.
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
         * Plain accessors. A null written earlier comes back as null from the getter after a round
         * trip.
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
        public void writeToParcel(Parcel dest, int flags) {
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
     * The largest record, with twenty strings. Fields shared with ExecutedBean, such as area,
     * gender, age, caseCode and cardNumber, sit at different positions here, so each type's order
     * is kept on its own.
     */
    public static class DishonestyBean implements Parcelable{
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
         * Twenty reads, matching writeToParcel position by position. For example area is the
         * fourth value on both sides, and legalDuty is the twentieth.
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
         * Rebuilds the elements of the outer dishonesty list. It is also the creator the outer
         * constructor uses first among the lists.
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
         * Getters and setters do nothing beyond reading or assigning the public fields.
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
        public void writeToParcel(Parcel dest, int flags) {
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
     * The single, non-list record of the outer object, made of three strings. Unlike the list
     * elements, it travels through writeParcelable and readParcelable, so its class name is stored
     * along with it.
     */
    public static class IllegalBean implements Parcelable {
        public String createAt;
        public String scDataId;
        public String conclusion;

        /**
         * Reads createAt, scDataId and conclusion in the same order writeToParcel writes them.
         */
        public IllegalBean(Parcel in) {
            createAt = in.readString();
            scDataId = in.readString();
            conclusion = in.readString();
        }

        /**
         * Used when readParcelable rebuilds the outer object's illegal field after resolving the
         * class name.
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
         * Plain accessors over the three public fields.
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createAt);
            dest.writeString(scDataId);
            dest.writeString(conclusion);
        }
    }
}
