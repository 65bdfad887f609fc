/*
 * Holds one bidding announcement, with its participants both as a flat string and as a list of
 * ParticipatorObjectBean entries, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same eleven fields in the same order. The
 * participant list is written and rebuilt element by element through the nested type's own
 * writeToParcel and CREATOR.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BiddingBean implements Parcelable {
    public String url;
    public String date;
    public String type;
    public String money;
    public String title;
    public String website;
    public String sourceKey;
    public String announceID;
    public String publishDate;
    public String participator;
    /**
     * Rebuilt from a parcel through ParticipatorObjectBean.CREATOR; a null list is written and
     * read back as null.
     */
    public List<ParticipatorObjectBean> participatorObject;

    /**
     * Leaves every field null; values then come through the setters or the public fields.
     */
    public BiddingBean() {
    }

    public String getAnnounceID() {
        return announceID;
    }

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    public String getParticipator() {
        return participator;
    }

    public List<ParticipatorObjectBean> getParticipatorObject() {
        return participatorObject;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWebsite() {
        return website;
    }

    public void setAnnounceID(String announceID) {
        this.announceID = announceID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setParticipator(String participator) {
        this.participator = participator;
    }

    public void setParticipatorObject(List<ParticipatorObjectBean> participatorObject) {
        this.participatorObject = participatorObject;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * One participant in a bid; its only constructor takes a Parcel, so instances come from
     * CREATOR or a direct call with a Parcel.
     */
    public static class ParticipatorObjectBean implements Parcelable {
        public String unit;
        public String winningAmount;
        public String winningCompany;
        public List<String> roleName;

        public List<String> getRoleName() {
            return roleName;
        }

        /**
         * Must read in the order writeToParcel writes: unit, winningAmount, winningCompany, then
         * roleName; a null roleName written by writeStringList comes back as null.
         */
        public ParticipatorObjectBean(Parcel in) {
            unit = in.readString();
            winningAmount = in.readString();
            winningCompany = in.readString();
            roleName = in.createStringArrayList();
        }

        /**
         * Android's Parcelable machinery looks up this public static field named CREATOR to
         * rebuild instances, including inside BiddingBean's typed list.
         */
        public static final Creator<ParticipatorObjectBean> CREATOR = new Creator<ParticipatorObjectBean>() {
            @Override
            public ParticipatorObjectBean createFromParcel(Parcel in) {
                return new ParticipatorObjectBean(in);
            }

            @Override
            public ParticipatorObjectBean[] newArray(int size) {
                return new ParticipatorObjectBean[size];
            }
        };

        public String getUnit() {
            return unit;
        }

        public String getWinningAmount() {
            return winningAmount;
        }

        public String getWinningCompany() {
            return winningCompany;
        }

        public void setRoleName(List<String> roleName) {
            this.roleName = roleName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setWinningAmount(String winningAmount) {
            this.winningAmount = winningAmount;
        }

        public void setWinningCompany(String winningCompany) {
            this.winningCompany = winningCompany;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unit);
            dest.writeString(winningAmount);
            dest.writeString(winningCompany);
            // Paired with createStringArrayList in the Parcel constructor.
            dest.writeStringList(roleName);
        }

        @Override
        public int describeContents() {
            // Entries hold only strings, so no special contents are flagged.
            return 0;
        }
    }

    /**
     * Reads fields in exactly the writeToParcel order; a Parcel holds no field names, so any
     * mismatch shifts every later value into the wrong field.
     */
    public BiddingBean(Parcel in) {
        url = in.readString();
        date = in.readString();
        type = in.readString();
        money = in.readString();
        title = in.readString();
        website = in.readString();
        sourceKey = in.readString();
        announceID = in.readString();
        publishDate = in.readString();
        participator = in.readString();
        participatorObject = in.createTypedArrayList(ParticipatorObjectBean.CREATOR);
    }

    public static final Creator<BiddingBean> CREATOR = new Creator<BiddingBean>() {
        @Override
        public BiddingBean createFromParcel(Parcel in) {
            return new BiddingBean(in);
        }

        @Override
        public BiddingBean[] newArray(int size) {
            // Only allocates a null-filled array of the requested size.
            return new BiddingBean[size];
        }
    };

    /**
     * Zero says the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position; flags is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(date);
        dest.writeString(type);
        dest.writeString(money);
        dest.writeString(title);
        dest.writeString(website);
        dest.writeString(sourceKey);
        dest.writeString(announceID);
        dest.writeString(publishDate);
        dest.writeString(participator);
        dest.writeTypedList(participatorObject);
    }
}
