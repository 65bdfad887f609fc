/*
 * Hosts the report detail for one car: the plate number becomes the header title, and the car id
 * is passed to a CarInfoReportDetailFragment placed in the content view.
 */
package cn.daldavel.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;

public class CarInfoReportDetailActivity extends BaseActivity {

    /**
     * Builds the launch intent. The extra keys must match the ones showReportFragment reads.
     */
    public static Intent createIntent(Context context, final String carNo, final String carId) {
        Intent intent = new Intent(context, CarInfoReportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CAR_NO", carNo);
        bundle.putString("CAR_ID", carId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        showReportFragment(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showReportFragment(Intent intent) {
        // Both values default to empty strings when there is no intent.
        String catrId = "";
        String carNo = "";
        if (intent != null) {
            carNo = intent.getStringExtra("CAR_NO");
            catrId = intent.getStringExtra("CAR_ID");
        }
        pageHeader.setTitle(carNo);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        CarInfoReportDetailFragment reportDetailFragment = new CarInfoReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CAR_ID", catrId);
        reportDetailFragment.setArguments(bundle);
        // Skips adding when the content container already holds a fragment, such as one restored
        // after the activity is recreated, so no second copy is stacked on top. The title is still
        // set first.
        if (getSupportFragmentManager().findFragmentById(getContentViewId()) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(getContentViewId(), reportDetailFragment);
        transaction.commit();
    }
}
