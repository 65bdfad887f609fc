/*
 * Carries a search keyword, its search type and whether the keyword is a company name. When a home
 * item is tapped, sendClickEvent does one of two things. For a company name it opens the item's
 * screen directly and records the search in history. Otherwise it posts this object on the event
 * bus for a subscriber to handle.
 */
package cn.daldavel.tower.sc.models.view;

import android.content.Context;
import android.content.Intent;

import cn.daldavel.core.bus.BusProvider;
import cn.daldavel.tower.sc.history.SearchHistoryRecorder;
import cn.daldavel.tower.sc.navigation.intents.ModuleNavigator;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;

/**
 * 通过事件总线 post 传递的实体类
 */
public class SearchDefaultModel {
    private ColorCompanyName colorCompanyName;
    private String keyword;
    private String searchType;
    private boolean isCompanyName = false; //true 表示关键字是企业名称


    public ColorCompanyName getColorCompanyName() {
        // The object is built once, from the keyword at the time of the first call. A later
        // setKeyword does not change it.
        if (null == colorCompanyName) {
            colorCompanyName = new ColorCompanyName();
            colorCompanyName.setCompanyName(keyword);
        }
        return colorCompanyName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchType() {
        return searchType;
    }

    public boolean isCompanyName() {
        return isCompanyName;
    }

    public void setCompanyName(boolean companyName) {
        isCompanyName = companyName;
    }

    /**
     * 点击条目 跳转到页面
     */
    public void sendClickEvent(Context context, HomeApplicationItem item) {

        // isCompanyName starts false, so the model is posted unless setCompanyName(true) was
        // called first.
        if (isCompanyName) {//根据企业 名字查找
            Intent intent = ModuleNavigator.createIntent(context, item,
                    new CompanyInfo(keyword), false);
            context.startActivity(intent);

            // History is saved after the activity starts. It is stored under the current user's id
            // with keyword, searchType and a final flag of true.
            SearchHistoryRecorder.getInstance(context)
                    .saveRecord(UserManager.getInstance().getCurrentUser().getId(), keyword, searchType, true);//记录搜索历史
        } else {//否则发送事件
            // Posts this instance itself, so subscribers read keyword, searchType and the
            // company-name flag as they stand at that moment.
            BusProvider.getInstance().post(this);
        }
    }

}
