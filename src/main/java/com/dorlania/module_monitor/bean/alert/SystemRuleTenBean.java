/*
 * Holds one alert from a system rule with a list of detail records. Each detail record can carry
 * focus industries and a list of related industry policy entries. All state lives in public fields
 * with matching getters and setters, so values can be read or written either way. Nothing is
 * checked or defaulted, so every reference field starts as null and every int as 0. The three
 * levels nest only by composition: the outer bean holds a list of DetailBean, and each DetailBean
 * holds a list of InvoledIndustryPolicyBean.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

//图七 系统规则：投资布局及扩展能力（国家政策风口）
public class SystemRuleTenBean {

    /**
     * Three int fields read 0 until assigned, and ruleType and ruleId are stored apart from id.
     */
    public int id;
    public int ruleType;
    public int ruleId;
    public String ruleName;
    public String companyName;
    public String ruleDescription;
    /**
     * Time is kept as raw text and nothing here parses or checks it, so its format is whatever was
     * stored.
     */
    public String time;
    /**
     * This list is null until set, and an empty list is a different state, so readers must check
     * for both before iterating.
     */
    public List<DetailBean> detail;

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * bean.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One entry of the detail list; its two list fields are independent, and either may be null.
     */
    public static class DetailBean {

        public String type;
        public String eventTime;
        public String altAf;
        public String altBe;
        /**
         * Plain strings kept in the order in which they were stored.
         */
        public List<String> focusIndustry;
        public List<InvoledIndustryPolicyBean> involedIndustryPolicy;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getAltAf() {
            return altAf;
        }

        public void setAltAf(String altAf) {
            this.altAf = altAf;
        }

        public String getAltBe() {
            return altBe;
        }

        public void setAltBe(String altBe) {
            this.altBe = altBe;
        }

        public List<String> getFocusIndustry() {
            return focusIndustry;
        }

        public void setFocusIndustry(List<String> focusIndustry) {
            this.focusIndustry = focusIndustry;
        }

        public List<InvoledIndustryPolicyBean> getInvoledIndustryPolicy() {
            return involedIndustryPolicy;
        }

        public void setInvoledIndustryPolicy(List<InvoledIndustryPolicyBean> involedIndustryPolicy) {
            this.involedIndustryPolicy = involedIndustryPolicy;
        }

        /**
         * One policy entry linked to a detail record.
         */
        public static class InvoledIndustryPolicyBean {

            /**
             * Declared as Object, so any value type can be held, and callers must check its
             * runtime type before casting; publishdate beside it is declared String.
             */
            public Object createdate;
            public String publishdate;
            public String url;
            public String title;
            public String number;
            /**
             * Both lists are stored as given and may be null whatever the scalar fields hold.
             */
            public List<String> source;
            public List<String> results;

            public Object getCreatedate() {
                return createdate;
            }

            public void setCreatedate(Object createdate) {
                this.createdate = createdate;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(String publishdate) {
                this.publishdate = publishdate;
            }


            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public List<String> getSource() {
                return source;
            }

            public void setSource(List<String> source) {
                this.source = source;
            }

            public List<String> getResults() {
                return results;
            }

            public void setResults(List<String> results) {
                this.results = results;
            }
        }
    }
}
