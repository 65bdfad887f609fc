/*
 * Holds a search-suggestion response: a single ResultBean wrapping result counts and a list of
 * SearchSuggestDataBean entries, with explicit accessors alongside Lombok @Data.
 */
package cn.daldavel.tower.sc.models.search;

import java.util.List;

import lombok.Data;

@Data
public class SearchSuggestBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Data
    public static class ResultBean {
        /**
         * The int counts stay 0 when never set, while data stays null.
         */
        private int resNum;
        private int totalNum;
        private List<SearchSuggestDataBean> data;

        public int getResNum() {
            return resNum;
        }

        public void setResNum(int resNum) {
            this.resNum = resNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<SearchSuggestDataBean> getData() {
            return data;
        }

        public void setData(List<SearchSuggestDataBean> data) {
            this.data = data;
        }

    }
}
