/*
 * Turns the JSON detail string for one anti-fraud event category into a list of display items,
 * each carrying its raw detail, its sub-type string and a parsed record. getAntiFraudEventListBeen
 * is the entry point. By category it picks the JSON layout, either a bare array or an object with
 * a "content" array, and whether each element's "detail" field or the whole element becomes the
 * item's detail. Each element then goes through the private constructor, which parses that detail
 * with Gson into at most one bean field chosen by the category and, for some categories, by the
 * sub-type.
 */
package cn.daldavel.tower.sc.models.view;

import cn.daldavel.tower.sc.models.enums.AntiFraudEventType;
import cn.daldavel.tower.sc.models.event.BusinessBean;
import cn.daldavel.tower.sc.models.event.CorpAbnormal;
import cn.daldavel.tower.sc.models.event.CorpCheckBean;
import cn.daldavel.tower.sc.models.event.CorpIllegalBean;
import cn.daldavel.tower.sc.models.event.CourtAnnouncementBean;
import cn.daldavel.tower.sc.models.event.CourtLitigationBean;
import cn.daldavel.tower.sc.models.event.CourtNoticeBean;
import cn.daldavel.tower.sc.models.event.DishonestyBean;
import cn.daldavel.tower.sc.models.event.ExecuteBean;
import cn.daldavel.tower.sc.models.event.JudgmentBean;
import cn.daldavel.tower.sc.models.event.NewsBean;
import cn.daldavel.tower.sc.models.event.PunishBean;
import cn.daldavel.tower.sc.models.event.SharesFreezeListBean;
import cn.daldavel.tower.sc.models.event.SharesFrostListBean;
import cn.daldavel.tower.sc.models.event.SharesImpawnListBean;
import cn.daldavel.tower.sc.models.event.SharesImpawnNewListBean;
import cn.daldavel.tower.sc.models.event.TaxationBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AntiFraudEventListBean {
    /**
     * Values compared with an item's detailType; the last three pick which record an ABNORMAL item
     * is parsed into.
     */
    public static final String BUSINESS_P2P_RISK = "P2P平台黑名单";
    public static final String CORP_ABNORMAL = "工商异常";
    public static final String CORP_ILLEGAL = "工商违法";
    public static final String CORP_CHECK = "抽查检查";
    /**
     * Raw JSON text the constructor parses. Depending on the route chosen in
     * getAntiFraudEventListBeen, it is either an element's "detail" string or the whole element.
     */
    private String detail;
    /**
     * Set by getshareFrozen from each element's publicDate; the other routes leave it null.
     */
    private String publicDate;

    /**
     * True when a SHAREPLEDGE or SHAREFROZEN item was parsed into the new-format bean
     * (pledgeNewBean or freezeListBean) instead of pledgeBean or frostListBean. Read it to know
     * which getter holds the data.
     */
    private boolean isNewSource;
    private SharesImpawnNewListBean pledgeNewBean;
    private SharesFreezeListBean freezeListBean;

    private CorpAbnormal corpAbnormal;
    private JudgmentBean judgmentBean;
    private CourtLitigationBean litigationBean;
    private CourtNoticeBean noticeBean;
    private CourtAnnouncementBean announcementBean;
    private NewsBean newsBean;
    private SharesImpawnListBean pledgeBean;
    private SharesFrostListBean frostListBean;
    private CorpIllegalBean corpIllegalBean;
    private CorpCheckBean corpCheckBean;
    private PunishBean punishBean;
    private BusinessBean businessBean;
    private TaxationBean taxationBean;
    private DishonestyBean dishonestyBean;
    private ExecuteBean executeBean;
    private AntiFraudEventType type;
    /**
     * The element's "type" string; org.json optString gives "" when the key is absent.
     */
    private String detailType;
    /**
     * Title of this ABNORMAL item's sub-kind; null for every other item.
     */
    private String title;

    public DishonestyBean getDishonestyBean() {
        return dishonestyBean;
    }

    public void setDishonestyBean(DishonestyBean dishonestyBean) {
        this.dishonestyBean = dishonestyBean;
    }

    public ExecuteBean getExecuteBean() {
        return executeBean;
    }

    public void setExecuteBean(ExecuteBean executeBean) {
        this.executeBean = executeBean;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public CorpAbnormal getCorpAbnormal() {
        return corpAbnormal;
    }

    public void setCorpAbnormal(CorpAbnormal corpAbnormal) {
        this.corpAbnormal = corpAbnormal;
    }

    public JudgmentBean getJudgmentBean() {
        return judgmentBean;
    }

    public void setJudgmentBean(JudgmentBean judgmentBean) {
        this.judgmentBean = judgmentBean;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public SharesFrostListBean getFrostListBean() {
        return frostListBean;
    }

    public void setFrostListBean(SharesFrostListBean frostListBean) {
        this.frostListBean = frostListBean;
    }


    public SharesImpawnListBean getPledgeBean() {
        return pledgeBean;
    }

    public void setPledgeBean(SharesImpawnListBean pledgeBean) {
        this.pledgeBean = pledgeBean;
    }

    public AntiFraudEventType getType() {
        return type;
    }

    public void setType(AntiFraudEventType type) {
        this.type = type;
    }

    /**
     * This item's own title where its ABNORMAL sub-kind set one, else the type's title.
     */
    public String getTitle() {
        return null != title ? title : type.getTitle();
    }

    public CorpIllegalBean getCorpIllegalBean() {
        return corpIllegalBean;
    }

    public void setCorpIllegalBean(CorpIllegalBean corpIllegalBean) {
        this.corpIllegalBean = corpIllegalBean;
    }

    public CorpCheckBean getCorpCheckBean() {
        return corpCheckBean;
    }

    public void setCorpCheckBean(CorpCheckBean corpCheckBean) {
        this.corpCheckBean = corpCheckBean;
    }

    public PunishBean getPunishBean() {
        return punishBean;
    }

    public void setPunishBean(PunishBean punishBean) {
        this.punishBean = punishBean;
    }

    public BusinessBean getBusinessBean() {
        return businessBean;
    }

    public void setBusinessBean(BusinessBean businessBean) {
        this.businessBean = businessBean;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    /**
     * Shared parser for every route except SHAREFROZEN. With isContent false the whole detail is a
     * JSON array; with true it is an object whose "content" array is used. When isAddDetail is
     * true the constructor gets the whole element's JSON text, otherwise only its "detail" string.
     * Items keep array order and all get the caller's type.
     */
    private static List<AntiFraudEventListBean> getDetailArray(String detail, AntiFraudEventType type, boolean isContent, boolean isAddDetail) throws JSONException {
        List<AntiFraudEventListBean> beenList = new ArrayList<>();
        JSONArray jsonArray = null;
        JSONObject jsonObject = null;

        if (!isContent) {
            jsonArray = new JSONArray(detail);
        } else {
            jsonObject = new JSONObject(detail);
            jsonArray = jsonObject.optJSONArray("content");
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            // Example: the element {"type":"t","detail":"d"} gives detail "d" when isAddDetail is
            // false, or the full object text when it is true; detailType is "t" either way.
            String detailStr = isAddDetail ? object.toString() : object.optString("detail");
            beenList.add(new AntiFraudEventListBean(detailStr, object.optString("type"), type));
        }
        return beenList;
    }

    /**
     * SHAREFROZEN data mixes two formats in one "content" array, so the detail choice is made per
     * element. The three new-format type strings keep the whole element, and any other type keeps
     * only its "detail" string. These strings must match the ones the constructor tests, or an
     * element is parsed into the wrong bean.
     */
    private static List<AntiFraudEventListBean> getshareFrozen(String detail) throws JSONException {
        List<AntiFraudEventListBean> beenList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(detail);
        JSONArray jsonArray = jsonObject.optJSONArray("content");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            String dateType = object.optString("type");
            boolean isAddDetail = "新股权冻结".equals(dateType)
                    || "新股权解冻".equals(dateType)
                    || "新股权失效".equals(dateType);
            String detailStr = isAddDetail ? object.toString() : object.optString("detail");
            AntiFraudEventListBean listBean = new AntiFraudEventListBean(detailStr, object.optString("type"), AntiFraudEventType.SHAREFROZEN);
            // Only this route records publicDate; a missing key gives "".
            listBean.setPublicDate(object.optString("publicDate"));
            beenList.add(listBean);
        }
        return beenList;
    }

    /**
     * Returns an empty list for a null detail; otherwise the route depends on type. ABNORMAL reads
     * a bare array and each element's "detail" field. BUSINESS, NEWS and SHAREPLEDGE read the
     * "content" array and each element's "detail" field. SHAREFROZEN decides per element, and
     * every remaining type reads "content" and keeps whole elements. Malformed JSON throws
     * JSONException to the caller. Example: DISHONEST with {"content":[{"type":"a"},{"type":"b"}]}
     * yields two items, each with its whole element as detail and a dishonestyBean parsed from it.
     */
    public static List<AntiFraudEventListBean> getAntiFraudEventListBeen(String detail, AntiFraudEventType type) throws JSONException {
        List<AntiFraudEventListBean> antiFraudEventListBeen = new ArrayList<>();
        if (detail == null) return antiFraudEventListBeen;
        switch (type) {
            case ABNORMAL:
                antiFraudEventListBeen = getDetailArray(detail, type, false, false);
                break;
            case SHAREFROZEN:
                antiFraudEventListBeen = getshareFrozen(detail);
                break;
            case BUSINESS:// detail只有一个字段的也是以detail形式传过去
            case NEWS:
            case SHAREPLEDGE:
                antiFraudEventListBeen = getDetailArray(detail, type, true, false);
                break;
            default:
                antiFraudEventListBeen = getDetailArray(detail, type, true, true);
                break;
        }
        return antiFraudEventListBeen;
    }

    /**
     * Stores the three inputs, then parses detail with a fresh Gson into the bean for type.
     * SHAREPLEDGE and SHAREFROZEN split on detailType between new-format and old-format beans and
     * set isNewSource for the new one. A type with no case here, such as COURT_CASE_SCAN, gets no
     * parsed bean at all.
     */
    private AntiFraudEventListBean(String detail, String detailType, AntiFraudEventType type) {
        this.detail = detail;
        this.detailType = detailType;
        this.type = type;
        Gson gson = new Gson();
        switch (type) {
            case DISHONEST:
                dishonestyBean = gson.fromJson(detail, DishonestyBean.class);
                break;
            case EXECUTED:
                executeBean = gson.fromJson(detail, ExecuteBean.class);
                break;
            case ABNORMAL:
                // An ABNORMAL item whose detailType matches none of the three constants gets no
                // parsed bean and no title of its own.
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
            case JUDGEMENT:
                judgmentBean = gson.fromJson(detail, JudgmentBean.class);
                break;
            case NEWS:
                newsBean = gson.fromJson(detail, NewsBean.class);
                break;
            case SHAREPLEDGE:
                // Only this exact string selects the new-format pledge bean; any other detailType,
                // including "", falls to the old one.
                if ("新股权质押".equals(detailType)) {
                    isNewSource = true;
                    pledgeNewBean = gson.fromJson(detail, SharesImpawnNewListBean.class);
                } else {
                    pledgeBean = gson.fromJson(detail, SharesImpawnListBean.class);
                }
                break;
            case BUSINESS:
                businessBean = gson.fromJson(detail, BusinessBean.class);
                break;
            case SHAREFROZEN:
                // These are the same three strings getshareFrozen tests, so these elements arrive
                // as whole objects and the rest as their "detail" string.
                if ("新股权冻结".equals(detailType)
                        || "新股权解冻".equals(detailType)
                        || "新股权失效".equals(detailType)) {
                    isNewSource = true;
                    freezeListBean = gson.fromJson(detail, SharesFreezeListBean.class);
                } else {
                    frostListBean = gson.fromJson(detail, SharesFrostListBean.class);
                }
                break;
            case PUNISH:
                punishBean = gson.fromJson(detail, PunishBean.class);
                break;
            case TAXATION:
                taxationBean = gson.fromJson(detail, TaxationBean.class);
                break;
            case COURT_NOTICE:
                noticeBean = gson.fromJson(detail, CourtNoticeBean.class);
                break;
            case COURT_ANNOUNCEMENT:
                announcementBean = gson.fromJson(detail, CourtAnnouncementBean.class);
                break;
            case COURT_LITIGATION:
                litigationBean = gson.fromJson(detail, CourtLitigationBean.class);
                break;
        }

    }

    public CourtNoticeBean getNoticeBean() {
        return noticeBean;
    }

    public void setNoticeBean(CourtNoticeBean noticeBean) {
        this.noticeBean = noticeBean;
    }

    public CourtAnnouncementBean getAnnouncementBean() {
        return announcementBean;
    }

    public void setAnnouncementBean(CourtAnnouncementBean announcementBean) {
        this.announcementBean = announcementBean;
    }

    public CourtLitigationBean getLitigationBean() {
        return litigationBean;
    }

    public void setLitigationBean(CourtLitigationBean litigationBean) {
        this.litigationBean = litigationBean;
    }

    public TaxationBean getTaxationBean() {
        return taxationBean;
    }

    public void setTaxationBean(TaxationBean taxationBean) {
        this.taxationBean = taxationBean;
    }


    /**
     * The constructor fills this only for a SHAREPLEDGE item with isNewSource true.
     */
    public SharesImpawnNewListBean getPledgeNewBean() {
        return pledgeNewBean;
    }

    public boolean isNewSource() {
        return isNewSource;
    }

    public void setPledgeNewBean(SharesImpawnNewListBean pledgeNewBean) {
        this.pledgeNewBean = pledgeNewBean;
    }

    /**
     * The constructor fills this only for a SHAREFROZEN item with isNewSource true; otherwise
     * frostListBean is used.
     */
    public SharesFreezeListBean getFreezeListBean() {
        return freezeListBean;
    }

    public void setFreezeListBean(SharesFreezeListBean freezeListBean) {
        this.freezeListBean = freezeListBean;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public String getPublicDate() {
        return publicDate;
    }
}
