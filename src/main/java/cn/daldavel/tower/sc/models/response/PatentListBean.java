/*
 * Models one patent record made of string fields, a list of download arguments and a nested
 * ClassificationNumberBean, and lets both levels travel as Android Parcelables. Getters and
 * setters simply store and return values. When an object is parceled, writeToParcel runs on the
 * sending side; CREATOR.createFromParcel then calls the protected Parcel constructor, which must
 * read each value in the same order and with the matching type. The nested bean goes through
 * writeParcelable and readParcelable, so its own writeToParcel and Parcel constructor form a
 * second ordered pair inside the outer stream.
 */
package cn.daldavel.tower.sc.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatentListBean implements Parcelable {

    private String _id;
    private String authPubNum;
    private String description;
    private String title;
    private String applyPubDate;
    private String image;
    /**
     * Parceled as a nested Parcelable rather than field by field, so its class must implement
     * Parcelable, and a null value is carried through as null.
     */
    private ClassificationNumberBean classificationNumber;
    private String authPubDate;
    private String qrcode;
    private String applyNum;
    private String address;
    private String applyPubNum;
    private String applyDate;
    private String type;
    private String updateTime;
    private String category;
    private String applyNum2;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so after a round trip
     * this is a new ArrayList holding the same strings, not the instance that was set.
     */
    private List<String> downloadArgs;
    private String applyPerson;
    private String designer;
    private String inventionPerson;
    private String patentRightPerson;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public String getAuthPubNum() {
        return authPubNum;
    }

    public void setAuthPubNum(String authPubNum) {
        this.authPubNum = authPubNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApplyPubDate() {
        return applyPubDate;
    }

    public void setApplyPubDate(String applyPubDate) {
        this.applyPubDate = applyPubDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ClassificationNumberBean getClassificationNumber() {
        return classificationNumber;
    }

    public void setClassificationNumber(ClassificationNumberBean classificationNumber) {
        this.classificationNumber = classificationNumber;
    }

    public String getAuthPubDate() {
        return authPubDate;
    }

    public void setAuthPubDate(String authPubDate) {
        this.authPubDate = authPubDate;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getDesigner() {
        return designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getInventionPerson() {
        return inventionPerson;
    }

    public void setInventionPerson(String inventionPerson) {
        this.inventionPerson = inventionPerson;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyPubNum() {
        return applyPubNum;
    }

    public void setApplyPubNum(String applyPubNum) {
        this.applyPubNum = applyPubNum;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPatentRightPerson() {
        return patentRightPerson;
    }

    public void setPatentRightPerson(String patentRightPerson) {
        this.patentRightPerson = patentRightPerson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getApplyNum2() {
        return applyNum2;
    }

    public void setApplyNum2(String applyNum2) {
        this.applyNum2 = applyNum2;
    }

    public List<String> getDownloadArgs() {
        return downloadArgs;
    }

    public void setDownloadArgs(List<String> downloadArgs) {
        this.downloadArgs = downloadArgs;
    }

    /**
     * Carries seven strings and follows the same Parcelable pattern as the outer class. Its only
     * declared constructor is protected and takes a Parcel, so code outside the package cannot
     * call new on it directly, and CREATOR is the public way to obtain an instance.
     */
    public static class ClassificationNumberBean implements Parcelable {

        private String priority;
        private String source;
        private String agent;
        private String number;
        private String patentAgency;
        private String ename;
        private String cname;

        /**
         * Reads the seven strings in the order writeToParcel writes them, from priority through
         * cname. The two lists must change together, because Parcel values carry no names and a
         * swapped pair would silently exchange field contents.
         */
        protected ClassificationNumberBean(Parcel in) {
            priority = in.readString();
            source = in.readString();
            agent = in.readString();
            number = in.readString();
            patentAgency = in.readString();
            ename = in.readString();
            cname = in.readString();
        }

        /**
         * Required by the Parcelable contract: readParcelable in the outer constructor looks up
         * this static field to rebuild the bean.
         */
        public static final Creator<ClassificationNumberBean> CREATOR = new Creator<ClassificationNumberBean>() {
            @Override
            public ClassificationNumberBean createFromParcel(Parcel in) {
                return new ClassificationNumberBean(in);
            }

            @Override
            public ClassificationNumberBean[] newArray(int size) {
                return new ClassificationNumberBean[size];
            }
        };

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPatentAgency() {
            return patentAgency;
        }

        public void setPatentAgency(String patentAgency) {
            this.patentAgency = patentAgency;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used here; each field is written as a string in declaration order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(priority);
            dest.writeString(source);
            dest.writeString(agent);
            dest.writeString(number);
            dest.writeString(patentAgency);
            dest.writeString(ename);
            dest.writeString(cname);
        }
    }

    /**
     * Leaves every field null so the object can be filled through the setters; the protected
     * Parcel constructor used by CREATOR is a separate path.
     */
    public PatentListBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores fields in writeToParcel's order, which is not the declaration order: applyPerson
     * comes second, and designer, inventionPerson and patentRightPerson come right after qrcode,
     * applyNum and type respectively. A new field needs the same slot in both methods, or every
     * later value is read from the wrong position.
     */
    protected PatentListBean(Parcel in) {
        _id = in.readString();
        applyPerson = in.readString();
        authPubNum = in.readString();
        description = in.readString();
        title = in.readString();
        applyPubDate = in.readString();
        image = in.readString();
        // Passes the nested class's loader so Parcel can resolve ClassificationNumberBean by name;
        // a null written by writeParcelable comes back as null.
        classificationNumber = in.readParcelable(ClassificationNumberBean.class.getClassLoader());
        authPubDate = in.readString();
        qrcode = in.readString();
        designer = in.readString();
        applyNum = in.readString();
        inventionPerson = in.readString();
        address = in.readString();
        applyPubNum = in.readString();
        applyDate = in.readString();
        type = in.readString();
        patentRightPerson = in.readString();
        updateTime = in.readString();
        category = in.readString();
        applyNum2 = in.readString();
        // Returns null when a null list was written.
        downloadArgs = in.createStringArrayList();
    }

    /**
     * Writes 22 values, and this sequence is the contract the Parcel constructor reads; for
     * example, the 8th value is the nested bean and the 22nd is the string list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(applyPerson);
        dest.writeString(authPubNum);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(applyPubDate);
        dest.writeString(image);
        // Writes the bean's class name ahead of its content and forwards flags, so the nested
        // writeToParcel receives the same flags.
        dest.writeParcelable(classificationNumber, flags);
        dest.writeString(authPubDate);
        dest.writeString(qrcode);
        dest.writeString(designer);
        dest.writeString(applyNum);
        dest.writeString(inventionPerson);
        dest.writeString(address);
        dest.writeString(applyPubNum);
        dest.writeString(applyDate);
        dest.writeString(type);
        dest.writeString(patentRightPerson);
        dest.writeString(updateTime);
        dest.writeString(category);
        dest.writeString(applyNum2);
        dest.writeStringList(downloadArgs);
    }

    /**
     * Lets Parcel and Intent extras rebuild PatentListBean objects and arrays; newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<PatentListBean> CREATOR = new Creator<PatentListBean>() {
        @Override
        public PatentListBean createFromParcel(Parcel in) {
            return new PatentListBean(in);
        }

        @Override
        public PatentListBean[] newArray(int size) {
            return new PatentListBean[size];
        }
    };
}
