/*
 * Turns a paged JSON list of company events into ContentBean items, each tagged with an event
 * Pattern. Each item carries the typed event bean that its Pattern selects. parseCompanyEventInfo
 * reads the page info through parsePage, then sets the pattern on each item before calling
 * parseContent. parseContent switches on that pattern to choose the Gson target class and the
 * setter. ContentBean is Parcelable: it writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.core.bean.PageBean;
import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.core.bean.event.CorpAbnormal;
import cn.daldavel.core.bean.event.CorpCheckBean;
import cn.daldavel.core.bean.event.CorpIllegalBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.ExecuteBean;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.bean.event.TaxationBean;
import cn.daldavel.core.utils.LogUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportEventInfo {

    public List<ContentBean> content;
    public PageBean page;

    public int totalElements;

    /**
     * A null or empty response returns an info whose content is still null, because the finally
     * block sits inside the length check. For a non-empty response, finally guarantees a non-null
     * content list. This holds when data is missing, since the early return still runs finally,
     * and when a JSONException is thrown.
     */
    public static ReportEventInfo parseCompanyEventInfo(Pattern eventType, String response) {
        ReportEventInfo eventInfo = new ReportEventInfo();
        if (response != null && response.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                final JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject == null) {
                    return eventInfo;
                }
                eventInfo.setPage(parsePage(dataObject));
                JSONArray jsonArray = dataObject.optJSONArray("content");
                // Array entries that are not JSON objects are skipped, so content can hold fewer
                // items than the array.
                if (jsonArray != null && jsonArray.length() > 0) {
                    final List<ContentBean> contents = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null) {
                            ContentBean bean = new ContentBean();
                            // The pattern must be set before parseContent, which reads it to pick
                            // the target type.
                            bean.setPattern(eventType);
                            parseContent(bean, object.toString());
                            contents.add(bean);
                        }
                    }
                    eventInfo.setContent(contents);

                }
            } catch (JSONException e) {
                LogUtil.logException(e);
            } finally {
                if (eventInfo.getContent() == null) {
                    eventInfo.setContent(new ArrayList<>());
                }
            }
        }
        return eventInfo;
    }

    /**
     * Deserializes json into the bean class that matches the bean's pattern and stores it in the
     * matching field. A pattern without a case leaves the bean holding only its pattern, and a
     * null json leaves the bean untouched.
     */
    public static void parseContent(final ContentBean bean, final String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        switch (bean.getPattern()) {
            case CORP_CHECK: {
                final CorpCheckBean corpCheckBean = gson.fromJson(json, CorpCheckBean.class);
                bean.setCorpCheck(corpCheckBean);
            }
            break;
            case DISHONESTY: {
                final DishonestyBean dishonestyBean = gson.fromJson(json, DishonestyBean.class);
                bean.setDishonesty(dishonestyBean);
            }
            break;
            case EXECUTE: {
                final ExecutedBeanV2 executedBean = gson.fromJson(json, ExecutedBeanV2.class);
                bean.setExecute(executedBean);
            }
            break;

            case BIDDING: {
                bean.setBidding(gson.fromJson(json, BiddingBean.class));
            }
            break;
            case CORP_ABNORMAL: {
                bean.setCorpAbnormal(gson.fromJson(json, CorpAbnormal.class));
            }
            break;
            case ILLEGAL:
                bean.setCorpIllegalBean(gson.fromJson(json, CorpIllegalBean.class));
                break;
            case TAXATION:
                bean.setTaxationBean(gson.fromJson(json, TaxationBean.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when the object has no page key, and getPage then substitutes an empty
     * PageBean. Only size and total are copied; optInt gives 0 for a missing or non-numeric value.
     */
    public static PageBean parsePage(JSONObject object) {
        if (object.has("page")) {
            final PageBean pageBean = new PageBean();
            final JSONObject jsonObject = object.optJSONObject("page");
            pageBean.setSize(jsonObject.optInt("size"));
            pageBean.setTotal(jsonObject.optInt("total"));
            return pageBean;
        }
        return null;
    }

    public ReportEventInfo() {

    }

    private void setPage(final PageBean pageBean) {
        this.page = pageBean;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * The substitute is not stored, so each call while page is null creates a new PageBean.
     */
    public PageBean getPage() {
        return page == null ? new PageBean() : page;
    }

    public void setContent(List<ContentBean> contentBeans) {
        this.content = contentBeans;
    }

    /**
     * One event item; parseContent fills only the typed field that matches its pattern.
     */
    public static class ContentBean implements Parcelable {
        public CorpCheckBean corpCheck;
        public BiddingBean bidding;
        public DishonestyBean dishonesty;
        public ExecutedBeanV2 execute;
        public CorpAbnormal corpAbnormal;
        public Pattern pattern;
        public TaxationBean taxationBean;
        public CorpIllegalBean corpIllegalBean;

        public ContentBean() {

        }

        private void setCorpAbnormal(final CorpAbnormal corpAbnormal) {
            this.corpAbnormal = corpAbnormal;
        }

        private void setCorpCheck(final CorpCheckBean corpCheck) {
            this.corpCheck = corpCheck;
        }

        private void setPattern(final Pattern pattern) {
            this.pattern = pattern;
        }

        /**
         * The typed-bean getters return a new empty bean when the field is null, so callers can
         * read from them without null checks. getCorpIllegalBean and getPattern do not do this and
         * may return null.
         */
        public BiddingBean getBidding() {
            return bidding == null ? new BiddingBean() : bidding;
        }

        public CorpAbnormal getCorpAbnormal() {
            return corpAbnormal == null ? new CorpAbnormal() : corpAbnormal;
        }

        public CorpCheckBean getCorpCheck() {
            return corpCheck == null ? new CorpCheckBean() : corpCheck;
        }

        public CorpIllegalBean getCorpIllegalBean() {
            return corpIllegalBean;
        }

        public DishonestyBean getDishonesty() {
            return dishonesty == null ? new DishonestyBean() : dishonesty;
        }

        public ExecutedBeanV2 getExecute() {
            return execute == null ? new ExecutedBeanV2() : execute;
        }

        public Pattern getPattern() {
            return pattern;
        }

        public TaxationBean getTaxationBean() {
            return taxationBean == null ? new TaxationBean() : taxationBean;
        }

        public void setBidding(BiddingBean bidding) {
            this.bidding = bidding;
        }

        public void setCorpIllegalBean(final CorpIllegalBean corpIllegalBean) {
            this.corpIllegalBean = corpIllegalBean;
        }

        public void setDishonesty(DishonestyBean dishonesty) {
            this.dishonesty = dishonesty;
        }

        public void setExecute(ExecutedBeanV2 execute) {
            this.execute = execute;
        }

        public void setTaxationBean(final TaxationBean taxationBean) {
            this.taxationBean = taxationBean;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order must match the reads in ContentBean(Parcel); the pattern enum goes
            // through writeSerializable instead of writeParcelable.
            dest.writeParcelable(this.corpAbnormal, flags);
            dest.writeParcelable(this.corpCheck, flags);
            dest.writeParcelable(this.dishonesty, flags);
            dest.writeParcelable(this.execute, flags);
            dest.writeParcelable(this.taxationBean, flags);
            dest.writeParcelable(this.corpIllegalBean, flags);
            dest.writeSerializable(this.pattern);
            dest.writeParcelable(this.bidding, flags);
        }

        public ContentBean(Parcel in) {
            this.corpAbnormal = in.readParcelable(CorpAbnormal.class.getClassLoader());
            this.corpCheck = in.readParcelable(CorpCheckBean.class.getClassLoader());
            this.dishonesty = in.readParcelable(DishonestyBean.class.getClassLoader());
            this.execute = in.readParcelable(ExecuteBean.class.getClassLoader());
            this.taxationBean = in.readParcelable(TaxationBean.class.getClassLoader());
            this.corpIllegalBean = in.readParcelable(CorpIllegalBean.class.getClassLoader());
            this.pattern = (Pattern) in.readSerializable();
            this.bidding = in.readParcelable(BiddingBean.class.getClassLoader());
        }

        /**
         * Android's Parcelable mechanism uses this creator to rebuild ContentBean instances and
         * arrays of them from a Parcel.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
