/*
 * Carries one news item both as a Gson-mapped record and as an Android Parcelable. Lombok's @Data
 * supplies the accessors, equals, hashCode and toString. The Creator rebuilds instances through
 * the Parcel constructor, which must read fields in exactly the order writeToParcel writes them,
 * because a Parcel holds values by position rather than by name.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class NewsBean implements Parcelable {
    private String newsTime;
    private String newsTitle;
    private String url;
    private String label;
    private String title;
    private String source;
    private String values;
    private String content;
    /**
     * Maps the JSON key "abstract", a Java reserved word, onto a legal field name.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String createdAt;
    private String date;
    private String searchKey;
    private String companyName;
    private String scId;
    // Not written to or read from the parcel
    private List<?> repeatInfo;

    /**
     * Android finds this field by its required name CREATOR to unparcel instances, and newArray
     * serves typed array creation.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    /**
     * Package-private constructor that makes an empty instance, to be filled later through the
     * Lombok setters.
     */
    NewsBean() {
    }

    /**
     * Fourteen strings are read in the sequence writeToParcel emits them. A new field must go into
     * both methods at the same position, or every later field picks up a neighbour's value.
     */
    protected NewsBean(Parcel in) {
        newsTime = in.readString();
        newsTitle = in.readString();
        url = in.readString();
        label = in.readString();
        title = in.readString();
        source = in.readString();
        values = in.readString();
        content = in.readString();
        abstractX = in.readString();
        createdAt = in.readString();
        date = in.readString();
        searchKey = in.readString();
        companyName = in.readString();
        scId = in.readString();
    }

    /**
     * Because repeatInfo is skipped, an instance that makes a round trip through a Parcel comes
     * back with repeatInfo null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsTime);
        dest.writeString(newsTitle);
        dest.writeString(url);
        dest.writeString(label);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(values);
        dest.writeString(content);
        dest.writeString(abstractX);
        dest.writeString(createdAt);
        dest.writeString(date);
        dest.writeString(searchKey);
        dest.writeString(companyName);
        dest.writeString(scId);
    }

    /**
     * Zero means no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
