/*
 * Holds the detail of one news item, which Gson fills from JSON and which can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor share one
 * positional format. Its order differs from the declaration order, and the reader follows the
 * write order rather than the declarations. Each field is public and also has a getter and a
 * setter.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsDetailBean implements Parcelable {

    public String searchKey;
    public String title;
    /**
     * Gson fills this field from the JSON key abstract, which can't be a Java field name.
     */
    @SerializedName("abstract")
    public String strAbstract;
    public String html;
    public String url;
    public String source;
    public String sourceType;
    public String createTs;
    public String crawlerSource;
    public String publishTime;
    public String label;
    public String scId;
    public String content;


    public String getContent() {
        return content;
    }

    public String getCrawlerSource() {
        return crawlerSource;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getHtml() {
        return html;
    }

    public String getLabel() {
        return label;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getScId() {
        return scId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStrAbstract() {
        return strAbstract;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrawlerSource(String crawlerSource) {
        this.crawlerSource = crawlerSource;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStrAbstract(String strAbstract) {
        this.strAbstract = strAbstract;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the format: searchKey comes first and strAbstract last. It does not follow the
     * field declarations, so to add a field, append it here and read it at the same point in the
     * constructor, whatever its declared position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.searchKey);
        parcel.writeString(this.url);
        parcel.writeString(this.sourceType);
        parcel.writeString(this.title);
        parcel.writeString(this.scId);
        parcel.writeString(this.source);
        parcel.writeString(this.crawlerSource);
        parcel.writeString(this.label);
        parcel.writeString(this.publishTime);
        parcel.writeString(this.createTs);
        parcel.writeString(this.html);
        parcel.writeString(this.content);
        parcel.writeString(this.strAbstract);
    }

    /**
     * Reads the thirteen strings back in the order writeToParcel used. This is why url is read
     * second even though it is declared fifth. A missed or extra read shifts every later value
     * into the wrong field.
     */
    public NewsDetailBean(Parcel in) {
        this.searchKey = in.readString();
        this.url = in.readString();
        this.sourceType = in.readString();
        this.title = in.readString();
        this.scId = in.readString();
        this.source = in.readString();
        this.crawlerSource = in.readString();
        this.label = in.readString();
        this.publishTime = in.readString();
        this.createTs = in.readString();
        this.html = in.readString();
        this.content = in.readString();
        this.strAbstract = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling. createFromParcel calls the Parcel
     * constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<NewsDetailBean> CREATOR = new Parcelable.Creator<NewsDetailBean>() {
        @Override
        public NewsDetailBean createFromParcel(Parcel source) {
            return new NewsDetailBean(source);
        }

        @Override
        public NewsDetailBean[] newArray(int size) {
            return new NewsDetailBean[size];
        }
    };
}
