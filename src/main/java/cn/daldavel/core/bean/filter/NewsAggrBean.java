/*
 * Groups four aggregation results, for label, nerCompany, nerOrg and nerPer, each as a DetailBean.
 * A DetailBean holds two integer counters and a list of buckets, each bucket a map from names to
 * integer values. All fields are public and null or zero until set, so callers must check for a
 * missing DetailBean or bucket list before reading.
 */
package cn.daldavel.core.bean.filter;

import java.util.HashMap;
import java.util.List;

public class NewsAggrBean {

    public DetailBean label;
    public DetailBean nerCompany;
    public DetailBean nerOrg;
    public DetailBean nerPer;

    public DetailBean getLabel() {
        return label;
    }

    public DetailBean getNerCompany() {
        return nerCompany;
    }

    public DetailBean getNerOrg() {
        return nerOrg;
    }

    public DetailBean getNerPer() {
        return nerPer;
    }

    public void setLabel(DetailBean label) {
        this.label = label;
    }

    public void setNerCompany(DetailBean nerCompany) {
        this.nerCompany = nerCompany;
    }

    public void setNerOrg(DetailBean nerOrg) {
        this.nerOrg = nerOrg;
    }

    public void setNerPer(DetailBean nerPer) {
        this.nerPer = nerPer;
    }

    /**
     * Static nested class, so it can be created without an outer NewsAggrBean instance.
     */
    public static class DetailBean {
        public int docCountErrorUpperBound;
        public int sumOtherDocCount;
        /**
         * Each bucket map may only hold Integer values; anything else stored under a key would not
         * fit this type.
         */
        public List<HashMap<String,Integer>> buckets;

        public List<HashMap<String,Integer>> getBuckets() {
            return buckets;
        }

        public int getDocCountErrorUpperBound() {
            return docCountErrorUpperBound;
        }

        public int getSumOtherDocCount() {
            return sumOtherDocCount;
        }

        public void setBuckets(List<HashMap<String, Integer>> buckets) {
            this.buckets = buckets;
        }

        public void setDocCountErrorUpperBound(int docCountErrorUpperBound) {
            this.docCountErrorUpperBound = docCountErrorUpperBound;
        }

        public void setSumOtherDocCount(int sumOtherDocCount) {
            this.sumOtherDocCount = sumOtherDocCount;
        }
    }
}
