/*
 * Holds one risk-investigation result as a single IllegalBean record plus six lists of nested
 * record types, with every leaf value kept as a String, so the whole tree can pass between Android
 * components inside a Parcel. Writing starts at the root writeToParcel, which writes the single
 * record with writeParcelable and then each list with writeTypedList. Each nested bean then writes
 * its own strings in a fixed sequence. Reading runs the same path through the CREATOR objects: the
 * root constructor reads the record and the six lists in the same sequence, and each nested
 * constructor reads its strings in the order its writeToParcel used. Those paired sequences are
 * the only contract between the two sides, so adding, removing or reordering a field means
 * changing both methods of that type together.
 */
package cn.daldavel.tower.sc.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the parcelled tree. Any field may be null, because a setter was given null or the parcel
 * held a null marker. A round trip keeps null lists and empty lists apart: writeTypedList records
 * a null list as a negative count, which createTypedArrayList turns back into null, while an empty
 * list comes back as an empty ArrayList.
 */
public class InvestigationRiskInfo implements Parcelable {

    /**
     * This is a single record, not a list. It is parcelled with writeParcelable, which also stores
     * the concrete class name; the list elements below are written without one.
     */
    private IllegalBean illegal;
    /**
     * The six lists are written and read in declaration order. Each element type supplies the
     * CREATOR used to rebuild its entries.
     */
    private List<DishonestyBean> dishonesty;
    private List<ExecutedBean> executed;
    private List<AdmPenalInfoListBean> admPenalInfoList;
    private List<BusinessLicenseBadListBean> businessLicenseBadList;
    private List<EvadeTaxListBean> evadeTaxList;
    private List<ShareFreezeListBean> shareFreezeList;

    /**
     * Reads the fields in exactly the order the root writeToParcel wrote them: the record first,
     * then dishonesty, executed, admPenalInfoList, businessLicenseBadList, evadeTaxList and
     * shareFreezeList. Example: if dishonesty held 2 entries and executed was null, the reader
     * finds a count of 2, reads two DishonestyBean records of 20 strings each, then meets the
     * negative count for executed and leaves that field null. Reading any list out of sequence
     * would hand one bean type's strings to another type's constructor.
     */
    protected InvestigationRiskInfo(Parcel in) {
        // The IllegalBean class loader resolves the class name that writeParcelable stored. A
        // loader that cannot see this nested class would make the record fail to unparcel.
        illegal = in.readParcelable(IllegalBean.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList, so after unparceling the field never holds
        // the list object that was written.
        dishonesty = in.createTypedArrayList(DishonestyBean.CREATOR);
        executed = in.createTypedArrayList(ExecutedBean.CREATOR);
        admPenalInfoList = in.createTypedArrayList(AdmPenalInfoListBean.CREATOR);
        businessLicenseBadList = in.createTypedArrayList(BusinessLicenseBadListBean.CREATOR);
        evadeTaxList = in.createTypedArrayList(EvadeTaxListBean.CREATOR);
        shareFreezeList = in.createTypedArrayList(ShareFreezeListBean.CREATOR);
    }

    /**
     * The framework looks up this static field by name to rebuild instances. Creator needs no
     * qualifier here because the class inherits the nested Parcelable.Creator type by implementing
     * Parcelable.
     */
    public static final Creator<InvestigationRiskInfo> CREATOR = new Creator<InvestigationRiskInfo>() {
        @Override
        public InvestigationRiskInfo createFromParcel(Parcel in) {
            return new InvestigationRiskInfo(in);
        }

        @Override
        public InvestigationRiskInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for a parcel that holds an
            // array of this type.
            return new InvestigationRiskInfo[size];
        }
    };

    public IllegalBean getIllegal() {
        return illegal;
    }

    /**
     * Stores the reference as given. A null record is written as a null Parcelable and read back
     * as null.
     */
    public void setIllegal(IllegalBean illegal) {
        this.illegal = illegal;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this object
     * and in what the next writeToParcel writes.
     */
    public List<DishonestyBean> getDishonesty() {
        return dishonesty;
    }

    /**
     * Keeps the given reference. A null list is allowed and is parcelled as a null list, not an
     * empty one.
     */
    public void setDishonesty(List<DishonestyBean> dishonesty) {
        this.dishonesty = dishonesty;
    }

    public List<ExecutedBean> getExecuted() {
        return executed;
    }

    public void setExecuted(List<ExecutedBean> executed) {
        this.executed = executed;
    }

    public List<AdmPenalInfoListBean> getAdmPenalInfoList() {
        return admPenalInfoList;
    }

    public void setAdmPenalInfoList(List<AdmPenalInfoListBean> admPenalInfoList) {
        this.admPenalInfoList = admPenalInfoList;
    }

    public List<BusinessLicenseBadListBean> getBusinessLicenseBadList() {
        return businessLicenseBadList;
    }

    public void setBusinessLicenseBadList(List<BusinessLicenseBadListBean> businessLicenseBadList) {
        this.businessLicenseBadList = businessLicenseBadList;
    }

    public List<EvadeTaxListBean> getEvadeTaxList() {
        return evadeTaxList;
    }

    public void setEvadeTaxList(List<EvadeTaxListBean> evadeTaxList) {
        this.evadeTaxList = evadeTaxList;
    }

    public List<ShareFreezeListBean> getShareFreezeList() {
        return shareFreezeList;
    }

    public void setShareFreezeList(List<ShareFreezeListBean> shareFreezeList) {
        this.shareFreezeList = shareFreezeList;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that this object holds no file descriptors. Every leaf value in
        // the tree is a String, so none of the fields can carry one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are forwarded to the single record, whose writeToParcel does not use them when
        // it writes its strings.
        dest.writeParcelable(illegal, flags);
        dest.writeTypedList(dishonesty);
        dest.writeTypedList(executed);
        dest.writeTypedList(admPenalInfoList);
        dest.writeTypedList(businessLicenseBadList);
        dest.writeTypedList(evadeTaxList);
        dest.writeTypedList(shareFreezeList);
    }

    /**
     * Three-string record whose read and write sequences follow its field declarations: createAt,
     * scDataId, conclusion.
     */
    public static class IllegalBean implements Parcelable {

        private String createAt;
        private String scDataId;
        private String conclusion;

        /**
         * A null written by writeString is read back as null, so unset fields survive a round trip
         * unchanged.
         */
        protected IllegalBean(Parcel in) {
            createAt = in.readString();
            scDataId = in.readString();
            conclusion = in.readString();
        }

        /**
         * Used indirectly through readParcelable at the root, which finds this field after it
         * reads the stored class name.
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

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getScDataId() {
            return scDataId;
        }

        public void setScDataId(String scDataId) {
            this.scDataId = scDataId;
        }

        public String getConclusion() {
            return conclusion;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all three strings, nulls included, so the record always takes three slots and
            // the root's next list starts where the reader expects.
            dest.writeString(createAt);
            dest.writeString(scDataId);
            dest.writeString(conclusion);
        }
    }

    /**
     * Twenty-string record. Its parcel sequence does not follow the field declarations; it starts
     * with executeBasisNumber and disruptTypeName. The constructor and writeToParcel therefore
     * define the layout, not the order of the fields.
     */
    public static class DishonestyBean implements Parcelable {

        private String lrName;
        private String gender;
        private String caseCode;
        private String courtName;
        private String executeName;
        private String executeBasisNumber;
        private String disruptTypeName;
        private String publishDate;
        private String unperformedReport;
        private String performedReport;
        /**
         * Kept as text like every other field here. Age, dates and report values are never parsed,
         * so whatever format they arrive in is preserved unchanged and unchecked.
         */
        private String age;
        private String exitDate;
        private String area;
        private String cardNumber;
        private String executeBasisDepart;
        private String executeType;
        private String cardAddress;
        private String focusNumber;
        private String registerDate;
        private String legalDuty;

        /**
         * Reads 20 strings in the writeToParcel sequence. Example: if the two methods disagreed on
         * the slots for area and gender, a record written with area set and gender null would read
         * back with area null and gender holding the area text, and no error would be raised.
         */
        protected DishonestyBean(Parcel in) {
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
         * Passed directly to createTypedArrayList at the root, so every list element is rebuilt as
         * exactly this type. A subclass placed in the list would be written by its own
         * writeToParcel but read back through this constructor.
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
         * Accessors follow the parcel sequence rather than the declarations. Each one only reads
         * or replaces its field.
         */
        public String getExecuteBasisNumber() {
            return executeBasisNumber;
        }

        public void setExecuteBasisNumber(String executeBasisNumber) {
            this.executeBasisNumber = executeBasisNumber;
        }

        public String getDisruptTypeName() {
            return disruptTypeName;
        }

        public void setDisruptTypeName(String disruptTypeName) {
            this.disruptTypeName = disruptTypeName;
        }

        public String getLrName() {
            return lrName;
        }

        public void setLrName(String lrName) {
            this.lrName = lrName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getUnperformedReport() {
            return unperformedReport;
        }

        public void setUnperformedReport(String unperformedReport) {
            this.unperformedReport = unperformedReport;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCaseCode() {
            return caseCode;
        }

        public void setCaseCode(String caseCode) {
            this.caseCode = caseCode;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getExecuteName() {
            return executeName;
        }

        public void setExecuteName(String executeName) {
            this.executeName = executeName;
        }

        public String getCourtName() {
            return courtName;
        }

        public void setCourtName(String courtName) {
            this.courtName = courtName;
        }

        public String getExitDate() {
            return exitDate;
        }

        public void setExitDate(String exitDate) {
            this.exitDate = exitDate;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getExecuteType() {
            return executeType;
        }

        public void setExecuteType(String executeType) {
            this.executeType = executeType;
        }

        public String getExecuteBasisDepart() {
            return executeBasisDepart;
        }

        public void setExecuteBasisDepart(String executeBasisDepart) {
            this.executeBasisDepart = executeBasisDepart;
        }

        public String getFocusNumber() {
            return focusNumber;
        }

        public void setFocusNumber(String focusNumber) {
            this.focusNumber = focusNumber;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getPerformedReport() {
            return performedReport;
        }

        public void setPerformedReport(String performedReport) {
            this.performedReport = performedReport;
        }

        public String getLegalDuty() {
            return legalDuty;
        }

        public void setLegalDuty(String legalDuty) {
            this.legalDuty = legalDuty;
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
     * Twelve-string record whose parcel sequence begins with caseState and executeMoney instead of
     * following the declarations.
     */
    public static class ExecutedBean implements Parcelable {

        private String gender;
        private String caseCode;
        private String courtName;
        private String executeName;
        /**
         * An amount held as a String. Nothing here converts it, so a caller doing arithmetic must
         * parse it and cope with null.
         */
        private String executeMoney;
        private String caseState;
        private String age;
        private String area;
        private String cardNumber;
        private String focusNumber;
        private String cardAddress;
        private String registerDate;

        /**
         * Reads the 12 strings in the order used by writeToParcel in this class, which differs
         * from the field list.
         */
        protected ExecutedBean(Parcel in) {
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
         * Like the other element creators, this is handed straight to createTypedArrayList for the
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

        public String getCaseState() {
            return caseState;
        }

        public void setCaseState(String caseState) {
            this.caseState = caseState;
        }

        public String getExecuteMoney() {
            return executeMoney;
        }

        public void setExecuteMoney(String executeMoney) {
            this.executeMoney = executeMoney;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCaseCode() {
            return caseCode;
        }

        public void setCaseCode(String caseCode) {
            this.caseCode = caseCode;
        }

        public String getExecuteName() {
            return executeName;
        }

        public void setExecuteName(String executeName) {
            this.executeName = executeName;
        }

        public String getCourtName() {
            return courtName;
        }

        public void setCourtName(String courtName) {
            this.courtName = courtName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getFocusNumber() {
            return focusNumber;
        }

        public void setFocusNumber(String focusNumber) {
            this.focusNumber = focusNumber;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public String getRegisterDate() {
            return registerDate;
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
     * Seventeen-string record whose parcel sequence matches its field declarations, from caseTime
     * through name.
     */
    public static class AdmPenalInfoListBean implements Parcelable {

        private String caseTime;
        private String caseReason;
        private String caseValue;
        private String caseType;
        private String executeSort;
        private String caseResult;
        private String penalDecision;
        private String penalDecisionDate;
        private String penalDecisionOrg;
        private String illegalFact;
        private String penalBasis;
        private String penalType;
        private String penalResult;
        /**
         * Held as text, as caseValue is; no numeric form is produced anywhere in this type.
         */
        private String penalAmount;
        private String penalExecution;
        private String cartNo;
        private String name;

        /**
         * Reads the 17 strings in declaration order, which is also the order writeToParcel uses.
         */
        protected AdmPenalInfoListBean(Parcel in) {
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

        public String getCaseTime() {
            return caseTime;
        }

        public void setCaseTime(String caseTime) {
            this.caseTime = caseTime;
        }

        public String getCaseReason() {
            return caseReason;
        }

        public void setCaseReason(String caseReason) {
            this.caseReason = caseReason;
        }

        public String getCaseValue() {
            return caseValue;
        }

        public void setCaseValue(String caseValue) {
            this.caseValue = caseValue;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public String getExecuteSort() {
            return executeSort;
        }

        public void setExecuteSort(String executeSort) {
            this.executeSort = executeSort;
        }

        public String getCaseResult() {
            return caseResult;
        }

        public void setCaseResult(String caseResult) {
            this.caseResult = caseResult;
        }

        public String getPenalDecision() {
            return penalDecision;
        }

        public void setPenalDecision(String penalDecision) {
            this.penalDecision = penalDecision;
        }

        public String getPenalDecisionDate() {
            return penalDecisionDate;
        }

        public void setPenalDecisionDate(String penalDecisionDate) {
            this.penalDecisionDate = penalDecisionDate;
        }

        public String getPenalDecisionOrg() {
            return penalDecisionOrg;
        }

        public void setPenalDecisionOrg(String penalDecisionOrg) {
            this.penalDecisionOrg = penalDecisionOrg;
        }

        public String getIllegalFact() {
            return illegalFact;
        }

        public void setIllegalFact(String illegalFact) {
            this.illegalFact = illegalFact;
        }

        public String getPenalBasis() {
            return penalBasis;
        }

        public void setPenalBasis(String penalBasis) {
            this.penalBasis = penalBasis;
        }

        public String getPenalType() {
            return penalType;
        }

        public void setPenalType(String penalType) {
            this.penalType = penalType;
        }

        public String getPenalResult() {
            return penalResult;
        }

        public void setPenalResult(String penalResult) {
            this.penalResult = penalResult;
        }

        public String getPenalAmount() {
            return penalAmount;
        }

        public void setPenalAmount(String penalAmount) {
            this.penalAmount = penalAmount;
        }

        public String getPenalExecution() {
            return penalExecution;
        }

        public void setPenalExecution(String penalExecution) {
            this.penalExecution = penalExecution;
        }

        public String getCartNo() {
            return cartNo;
        }

        public void setCartNo(String cartNo) {
            this.cartNo = cartNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
     * Five-string record parcelled in declaration order.
     */
    public static class BusinessLicenseBadListBean implements Parcelable {

        private String publishmentNo;
        private String majorFact;
        private String handleOrgName;
        private String publishDate;
        private String punishmentContent;

        /**
         * Reads the same five slots writeToParcel fills, starting with publishmentNo.
         */
        protected BusinessLicenseBadListBean(Parcel in) {
            publishmentNo = in.readString();
            majorFact = in.readString();
            handleOrgName = in.readString();
            publishDate = in.readString();
            punishmentContent = in.readString();
        }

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

        public String getPublishmentNo() {
            return publishmentNo;
        }

        public void setPublishmentNo(String publishmentNo) {
            this.publishmentNo = publishmentNo;
        }

        public String getMajorFact() {
            return majorFact;
        }

        public void setMajorFact(String majorFact) {
            this.majorFact = majorFact;
        }

        public String getHandleOrgName() {
            return handleOrgName;
        }

        public void setHandleOrgName(String handleOrgName) {
            this.handleOrgName = handleOrgName;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getPunishmentContent() {
            return punishmentContent;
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
     * Four-string record whose parcel sequence puts infoSource before majorFact, the reverse of
     * their declaration order.
     */
    public static class EvadeTaxListBean implements Parcelable {

        private String taxpayerName;
        private String taxpayerID;
        private String majorFact;
        private String infoSource;

        /**
         * Reads taxpayerName, taxpayerID, infoSource, majorFact, matching writeToParcel rather
         * than the field list.
         */
        protected EvadeTaxListBean(Parcel in) {
            taxpayerName = in.readString();
            taxpayerID = in.readString();
            infoSource = in.readString();
            majorFact = in.readString();
        }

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

        public String getTaxpayerName() {
            return taxpayerName;
        }

        public void setTaxpayerName(String taxpayerName) {
            this.taxpayerName = taxpayerName;
        }

        public String getTaxpayerID() {
            return taxpayerID;
        }

        public void setTaxpayerID(String taxpayerID) {
            this.taxpayerID = taxpayerID;
        }

        public String getInfoSource() {
            return infoSource;
        }

        public void setInfoSource(String infoSource) {
            this.infoSource = infoSource;
        }

        public String getMajorFact() {
            return majorFact;
        }

        public void setMajorFact(String majorFact) {
            this.majorFact = majorFact;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(taxpayerName);
            dest.writeString(taxpayerID);
            dest.writeString(infoSource);
            dest.writeString(majorFact);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Five-string record parcelled in declaration order. freezeAmount is text, like the other
     * amounts in this file.
     */
    public static class ShareFreezeListBean implements Parcelable {

        private String executeCourt;
        private String publishmentNo;
        private String freezeAmount;
        private String publishDate;
        private String corporationName;

        /**
         * Reads five strings in the writeToParcel order.
         */
        protected ShareFreezeListBean(Parcel in) {
            executeCourt = in.readString();
            publishmentNo = in.readString();
            freezeAmount = in.readString();
            publishDate = in.readString();
            corporationName = in.readString();
        }

        /**
         * Rebuilds shareFreezeList entries, the last list the root constructor reads.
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

        public String getExecuteCourt() {
            return executeCourt;
        }

        public void setExecuteCourt(String executeCourt) {
            this.executeCourt = executeCourt;
        }

        public String getPublishmentNo() {
            return publishmentNo;
        }

        public void setPublishmentNo(String publishmentNo) {
            this.publishmentNo = publishmentNo;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getCorporationName() {
            return corporationName;
        }

        public void setCorporationName(String corporationName) {
            this.corporationName = corporationName;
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
}
