/*
 * Report home screen, reachable through the ARouter path on the class, that hosts the report
 * history fragment under a header with back and search buttons. Back closes the screen through
 * AppManager, and search logs an analytics event before opening the report search.
 */
package cn.daldavel.report;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.report.fragment.ReportHistoryFragment;

import com.tendcloud.tenddata.TCAgent;

//报告主页
@Route(path = "/report/ReportMainActivity")
public class ReportMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setTitleRes(PermissionEnum.REPORT.getResTypeName());
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.btn_search_gray);
        // After recreation, the fragment manager restores the history fragment itself, so adding
        // it again would stack a second copy.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(getContentViewId(), new ReportHistoryFragment());
        transaction.commit();
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View v) {
        // The search tap is logged with TalkingData as an event on the report home page before
        // navigation starts.
        TCAgent.onEvent(this, getString(HomeApplicationItem.REPORT.getResTypeName()) + "首页", "搜索");

        UiHelper.navigateSearch(PermissionEnum.REPORT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
