/*
 * Models a company detail header plus a flat list of typed rows for a detail screen, with
 * Parcelable support so it can pass between Android components. getCompanyDetailBean builds it
 * from a CompanyBannerInfo response. It copies the header fields first, then adds rows in a fixed
 * group order: industry, phone, address, email, website, history name. Each row is tagged with a
 * type constant and an icon. Within each group only the first row shows its type label, and that
 * row shows an arrow only when the group has more entries. Parcel reads must mirror the write
 * order exactly.
 */
package cn.daldavel.tower.sc.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.response.CompanyBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailBean implements Parcelable {

    private List<ContentBean> content;
    private String companyName;
    private String frName;
    private String registerMoney;
    private String registerDate;
    private String companyStatus;
    private String regCapCur;

    /**
     * Row type codes stored in ContentBean.detailType by getCompanyDetailBean.
     */
    public final static int ADDRESS = 0;
    public final static int PHONE = 1;
    public final static int WEBSITE = 2;
    public final static int INDUSTRY = 4;
    public final static int COMPANY_NAME = 5;
    public final static int COMPANY_EMAIL = 6;
    public final static int HISTORY_NAME = 7;

    public CompanyDetailBean() {
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One display row: text, type code, icon resource, optional status and time, and flags for the
     * type label, the arrow and the expanded state.
     */
    public static class ContentBean implements Parcelable {
        private int imgResId;
        private int detailType;
        private int detailStatus;
        private String detail;
        private String time;
        private boolean isShowArrow;
        private boolean isShowType;
        private boolean isExpand;

        public ContentBean(String detail, int detailType, int imgResId, boolean isShowType, boolean isShowArrow) {
            // Fields not passed in keep their defaults: detailStatus 0, time null, isExpand false.
            this();
            this.detail = detail;
            this.detailType = detailType;
            this.imgResId = imgResId;
            this.isShowArrow = isShowArrow;
            this.isShowType = isShowType;
        }

        public ContentBean() {
        }

        public int getImgResId() {
            return imgResId;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }

        public int getDetailType() {
            return detailType;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }

        public int getDetailStatus() {
            return detailStatus;
        }

        public void setDetailStatus(int detailStatus) {
            this.detailStatus = detailStatus;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isShowArrow() {
            return isShowArrow;
        }

        public void setShowArrow(boolean showArrow) {
            isShowArrow = showArrow;
        }

        public boolean isShowType() {
            return isShowType;
        }

        public void setShowType(boolean showType) {
            isShowType = showType;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        //-------------- Parcelable实现 ---------------
        protected ContentBean(Parcel in) {
            // Reads in exactly the order writeToParcel writes: three ints, two strings, three
            // bytes. Changing one side without the other shifts every later field.
            imgResId = in.readInt();
            detailType = in.readInt();
            detailStatus = in.readInt();
            detail = in.readString();
            time = in.readString();
            // Each boolean travels as one byte, written as 1 or 0; any nonzero byte reads back as
            // true.
            isShowArrow = in.readByte() != 0;
            isShowType = in.readByte() != 0;
            isExpand = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(imgResId);
            dest.writeInt(detailType);
            dest.writeInt(detailStatus);
            dest.writeString(detail);
            dest.writeString(time);
            dest.writeByte((byte) (isShowArrow ? 1 : 0));
            dest.writeByte((byte) (isShowType ? 1 : 0));
            dest.writeByte((byte) (isExpand ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel looks up this static CREATOR to rebuild rows, including when the outer
         * constructor calls createTypedArrayList.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
        //-------------- Parcelable实现 ---------------
    }

    public String getFrName() {
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getRegisterMoney() {
        return registerMoney;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public void setRegCapCur(String regCapCur) {
        this.regCapCur = regCapCur;
    }

    protected CompanyDetailBean(Parcel in) {
        // Row list first, then six strings in writeToParcel's order; companyName comes after
        // companyStatus, not in field declaration order.
        content = in.createTypedArrayList(ContentBean.CREATOR);
        frName = in.readString();
        registerMoney = in.readString();
        registerDate = in.readString();
        companyStatus = in.readString();
        companyName = in.readString();
        regCapCur = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size, or -1 for a null list, then each row through
        // ContentBean.writeToParcel; createTypedArrayList turns -1 back into null.
        dest.writeTypedList(content);
        dest.writeString(frName);
        dest.writeString(registerMoney);
        dest.writeString(registerDate);
        dest.writeString(companyStatus);
        dest.writeString(companyName);
        dest.writeString(regCapCur);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyDetailBean> CREATOR = new Creator<CompanyDetailBean>() {
        @Override
        public CompanyDetailBean createFromParcel(Parcel in) {
            return new CompanyDetailBean(in);
        }

        @Override
        public CompanyDetailBean[] newArray(int size) {
            return new CompanyDetailBean[size];
        }
    };

    /**
     * The header fields are always copied. content stays null when the outer banner info is
     * missing. When only the inner banner info is missing, content holds just the industry rows.
     */
    public static CompanyDetailBean getCompanyDetailBean(CompanyBannerInfo info) {
        CompanyDetailBean detailBean = new CompanyDetailBean();
        // companyStatus comes from the inner banner info, so it stays null when either level is
        // missing; the other header fields come straight from the top-level info.
        if (info.getBannerInfo() != null && info.getBannerInfo().getBannerInfo() != null) {
            detailBean.setCompanyStatus(info.getBannerInfo().getBannerInfo().getCompanyStatus());
        }
        detailBean.setCompanyName(info.getName());
        detailBean.setFrName(info.getFrName());
        detailBean.setRegisterMoney(info.getCapital());
        detailBean.setRegisterDate(info.getRegDt());
        detailBean.setRegCapCur(info.getRegCapCur());

        // Returning here also skips industry, even though industry lives on the outer banner info.
        if (info.getBannerInfo() == null)
            return detailBean;

        List<ContentBean> contentBeans = new ArrayList<>();

        // Industry is checked level by level and read from the outer banner info, so it is added
        // even when the inner info is absent.
        if (info.getBannerInfo().getFeatureIndustry() != null && info.getBannerInfo().getFeatureIndustry().getResult() != null
                && info.getBannerInfo().getFeatureIndustry().getResult().getIndustryType() != null) {
            List<String> industry = info.getBannerInfo().getFeatureIndustry().getResult().getIndustryType();
            for (int i = 0; i < industry.size(); i++) {
                // Example: industry ["A","B"] gives row A with isShowType and isShowArrow both
                // true and row B with both false; a one-entry list gives isShowType true and
                // isShowArrow false.
                ContentBean contentBean = new ContentBean(industry.get(i), INDUSTRY, R.mipmap.ic_detail_industry, i == 0, i == 0 && industry.size() > 1);
                contentBeans.add(contentBean);
            }
        }

        // If no industry types were present, content is set to an empty list here rather than left
        // null.
        if (info.getBannerInfo().getBannerInfo() == null) {
            detailBean.setContent(contentBeans);
            return detailBean;
        }

        // Each later group is independent: a null list adds nothing and the next group still runs,
        // using the same first-row flag pattern.
        List<String> phone = info.getBannerInfo().getBannerInfo().getPhone();
        if (phone != null) {
            for (int i = 0; i < phone.size(); i++) {
                ContentBean contentBean = new ContentBean(phone.get(i), PHONE, R.mipmap.ic_detail_phone, i == 0, i == 0 && phone.size() > 1);
                contentBeans.add(contentBean);
            }
        }

        List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.AddressBean> addressBeanList = info.getBannerInfo().getBannerInfo().getAddress();
        if (addressBeanList != null) {
            for (int i = 0; i < addressBeanList.size(); i++) {
                // Only the address text of each AddressBean is kept.
                ContentBean contentBean = new ContentBean(addressBeanList.get(i).getAddress(), ADDRESS, R.mipmap.ic_detail_location, i == 0, i == 0 && addressBeanList.size() > 1);
                contentBeans.add(contentBean);
            }
        }

        List<String> emailBeanList = info.getBannerInfo().getBannerInfo().getEmail();
        if (emailBeanList != null) {
            for (int i = 0; i < emailBeanList.size(); i++) {
                ContentBean contentBean = new ContentBean(emailBeanList.get(i), COMPANY_EMAIL, R.mipmap.ic_detail_email, i == 0, i == 0 && emailBeanList.size() > 1);
                contentBeans.add(contentBean);
            }
        }

        List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.IndexBean> webBeanList = info.getBannerInfo().getBannerInfo().getIndex();
        if (webBeanList != null) {
            for (int i = 0; i < webBeanList.size(); i++) {
                ContentBean contentBean = new ContentBean(webBeanList.get(i).getUrl(), WEBSITE, R.mipmap.ic_detail_website, i == 0, i == 0 && webBeanList.size() > 1);
                // Website rows are the only ones that carry a detailStatus, copied from each index
                // entry's status.
                contentBean.setDetailStatus(webBeanList.get(i).getStatus());
                contentBeans.add(contentBean);
            }
        }

        List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean> historyNameBeans = info.getBannerInfo().getBannerInfo().getHistoryName();
        if (historyNameBeans != null) {
            for (int i = 0; i < historyNameBeans.size(); i++) {
                ContentBean contentBean = new ContentBean(historyNameBeans.get(i).getName(), HISTORY_NAME, R.mipmap.ic_detail_history_name, i == 0, i == 0 && historyNameBeans.size() > 1);
                // History name rows are the only ones given a time; all other rows leave it null.
                contentBean.setTime(historyNameBeans.get(i).getTime());
                contentBeans.add(contentBean);
            }
        }

        // Row order in content follows the order of the blocks above, so reordering them changes
        // the order of the rows.
        detailBean.setContent(contentBeans);

        return detailBean;
    }
}
