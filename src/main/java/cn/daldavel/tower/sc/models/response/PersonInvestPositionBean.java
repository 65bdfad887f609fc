/*
 * Gathers a person's enterprise entries in several role lists and flattens three of them into one
 * display list. getDetails walks the legal-representative, shareholder and management groups in
 * that fixed order. It stamps every entry of a non-empty group with a title that carries the group
 * size, and puts a single placeholder entry in place of a null or empty group. The stamping
 * changes the entry objects held by the lists themselves, not copies.
 */
package cn.daldavel.tower.sc.models.response;

import java.util.ArrayList;
import java.util.List;

public class PersonInvestPositionBean {

    private String name;

    private List<String> positions;

    /* 作为法人的企业 */
    private List<PersonInvestOfficeDetail> frPositionList;

    private List<PersonInvestOfficeDetail> frOtherPositionList;

    private List<PersonInvestOfficeDetail> frinvList;


    private List<PersonInvestOfficeDetail> shareHolderPositionList;

    private List<PersonInvestOfficeDetail> shareHolderPositionFrList;


    /* 作为高管的企业 */
    private List<PersonInvestOfficeDetail> managementPositionList;


    private List<PersonInvestOfficeDetail> shareHolderInvList;

    private List<PersonInvestOfficeDetail> managementInvList;

    /**
     * Builds a detached placeholder entry; only the title and the empty flag are set, so every
     * other field stays null.
     */
    private PersonInvestOfficeDetail addDetail(String title, boolean isEmpty){
        PersonInvestOfficeDetail detail = new PersonInvestOfficeDetail();
        detail.setEmpty(isEmpty);
        detail.setTitle(title);
        return detail;
    }

    /**
     * Mutates each element in place and clears its empty flag, so the entries still inside the
     * source list keep the new title afterwards.
     */
    private void updateDetails(List<PersonInvestOfficeDetail> list, String title){
        for (PersonInvestOfficeDetail investOfficeDetail : list) {
            investOfficeDetail.updateDetail(title, false);
        }
    }


    /**
     * 按法人、股东、高管分组拼接企业列表，空分组以一个空占位条目表示
     */
    public List<PersonInvestOfficeDetail> getDetails() {
        // The result always has at least three entries, one per group. Example: frPositionList of
        // 2, managementInvList null and managementPositionList of 1 give 2 + 1 placeholder + 1 = 4
        // entries, and the first two are titled with count 2.
        List<PersonInvestOfficeDetail> details = new ArrayList<>();
        if(frPositionList != null&&!frPositionList.isEmpty()){
            updateDetails(frPositionList,"作为法人的企业（" + frPositionList.size() + "）");
            details.addAll(frPositionList);
        }else {
            details.add(addDetail("作为法人的企业（0）",true));
        }
        // The shareholder group is filled from managementInvList; shareHolderInvList and the other
        // shareholder lists are not read here.
        if(managementInvList != null&&!managementInvList.isEmpty()){
            updateDetails(managementInvList,"作为股东的企业（" + managementInvList.size() + "）");
            details.addAll(managementInvList);
        }else {
            details.add(addDetail("作为股东的企业（0）",true));
        }


        if(managementPositionList != null&&!managementPositionList.isEmpty()){
            updateDetails(managementPositionList,"作为高管的企业（" + managementPositionList.size() + "）");
            details.addAll(managementPositionList);
        }else {
            details.add(addDetail("作为高管的企业（0）",true));
        }
        return details;
    }

    public List<PersonInvestOfficeDetail> getFrOtherPositionList() {
        return frOtherPositionList;
    }

    public List<PersonInvestOfficeDetail> getFrinvList() {
        return frinvList;
    }

    public List<PersonInvestOfficeDetail> getManagementPositionList() {
        return managementPositionList;
    }

    public void setManagementPositionList(List<PersonInvestOfficeDetail> managementPositionList) {
        this.managementPositionList = managementPositionList;
    }

    public List<PersonInvestOfficeDetail> getShareHolderPositionList() {
        return shareHolderPositionList;
    }

    public List<PersonInvestOfficeDetail> getFrPositionList() {
        return frPositionList;
    }

    public void setFrPositionList(List<PersonInvestOfficeDetail> frPositionList) {
        this.frPositionList = frPositionList;
    }

    public List<PersonInvestOfficeDetail> getShareHolderPositionFrList() {
        return shareHolderPositionFrList;
    }

    public List<PersonInvestOfficeDetail> getManagementInvList() {
        return managementInvList;
    }

    public void setManagementInvList(List<PersonInvestOfficeDetail> managementInvList) {
        this.managementInvList = managementInvList;
    }

    public List<PersonInvestOfficeDetail> getShareHolderInvList() {
        return shareHolderInvList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
