/*
 * Holds a company's header data as nested Lombok @Data beans. Top-level fields carry identity and
 * registration values, and the nested BannerInfoBeanX carries status, index entries, phones,
 * emails, addresses, former names and industry tags. Lombok generates accessors, equals, hashCode
 * and toString for each class at build time. Only HistoryNameBean implements Parcelable, so
 * former-name entries can be written to and rebuilt from a Parcel; their write and read field
 * order must stay identical.
 */
package cn.daldavel.tower.sc.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CompanyBannerInfo {
    private BannerInfoBeanX bannerInfo;
    private String name;
    private int companyId;
    private int searchedCount;
    private boolean collection;
    private String frName;
    private String capital;
    private String regCapCur;
    private String regDt;
    private boolean variousMonitored;
    private String operationStatus;

    @Data
    public static class BannerInfoBeanX {

        private BannerInfoBean bannerInfo;
        private FeatureIndustryBean featureIndustry;
        private List<Integer> industryList;

        @Data
        public static class FeatureIndustryBean {
            private ResultBean result;

            @Data
            public static class ResultBean {
                private List<String> industryType;
            }
        }

        @Data
        public static class BannerInfoBean {
            /** 企业经营状态 */
            private String companyStatus;
            private List<IndexBean> index;
            private List<String> phone;
            private ArrayList<HistoryNameBean> historyName;
            private List<AddressBean> address;
            private List<String> email;

            @Data
            public static class AddressBean {

                private String address;
            }


            @Data
            public static class IndexBean {

                private String url;
                private int status;

            }
            @Data
            public static class HistoryNameBean implements Parcelable {

                private String name;
                private String time;

                public HistoryNameBean() {
                }

                /**
                 * Reads name and then time, the same order writeToParcel writes them. Swapping
                 * either side would load the former-name text into time and the time into name.
                 */
                protected HistoryNameBean(Parcel in) {
                    name = in.readString();
                    time = in.readString();
                }

                /**
                 * Android looks up this static CREATOR field to rebuild instances and typed arrays
                 * when unparcelling. newArray only allocates, so the slots it returns stay null.
                 */
                public static final Creator<HistoryNameBean> CREATOR = new Creator<HistoryNameBean>() {
                    @Override
                    public HistoryNameBean createFromParcel(Parcel in) {
                        return new HistoryNameBean(in);
                    }

                    @Override
                    public HistoryNameBean[] newArray(int size) {
                        return new HistoryNameBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // Returns zero because the bean holds only two strings and no file
                    // descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(name);
                    parcel.writeString(time);
                }
            }
        }
    }
}
