/*
 * Copies a nested record between Android components through a Parcel. The root class holds id,
 * name, idNo, mobile, status and two date strings, plus two single nested results (education and
 * cert) and three lists of company entries. Each result wraps a code, a data payload, a request id
 * and a message. Every class writes its fields in a fixed order in writeToParcel, and its only
 * constructor reads them back from a Parcel in that same order. Nested objects write themselves
 * through writeParcelable or writeTypedList and are rebuilt through readParcelable or their own
 * CREATOR. No values are checked or converted: dates, amounts and rates all stay Strings.
 */
package cn.daldavel.investigation.bean.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root Parcelable record. Its fields are public, so the getters and setters below are just one way
 * to reach the same values, and they do no checking or copying.
 */
public class InvestigationBasicInfo implements Parcelable {
    /**
     * Written first as a plain int. If it is never set it stays 0, and 0 travels through the
     * Parcel like any other number.
     */
    public int id;
    public String name;
    public String idNo;
    public String mobile;
    /**
     * Kept as a raw string. No code here compares it against fixed values.
     */
    public String status;
    /**
     * Both date fields are free-form strings carried unparsed. Nothing checks their format or
     * compares investDate with reportDate.
     */
    public String investDate;
    public String reportDate;
    /**
     * Single nested result that may be null. writeParcelable then writes a null marker, and the
     * Parcel constructor reads back null in its place.
     */
    public EducationBean education;
    public CertBean cert;
    /**
     * The three lists are written with writeTypedList and read with createTypedArrayList. A null
     * list stays null, an empty list comes back empty, and a non-null list comes back as an
     * ArrayList whatever List type was set here.
     */
    public List<LegalCompanyBean> legalCompany;
    public List<InvestCompanyBean> investCompany;
    public List<InvestPositionBean> investPosition;

    public CertBean getCert() {
        return cert;
    }

    public EducationBean getEducation() {
        return education;
    }

    public int getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public List<InvestCompanyBean> getInvestCompany() {
        return investCompany;
    }

    public String getInvestDate() {
        return investDate;
    }

    public List<InvestPositionBean> getInvestPosition() {
        return investPosition;
    }

    public List<LegalCompanyBean> getLegalCompany() {
        return legalCompany;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the reference as given. Null is accepted and is sent through the Parcel as a null
     * marker.
     */
    public void setCert(CertBean cert) {
        this.cert = cert;
    }

    public void setEducation(EducationBean education) {
        this.education = education;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change what this
     * object writes to a Parcel.
     */
    public void setInvestCompany(List<InvestCompanyBean> investCompany) {
        this.investCompany = investCompany;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public void setInvestPosition(List<InvestPositionBean> investPosition) {
        this.investPosition = investPosition;
    }

    public void setLegalCompany(List<LegalCompanyBean> legalCompany) {
        this.legalCompany = legalCompany;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor. The nested classes answer the same way.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, the six strings, the two nested results and the three lists in exactly this
     * order. The Parcel constructor must read in the same order, because a Parcel keeps no field
     * names and a shifted read silently puts one value into another field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.idNo);
        dest.writeString(this.mobile);
        dest.writeString(this.status);
        dest.writeString(this.investDate);
        dest.writeString(this.reportDate);
        // writeParcelable stores the nested object's class name before its contents, which is why
        // the reader passes a class loader that can resolve that class. The flags are passed down
        // unchanged.
        dest.writeParcelable(this.education, flags);
        dest.writeParcelable(this.cert, flags);
        // Each list is stored as a count followed by one entry per element. Every element is
        // written by its own writeToParcel.
        dest.writeTypedList(this.legalCompany);
        dest.writeTypedList(this.investCompany);
        dest.writeTypedList(this.investPosition);
    }

    /**
     * Mirror of writeToParcel: the reads below must match the writes one to one. Example: writing
     * id 7, name "A" and idNo "B" puts 7, "A", "B" in the stream; reading idNo before name here
     * would leave name "B" and idNo "A", and no error would be raised.
     */
    public InvestigationBasicInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.idNo = in.readString();
        this.mobile = in.readString();
        this.status = in.readString();
        this.investDate = in.readString();
        this.reportDate = in.readString();
        // Uses the nested class's own class loader so the class name written by writeParcelable
        // can be resolved when another component reads the Parcel.
        this.education = in.readParcelable(EducationBean.class.getClassLoader());
        this.cert = in.readParcelable(CertBean.class.getClassLoader());
        // Each list is rebuilt through the element type's CREATOR. That type must match what
        // writeToParcel wrote in this position, or the stream is read as the wrong shape.
        this.legalCompany = in.createTypedArrayList(LegalCompanyBean.CREATOR);
        this.investCompany = in.createTypedArrayList(InvestCompanyBean.CREATOR);
        this.investPosition = in.createTypedArrayList(InvestPositionBean.CREATOR);
    }

    /**
     * Factory Android uses to rebuild instances from a Parcel. It must stay public, static and
     * named CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<InvestigationBasicInfo> CREATOR = new Parcelable.Creator<InvestigationBasicInfo>() {
        @Override
        public InvestigationBasicInfo createFromParcel(Parcel source) {
            return new InvestigationBasicInfo(source);
        }

        @Override
        public InvestigationBasicInfo[] newArray(int size) {
            return new InvestigationBasicInfo[size];
        }
    };

    /**
     * Wrapper holding a status code, a DataBean payload, a request id and a message. No code here
     * interprets the code or the message; both are carried unchanged.
     */
    public static class EducationBean implements Parcelable{

        public int code;
        public DataBean data;
        public String requestId;
        public String message;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes code, data, requestId and message in that order, and the constructor reads in
            // the same order. A new field must be added at the same position in both methods.
            dest.writeInt(this.code);
            dest.writeParcelable(this.data, flags);
            dest.writeString(this.requestId);
            dest.writeString(this.message);
        }

        public EducationBean(Parcel in) {
            this.code = in.readInt();
            // data may be null. readParcelable then returns null, and the reads after it stay
            // aligned because the null marker holds its place in the stream.
            this.data = in.readParcelable(DataBean.class.getClassLoader());
            this.requestId = in.readString();
            this.message = in.readString();
        }

        /**
         * readParcelable in the outer constructor finds this factory through the class name
         * written with the object.
         */
        public static final Parcelable.Creator<EducationBean> CREATOR = new Parcelable.Creator<EducationBean>() {
            @Override
            public EducationBean createFromParcel(Parcel source) {
                return new EducationBean(source);
            }

            @Override
            public EducationBean[] newArray(int size) {
                return new EducationBean[size];
            }
        };

        /**
         * Payload of EducationBean made only of strings. Each value is copied as is, and the time
         * fields are never parsed.
         */
        public static class DataBean implements Parcelable{

            public String degree;
            public String degreeStyle;
            public String enrolTime;
            public String graduateResult;
            public String graduateTime;
            public String major;
            public String scId;
            public String university;
            public String createTs;

            public String getCreateTs() {
                return createTs;
            }

            public String getDegree() {
                return degree;
            }

            public String getDegreeStyle() {
                return degreeStyle;
            }

            public String getEnrolTime() {
                return enrolTime;
            }

            public String getGraduateResult() {
                return graduateResult;
            }

            public String getGraduateTime() {
                return graduateTime;
            }

            public String getMajor() {
                return major;
            }

            public String getScId() {
                return scId;
            }

            public String getUniversity() {
                return university;
            }

            public void setCreateTs(String createTs) {
                this.createTs = createTs;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public void setDegreeStyle(String degreeStyle) {
                this.degreeStyle = degreeStyle;
            }

            public void setEnrolTime(String enrolTime) {
                this.enrolTime = enrolTime;
            }

            public void setGraduateResult(String graduateResult) {
                this.graduateResult = graduateResult;
            }

            public void setGraduateTime(String graduateTime) {
                this.graduateTime = graduateTime;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public void setScId(String scId) {
                this.scId = scId;
            }

            public void setUniversity(String university) {
                this.university = university;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes scId, major, degree, createTs, enrolTime, university, degreeStyle,
                // graduateTime and graduateResult, which is not the order the fields are declared
                // in. The Parcel constructor follows this write order, so any change must be made
                // in both places.
                dest.writeString(this.scId);
                dest.writeString(this.major);
                dest.writeString(this.degree);
                dest.writeString(this.createTs);
                dest.writeString(this.enrolTime);
                dest.writeString(this.university);
                dest.writeString(this.degreeStyle);
                dest.writeString(this.graduateTime);
                dest.writeString(this.graduateResult);
            }

            /**
             * Reads the nine strings in the write order above. Example: scId "S" and major "M" go
             * out as "S", "M"; reading major first here would give major "S" and scId "M", with no
             * error raised.
             */
            public DataBean(Parcel in) {
                this.scId = in.readString();
                this.major = in.readString();
                this.degree = in.readString();
                this.createTs = in.readString();
                this.enrolTime = in.readString();
                this.university = in.readString();
                this.degreeStyle = in.readString();
                this.graduateTime = in.readString();
                this.graduateResult = in.readString();
            }

            /**
             * Looked up by readParcelable in EducationBean's constructor, using the class name
             * written by writeParcelable.
             */
            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }


    /**
     * Same shape as EducationBean (code, data, requestId, message), but its payload is DataBeanX,
     * which holds a list instead of flat strings.
     */
    public static class CertBean implements Parcelable{

        public int code;
        /**
         * Read back with the class loader of DataBeanX. A null value stays null.
         */
        public DataBeanX data;
        public String requestId;
        public String message;

        public int getCode() {
            return code;
        }

        public DataBeanX getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes code, data, requestId and message in that order. The constructor below must keep
         * this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.code);
            dest.writeParcelable(this.data, flags);
            dest.writeString(this.requestId);
            dest.writeString(this.message);
        }

        /**
         * Reads in the write order. If the nested DataBeanX reads a different number of values
         * than it wrote, requestId and message pick up the wrong values.
         */
        public CertBean(Parcel in) {
            this.code = in.readInt();
            this.data = in.readParcelable(DataBeanX.class.getClassLoader());
            this.requestId = in.readString();
            this.message = in.readString();
        }

        public static final Parcelable.Creator<CertBean> CREATOR = new Parcelable.Creator<CertBean>() {
            @Override
            public CertBean createFromParcel(Parcel source) {
                return new CertBean(source);
            }

            @Override
            public CertBean[] newArray(int size) {
                return new CertBean[size];
            }
        };

        /**
         * Payload of CertBean: two strings followed by a list of QualificationListBean entries.
         */
        public static class DataBeanX implements Parcelable{

            public String scId;
            public String createTs;
            /**
             * May be null or empty, and both survive a round trip: null stays null, and an empty
             * list comes back as an empty ArrayList.
             */
            public List<QualificationListBean> qualificationList;

            public String getCreateTs() {
                return createTs;
            }

            public List<QualificationListBean> getQualificationList() {
                return qualificationList;
            }

            public String getScId() {
                return scId;
            }

            public void setCreateTs(String createTs) {
                this.createTs = createTs;
            }

            public void setQualificationList(List<QualificationListBean> qualificationList) {
                this.qualificationList = qualificationList;
            }

            public void setScId(String scId) {
                this.scId = scId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.scId);
                dest.writeString(this.createTs);
                // The list is written last. Any field added after it must also be read after the
                // list in the constructor.
                dest.writeTypedList(this.qualificationList);
            }

            public DataBeanX(Parcel in) {
                this.scId = in.readString();
                this.createTs = in.readString();
                // Rebuilds the list one element at a time through QualificationListBean.CREATOR,
                // returning an ArrayList or null.
                this.qualificationList = in.createTypedArrayList(QualificationListBean.CREATOR);
            }

            /**
             * Looked up by readParcelable in CertBean's constructor, using the class name written
             * with each DataBeanX.
             */
            public static final Parcelable.Creator<DataBeanX> CREATOR = new Parcelable.Creator<DataBeanX>() {
                @Override
                public DataBeanX createFromParcel(Parcel source) {
                    return new DataBeanX(source);
                }

                @Override
                public DataBeanX[] newArray(int size) {
                    return new DataBeanX[size];
                }
            };

            /**
             * One list entry of DataBeanX. All ten values, including the salary averages, are
             * strings, so this class does no arithmetic or number formatting.
             */
            public static class QualificationListBean implements Parcelable{

                public String avgNationalSalary;
                public String avgProvinceSalary;
                public String avgSalary;
                public String certificateId;
                public String cityName;
                public String infoDate;
                public String issueDate;
                public String level;
                public String occupation;
                public String submitOrgName;

                public String getAvgNationalSalary() {
                    return avgNationalSalary;
                }

                public String getAvgProvinceSalary() {
                    return avgProvinceSalary;
                }

                public String getAvgSalary() {
                    return avgSalary;
                }

                public String getCertificateId() {
                    return certificateId;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getInfoDate() {
                    return infoDate;
                }

                public String getIssueDate() {
                    return issueDate;
                }

                public String getLevel() {
                    return level;
                }

                public String getOccupation() {
                    return occupation;
                }

                public String getSubmitOrgName() {
                    return submitOrgName;
                }

                public void setAvgNationalSalary(String avgNationalSalary) {
                    this.avgNationalSalary = avgNationalSalary;
                }

                public void setAvgProvinceSalary(String avgProvinceSalary) {
                    this.avgProvinceSalary = avgProvinceSalary;
                }

                public void setAvgSalary(String avgSalary) {
                    this.avgSalary = avgSalary;
                }

                public void setCertificateId(String certificateId) {
                    this.certificateId = certificateId;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public void setInfoDate(String infoDate) {
                    this.infoDate = infoDate;
                }

                public void setIssueDate(String issueDate) {
                    this.issueDate = issueDate;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setOccupation(String occupation) {
                    this.occupation = occupation;
                }

                public void setSubmitOrgName(String submitOrgName) {
                    this.submitOrgName = submitOrgName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writing starts with level and cityName, not in the order the fields are
                    // declared. The Parcel constructor copies this exact sequence, which keeps the
                    // ten same-typed strings from landing in the wrong fields.
                    dest.writeString(this.level);
                    dest.writeString(this.cityName);
                    dest.writeString(this.infoDate);
                    dest.writeString(this.avgSalary);
                    dest.writeString(this.issueDate);
                    dest.writeString(this.occupation);
                    dest.writeString(this.certificateId);
                    dest.writeString(this.submitOrgName);
                    dest.writeString(this.avgNationalSalary);
                    dest.writeString(this.avgProvinceSalary);
                }


                /**
                 * Reads the ten strings in the same sequence as writeToParcel. Example: level "L"
                 * then cityName "C" are written as "L", "C"; reading cityName first would swap
                 * them silently, since every slot holds a string.
                 */
                public QualificationListBean(Parcel in) {
                    this.level = in.readString();
                    this.cityName = in.readString();
                    this.infoDate = in.readString();
                    this.avgSalary = in.readString();
                    this.issueDate = in.readString();
                    this.occupation = in.readString();
                    this.certificateId = in.readString();
                    this.submitOrgName = in.readString();
                    this.avgNationalSalary = in.readString();
                    this.avgProvinceSalary = in.readString();
                }
                /**
                 * DataBeanX passes this factory to createTypedArrayList to rebuild each list
                 * element.
                 */
                public static final Parcelable.Creator<QualificationListBean> CREATOR = new Parcelable.Creator<QualificationListBean>() {
                    @Override
                    public QualificationListBean createFromParcel(Parcel source) {
                        return new QualificationListBean(source);
                    }

                    @Override
                    public QualificationListBean[] newArray(int size) {
                        return new QualificationListBean[size];
                    }
                };
            }
        }
    }

    /**
     * Entry of the legalCompany list: seven strings, including registeredCapital and currency, all
     * carried without conversion.
     */
    public static class LegalCompanyBean implements Parcelable{

        public String lrName;
        public String currency;
        public String organizationName;
        public String organizationState;
        public String registeredCapital;
        public String organizationNature;
        public String registrationNumber;

        public String getCurrency() {
            return currency;
        }

        public String getLrName() {
            return lrName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationNature() {
            return organizationNature;
        }

        public String getOrganizationState() {
            return organizationState;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setLrName(String lrName) {
            this.lrName = lrName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public void setOrganizationNature(String organizationNature) {
            this.organizationNature = organizationNature;
        }

        public void setOrganizationState(String organizationState) {
            this.organizationState = organizationState;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order. The constructor reads them in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lrName);
            dest.writeString(this.currency);
            dest.writeString(this.organizationName);
            dest.writeString(this.organizationState);
            dest.writeString(this.registeredCapital);
            dest.writeString(this.organizationNature);
            dest.writeString(this.registrationNumber);
        }

        /**
         * Must read exactly as many values as were written. One read too many or too few shifts
         * every later field and also misaligns the list elements and outer fields that follow in
         * the same Parcel.
         */
        public LegalCompanyBean(Parcel in) {
            this.lrName = in.readString();
            this.currency = in.readString();
            this.organizationName = in.readString();
            this.organizationState = in.readString();
            this.registeredCapital = in.readString();
            this.organizationNature = in.readString();
            this.registrationNumber = in.readString();
        }

        /**
         * Passed to createTypedArrayList by InvestigationBasicInfo to rebuild the legalCompany
         * list.
         */
        public static final Parcelable.Creator<LegalCompanyBean> CREATOR = new Parcelable.Creator<LegalCompanyBean>() {
            @Override
            public LegalCompanyBean createFromParcel(Parcel source) {
                return new LegalCompanyBean(source);
            }

            @Override
            public LegalCompanyBean[] newArray(int size) {
                return new LegalCompanyBean[size];
            }
        };
    }

    /**
     * Entry of the investPosition list. It is like LegalCompanyBean, but has name instead of
     * lrName and an extra position string.
     */
    public static class InvestPositionBean implements Parcelable{

        public String name;
        public String currency;
        public String position;
        public String organizationName;
        public String organizationState;
        public String registeredCapital;
        public String organizationNature;
        public String registrationNumber;

        public String getCurrency() {
            return currency;
        }

        public String getName() {
            return name;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationNature() {
            return organizationNature;
        }

        public String getOrganizationState() {
            return organizationState;
        }

        public String getPosition() {
            return position;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public void setOrganizationNature(String organizationNature) {
            this.organizationNature = organizationNature;
        }

        public void setOrganizationState(String organizationState) {
            this.organizationState = organizationState;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight strings in declaration order. position sits third, between currency and
         * organizationName, and the constructor reads it at that same place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.currency);
            dest.writeString(this.position);
            dest.writeString(this.organizationName);
            dest.writeString(this.organizationState);
            dest.writeString(this.registeredCapital);
            dest.writeString(this.organizationNature);
            dest.writeString(this.registrationNumber);
        }

        /**
         * Reads the eight strings back in the write order. The number of reads must equal the
         * number of writes, or the next list element starts in the wrong place.
         */
        public InvestPositionBean(Parcel in) {
            this.name = in.readString();
            this.currency = in.readString();
            this.position = in.readString();
            this.organizationName = in.readString();
            this.organizationState = in.readString();
            this.registeredCapital = in.readString();
            this.organizationNature = in.readString();
            this.registrationNumber = in.readString();
        }

        /**
         * Used by InvestigationBasicInfo to rebuild the investPosition list.
         */
        public static final Parcelable.Creator<InvestPositionBean> CREATOR = new Parcelable.Creator<InvestPositionBean>() {
            @Override
            public InvestPositionBean createFromParcel(Parcel source) {
                return new InvestPositionBean(source);
            }

            @Override
            public InvestPositionBean[] newArray(int size) {
                return new InvestPositionBean[size];
            }
        };
    }

    /**
     * Entry of the investCompany list: eleven strings covering the organization together with
     * investForm, investRate, investAmount and investCurrency.
     */
    public static class InvestCompanyBean implements Parcelable {

        public String name;
        public String currency;
        public String investForm;
        /**
         * investRate and investAmount are strings, not numbers, so no parsing or rounding happens
         * anywhere in this class.
         */
        public String investRate;
        public String investAmount;
        public String investCurrency;
        public String organizationName;
        public String organizationState;
        public String registeredCapital;
        public String organizationNature;
        public String registrationNumber;

        public String getCurrency() {
            return currency;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public String getInvestCurrency() {
            return investCurrency;
        }

        public String getInvestForm() {
            return investForm;
        }

        public String getInvestRate() {
            return investRate;
        }

        public String getName() {
            return name;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationNature() {
            return organizationNature;
        }

        public String getOrganizationState() {
            return organizationState;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setInvestAmount(String investAmount) {
            this.investAmount = investAmount;
        }

        public void setInvestCurrency(String investCurrency) {
            this.investCurrency = investCurrency;
        }

        public void setInvestForm(String investForm) {
            this.investForm = investForm;
        }

        public void setInvestRate(String investRate) {
            this.investRate = investRate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public void setOrganizationNature(String organizationNature) {
            this.organizationNature = organizationNature;
        }

        public void setOrganizationState(String organizationState) {
            this.organizationState = organizationState;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven strings in declaration order. investForm through investCurrency come
         * between currency and organizationName and must be read at the same positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.currency);
            dest.writeString(this.investForm);
            dest.writeString(this.investRate);
            dest.writeString(this.investAmount);
            dest.writeString(this.investCurrency);
            dest.writeString(this.organizationName);
            dest.writeString(this.organizationState);
            dest.writeString(this.registeredCapital);
            dest.writeString(this.organizationNature);
            dest.writeString(this.registrationNumber);
        }

        /**
         * Reads the eleven strings back in the write order. Example: investRate "R" and
         * investAmount "N" are written as "R", "N"; swapping those two reads would put "N" into
         * investRate, with no error raised.
         */
        public InvestCompanyBean(Parcel in) {
            this.name = in.readString();
            this.currency = in.readString();
            this.investForm = in.readString();
            this.investRate = in.readString();
            this.investAmount = in.readString();
            this.investCurrency = in.readString();
            this.organizationName = in.readString();
            this.organizationState = in.readString();
            this.registeredCapital = in.readString();
            this.organizationNature = in.readString();
            this.registrationNumber = in.readString();
        }

        /**
         * Used by InvestigationBasicInfo to rebuild the investCompany list.
         */
        public static final Parcelable.Creator<InvestCompanyBean> CREATOR = new Parcelable.Creator<InvestCompanyBean>() {
            @Override
            public InvestCompanyBean createFromParcel(Parcel source) {
                return new InvestCompanyBean(source);
            }

            @Override
            public InvestCompanyBean[] newArray(int size) {
                return new InvestCompanyBean[size];
            }
        };
    }
}
