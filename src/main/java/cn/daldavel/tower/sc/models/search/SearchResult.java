/*
 * Models one company-search response as plain data holders: the top level carries paging, the
 * echoed request, a data block and per-company collect flags. The data block nests facet counts
 * (Aggr of AggrItem lists) and hit rows (Detail, with HighlightBean and ChildBean for marked-up
 * matches). Lombok @Data supplies accessors, and the hand-written ones shown simply return or
 * assign fields. The only logic is Detail.getIcon, which builds its icon lazily from the company
 * name.
 */
package cn.daldavel.tower.sc.models.search;

import cn.daldavel.tower.sc.models.view.ColorCompanyName;

import java.util.List;

import lombok.Data;

@Data
public class SearchResult {

    /**
     * page : {"page":"1","limit":"5","first":true,"end":true,"sort":"score"}
     * searchParameter : {"key":"1","countStatus":null,"selectTrueBoxIndustry":[],"selectFalseBoxIndustry":[],"selectStock":[],"selectStockPleteStr":"","selectProvince":[],"selectScale":[],"dimension":["company"]}
     * extraInfos : []
     */

    private PageBean page;
    private SearchReqBean searchParameter;
    /**
     * Holds totalCount, the facet aggregations and the hit rows; it stays null until set, so
     * callers reading data.detail must check it first.
     */
    private DataBean data;
    /**
     * One entry per company name with its collected flag, kept apart from Detail.collect.
     */
    private List<CollectBean> extraInfos;

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing SearchResult
     * and cannot be created without one; the same holds for every nested class in this file.
     */
    @Data
    public class Detail {
        /**
         * companyStatusMapping : 存续(在营、开业、在册)
         * regDate : 2012-21-01
         * highlight : {"company":"不<font class='col-mark'>1</font>行行长","child":{"text":"<font class='col-mark'>10</font>分齐全1进度1","fieldName":"company","displayName":"企业名称"}}
         * address : <font class='col-mark'>1</font>
         * capitalCurrency : CNY
         * frName : <font class='col-mark'>1</font>
         * capital : 0.00
         * debtIssuanceFlag : true/false
         * company : 不<font class='col-mark'>1</font>行行长
         * collect : true/false 是否已关注
         */

        private String companyStatusMapping;
        private String regDate;
        private HighlightBean highlight;
        private String address;
        private String capitalCurrency;
        private String frName;
        /**
         * Kept as a string such as "0.00", so numeric use needs parsing first.
         */
        private String capital;
        private boolean debtIssuanceFlag;
        private String company;
        private boolean collect;

        private ColorCompanyName icon;

        /**
         * Creates the icon on the first call from the company value at that moment and returns the
         * same instance afterwards, so a later setCompany does not rename an existing icon; if
         * company is still null on that first call, the icon is given a null name.
         */
        public ColorCompanyName getIcon() {
            if(this.icon == null) {
                this.icon = new ColorCompanyName(true);
                this.icon.setCompanyName(this.company);
            }

            return this.icon;
        }
    }

    @Data
    public class CollectBean {
        /**
         * collected : false
         */

        private String companyName;
        private boolean collected;
    }

    @Data
    public class Aggr {
        /**
         * companyStatusMapping : [{"count":"5","key":"注销(清算结束、注销、吊销已注销、迁出、撤销已注销)","select":false},{"count":"2","key":"存续(在营、开业、在册)","select":false},{"count":"1","key":"清算(清算)","select":false}]
         * industryType : [{"count":"1","key":"91","select":false},{"count":"3","key":"92","select":false},{"count":"4","key":"95","select":false}]
         * stock : [{"count":"1","key":"港股市场","select":false},{"count":"2","key":"A股市场","select":false},{"count":"3","key":"其它","select":false}]
         * province : [{"count":"1","key":"广东省","select":false},{"count":"13","key":"安徽省","select":false}]
         * scale : []
         */

        private List<AggrItem> companyStatusMapping;
        private List<AggrItem> industryType;
        private List<AggrItem> stock;
        private List<AggrItem> province;
        private List<AggrItem> scale;
    }

    @Data
    public class AggrItem {
        /**
         * count : 5
         * key : 注销(清算结束、注销、吊销已注销、迁出、撤销已注销)
         * select : false
         */

        private String count;
        private String key;
        /**
         * Whether this facet value is chosen; false in every sample above.
         */
        private boolean select;
    }

    @Data
    public class DataBean {
        /**
         * totalCount : 10
         * aggr : {"companyStatusMapping":[{"count":"5","key":"注销(清算结束、注销、吊销已注销、迁出、撤销已注销)","select":false},{"count":"2","key":"存续(在营、开业、在册)","select":false},{"count":"1","key":"清算(清算)","select":false}],"industryType":[{"count":"1","key":"91","select":false},{"count":"3","key":"92","select":false},{"count":"5","key":"97","select":false},{"count":"5","key":"98","select":false},{"count":"4","key":"95","select":false},{"count":"5","key":"100","select":false},{"count":"5","key":"99","select":false}],"stock":[{"count":"1","key":"港股市场","select":false},{"count":"2","key":"A股市场","select":false},{"count":"3","key":"其它","select":false}],"province":[{"count":"1","key":"广东省","select":false},{"count":"13","key":"安徽省","select":false}],"scale":[]}
         */

        private String totalCount;
        private Aggr aggr;
        private List<Detail> detail;
    }

    public PageBean getPage() {
        return page;
    }

    public SearchReqBean getSearchParameter() {
        return searchParameter;
    }

    public DataBean getData() {
        return data;
    }

    public List<CollectBean> getExtraInfos() {
        return extraInfos;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setSearchParameter(SearchReqBean searchParameter) {
        this.searchParameter = searchParameter;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExtraInfos(List<CollectBean> extraInfos) {
        this.extraInfos = extraInfos;
    }

    /**
     * Company holds the name with matched text wrapped in font tags of class col-mark, so it must
     * be rendered as markup or stripped before plain display.
     */
    @Data
    public class HighlightBean {
        /**
         * company : 不<font class='col-mark'>1</font>行行长
         * child : {"text":"<font class='col-mark'>10</font>分齐全1进度1","fieldName":"company","displayName":"企业名称"}
         */

        private String company;
        /**
         * Describes one further matched field: its marked-up text, the field key and its display
         * label.
         */
        private ChildBean child;

        //<editor-fold desc="getter &setter">
        public String getCompany() {
            return company;
        }

        public ChildBean getChild() {
            return child;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setChild(ChildBean child) {
            this.child = child;
        }
        //</editor-fold>
    }

    @Data
    public class ChildBean {
        /**
         * text : <font class='col-mark'>10</font>分齐全1进度1
         * fieldName : company
         * displayName : 企业名称
         */

        private String text;
        private String fieldName;
        private String displayName;

        //<editor-fold desc="getter &setter">
        public String getText() {
            return text;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
        //</editor-fold>
    }
}
