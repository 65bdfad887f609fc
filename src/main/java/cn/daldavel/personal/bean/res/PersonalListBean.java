/*
 * Plain data holder for one history row; name, idCard, checkDateTime and photo can be set, while
 * id, match and the three counts have getters only.
 */
package cn.daldavel.personal.bean.res;

/**
 * One person check of the history: who was checked, when, and how many records were found.
 */
public class PersonalListBean {
    /**
     * The primitive fields read 0 or false until filled, so a missing count cannot be told apart
     * from zero.
     */
    private long id;
    private String name;
    private String idCard;
    private long checkDateTime;
    private String photo;
    private boolean match;
    private int deadbeat;
    private int executed;
    private int dishonesty;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public long getCheckDateTime() {
        return checkDateTime;
    }

    public void setCheckDateTime(long checkDateTime) {
        this.checkDateTime = checkDateTime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isMatch() {
        return match;
    }

    public int getDeadbeat() {
        return deadbeat;
    }

    public int getExecuted() {
        return executed;
    }

    public int getDishonesty() {
        return dishonesty;
    }
}
