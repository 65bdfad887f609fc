/*
 * Shows the investigation list screen with a collapsible status filter above it. onCreate attaches
 * an InvestigationListFragment to the list panel and fills a vertical RecyclerView with
 * FilterAdapter rows: row 0 is an "all" header, and each later row maps to the InvestigationStatus
 * constant one index lower. Tapping a row stores its position in selectedFilterIndex, passes the
 * matching status key (or null for the header) to the fragment, and collapses the panel. The
 * status text, the row colours and the fragment's keyword all derive from that one shared index,
 * and collapseFilterPanel refreshes the text after each change.
 */
package cn.daldavel.investigation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.InvestigationStatus;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.port.OnFilterListener;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.investigation.fragment.InvestigationListFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.tendcloud.tenddata.TCAgent;

@Route(path = "/investigation/InvestigationListActivity")
public class InvestigationListActivity extends BaseActivity implements OnFilterListener, View.OnClickListener {
    /**
     * Created in onCreate; the filter rows send it their keyword, and the add button asks it about
     * company certification.
     */
    public InvestigationListFragment investigationListFragment;
    public FrameLayout filterStatusPanel;
    public TextView filterStatusText;
    public LinearLayout filterPanel;
    public RecyclerView recyclerView;
    public FilterAdapter filterAdapter;
    /**
     * Position of the chosen filter row: 0 means no status filter, and n >= 1 means
     * InvestigationStatus.values()[n - 1]; for example, 2 selects values()[1].
     */
    public int selectedFilterIndex = 0;

    @Override
    public int getStatusBarColor() {
        return R.color.color_blue;
    }

    /**
     * The filter status bar is shown only while the listener reports an expanded state, and it is
     * hidden with GONE otherwise, so it takes no space.
     */
    @Override
    public void onFilterChanged(boolean isExpand) {
        filterStatusPanel.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager, whose finishCurrentActivity is what the header back button
        // and the back key call to close this screen.
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_investigation_list);
        filterStatusPanel = findViewById(R.id.filter_status_panel);
        filterStatusText = findViewById(R.id.txt_filter_status);
        filterPanel = findViewById(R.id.filter_panel);
        recyclerView = findViewById(R.id.recycler_view);

        //set title
        setTitleResAndShadow(PermissionEnum.INVESTIGATION.getResTypeName(), false);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        pageHeader.setRightButtonVisible(R.mipmap.btn_add_white);
        pageHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        pageHeader.setTitleColor(Color.WHITE);

        // The list goes into list_panel, and the field keeps the reference that the filter rows
        // and the add button use.
        investigationListFragment = new InvestigationListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.list_panel, investigationListFragment);
        transaction.commit();

        filterAdapter = new FilterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(filterAdapter);
        // Sets the initial label; with selectedFilterIndex still 0, this is the "all" label.
        updateFilterStatusText();
        // The status bar opens or closes the panel, and the txt_empty view only closes it; both
        // taps go through onClick below.
        filterStatusPanel.setOnClickListener(this);
        findViewById(R.id.txt_empty).setOnClickListener(this);

    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_empty) {
            collapseFilterPanel();
        } else if (v.getId() == R.id.filter_status_panel) {
            toggleFilterPanel();
        }
    }

    @Override
    public void onClickHeaderRight(View view) {
        // The add screen opens only when the fragment exists and its company-certification check
        // passes; otherwise the tap does nothing here.
        if (investigationListFragment != null && investigationListFragment.checkCompanyCertified()) {
            startActivity(new Intent(this, AddInvestigationActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the keyboard is hidden first and the screen is closed through
        // AppManager, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputManagerUtil.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing begun in onResume, under the same page name from the
        // INVESTIGATION resource string.
        TCAgent.onPageEnd(this, getResources().getString(HomeApplicationItem.INVESTIGATION.getResTypeName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getResources().getString(HomeApplicationItem.INVESTIGATION.getResTypeName()));
    }

    /**
     * Hides the panel and, if the status text is marked selected, turns its arrow back down. The
     * selected flag stays set, so toggleFilterPanel decides by the panel's visibility.
     */
    public void collapseFilterPanel() {
        filterPanel.setVisibility(View.GONE);
        if (filterStatusText.isSelected()) {
            filterStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
        }
        updateFilterStatusText();
    }

    public final void updateFilterStatusText() {
        // Index 0 shows the fixed "all" label, and any other index n shows the description of
        // InvestigationStatus.values()[n - 1].
        filterStatusText.setText(selectedFilterIndex == 0 ? "全部背调" : InvestigationStatus.values()[selectedFilterIndex - 1].getStatusDesc());
    }

    public void toggleFilterPanel() {
        // Collapses only when the text is selected and the panel is visible; in every other case,
        // including after a collapse, it opens.
        if (filterStatusText.isSelected() && filterPanel.getVisibility() == View.VISIBLE) {
            collapseFilterPanel();
        } else {
            // Opening shows the panel, marks the text selected with the up arrow, and rebinds all
            // rows so the highlight matches selectedFilterIndex.
            filterPanel.setVisibility(View.VISIBLE);
            filterStatusText.setSelected(false);
            filterStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
            filterStatusText.setSelected(true);
            filterStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up_blue, 0);
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isStatusBarDarkText() {
        return false;
    }

    /**
     * Builds plain TextView rows in code: four rows in all, with the header at position 0 as view
     * type 1 and the rest as type 0.
     */
    public class FilterAdapter extends RecyclerView.Adapter {
        /**
         * Padding and row height are converted from dp once, when the adapter is built in
         * onCreate.
         */
        public final int horizontalPadding = UiUtils.dpToPx(getResources(), 15);
        public final int itemHeight = UiUtils.dpToPx(getResources(), 48);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(InvestigationListActivity.this);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(InvestigationListActivity.this, R.color.color_black_lighter));
            textView.setBackgroundResource(R.drawable.background_pressed_white_gray);
            // View type 1 (position 0 only) gets the header holder, which sets its own label and
            // click handler.
            if (1 == viewType) {
                return new FilterHeaderVH(textView);
            }
            return new FilterVH(textView);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FilterVH) {
                // Position p reads the status at p - 1, since row 0 is the header; for example,
                // position 3 reads values()[2]. The row turns blue when p equals
                // selectedFilterIndex.
                String itemString = InvestigationStatus.values()[position - 1].getStatusDesc();
                FilterVH filterVH = (FilterVH) holder;
                filterVH.textView.setText(itemString);
                filterVH.textView.setTextColor(ContextCompat.getColor(InvestigationListActivity.this, selectedFilterIndex == position ? R.color.color_blue : R.color.color_black_lighter));
            } else if (holder instanceof FilterHeaderVH) {
                FilterHeaderVH headerVH = (FilterHeaderVH) holder;
                // The header's text is set once in its constructor, so binding only recolours it.
                headerVH.textView.setTextColor(ContextCompat.getColor(InvestigationListActivity.this, selectedFilterIndex == 0 ? R.color.color_blue : R.color.color_black_lighter));
            }
        }

        public class FilterVH extends RecyclerView.ViewHolder {
            public TextView textView;

            public FilterVH(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    this.textView = (TextView) itemView;

                    this.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NO_POSITION means the holder is not currently bound to a row, so the
                            // click is dropped rather than used as an index.
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Stores the row, rebinds every row to move the highlight, hands the
                            // matching status key to the fragment, and then collapses the panel,
                            // which also refreshes the status text.
                            selectedFilterIndex = getAdapterPosition();
                            notifyDataSetChanged();
                            if (investigationListFragment != null) {
                                investigationListFragment.setFilterKeyword(InvestigationStatus.values()[selectedFilterIndex - 1].getKey());
                            }
                            collapseFilterPanel();
                        }
                    });
                }
            }
        }

        public class FilterHeaderVH extends RecyclerView.ViewHolder {
            public TextView textView;

            public FilterHeaderVH(View itemView) {
                super(itemView);
                if (itemView instanceof TextView) {
                    this.textView = (TextView) itemView;
                    this.textView.setText("全部背调");

                    this.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            selectedFilterIndex = getAdapterPosition();
                            notifyDataSetChanged();
                            if (investigationListFragment != null) {
                                // A null keyword is what the header passes to mean no status
                                // filter; because its position is 0, selectedFilterIndex returns
                                // to 0.
                                investigationListFragment.setFilterKeyword(null);
                            }
                            collapseFilterPanel();
                        }
                    });
                }
            }
        }
    }
}
