/*
 * Shows a vehicle report screen titled with the plate number and hosting
 * CarInfoReportDetailFragment for a given car id. newIntent packs the plate and id under the
 * CAR_NO and CAR_ID keys, which initContent reads back during onCreate. The id is passed on to the
 * fragment as its CAR_ID argument, and both the header's left button and the back key finish the
 * screen through AppManager.
 */
package cn.daldavel.tower.sc.carinfocheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;

public class CarInfoReportDetailActivity extends BaseActivity {

    /**
     * The extra keys set here must match the ones read in initContent.
     */
    public static Intent newIntent(Context context, String carNo, String carId) {
        Intent intent = new Intent(context, CarInfoReportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CAR_NO", carNo);
        bundle.putString("CAR_ID", carId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initContent(getIntent());

    }

    private void initContent(Intent intent) {
        // The empty defaults hold only when the intent is null; a missing extra still yields null
        // from getStringExtra.
        String carNo = "";
        String carId = "";
        if (intent != null) {
            carNo = intent.getStringExtra("CAR_NO");
            carId = intent.getStringExtra("CAR_ID");
        }
        mActivityHeader.setTitle(carNo);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        CarInfoReportDetailFragment fragment = new CarInfoReportDetailFragment();

        Bundle data
                = new Bundle();
        data.putString("CAR_ID", carId);
        fragment.setArguments(data);
        // The fragment and getContainerId() are passed to the transaction, which is then
        // committed.
        getSupportFragmentManager().beginTransaction().a(getContainerId(), fragment).commit();
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
