/*
 * Holds one news record that Gson fills from JSON and that can travel between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Together the two methods form one
 * wire format, so any change to one needs the same change to the other. All fields are public and
 * mutable; the getters and the single setter cover only some of them.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsBean implements Parcelable {
    /**
     * The JSON key is abstract, which is a Java reserved word, so SerializedName tells Gson to put
     * that value into this field.
     */
    @SerializedName("abstract")
    public String abstractX;
    public String basicClassification;
    public String bucketName;
    public String companyName;
    public String content;
    public String crawlerSource;
    public String createdAt;
    public String date;
    public String emotionLabel;
    public String hasContent;
    /**
     * Both list fields go through the Parcel as string lists. A null list comes back as null, not
     * as an empty list.
     */
    public List<String> highlight;
    public String html;
    public String label;
    public List<String> multiLabel;
    public String publishTime;
    public String publisherId;
    public String publisherName;
    public String s3Path;
    public String scId;
    public String searchKey;
    public String source;
    public String sourceType;
    public String storageTime;
    public String title;
    public String url;
    public String newsTime;
    public String newsTitle;
    public String values;


    public String getBucketName() {
        return bucketName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getS3Path() {
        return s3Path;
    }

    public String getScId() {
        return scId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Zero means the flattened form holds no file descriptors; every value is a string or a string
     * list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written by position only, with no names or tags. Adding, removing or reordering a
     * line here needs the matching change in the Parcel constructor. No flags are passed on
     * because nothing nested here is a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.abstractX);
        parcel.writeString(this.basicClassification);
        parcel.writeString(this.bucketName);
        parcel.writeString(this.companyName);
        parcel.writeString(this.content);
        parcel.writeString(this.crawlerSource);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.date);
        parcel.writeString(this.emotionLabel);
        parcel.writeString(this.hasContent);
        parcel.writeStringList(this.highlight);
        parcel.writeString(this.html);
        parcel.writeString(this.label);
        parcel.writeStringList(this.multiLabel);
        parcel.writeString(this.publishTime);
        parcel.writeString(this.publisherId);
        parcel.writeString(this.publisherName);
        parcel.writeString(this.s3Path);
        parcel.writeString(this.scId);
        parcel.writeString(this.searchKey);
        parcel.writeString(this.source);
        parcel.writeString(this.sourceType);
        parcel.writeString(this.storageTime);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.newsTime);
        parcel.writeString(this.newsTitle);
        parcel.writeString(this.values);
    }

    /**
     * Leaves every field null; Gson can use this constructor when it builds records from JSON.
     */
    public NewsBean() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. One read out of step shifts
     * every later field: if emotionLabel were skipped, for example, hasContent would receive the
     * emotion label string.
     */
    public NewsBean(Parcel in) {
        this.abstractX = in.readString();
        this.basicClassification = in.readString();
        this.bucketName = in.readString();
        this.companyName = in.readString();
        this.content = in.readString();
        this.crawlerSource = in.readString();
        this.createdAt = in.readString();
        this.date = in.readString();
        this.emotionLabel = in.readString();
        this.hasContent = in.readString();
        this.highlight = in.createStringArrayList();
        this.html = in.readString();
        this.label = in.readString();
        this.multiLabel = in.createStringArrayList();
        this.publishTime = in.readString();
        this.publisherId = in.readString();
        this.publisherName = in.readString();
        this.s3Path = in.readString();
        this.scId = in.readString();
        this.searchKey = in.readString();
        this.source = in.readString();
        this.sourceType = in.readString();
        this.storageTime = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.newsTime = in.readString();
        this.newsTitle = in.readString();
        this.values = in.readString();
    }

    /**
     * Android's unparcelling looks up this static field by name. createFromParcel delegates to the
     * Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
