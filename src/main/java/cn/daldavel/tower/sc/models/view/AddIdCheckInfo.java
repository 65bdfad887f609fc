/*
 * Holds the state of one identity-check input row: its EditType, int type and hint values, the
 * text typed so far, an add hint, and flags for whether the row counts as added and whether it may
 * be deleted.
 */
package cn.daldavel.tower.sc.models.view;

public class AddIdCheckInfo {
    private EditType editType;
    private boolean isAdded;
    private boolean canDeleted;

    public boolean isCanDeleted() {
        return canDeleted;
    }

    public void setCanDeleted(boolean canDeleted) {
        this.canDeleted = canDeleted;
    }


    /**
     * A new row starts as added. canDeleted starts false, and input and addHint stay null until
     * their setters run.
     */
    public AddIdCheckInfo(int type, int hint, EditType editType) {
        this.type = type;
        this.hint = hint;
        this.editType = editType;
        isAdded = true;
    }

    private int type;
    private int hint;
    private String input;
    private String addHint;


    public void setAddHint(String addHint) {
        this.addHint = addHint;
    }

    public int getType() {
        return type;
    }

    /**
     * 占位符
     */
    public int getHint() {
        return hint;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getAddHint() {
        return addHint;
    }

    public EditType getEditType() {
        return editType;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public enum EditType {
        NAME, ID, PHONE, BANK
    }
}
