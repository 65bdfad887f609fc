/*
 * Holds the state of one identity-check input row: its EditType, two int settings fixed at
 * construction, the text typed so far, and flags for whether it is added or removable.
 */
package cn.daldavel.identity.bean;

public class AddIdCheckInfo {

    //输入框类型
    public enum EditType {
        NAME, ID, PHONE, BANK
    }

    public boolean isAdded;

    public boolean canDeleted;

    public String input;

    public int type;

    public int hint;

    public EditType editType;

    /**
     * Kept apart from the int hint, and null until setAddHint is called.
     */
    public String addHint;


    /**
     * New rows start as added; canDeleted starts false and input stays null until the setters run.
     */
    public AddIdCheckInfo(int type, int hint, EditType editType) {
        this.type = type;
        this.hint = hint;
        this.editType = editType;
        this.isAdded = true;
    }

    public String getAddHint() {
        return addHint;
    }

    public EditType getEditType() {
        return editType;
    }

    public int getHint() {
        return hint;
    }

    public String getInput() {
        return input;
    }

    public int getType() {
        return type;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isCanDeleted() {
        return canDeleted;
    }

    public void setAddHint(String addHint) {
        this.addHint = addHint;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setCanDeleted(boolean canDeleted) {
        this.canDeleted = canDeleted;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
