/*
 * Adds related-company fields to AntiFraudMainEventTypeBean and parses a JSON response into one
 * bean per element of its "data" array, all sharing the given event type.
 */
package cn.daldavel.module_anti_fraud.bean;

import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AntiFraudRelatedEventTypeBean extends AntiFraudMainEventTypeBean {
    //下面子信息
    public String detail;

    public String companyName;
    public String connectType;

    public static List<AntiFraudRelatedEventTypeBean> getNormalStatus(JSONObject jsonObj, AntiFraudEventType type) {
        List<AntiFraudRelatedEventTypeBean> list = new ArrayList<>();
        // A missing or non-array "data" gives an empty list rather than an error.
        JSONArray jsonArray = jsonObj.optJSONArray("data");
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element gives null here, and the optString call below then throws a
            // NullPointerException.
            JSONObject datum = jsonArray.optJSONObject(i);
            AntiFraudRelatedEventTypeBean bean = new AntiFraudRelatedEventTypeBean();
            bean.setCompanyName(datum.optString("companyName"));
            bean.setConnectType(datum.optString("connectType"));

            bean.setCanClick(true);
            // The count comes from the top-level object, so every bean in the list carries the
            // same typeCount.
            bean.setTypeCount(jsonObj.optInt("count"));
            bean.setMainType(type);
            bean.setType(type.getDesc());
            bean.setExpand(false);
            list.add(bean);
        }
        return list;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String getDetail() {
        return detail;
    }
}
