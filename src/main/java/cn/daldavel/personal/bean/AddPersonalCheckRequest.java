package cn.daldavel.personal.bean;

/**
 * Body of the add-person-check request: the ID card number and the real name.
 */
public class AddPersonalCheckRequest {
    private String cardId;
    private String name;

    public AddPersonalCheckRequest(String cardId, String name) {
        this.cardId = cardId;
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public String getName() {
        return name;
    }
}
