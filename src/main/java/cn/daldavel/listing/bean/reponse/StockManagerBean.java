/*
 * Describes one person with name, sex, age, education, position, shares held, resume text and
 * scDataId.
 */
package cn.daldavel.listing.bean.reponse;

public class StockManagerBean {
    /**
     * Only getters exist, so values go into these public fields directly; age and holdShare are
     * text and must be parsed before any arithmetic.
     */
    public String age;
    public String education;
    public String holdShare;
    public String name;
    public String position;
    public String resume;
    public String scDataId;
    public String sex;

    public String getAge() {
        return age;
    }

    public String getEducation() {
        return education;
    }

    public String getHoldShare() {
        return holdShare;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getResume() {
        return resume;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getSex() {
        return sex;
    }
}
