/*
 * Holds the result of one check on a person: identity and check fields at the top, plus four
 * nested record groups (blacklist entries, a crime comparison, dishonesty records and execution
 * records). Each group is a static nested bean with public fields and plain accessors, and no
 * method does more than read or write one field. Any field never assigned stays at its Java
 * default: null for objects and lists, false for match, 0 for the long fields. Only
 * DishonestyResponsesBean can be flattened into an Android Parcel and rebuilt from one, so its
 * constructor and writeToParcel must list the fields in the same order.
 */
package cn.daldavel.personal.bean.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>(法人系统---查询个人被执行情况详情)</p>.
 */

public class PersonalCheckDetail {


    /**
     * blacklistResponses : [
     * {
     * "address":"",
     * "age":"",
     * "email":"",
     * "entityId":"",
     * "entityName":"",
     * "gender":"",
     * "loanAmount":"",
     * "loanDate":"",
     * "loanTerm":"",
     * "orgAddress":"",
     * "orgName":"",
     * "overAmount":"",
     * "overDate":"",
     * "phone":"",
     * "publishDate":"",
     * "publishSource":"",
     * "state": ""
     * }
     * ]
     * checkDate :
     * companyName :
     * crimeResponses : {
     * "caseTime":[
     * ""
     * ],
     * "compared":""
     * }
     * dishonestyResponses : [
     * {
     * "caseNO":"",
     * "court":"",
     * "exeCid":"",
     * "executableUnit":"",
     * "gender":"",
     * "identificationNO":" ",
     * "implementationStatus":"",
     * "name":"",
     * "postTime":0,
     * "province":"",
     * "recordDate":"",
     * "recordTime":0,
     * "specificCircumstances":"",
     * "type":""
     * }
     * ]
     * executedResponses : [
     * {
     * "caseNO":" ",
     * "court":" ",
     * "executionTarget":" ",
     * "identificationNO":" ",
     * "name":" ",
     * "recordDate":" ",
     * "recordTime":0
     * }
     * ]
     * idCard :
     * match : true
     * name :
     * photo:""
     */

    public long checkDate;
    public String companyName;
    public String idCard;
    /**
     * A primitive, so it reads false whenever it was never set; a false value and a missing one
     * look the same to callers.
     */
    public boolean match;
    public String name;
    /**
     * Unlike the three other groups this is a single object rather than a list, so callers check
     * it for null instead of iterating it.
     */
    public CrimeResponsesBean crimeResponses;
    public String photo;
    /**
     * These list fields stay null until assigned. The getters hand back the stored list itself, so
     * a caller that adds or removes entries changes this object's contents.
     */
    public List<BlacklistResponsesBean> blacklistResponses;
    public List<DishonestyResponsesBean> dishonestyResponses;
    public List<ExecutedResponsesBean> executedResponses;

    public List<BlacklistResponsesBean> getBlacklistResponses() {
        return blacklistResponses;
    }

    public long getCheckDate() {
        return checkDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public CrimeResponsesBean getCrimeResponses() {
        return crimeResponses;
    }

    public List<DishonestyResponsesBean> getDishonestyResponses() {
        return dishonestyResponses;
    }

    public List<ExecutedResponsesBean> getExecutedResponses() {
        return executedResponses;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * The boolean getter uses the is-prefix and the setter uses set, as the JavaBeans naming
     * convention expects for a boolean property.
     */
    public boolean isMatch() {
        return match;
    }

    public void setBlacklistResponses(List<BlacklistResponsesBean> blacklistResponses) {
        this.blacklistResponses = blacklistResponses;
    }

    /**
     * Takes a long, matching the field; checkDate stays 0 until this setter runs or the field is
     * assigned directly.
     */
    public void setCheckDate(long checkDate) {
        this.checkDate = checkDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCrimeResponses(CrimeResponsesBean crimeResponses) {
        this.crimeResponses = crimeResponses;
    }

    public void setDishonestyResponses(List<DishonestyResponsesBean> dishonestyResponses) {
        this.dishonestyResponses = dishonestyResponses;
    }

    public void setExecutedResponses(List<ExecutedResponsesBean> executedResponses) {
        this.executedResponses = executedResponses;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Holds one compared value together with a list of case time strings; both are null until set.
     */
    public static class CrimeResponsesBean {
        /**
         * caseTime : [""]
         * compared : ""
         */
        public String compared;
        /**
         * Kept as strings, so any ordering or date math on these values needs parsing by the
         * caller.
         */
        public List<String> caseTime;

        public List<String> getCaseTime() {
            return caseTime;
        }

        public String getCompared() {
            return compared;
        }

        public void setCaseTime(List<String> caseTime) {
            this.caseTime = caseTime;
        }

        public void setCompared(String compared) {
            this.compared = compared;
        }
    }

    /**
     * Every blacklist field is a String, amounts and dates included, so comparing loanAmount or
     * overAmount numerically requires the caller to parse them first.
     */
    public static class BlacklistResponsesBean {
        /**
         * address : ""
         * age : ""
         * email : ""
         * entityId : ""
         * entityName : ""
         * gender : ""
         * loanAmount : ""
         * loanDate : ""
         * loanTerm : ""
         * orgAddress : ""
         * orgName : ""
         * overAmount : ""
         * overDate : ""
         * phone : ""
         * publishDate : ""
         * publishSource : ""
         * state : ""
         */
        public String address;
        public String age;
        public String email;
        public String entityId;
        public String entityName;
        public String gender;
        public String loanAmount;
        public String loanDate;
        public String loanTerm;
        public String orgAddress;
        public String orgName;
        public String overAmount;
        /**
         * Like loanDate and publishDate, this date arrives as text in whatever format the source
         * used; nothing here checks or converts it.
         */
        public String overDate;
        public String phone;
        public String publishDate;
        public String publishSource;
        public String state;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getEmail() {
            return email;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getGender() {
            return gender;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLoanDate() {
            return loanDate;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOverAmount() {
            return overAmount;
        }

        public String getOverDate() {
            return overDate;
        }

        public String getPhone() {
            return phone;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getPublishSource() {
            return publishSource;
        }

        public String getState() {
            return state;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setLoanDate(String loanDate) {
            this.loanDate = loanDate;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOverAmount(String overAmount) {
            this.overAmount = overAmount;
        }

        public void setOverDate(String overDate) {
            this.overDate = overDate;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishSource(String publishSource) {
            this.publishSource = publishSource;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * The only nested bean that implements Parcelable, so dishonesty records can travel through a
     * Parcel on their own while the enclosing class and the other beans cannot.
     */
    public static class DishonestyResponsesBean implements Parcelable {
        /**
         * caseNO : ""
         * court : ""
         * exeCid : ""
         * executableUnit : ""
         * gender : ""
         * identificationNO : " "
         * implementationStatus : ""
         * name : ""
         * postTime : 0
         * province : ""
         * recordDate : ""
         * recordTime : 0
         * specificCircumstances : ""
         * type : ""
         */
        public String caseNO;
        public String court;
        public String exeCid;
        public String executableUnit;
        public String gender;
        public String identificationNO;
        public String implementationStatus;
        public String name;
        /**
         * postTime and recordTime are longs, unlike the string recordDate, and both read 0 when
         * never set.
         */
        public long postTime;
        public String province;
        public String recordDate;
        public long recordTime;
        public String specificCircumstances;
        public String type;


        /**
         * This is the only constructor declared, so Java supplies no no-argument constructor for
         * this class. Values are read back in exactly the order writeToParcel wrote them: name
         * first, postTime as the eighth value, recordTime as the eleventh, recordDate last.
         */
        public DishonestyResponsesBean(Parcel parcel) {
            // A Parcel has no field names, only a sequence of values. Moving one read without the
            // matching write shifts every later value; swapping caseNO and court here alone would
            // put each string in the other's field.
            name = parcel.readString();
            gender = parcel.readString();
            implementationStatus = parcel.readString();
            identificationNO = parcel.readString();
            executableUnit = parcel.readString();
            specificCircumstances = parcel.readString();
            province = parcel.readString();
            // readLong must line up with the writeLong in the same slot; reading a string here
            // would break every value that follows.
            postTime = parcel.readLong();
            type = parcel.readString();
            exeCid = parcel.readString();
            recordTime = parcel.readLong();
            caseNO = parcel.readString();
            court = parcel.readString();
            recordDate = parcel.readString();
        }

        /**
         * Android looks up this static CREATOR field by name when it unparcels the class, so both
         * the name and the public static final modifiers are required.
         */
        public static final Creator<DishonestyResponsesBean> CREATOR = new Creator<DishonestyResponsesBean>() {
            @Override
            public DishonestyResponsesBean createFromParcel(Parcel in) {
                // Hands the parcel to the constructor, which consumes exactly fourteen values from
                // the parcel's current position.
                return new DishonestyResponsesBean(in);
            }

            @Override
            public DishonestyResponsesBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; Parcel uses it
                // when it rebuilds typed arrays of this bean.
                return new DishonestyResponsesBean[size];
            }
        };

        public String getCaseNO() {
            return caseNO;
        }

        public String getCourt() {
            return court;
        }

        public String getExeCid() {
            return exeCid;
        }

        public String getExecutableUnit() {
            return executableUnit;
        }

        public String getGender() {
            return gender;
        }

        public String getIdentificationNO() {
            return identificationNO;
        }

        public String getImplementationStatus() {
            return implementationStatus;
        }

        public String getName() {
            return name;
        }

        public long getPostTime() {
            return postTime;
        }

        public String getProvince() {
            return province;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public String getSpecificCircumstances() {
            return specificCircumstances;
        }

        public String getType() {
            return type;
        }

        public void setCaseNO(String caseNO) {
            this.caseNO = caseNO;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public void setExeCid(String exeCid) {
            this.exeCid = exeCid;
        }

        public void setExecutableUnit(String executableUnit) {
            this.executableUnit = executableUnit;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdentificationNO(String identificationNO) {
            this.identificationNO = identificationNO;
        }

        public void setImplementationStatus(String implementationStatus) {
            this.implementationStatus = implementationStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostTime(long postTime) {
            this.postTime = postTime;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setRecordTime(long recordTime) {
            this.recordTime = recordTime;
        }

        public void setSpecificCircumstances(String specificCircumstances) {
            this.specificCircumstances = specificCircumstances;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            // Zero means the flattened form holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flags argument is ignored, so every write takes the same path. A null string is
            // written as null and comes back as null from readString.
            dest.writeString(name);
            dest.writeString(gender);
            dest.writeString(implementationStatus);
            dest.writeString(identificationNO);
            dest.writeString(executableUnit);
            dest.writeString(specificCircumstances);
            dest.writeString(province);
            // The two long slots sit eighth and eleventh; the constructor reads them with readLong
            // at the same positions.
            dest.writeLong(postTime);
            dest.writeString(type);
            dest.writeString(exeCid);
            dest.writeLong(recordTime);
            dest.writeString(caseNO);
            dest.writeString(court);
            dest.writeString(recordDate);
        }
    }

    /**
     * A lighter execution record with seven fields. It is not Parcelable, so it cannot travel
     * through a Parcel the way DishonestyResponsesBean does.
     */
    public static class ExecutedResponsesBean {
        /**
         * caseNO : " "
         * court : " "
         * executionTarget : " "
         * identificationNO : " "
         * name : " "
         * recordDate : " "
         * recordTime : 0
         */
        public String caseNO;
        public String court;
        public String executionTarget;
        public String identificationNO;
        public String name;
        public String recordDate;
        /**
         * recordTime is a long and recordDate is a string, so the same moment can be carried in
         * two forms; nothing here keeps them in step.
         */
        public long recordTime;

        public String getCaseNO() {
            return caseNO;
        }

        public String getCourt() {
            return court;
        }

        public String getExecutionTarget() {
            return executionTarget;
        }

        public String getIdentificationNO() {
            return identificationNO;
        }

        public String getName() {
            return name;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public void setCaseNO(String caseNO) {
            this.caseNO = caseNO;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public void setExecutionTarget(String executionTarget) {
            this.executionTarget = executionTarget;
        }

        public void setIdentificationNO(String identificationNO) {
            this.identificationNO = identificationNO;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        /**
         * Like every setter in this file it only assigns the field; nothing validates or converts
         * the value.
         */
        public void setRecordTime(long recordTime) {
            this.recordTime = recordTime;
        }
    }
}
