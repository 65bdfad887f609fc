/*
 * Hosts a single ExecuteDetailFragment and gives it the launch intent's extras as its arguments.
 * buildArguments creates such a bundle: the report detail rows, the company type, the mark id and
 * the ids of the linked judgement and dishonesty records. The header back button and the back key
 * both close the screen through AppManager.
 */
package cn.daldavel.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.detail.fragment.ExecuteDetailFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

@Route(path = "/tt/ExecuteDetailActivity")
public class ExecuteDetailActivity extends BaseActivity {
    /**
     * The keys written here are the ones the fragment receives, since the whole extras bundle
     * becomes its arguments.
     */
    public static Bundle buildArguments(Context context, CompanyType companyType, ArrayList<DetailBean> bizValue, long reportMarkId
            , String judgeDocId, String dishonestyId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("BUNDLE_KEY_DISPLAY_REPORT_DETAIL", bizValue);
        args.putSerializable("companyType", companyType);
        args.putLong("markId", reportMarkId);
        args.putString("judgementId", judgeDocId);
        args.putString("dishonestyId", dishonestyId);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        // The title is the report title for "LEGAL_EXECUTE" plus "详情".
        setPageTitle(ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_EXECUTE")+"详情");

        // Skipped after recreation because the fragment manager restores the fragment; adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showDetailFragment(getIntent());
        }
    }

    public final void showDetailFragment(Intent intent) {
        // A null intent shows no fragment.
        if (intent != null) {
            Fragment detailFragment = new ExecuteDetailFragment();
            detailFragment.setArguments(intent.getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(getContentViewId(), detailFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed, and the screen is closed through AppManager.
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
