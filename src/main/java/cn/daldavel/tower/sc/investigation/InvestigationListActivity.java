/*
 * Hosts InvestigationListFragment under a header with back and add buttons, plus a status filter:
 * a label that toggles a panel listing an "all" row and three InvestigationStatus rows. The
 * adapter highlights the row at selectedPosition. Tapping a row stores its position, redraws the
 * highlights, calls the fragment's setStatus (null for all, otherwise that status's key) and
 * closes the panel, which rewrites the label. Through FilterView the fragment can show or hide the
 * filter button, and the add button opens AddInvestigationActivity only when canAddInvestigation
 * allows it.
 */
package cn.daldavel.tower.sc.investigation;

import android.content.Intent;
import android.graphics.Color;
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
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.callbacks.FilterView;
import cn.daldavel.tower.sc.investigation.fragment.InvestigationListFragment;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.InvestigationStatus;

public class InvestigationListActivity extends BaseActivity implements FilterView {

    @BindView(R.id.txt_filter_status)
    TextView txtFilterStatus;
    @BindView(R.id.btn_filter_status)
    FrameLayout btnFilterStatus;
    @BindView(R.id.filter_panel)
    LinearLayout filterPanel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Held so the filter rows and the add button can reach the fragment; each checks it for null
     * before use.
     */
    InvestigationListFragment listFragment;
    StatusFilterAdapter statusAdapter;
    /**
     * 0 means all statuses; 1 to 3 mean InvestigationStatus.values()[selectedPosition - 1]. The
     * adapter, the row clicks and refreshFilterText all read it.
     */
    int selectedPosition = 0;

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_blue_darker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_single_filter_list);
        // Must follow setContentView, since the bound fields come from that layout.
        ButterKnife.bind(this);
        setupHeader(HomeApplicationItem.INVESTIGATION.getResTypeName(), false);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        mActivityHeader.setRightButtonVisible(R.mipmap.btn_add_white);
        mActivityHeader.setBackgroundColor(ThemeColors.HEADER_BACKGROUND);
        mActivityHeader.setTitleColor(Color.WHITE);

        listFragment = new InvestigationListFragment();
        cl().cs().a(R.id.list_panel, listFragment).commit();

        statusAdapter = new StatusFilterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(statusAdapter);

        // Same text refreshFilterText gives for position 0, the initial selection.
        txtFilterStatus.setText("全部背调");
    }

    @Override
    public void setFilterVisible(boolean visible) {
        btnFilterStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the panel. A tap while the label is selected and the panel is shown closes it.
     * Otherwise the panel opens with the label selected and an up arrow, and the rows are redrawn
     * so the highlight follows selectedPosition.
     */
    @OnClick(R.id.btn_filter_status)
    public void filterYear() {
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

    /**
     * Also bound to the panel itself, and called by the rows after a selection. It leaves the
     * label selected and only turns the arrow back down; the next tap on the filter button reopens
     * the panel, because the panel is then gone.
     */
    @OnClick(R.id.filter_panel)
    void closeFilter() {
        filterPanel.setVisibility(View.GONE);
        if (txtFilterStatus.isSelected()) {
            txtFilterStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        }
        refreshFilterText();
    }

    private void refreshFilterText() {
        // Example: selectedPosition 2 shows the description of InvestigationStatus.values()[1].
        txtFilterStatus.setText(selectedPosition == 0 ? "全部背调" : InvestigationStatus.values()[selectedPosition - 1].getStatusDesc());
    }

    @Override
    public void onClickHeaderRight(View v) {

        // With no fragment, or when canAddInvestigation returns false, the tap does nothing.
        if (listFragment != null) {
            if (listFragment.canAddInvestigation())
                startActivity(new Intent(this, AddInvestigationActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // Unlike the back key, this does not hide the keyboard first.
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Position 0 is the all-statuses row with view type 1; positions 1 to 3 are status rows with
     * view type 0.
     */
    private class StatusFilterAdapter extends RecyclerView.Adapter {

        private final int headerViewType = 1;
        private final int sidePadding, itemHeight;

        StatusFilterAdapter() {
            // The dp values are converted to pixels once and reused for the side padding and fixed
            // height of every row.
            sidePadding = DensityUtils.dpToPx(getResources(), 15f);
            itemHeight = DensityUtils.dpToPx(getResources(), 48f);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both holder kinds get the same TextView, built in code; only the holder class
            // depends on the view type.
            TextView textView = new TextView(InvestigationListActivity.this);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setPadding(sidePadding, 0, sidePadding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(14);
            textView.setTextColor(ThemeColors.TEXT_NORMAL);
            textView.setBackgroundResource(R.drawable.background_pressed_white_gray);
            if (headerViewType == viewType) {
                return new AllStatusHolder(textView);
            } else {
                return new StatusItemHolder(textView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StatusItemHolder) {
                StatusItemHolder itemHolder = (StatusItemHolder) holder;
                // Position p shows InvestigationStatus.values()[p - 1], so the enum needs at least
                // three constants to fill positions 1 to 3.
                String statusDesc = InvestigationStatus.values()[position - 1].getStatusDesc();
                itemHolder.label.setText(statusDesc);
                itemHolder.label.setTextColor(selectedPosition == position ? ThemeColors.PRIMARY : ThemeColors.TEXT_NORMAL);
            } else if (holder instanceof AllStatusHolder) {
                AllStatusHolder headerHolder = (AllStatusHolder) holder;
                headerHolder.label.setTextColor(selectedPosition == 0 ? ThemeColors.PRIMARY : ThemeColors.TEXT_NORMAL);
            }
        }

        @Override
        public int getItemCount() {
            // One header row plus three status rows; this count and the position - 1 indexing must
            // change together.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? headerViewType : 0;
        }

        private class AllStatusHolder extends RecyclerView.ViewHolder {

            TextView label;

            AllStatusHolder(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    label = (TextView) itemView;
                    // The header text is fixed when the holder is created, so onBindViewHolder
                    // only updates its colour.
                    label.setText("全部背调");
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A value of -1 from mg() ends the click with nothing changed;
                            // otherwise that value becomes selectedPosition. This screen passes
                            // null to setStatus for the all row.
                            if (mg() == -1) return;
                            selectedPosition = mg();
                            notifyDataSetChanged();
                            if (listFragment != null) {
                                listFragment.setStatus(null);
                            }
                            closeFilter();
                        }
                    });
                }
            }
        }

        private class StatusItemHolder extends RecyclerView.ViewHolder {

            TextView label;

            StatusItemHolder(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    label = (TextView) itemView;
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mg() == -1) return;
                            selectedPosition = mg();
                            notifyDataSetChanged();
                            if (listFragment != null) {
                                // Example: tapping the row at position 3 passes the key of
                                // InvestigationStatus.values()[2].
                                listFragment.setStatus(InvestigationStatus.values()[selectedPosition - 1].getKey());
                            }
                            closeFilter();
                        }
                    });
                }
            }
        }
    }

}
