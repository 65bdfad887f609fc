package cn.daldavel.identity.bean;

/**
 * Body of the add-ID-check request: name and ID number, and the optional phone and bank card
 * (left null, and so not sent, when the form leaves them empty).
 */
public class AddIdCheckRequest {
    private String name;
    private String id;
    private String phone;
    private String bankCard;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
