/*
 * Response model for a company search. data holds the page of company rows, the aggregation
 * buckets used for filters, and the total count. extraInfos pairs company names with a collected
 * flag, page carries paging values, and searchParameter holds the request parameters behind the
 * result. All nested types are non-static inner classes, so each instance belongs to an enclosing
 * SearchResult object.
 */
package cn.daldavel.search.bean;

import cn.daldavel.core.bean.ColorCompanyName;
import cn.daldavel.core.bean.PageBean;

import java.util.List;

/**
 * 搜索返回数据
 */

public class SearchResult {

    /**
     * 具体内容
     */
    public DataBean data;

    /**
     * Each entry links a company name to whether it is already collected. Nothing here merges
     * these flags into the Detail rows.
     */
    public List<CollectBean> extraInfos;

    // 分页参数
    public PageBean page;
    /**
     * 搜索条件
     */
    public SearchReqBean searchParameter;

    public DataBean getData() {
        return data;
    }

    public List<CollectBean> getExtraInfos() {
        return extraInfos;
    }

    public PageBean getPage() {
        return page;
    }

    public SearchReqBean getSearchParameter() {
        return searchParameter;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExtraInfos(List<CollectBean> extraInfos) {
        this.extraInfos = extraInfos;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setSearchParameter(SearchReqBean searchParameter) {
        this.searchParameter = searchParameter;
    }

    /**
     * A single collected flag keyed by company name rather than by any id.
     */
    public class CollectBean {

        // 是否已收藏
        public boolean collected;
        public String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }

    /**
     * Groups the result rows with their aggregation. totalCount is a String, so any arithmetic
     * needs parsing by the caller.
     */
    public class DataBean {
        // 公司数据
        public List<Detail> detail;

        public Aggr aggr;

        //总计多少数据
        public String totalCount;

        public Aggr getAggr() {
            return aggr;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setAggr(Aggr aggr) {
            this.aggr = aggr;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One company row in the result list; SearchResultAdapter binds these rows and also stores
     * each one as a view tag.
     */
    public class Detail {
        public String address;  //地址
        /**
         * The capital amount and its currency are kept as separate strings and are not combined or
         * parsed here.
         */
        public String capital;
        public String capitalCurrency;
        public String company;  //公司名称
        public String companyStatusMapping; //公司当前状态
        public String creditCode;//公司代码
        public String frName; //法人
        public String regDate;//注册时间
        public String responsiblePerson; // 负责人
        /**
         * Per-row collected flag, kept apart from the extraInfos list.
         */
        public boolean collect;
        /**
         * Filled by the response when present; otherwise getIcon builds one.
         */
        public ColorCompanyName icon;//公司图标颜色 与首字
        /**
         * Holds the server-side highlighting for this row.
         */
        public HighlightBean highlight;
        // 是否发行债券
        public boolean debtIssuanceFlag;

        public String getAddress() {
            return address;
        }

        public String getCapital() {
            return capital;
        }

        public String getCapitalCurrency() {
            return capitalCurrency;
        }

        public String getCompany() {
            return company;
        }

        public String getCompanyStatusMapping() {
            return companyStatusMapping;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public String getFrName() {
            return frName;
        }

        public HighlightBean getHighlight() {
            return highlight;
        }

        /**
         * Builds the icon lazily: when none was supplied, it creates a ColorCompanyName(true) from
         * the current company name and caches it in the field. Later calls therefore return the
         * same object even if setCompany changes the name afterward, and setIcon(null) makes the
         * next call rebuild it.
         */
        public ColorCompanyName getIcon() {
            if (icon == null) {
                icon = new ColorCompanyName(true);
                icon.setCompanyName(company);
            }
            return icon;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getResponsiblePerson() {
            return responsiblePerson;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isDebtIssuanceFlag() {
            return debtIssuanceFlag;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        public void setCapitalCurrency(String capitalCurrency) {
            this.capitalCurrency = capitalCurrency;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCompanyStatusMapping(String companyStatusMapping) {
            this.companyStatusMapping = companyStatusMapping;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public void setDebtIssuanceFlag(boolean debtIssuanceFlag) {
            this.debtIssuanceFlag = debtIssuanceFlag;
        }

        public void setFrName(String frName) {
            this.frName = frName;
        }

        public void setHighlight(HighlightBean highlight) {
            this.highlight = highlight;
        }

        public void setIcon(ColorCompanyName icon) {
            this.icon = icon;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setResponsiblePerson(String responsiblePerson) {
            this.responsiblePerson = responsiblePerson;
        }
    }

    /**
     * company holds the company name as highlighted by the server, and child holds a field name, a
     * display name and a text for a second match.
     */
    public class HighlightBean {
        public ChildBean child;
        public String company; //高亮 后台处理好的公司名称

        public ChildBean getChild() {
            return child;
        }

        public String getCompany() {
            return company;
        }

        public void setChild(ChildBean child) {
            this.child = child;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }

    // 按条件检索结果集
    public class Aggr {
        // 行业
        public List<AggrItem> industryType;
        // 省份
        public List<AggrItem> province;
        // 规模
        public List<AggrItem> scale;
        // 公司当前状态
        public List<AggrItem> companyStatusMapping;
        // 是否上市
        public List<AggrItem> stock;

        /**
         * Each list holds one AggrItem per option in that dimension; these are the same element
         * type that FilterItemBean.values holds.
         */
        public List<AggrItem> getCompanyStatusMapping() {
            return companyStatusMapping;
        }

        public List<AggrItem> getIndustryType() {
            return industryType;
        }

        public List<AggrItem> getProvince() {
            return province;
        }

        public List<AggrItem> getScale() {
            return scale;
        }

        public List<AggrItem> getStock() {
            return stock;
        }

        public void setCompanyStatusMapping(List<AggrItem> companyStatusMapping) {
            this.companyStatusMapping = companyStatusMapping;
        }

        public void setIndustryType(List<AggrItem> industryType) {
            this.industryType = industryType;
        }

        public void setProvince(List<AggrItem> province) {
            this.province = province;
        }

        public void setScale(List<AggrItem> scale) {
            this.scale = scale;
        }

        public void setStock(List<AggrItem> stock) {
            this.stock = stock;
        }
    }

    /**
     * One option bucket: key is the parameter value for the option, count is its hit count stored
     * as a String, and select marks whether it is currently chosen.
     */
    public class AggrItem {
        // 对应参数 key
        public String key;
        // 数量
        public String count;
        // 是否选中
        public boolean select;

        public String getCount() {
            return count;
        }

        public String getKey() {
            return key;
        }

        public boolean isSelect() {
            return select;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Three plain strings with no logic; HighlightBean holds one of these as its child.
     */
    public class ChildBean {
        public String displayName;
        public String fieldName;
        public String text;

        public String getDisplayName() {
            return displayName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getText() {
            return text;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
