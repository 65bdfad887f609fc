/*
 * Holds one company's registration details as strings and, as a ClusterItem, exposes its location
 * as an AMap LatLng. getPosition parses the position again on each call from the combined
 * coordinate string jwd. joinedBusinessOpportunity is the only field with a setter.
 */
package cn.daldavel.business.bean.nearby;

import cn.daldavel.business.amap.Cluster.ClusterItem;
import cn.daldavel.core.utils.LogUtil;

import com.amap.api.maps.model.LatLng;

public class NearbyCompanyResponse implements ClusterItem {
    //公司名称
    public String entInfoName;
    //企业状态
    public String entStatus;
    //法人代表人
    public String frdb;
    //注册资本币种
    public String regCapCur;

    //注册资本
    public String regCap;
    //统一社会信用代码
    public String shxydm;
    //企业类型
    public String entType;
    //经纬度
    public String jwd;
    //行业
    public String industryb;
    //成立时间
    public String esDate;

    //注册地址
    public String entInfoDom;
    public String regOrg;
    //核准日期
    public String apprDate;
    //营业期限-开始时间
    public String opFrom;
    //营业期限-结束时间
    public String opTo;

    public boolean joinedBusinessOpportunity;

    public String getEntInfoName() {
        return entInfoName;
    }

    public String getEntStatus() {
        return entStatus;
    }

    public String getFrdb() {
        return frdb;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public String getRegCap() {
        return regCap;
    }

    public String getShxydm() {
        return shxydm;
    }

    public String getEntType() {
        return entType;
    }

    public String getJwd() {
        return jwd;
    }

    public String getIndustryb() {
        return industryb;
    }

    public String getEsDate() {
        return esDate;
    }

    public String getEntInfoDom() {
        return entInfoDom;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public String getApprDate() {
        return apprDate;
    }

    public String getOpFrom() {
        return opFrom;
    }

    public String getOpTo() {
        return opTo;
    }

    @Override
    public LatLng getPosition() {
        // Defaults to (0, 0). That default is returned whenever jwd is null, has no comma, or
        // holds a non-numeric part. The exception is logged, not thrown.
        LatLng latLng = new LatLng(0, 0);
        try {
            // The first part becomes latitude and the second longitude, and any extra parts are
            // ignored. For example, "30.5,114.3,9" gives LatLng(30.5, 114.3).
            String[] split = jwd.split(",");
            latLng = new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return latLng;
    }

    public boolean isJoinedBusinessOpportunity() {
        return joinedBusinessOpportunity;
    }

    public void setJoinedBusinessOpportunity(boolean joinedBusinessOpportunity) {
        this.joinedBusinessOpportunity = joinedBusinessOpportunity;
    }
}
