/*
 * Holds one record keyed by scDataId and createAt, plus a list of ListBean entries that each carry
 * two type labels, a text value and a count. Both levels are plain mutable holders: every getter
 * returns the stored value unchanged, and nothing is validated, copied or derived.
 */
package cn.daldavel.tower.sc.models.response;

import java.util.List;

public class LendsDetail {
    private String scDataId;
    private String createAt;
    /**
     * Stays null until setList is called, and getList returns that same reference, so callers must
     * check for null.
     */
    private List<ListBean> list;

    public String getScDataId() {
        return scDataId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so an entry can be created and filled without a LendsDetail instance; countNo is a
     * primitive and reads 0 until set.
     */
    public static class ListBean {
        private String blackFactsType;
        private String blackRiskType;
        private int countNo;
        private String blackFacts;

        public String getBlackFactsType() {
            return blackFactsType;
        }

        public void setBlackFactsType(String blackFactsType) {
            this.blackFactsType = blackFactsType;
        }

        public String getBlackRiskType() {
            return blackRiskType;
        }

        public void setBlackRiskType(String blackRiskType) {
            this.blackRiskType = blackRiskType;
        }

        public int getCountNo() {
            return countNo;
        }

        public void setCountNo(int countNo) {
            this.countNo = countNo;
        }

        public String getBlackFacts() {
            return blackFacts;
        }

        public void setBlackFacts(String blackFacts) {
            this.blackFacts = blackFacts;
        }
    }
}
