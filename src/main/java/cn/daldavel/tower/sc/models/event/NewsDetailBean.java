/*
 * Holds the full detail of a news article, including raw html and extracted content, as a
 * Gson-mapped, Lombok-generated bean. It also implements Parcelable so it can be passed between
 * Android components. All thirteen string fields are parcelled, and the Parcel constructor reads
 * them in exactly the order writeToParcel writes them.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class NewsDetailBean implements Parcelable {
    private String searchKey;
    private String url;
    private String sourceType;
    private String title;
    private String scId;
    private String source;
    private String crawlerSource;
    private String label;
    private String publishTime;
    private String createTs;
    private String html;
    private String content;
    /**
     * Gson maps the JSON key "abstract", a reserved word in Java, onto this field.
     */
    @SerializedName("abstract")
    private String strAbstract;

    public static final Creator<NewsDetailBean> CREATOR = new Creator<NewsDetailBean>() {
        @Override
        public NewsDetailBean createFromParcel(Parcel in) {
            return new NewsDetailBean(in);
        }

        @Override
        public NewsDetailBean[] newArray(int size) {
            return new NewsDetailBean[size];
        }
    };

    /**
     * Strings are read by position, so moving one line here without moving the matching write
     * assigns every later field the wrong value.
     */
    protected NewsDetailBean(Parcel in) {
        searchKey = in.readString();
        url = in.readString();
        sourceType = in.readString();
        title = in.readString();
        scId = in.readString();
        source = in.readString();
        crawlerSource = in.readString();
        label = in.readString();
        publishTime = in.readString();
        createTs = in.readString();
        html = in.readString();
        content = in.readString();
        strAbstract = in.readString();
    }

    /**
     * This write order is the contract the Parcel constructor reads back, so the two lists must
     * stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchKey);
        dest.writeString(url);
        dest.writeString(sourceType);
        dest.writeString(title);
        dest.writeString(scId);
        dest.writeString(source);
        dest.writeString(crawlerSource);
        dest.writeString(label);
        dest.writeString(publishTime);
        dest.writeString(createTs);
        dest.writeString(html);
        dest.writeString(content);
        dest.writeString(strAbstract);
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors among them.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
