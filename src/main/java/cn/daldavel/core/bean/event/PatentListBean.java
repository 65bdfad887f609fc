/*
 * Holds one patent entry from JSON together with a nested classification record, and makes both
 * Parcelable so the entry can cross Android component boundaries. writeToParcel writes the outer
 * strings by position. It hands classificationNumber to the nested type's own writeToParcel
 * through writeParcelable, and it ends with the download argument list. The Parcel constructor
 * reads the same sequence back, using the nested class's class loader and CREATOR to rebuild the
 * classification object. Changing a field means editing its declaration, its writer and its
 * reader, all in matching positions and in whichever class owns the field.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatentListBean implements Parcelable {

    /**
     * With no SerializedName present, Gson matches JSON keys to field names exactly. That is why
     * _id and applyNum2 keep their underscore and trailing digit.
     */
    public String _id;
    public String applyPerson;
    public String authPubNum;
    public String description;
    public String title;
    public String applyPubDate;
    public String image;
    /**
     * Null when the JSON leaves it out. The parcel round trip keeps a null as null, so code
     * reading this field after unparcelling must still handle null.
     */
    public ClassificationNumberBean classificationNumber;
    public String authPubDate;
    public String qrcode;
    public String designer;
    public String applyNum;
    public String inventionPerson;
    public String address;
    public String applyPubNum;
    public String applyDate;
    public String type;
    public String patentRightPerson;
    public String updateTime;
    public String category;
    public String applyNum2;
    /**
     * Either null or a list of strings; after unparcelling it is either null or a new ArrayList
     * with the same elements.
     */
    public List<String> downloadArgs;

    public String getAddress() {
        return address;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyNum2() {
        return applyNum2;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public String getApplyPubDate() {
        return applyPubDate;
    }

    public String getApplyPubNum() {
        return applyPubNum;
    }

    public String getAuthPubDate() {
        return authPubDate;
    }

    public String getAuthPubNum() {
        return authPubNum;
    }

    public String getCategory() {
        return category;
    }

    public ClassificationNumberBean getClassificationNumber() {
        return classificationNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getDesigner() {
        return designer;
    }

    public List<String> getDownloadArgs() {
        return downloadArgs;
    }

    public String getImage() {
        return image;
    }

    public String getInventionPerson() {
        return inventionPerson;
    }

    public String getPatentRightPerson() {
        return patentRightPerson;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String get_id() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyNum2(String applyNum2) {
        this.applyNum2 = applyNum2;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public void setApplyPubDate(String applyPubDate) {
        this.applyPubDate = applyPubDate;
    }

    public void setApplyPubNum(String applyPubNum) {
        this.applyPubNum = applyPubNum;
    }

    public void setAuthPubDate(String authPubDate) {
        this.authPubDate = authPubDate;
    }

    public void setAuthPubNum(String authPubNum) {
        this.authPubNum = authPubNum;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassificationNumber(ClassificationNumberBean classificationNumber) {
        this.classificationNumber = classificationNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public void setDownloadArgs(List<String> downloadArgs) {
        this.downloadArgs = downloadArgs;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInventionPerson(String inventionPerson) {
        this.inventionPerson = inventionPerson;
    }

    public void setPatentRightPerson(String patentRightPerson) {
        this.patentRightPerson = patentRightPerson;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Zero because no file descriptors are written, not even by the nested bean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every outer value is written by position. The nested bean is the eighth item, between image
     * and authPubDate, and the reader must fetch it at exactly that point.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this._id);
        parcel.writeString(this.applyPerson);
        parcel.writeString(this.authPubNum);
        parcel.writeString(this.description);
        parcel.writeString(this.title);
        parcel.writeString(this.applyPubDate);
        parcel.writeString(this.image);
        // writeParcelable first records the concrete class name and then calls
        // ClassificationNumberBean.writeToParcel with the same flags, so the seven nested strings
        // are written inline in this parcel.
        parcel.writeParcelable(this.classificationNumber, i);
        parcel.writeString(this.authPubDate);
        parcel.writeString(this.qrcode);
        parcel.writeString(this.designer);
        parcel.writeString(this.applyNum);
        parcel.writeString(this.inventionPerson);
        parcel.writeString(this.address);
        parcel.writeString(this.applyPubNum);
        parcel.writeString(this.applyDate);
        parcel.writeString(this.type);
        parcel.writeString(this.patentRightPerson);
        parcel.writeString(this.updateTime);
        parcel.writeString(this.category);
        parcel.writeString(this.applyNum2);
        parcel.writeStringList(this.downloadArgs);
    }

    /**
     * Leaves all fields null; Gson can use this constructor when it builds entries from JSON.
     */
    public PatentListBean() {
    }

    /**
     * Reads the values in writeToParcel's order; after the seven strings before it, the eighth
     * read is the nested bean.
     */
    public PatentListBean(Parcel in) {
        this._id = in.readString();
        this.applyPerson = in.readString();
        this.authPubNum = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.applyPubDate = in.readString();
        this.image = in.readString();
        // The class name written earlier is resolved with ClassificationNumberBean's class loader.
        // That class's CREATOR then reads its seven strings before this constructor continues with
        // authPubDate. A null written earlier comes back here as null.
        this.classificationNumber = in.readParcelable(ClassificationNumberBean.class.getClassLoader());
        this.authPubDate = in.readString();
        this.qrcode = in.readString();
        this.designer = in.readString();
        this.applyNum = in.readString();
        this.inventionPerson = in.readString();
        this.address = in.readString();
        this.applyPubNum = in.readString();
        this.applyDate = in.readString();
        this.type = in.readString();
        this.patentRightPerson = in.readString();
        this.updateTime = in.readString();
        this.category = in.readString();
        this.applyNum2 = in.readString();
        // Mirrors the writeStringList call, so the list must remain the last read, just as it is
        // the last write.
        this.downloadArgs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PatentListBean> CREATOR = new Parcelable.Creator<PatentListBean>() {
        @Override
        public PatentListBean createFromParcel(Parcel source) {
            return new PatentListBean(source);
        }

        @Override
        public PatentListBean[] newArray(int size) {
            return new PatentListBean[size];
        }
    };

    /**
     * Classification details nested inside a patent entry, with their own positional Parcel format
     * of seven strings. Its values sit in the middle of the outer bean's parcel, so its format
     * also decides where the outer reader resumes.
     */
    public static class ClassificationNumberBean implements Parcelable {

        public String priority;
        public String source;
        public String agent;
        public String number;
        public String patentAgency;
        public String ename;
        public String cname;

        public String getAgent() {
            return agent;
        }

        public String getCname() {
            return cname;
        }

        public String getEname() {
            return ename;
        }

        public String getNumber() {
            return number;
        }

        public String getPatentAgency() {
            return patentAgency;
        }

        public String getPriority() {
            return priority;
        }

        public String getSource() {
            return source;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPatentAgency(String patentAgency) {
            this.patentAgency = patentAgency;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public void setSource(String source) {
            this.source = source;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order. The constructor below reads them in the
         * same order, and this count decides where the outer reader picks up authPubDate.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.priority);
            parcel.writeString(this.source);
            parcel.writeString(this.agent);
            parcel.writeString(this.number);
            parcel.writeString(this.patentAgency);
            parcel.writeString(this.ename);
            parcel.writeString(this.cname);
        }

        /**
         * Reached through CREATOR when the outer bean's readParcelable gets to this object.
         * Reading one string too few or too many would leave the outer constructor reading
         * authPubDate and every later field from the wrong position.
         */
        public ClassificationNumberBean(Parcel in) {
            this.priority = in.readString();
            this.source = in.readString();
            this.agent = in.readString();
            this.number = in.readString();
            this.patentAgency = in.readString();
            this.ename = in.readString();
            this.cname = in.readString();
        }

        /**
         * Used by PatentListBean's readParcelable and by any direct unparcelling. newArray returns
         * a null-filled array of the requested size.
         */
        public static final Parcelable.Creator<ClassificationNumberBean> CREATOR = new Parcelable.Creator<ClassificationNumberBean>() {
            @Override
            public ClassificationNumberBean createFromParcel(Parcel source) {
                return new ClassificationNumberBean(source);
            }

            @Override
            public ClassificationNumberBean[] newArray(int size) {
                return new ClassificationNumberBean[size];
            }
        };
    }
}
