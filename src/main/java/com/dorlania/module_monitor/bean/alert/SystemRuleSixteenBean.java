/*
 * Holds one rule result whose detail rows each link a company, through relation strings, to a list
 * of policy entries. Its summary rows are name and int value pairs. Each PolicyBean carries title,
 * url, number and dates as strings, plus three string lists for sources, results and industries.
 * The header fields repeat those in the other SystemRule beans, and nested lists are stored and
 * returned by reference.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemRuleSixteenBean {

    public String companyName;
    public int id;
    public String ruleDescription;
    public int ruleId;
    public String ruleName;
    public int ruleType;
    public String time;
    /**
     * detail holds DetailBean rows and detailSummary holds name and value pairs. Both are null
     * until set and are kept as the given list references.
     */
    public List<DetailBean> detail;
    public List<DetailSummaryBean> detailSummary;

    public String getCompanyName() {
        return companyName;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<DetailSummaryBean> getDetailSummary() {
        return detailSummary;
    }

    public int getId() {
        return id;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getTime() {
        return time;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setDetailSummary(List<DetailSummaryBean> detailSummary) {
        this.detailSummary = detailSummary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DetailBean {

        public String companyName;
        /**
         * A detail row has its own ruleDescription, separate from the outer one; setting either
         * leaves the other unchanged.
         */
        public String ruleDescription;
        /**
         * Null until set. A row with no policies needs an empty list set explicitly if callers
         * iterate it without null checks.
         */
        public List<PolicyBean> policy;
        public List<String> relation;

        public String getCompanyName() {
            return companyName;
        }

        public List<PolicyBean> getPolicy() {
            return policy;
        }

        public List<String> getRelation() {
            return relation;
        }

        public String getRuleDescription() {
            return ruleDescription;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setPolicy(List<PolicyBean> policy) {
            this.policy = policy;
        }

        public void setRelation(List<String> relation) {
            this.relation = relation;
        }

        public void setRuleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
        }

        /**
         * One policy entry. Every scalar field is a String, dates included, so comparing
         * createDate with publishDate needs parsing outside this class.
         */
        public static class PolicyBean {

            public String createDate;
            /**
             * Kept as a String, so a value such as "007" keeps its leading zeros.
             */
            public String number;
            public String publishDate;
            public String title;
            public String url;
            /**
             * The three lists are set independently; nothing ties the lengths of
             * intersectionIndustry, results and source to one another.
             */
            public List<String> intersectionIndustry;
            public List<String> results;
            /**
             * source is a List<String> here, whereas the source field of
             * SystemRulePositionBean.DetailBean is a single String.
             */
            public List<String> source;

            public String getCreateDate() {
                return createDate;
            }

            public List<String> getIntersectionIndustry() {
                return intersectionIndustry;
            }

            public String getNumber() {
                return number;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public List<String> getResults() {
                return results;
            }

            public List<String> getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setIntersectionIndustry(List<String> intersectionIndustry) {
                this.intersectionIndustry = intersectionIndustry;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public void setResults(List<String> results) {
                this.results = results;
            }

            public void setSource(List<String> source) {
                this.source = source;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Same name and int value shape as SystemPageBean.CasesBean, but a separate type; value
     * defaults to 0.
     */
    public static class DetailSummaryBean {

        public String name;
        public int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
