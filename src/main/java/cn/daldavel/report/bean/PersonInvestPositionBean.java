/*
 * Collects a person's enterprise links into eight lists of PersonInvestOfficeDetail and flattens
 * three of them into one titled list for display through getDetails: legal-representative
 * positions, management investments and management positions. getDetails relabels the stored row
 * objects in place before returning them. Each empty section becomes a single placeholder row, so
 * the result always has at least three entries.
 */
package cn.daldavel.report.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>(个人投资行与职务对象)</p>.
 */

public class PersonInvestPositionBean {

    public String name;
    /**
     * Never read by getDetails and has no accessor.
     */
    public List<String> positions;
    public List<PersonInvestOfficeDetail> frPositionList;
    public List<PersonInvestOfficeDetail> managementInvList;
    public List<PersonInvestOfficeDetail> managementPositionList;

    public List<PersonInvestOfficeDetail> frinvList;
    public List<PersonInvestOfficeDetail> shareHolderInvList;
    public List<PersonInvestOfficeDetail> frOtherPositionList;
    public List<PersonInvestOfficeDetail> shareHolderPositionFrList;
    public List<PersonInvestOfficeDetail> shareHolderPositionList;

    /**
     * Builds a placeholder row with only title and isEmpty set; every data field of the new row
     * stays null.
     */
    private PersonInvestOfficeDetail addDetail(String title, boolean isEmpty){
        PersonInvestOfficeDetail personInvestOfficeDetail = new PersonInvestOfficeDetail();
        personInvestOfficeDetail.setEmpty(isEmpty);
        personInvestOfficeDetail.setTitle(title);
        return personInvestOfficeDetail;
    }

    /**
     * Changes the caller's objects in place rather than copies, so the rows held in the source
     * list carry the new title afterwards.
     */
    private void updateDetails(List<PersonInvestOfficeDetail> details, String title){
        for (PersonInvestOfficeDetail detail : details) {
            detail.updateDetail(title, false);
        }
    }

    /**
     * Example: with two legal-representative rows, a null management-investment list and an empty
     * management-position list, the result has four entries. These are the two real rows, each
     * titled with count 2, then one placeholder for each of the other sections, titled with count
     * 0.
     */
    public List<PersonInvestOfficeDetail> getDetails(){
        List<PersonInvestOfficeDetail> personInvestOfficeDetails = new ArrayList<>();

        // A null list and an empty list are treated alike; either one yields a single placeholder
        // marked isEmpty.
        if (frPositionList != null && !frPositionList.isEmpty()){
            // The count in the title is the list size, so with three rows each of the three is
            // titled with 3 and marked non-empty.
            updateDetails(frPositionList, "作为法人的企业（" + frPositionList.size() + "）");
            personInvestOfficeDetails.addAll(frPositionList);
        } else {
            personInvestOfficeDetails.add(addDetail("作为法人的企业（0）", true));
        }

        if (managementInvList != null && !managementInvList.isEmpty()){
            updateDetails(managementInvList, "作为股东的企业（" + managementInvList.size() + "）");
            personInvestOfficeDetails.addAll(managementInvList);
        } else {
            personInvestOfficeDetails.add(addDetail("作为股东的企业（0）", true));
        }

        if (managementPositionList != null && !managementPositionList.isEmpty()){
            updateDetails(managementPositionList, "作为高管的企业（" + managementPositionList.size() + "）");
            personInvestOfficeDetails.addAll(managementPositionList);
        } else {
            personInvestOfficeDetails.add(addDetail("作为高管的企业（0）", true));
        }

        // A new ArrayList is built on each call, but it holds the same detail objects as the
        // fields; changing a returned row changes the stored row too.
        return personInvestOfficeDetails;
    }

    public List<PersonInvestOfficeDetail> getFrOtherPositionList() {
        return frOtherPositionList;
    }

    public List<PersonInvestOfficeDetail> getFrPositionList() {
        return frPositionList;
    }

    public List<PersonInvestOfficeDetail> getFrinvList() {
        return frinvList;
    }

    public List<PersonInvestOfficeDetail> getManagementInvList() {
        return managementInvList;
    }

    public List<PersonInvestOfficeDetail> getManagementPositionList() {
        return managementPositionList;
    }

    public String getName() {
        return name;
    }

    public List<PersonInvestOfficeDetail> getShareHolderInvList() {
        return shareHolderInvList;
    }

    public List<PersonInvestOfficeDetail> getShareHolderPositionFrList() {
        return shareHolderPositionFrList;
    }

    public List<PersonInvestOfficeDetail> getShareHolderPositionList() {
        return shareHolderPositionList;
    }

    /**
     * Only the three lists that getDetails reads have setters; the other five lists and positions
     * are reachable only through their public fields.
     */
    public void setFrPositionList(List<PersonInvestOfficeDetail> frPositionList) {
        this.frPositionList = frPositionList;
    }

    public void setManagementInvList(List<PersonInvestOfficeDetail> managementInvList) {
        this.managementInvList = managementInvList;
    }

    public void setManagementPositionList(List<PersonInvestOfficeDetail> managementPositionList) {
        this.managementPositionList = managementPositionList;
    }

    public void setName(String name) {
        this.name = name;
    }

}
