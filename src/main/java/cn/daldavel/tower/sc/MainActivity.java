package cn.daldavel.tower.sc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.business.fragment.BusinessHomeFragment;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.tower.sc.fragments.TabHomeFragment;
import cn.daldavel.tower.sc.models.enums.MainTab;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlania.module_mine.fragment.TabMineFragment;
import com.dorlania.module_mine.messages.MessageListActivity;
import com.dorlania.module_monitor.fragment.TabMonitorFragment;

/**
 * 主页：MainTab 的四个标签页。打开本页的参数（自动登录标记）交给首页；点推送冷启动时带来的消息类型打开消息列表。
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final Class<?>[] TAB_FRAGMENTS = {TabHomeFragment.class, BusinessHomeFragment.class,
            TabMonitorFragment.class, TabMineFragment.class};

    public LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tabs);
        for (MainTab tab : MainTab.values()) {
            TextView indicator = new TextView(this);
            indicator.setText(tab.getResName());
            indicator.setGravity(Gravity.CENTER);
            indicator.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_tab_text));
            indicator.setCompoundDrawablesWithIntrinsicBounds(0, tab.getResIcon(), 0, 0);
            indicator.setTag(tab);
            indicator.setOnClickListener(this);
            tabBar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        showTab(MainTab.HOME);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(MessageListActivity.BUNDLE_KEY_MESSAGE_TYPE)) {
            startActivity(new Intent(this, MessageListActivity.class).putExtras(extras));
        }
    }

    @Override
    public void onClick(View v) {
        showTab((MainTab) v.getTag());
    }

    /**
     * 显示一个标签页，首次显示时创建它的页面；首页拿到打开本页的参数。
     */
    public void showTab(MainTab shown) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (MainTab tab : MainTab.values()) {
            tabBar.getChildAt(tab.ordinal()).setSelected(tab == shown);
            Fragment fragment = manager.findFragmentByTag(tab.name());
            if (tab == shown && fragment == null) {
                fragment = Fragment.instantiate(this, TAB_FRAGMENTS[tab.ordinal()].getName(),
                        tab == MainTab.HOME ? getIntent().getExtras() : null);
                transaction.add(R.id.main_content, fragment, tab.name());
            } else if (tab == shown) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 收到推送后刷新：首页的未读标记和“我的”页。
     */
    public void refreshFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabHomeFragment && ((TabHomeFragment) fragment).homeAdapter != null) {
                ((TabHomeFragment) fragment).refreshHome();
            } else if (fragment instanceof TabMineFragment && fragment.getView() != null) {
                ((TabMineFragment) fragment).initData();
            }
        }
    }
}
