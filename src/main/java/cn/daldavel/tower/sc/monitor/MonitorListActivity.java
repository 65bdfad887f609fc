/*
 * Lists monitored companies under a single status filter. The screen hosts a MonitorListFragment
 * in R.id.list_panel and a drop-down panel whose RecyclerView offers an "all" row followed by
 * status rows. Tapping the filter button opens or closes the panel. Picking a row stores its
 * adapter position in selectedPosition, redraws the rows, passes the matching CompanyMonitorStatus
 * key (or null for "all") to the fragment and closes the panel, which then rewrites the button
 * label from selectedPosition. Page start and end are reported to TCAgent in onResume and onPause,
 * and back navigation goes through AppManager.
 */
package cn.daldavel.tower.sc.monitor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.util.KeyboardUtils;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.contract.FilterView;
import cn.daldavel.tower.sc.models.enums.CompanyMonitorStatus;
import cn.daldavel.tower.sc.monitor.fragment.MonitorListFragment;

import com.tendcloud.tenddata.TCAgent;

/**
 * 监控列表
 */

public class MonitorListActivity extends BaseActivity implements FilterView {
    @BindView(R.id.btn_filter_status)
    FrameLayout btnFilterStatus;
    @BindView(R.id.txt_filter_status)
    TextView txtFilterStatus;
    @BindView(R.id.filter_panel)
    LinearLayout filterPanel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept so the filter rows can push the chosen status into the list; the row handlers check it
     * for null before use.
     */
    MonitorListFragment listFragment;

    /**
     * Adapter position of the chosen filter row: 0 means the "all" row, and n ≥ 1 means
     * CompanyMonitorStatus.values()[n - 1]. Both the row colours and the button label are derived
     * from it.
     */
    int selectedPosition = 0;

    StatusAdapter statusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_single_filter_list);
        ButterKnife.bind(this);

        setHeaderTitle("监控列表", true);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        listFragment = new MonitorListFragment();
        cl().cs().a(R.id.list_panel, listFragment).commit();

        statusAdapter = new StatusAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(statusAdapter);

        // The initial label matches selectedPosition 0, the "all" row.
        txtFilterStatus.setText("全部监控");
        findViewById(R.id.txt_divider).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TCAgent.onPageStart(this, "风险监控-监控列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "风险监控-监控列表");
    }

    @Override
    public void setFilterButtonVisible(boolean visible) {
        btnFilterStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_filter_status)
    public void filterYear() {
        // Closes only when the panel is showing and the label is marked selected. Otherwise it
        // opens the panel, marks the label selected with an up arrow and rebinds the rows so the
        // current choice is coloured.
        if (txtFilterStatus.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            closeFilter();
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            txtFilterStatus.setSelected(false);
            txtFilterStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);

            txtFilterStatus.setSelected(true);
            txtFilterStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_blue, 0);
            statusAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.txt_empty)
    void closeFilter() {
        filterPanel.setVisibility(View.GONE);
        if (txtFilterStatus.isSelected()) {
            txtFilterStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        }
        updateFilterText();
    }

    private void updateFilterText() {
        // For example, selectedPosition 2 shows values()[1].getStatusDesc(), while 0 keeps the
        // "all" text.
        String newText = "全部监控";
        if (selectedPosition != 0) {
            newText = CompanyMonitorStatus.values()[selectedPosition - 1].getStatusDesc();
        }
        txtFilterStatus.setText(newText);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().popActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideSoftKeyboard(this);
            AppManager.getInstance().popActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws the filter choices as plain TextViews built in code, with position 0 as the header
     * "all" row and later positions as status rows.
     */
    private class StatusAdapter extends RecyclerView.Adapter {
        /**
         * View type for position 0; every other position reports type 0 and gets a
         * StatusViewHolder.
         */
        private final int headerType = 1;
        private final int horizontalPadding;
        private final int itemHeight;

        StatusAdapter() {
            // Pixel sizes are converted from dp once, so each created row reuses them.
            horizontalPadding = DensityUtils.dp2px(getResources(), 15f);
            itemHeight = DensityUtils.dp2px(getResources(), 48f);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(MonitorListActivity.this);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(14f);
            textView.setTextColor(ThemeColors.textColorNormal);
            textView.setBackgroundResource(R.drawable.background_pressed_white_gray);
            // Both holder types share the same styled TextView; only the holder class decides the
            // text and the click behaviour.
            if (headerType == viewType) {
                return new HeaderViewHolder(textView);
            } else {
                return new StatusViewHolder(textView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StatusViewHolder) {
                // Position 1 maps to the first enum value, hence the minus one; the header row
                // never reaches this branch.
                String statusDesc = CompanyMonitorStatus.values()[position - 1].getStatusDesc();

                StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
                statusViewHolder.textView.setText(statusDesc);
                // The selected row gets textColorSelected and the rest get textColorNormal.
                // Rebinding after selectedPosition changes is what recolours them.
                statusViewHolder.textView.setTextColor(selectedPosition == position ? ThemeColors.textColorSelected : ThemeColors.textColorNormal);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).textView.setTextColor(selectedPosition == 0 ? ThemeColors.textColorSelected : ThemeColors.textColorNormal);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at three rows: the header plus positions 1 and 2, which read values()[0] and
            // values()[1].
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return headerType;
            } else {
                return 0;
            }
        }

        private class StatusViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            StatusViewHolder(View itemView) {
                super(itemView);

                if (itemView instanceof TextView) {
                    textView = (TextView) itemView;

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A result of -1 from mg() ends the handler without changing the
                            // selection.
                            if (mg() == -1) {
                                return;
                            }
                            selectedPosition = mg();
                            notifyDataSetChanged();
                            if (listFragment != null) {
                                // Uses the same position-minus-one mapping as onBindViewHolder to
                                // send the status key to the list.
                                listFragment.setMonitorStatus(CompanyMonitorStatus.values()[selectedPosition - 1].getKey());
                            }
                            // Closing comes last so that updateFilterText picks up the new
                            // selectedPosition.
                            closeFilter();
                        }
                    });
                }

            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            HeaderViewHolder(View itemView) {
                super(itemView);

                if (itemView instanceof TextView) {
                    textView = (TextView) itemView;
                    textView.setText("全部监控");

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mg() == -1) {
                                return;
                            }

                            selectedPosition = mg();
                            notifyDataSetChanged();
                            if (listFragment != null) {
                                // The header row passes null instead of a status key.
                                listFragment.setMonitorStatus(null);
                            }
                            closeFilter();
                        }
                    });
                }
            }
        }
    }
}
