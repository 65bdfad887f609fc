/*
 * Holds one search suggestion or history entry and decides what tapping it does. For a company
 * name, sendClickEvent either opens the individual page or opens the application view and records
 * a history row through SearchScanHistory. Any other entry is posted as this whole model on RxBus
 * for a subscriber to handle. SearchScanHistory.queryHistory builds these models from stored rows
 * through the setters.
 */
package cn.daldavel.search.bean.model;

import android.content.Context;

import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.ColorCompanyName;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.search.data.SearchScanHistory;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchDefaultModel {
    public String keyword;
    public boolean isCompanyName;
    public String searchType;
    public String creditCode;
    public String responsiblePerson;
    public ColorCompanyName colorCompanyName;

    /**
     * Built from keyword on first call and cached, so setting keyword later does not change the
     * returned object.
     */
    public ColorCompanyName getColorCompanyName() {
        if (colorCompanyName == null) {
            colorCompanyName = new ColorCompanyName();
            colorCompanyName.setCompanyName(keyword);
        }
        return colorCompanyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isCompanyName() {
        return isCompanyName;
    }

    public void setCompanyName(boolean companyName) {
        isCompanyName = companyName;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * applicationType picks which application view opens; when it is null, the current user's
     * permission is used instead. The individual check compares searchType as a string, so it must
     * hold exactly SearchType.INDIVIDUAL's type string to take that branch.
     */
    public void sendClickEvent(Context context, PermissionEnum applicationType) {
        if (isCompanyName()) {
            // Individual searches open the individual page with the credit code, name and
            // responsible person. No history row is saved on this path.
            if (SearchType.INDIVIDUAL.getType().equals(searchType)) {
                final Postcard postcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IReportProvider.class).getIndividualPath());
                postcard.with(ARouter.getInstance().navigation(IReportProvider.class).createIndividualBundle(creditCode, keyword, responsiblePerson));
                postcard.navigation();
            } else {
                final PermissionEnum permissionEnum;
                if (applicationType == null) {
                    permissionEnum = ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission();
                } else {
                    permissionEnum = applicationType;
                }
                ARouter.getInstance().navigation(ISCApplicationProvider.class)
                        .openApplication(permissionEnum, new CompanyInfo(keyword));
                // Saved with the company-name flag true, matching this branch. If the same user,
                // type and keyword already exist, only KeyWord and UpdateAt are rewritten.
                SearchScanHistory.getInstance(context).saveScan(ARouter.getInstance().navigation(IUserInfoProvider.class).getId(),
                        keyword, searchType, true, creditCode, responsiblePerson);

            }
        } else {
            // Non-company entries leave this class as an event; the receiver gets keyword,
            // searchType and the other fields as they are now.
            RxBus.getInstance().post(this);
        }
    }
}
