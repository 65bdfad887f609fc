/*
 * Records, for each information module, whether polling for it has finished, as one boolean flag
 * per module. Lombok generates an is-getter for each flag except punish, which is read through
 * isPunishment instead. toString turns the whole object into JSON with Gson, and isAllTrue
 * combines the flags it lists into one answer.
 */
package cn.daldavel.tower.sc.models.statistic;

import com.google.gson.Gson;

import lombok.AccessLevel;
import lombok.Getter;

/**
 * 每个具体信息模块是否完结
 */
@Getter
public class PollCompletedBean {
    private boolean corpDetail;
    private boolean courtAnnouncement;
    private boolean courtNotice;
    private boolean courtJudgement;
    private boolean courtExecute;
    private boolean courtDishonesty;
    private boolean corpCheck;
    private boolean taxation;
    private boolean invPos;
    private boolean shareHolder; //股东
    private boolean news;
    private boolean operationBidding;
    private boolean operationTrademark;
    private boolean operationPatent;
    private boolean team;
    private boolean pledgeEquity;
    private boolean courtJudicialSale;
    private boolean movables;
    private boolean courtCase;
    /**
     * Lombok's getter is turned off here, so the accessor for this flag is isPunishment below
     * rather than isPunish.
     */
    @Getter(AccessLevel.NONE)
    private boolean punish;
    private boolean chattelFinance;

    @Override
    public String toString() {
        // Gson reads the fields by reflection, so the JSON keys are the field names, including
        // punish.
        return new Gson().toJson(this);
    }

    /**
     * Short-circuits at the first false flag, so it returns true only when each listed flag is
     * true; a new instance, whose flags all start false, returns false.
     */
    public boolean isAllTrue(){
        return corpDetail && corpCheck && invPos && taxation && courtJudgement && courtNotice && courtDishonesty && courtExecute && courtJudicialSale &&
                pledgeEquity && news && operationBidding && operationTrademark && operationPatent && team && shareHolder
                && movables && courtCase && punish && chattelFinance;
    }

    public boolean isPunishment() {
        return punish;
    }
}
