/*
 * Turns a JSON response into a list of event records. getAntiFraudEventListBeen chooses how each
 * array element is passed on, and getDetailArray walks data.content, building one record per
 * element. The constructor then parses the detail string with Gson into the bean that matches the
 * event type; for ABNORMAL and SHAREPLEDGE it also uses detailType to pick the bean. At most one
 * bean field is filled per record and the rest stay null, so callers read the getter that matches
 * getType().
 */
package cn.daldavel.module_anti_fraud.bean;

import cn.daldavel.core.bean.event.CorpAbnormal;
import cn.daldavel.core.bean.event.CorpCheckBean;
import cn.daldavel.core.bean.event.CorpIllegalBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.bean.event.PunishBean;
import cn.daldavel.core.bean.event.SharesImpawnListBean;
import cn.daldavel.core.bean.event.SharesImpawnNewListBean;
import cn.daldavel.core.bean.event.TaxationBean;
import cn.daldavel.module_anti_fraud.bean.response.BusinessBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AntiFraudEventListBean {

    /**
     * These three values are compared against detailType in the ABNORMAL branch to choose the bean
     * and title.
     */
    public static final String CORP_ABNORMAL = "工商异常";
    public static final String CORP_CHECK = "抽查检查";
    public static final String CORP_ILLEGAL = "工商违法";
    //经营异常
    public CorpAbnormal corpAbnormal;
    //工商违法
    public CorpIllegalBean corpIllegalBean;
    //工商抽查检查
    public CorpCheckBean corpCheckBean;
    public BusinessBean businessBean;
    //股权质押
    public SharesImpawnListBean pledgeBean;
    //股权质押新
    public SharesImpawnNewListBean pledgeNewBean;
    //舆论关注
    public NewsBean newsBean;
    //失信被执行人
    public DishonestyBean dishonestyBean;
    //被执行人
    public ExecutedBeanV2 executeBean;
    //行政处罚
    public PunishBean punishBean;
    //欠税公告
    public TaxationBean taxationBean;

    /**
     * Raw JSON that the constructor parsed: either the element's "detail" field or the whole
     * element, depending on getDetailArray's flag.
     */
    public String detail;
    public String detailType;
    /**
     * Set to true only for SHAREPLEDGE records whose detailType is "新股权质押". The same-named
     * parameter of getDetailArray is not stored here.
     */
    public boolean isNewSource;
    public AntiFraudEventType type;
    // Title of this ABNORMAL record's sub-kind; null for every other record.
    public String title;

    public AntiFraudEventListBean(String detail, String detailType, AntiFraudEventType type) {
        this.detail = detail;
        this.detailType = detailType;
        this.type = type;
        Gson gson = new Gson();
        // A null type throws NullPointerException at this switch. Types not listed fill no bean
        // and keep only detail, detailType and type.
        switch (type) {
            case TAXATION:
                taxationBean = gson.fromJson(detail, TaxationBean.class);
                break;
            case PUNISH:
                punishBean = gson.fromJson(detail, PunishBean.class);
                break;
            // The sub-kind comes from detailType. A detailType matching none of the three
            // constants leaves all three beans null and no title of its own.
            case ABNORMAL:
                if (CORP_ABNORMAL.equals(detailType)) {
                    corpAbnormal = gson.fromJson(detail, CorpAbnormal.class);
                    title = "工商经营异常";
                } else if (CORP_ILLEGAL.equals(detailType)) {
                    corpIllegalBean = gson.fromJson(detail, CorpIllegalBean.class);
                    title = "工商违法记录";
                } else if (CORP_CHECK.equals(detailType)) {
                    corpCheckBean = gson.fromJson(detail, CorpCheckBean.class);
                    title = "工商抽查检查";
                }
                break;
            case BUSINESS:
                businessBean = gson.fromJson(detail, BusinessBean.class);
                break;
            case SHAREPLEDGE:
                // Only an exact match picks the new pledge bean; any other detailType, including
                // empty, parses the older format.
                if ("新股权质押".equals(detailType)) {
                    isNewSource = true;
                    pledgeNewBean = gson.fromJson(detail, SharesImpawnNewListBean.class);
                } else {
                    pledgeBean = gson.fromJson(detail, SharesImpawnListBean.class);
                }
                break;
            case NEWS:
                newsBean = gson.fromJson(detail, NewsBean.class);
                break;
            case DISHONEST:
                dishonestyBean = gson.fromJson(detail, DishonestyBean.class);
                break;
            case EXECUTED:
                executeBean = gson.fromJson(detail, ExecutedBeanV2.class);
                break;
            default:
                break;
        }
    }

    /**
     * A null string gives an empty list. BUSINESS, NEWS, SHAREPLEDGE and ABNORMAL parse only each
     * element's "detail" field, while every other type parses the whole element. JSON parse errors
     * propagate to the caller.
     */
    public static List<AntiFraudEventListBean> getAntiFraudEventListBeen(String jsonStr, AntiFraudEventType type) throws Exception {
        List<AntiFraudEventListBean> eventListBeen = new ArrayList<>();
        if (jsonStr == null) return eventListBeen;
        switch (type) {
            case BUSINESS:
            case NEWS:
            case SHAREPLEDGE:
            case ABNORMAL:
                eventListBeen = getDetailArray(jsonStr, type, false);
                break;
            default:
                eventListBeen = getDetailArray(jsonStr, type, true);
                break;
        }
        return eventListBeen;
    }

    public static List<AntiFraudEventListBean> getDetailArray(String jsonStr, AntiFraudEventType type, boolean isNewSource) throws Exception {
        List<AntiFraudEventListBean> eventListBeen = new ArrayList<>();
        JSONObject totalObj = new JSONObject(jsonStr);
        // The response must hold a "data" object containing a "content" array; if either is
        // missing, opt returns null and the next step throws NullPointerException.
        JSONArray contentArray = totalObj.optJSONObject("data").optJSONArray("content");
        for (int i = 0; i < contentArray.length(); i++) {
            JSONObject objTemp = contentArray.optJSONObject(i);
            // For example, with the flag false, the element {"type":"工商异常","detail":"{...}"} of
            // type ABNORMAL passes only its detail text, which becomes a CorpAbnormal with its own
            // title. A missing field reads as an empty string.
            AntiFraudEventListBean temp = new AntiFraudEventListBean(isNewSource ? objTemp.toString() : objTemp.optString("detail"),
                    objTemp.optString("type"), type);
            eventListBeen.add(temp);
        }
        return eventListBeen;
    }

    public BusinessBean getBusinessBean() {
        return businessBean;
    }

    public CorpAbnormal getCorpAbnormal() {
        return corpAbnormal;
    }

    public CorpCheckBean getCorpCheckBean() {
        return corpCheckBean;
    }

    public CorpIllegalBean getCorpIllegalBean() {
        return corpIllegalBean;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailType() {
        return detailType;
    }

    public DishonestyBean getDishonestyBean() {
        return dishonestyBean;
    }

    public ExecutedBeanV2 getExecuteBean() {
        return executeBean;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public SharesImpawnListBean getPledgeBean() {
        return pledgeBean;
    }

    public SharesImpawnNewListBean getPledgeNewBean() {
        return pledgeNewBean;
    }

    public PunishBean getPunishBean() {
        return punishBean;
    }

    public TaxationBean getTaxationBean() {
        return taxationBean;
    }

    public AntiFraudEventType getType() {
        return type;
    }

    /**
     * This record's own title where its ABNORMAL sub-kind set one, else the type's title.
     */
    public String getTitle() {
        return null != title ? title : type.getTitle();
    }

    public boolean isNewSource() {
        return isNewSource;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setType(AntiFraudEventType type) {
        this.type = type;
    }
}
