/*
 * Base fragment that lists typed items in a RecyclerView, grouped by groupNames. Each group shows
 * either only its first item (collapsed) or all of its items (expanded). A sticky header above the
 * list mirrors the group row nearest the top edge. Subclasses supply the adapter, group names and
 * sticky layout. groupedItems and groupCounts start empty and are only read here, so whatever
 * loads data must fill them to match items. Groups expand or collapse through a sticky header
 * click, or through an OnClickExpandDetailEvent on RxBus while the fragment is started.
 */
package cn.daldavel.core.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.event.OnClickExpandDetailEvent;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseExpandDetailFragment<T extends ExpandBean> extends BasePageFragment<List<T>> {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public FrameLayout panel;
    public View stickyHeader;
    public TextView stickyTitle;
    public TextView expandText;
    public ImageView arrowImage;
    public Disposable busSubscription;
    public String[] groupNames;
    /**
     * Keyed by group name. The first item of each list is the row shown when the group is
     * collapsed, and its expand flag drives both the arrow and toggleGroup.
     */
    public HashMap<String, List<T>> groupedItems;
    /**
     * Holds the item count per group name for the sticky header. A count of 0 shows the text 无,
     * hides the arrow and disables clicks.
     */
    public HashMap<String, Integer> groupCounts;
    public List<T> items;
    /**
     * Indexes into groupNames; the sticky header hides the count text for those groups.
     */
    public int[] hiddenGroupIndexes;

    public abstract RecyclerView.Adapter createAdapter();

    public int getStickyThreshold() {
        return 0;
    }

    public boolean isStickyEnabled() {
        return true;
    }

    public boolean isExpandEnabled() {
        return true;
    }

    public boolean isBusEnabled() {
        return true;
    }

    public int[] getHiddenGroupIndexes() {
        return new int[0];
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_expand_detail;
    }

    @Override
    public void initViews() {
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // Recreated on every view creation, so data from an earlier view is dropped.
        groupedItems = new HashMap<>();
        groupCounts = new HashMap<>();
        items = new ArrayList<>();
        groupNames = getGroupNames();
        hiddenGroupIndexes = getHiddenGroupIndexes();
        adapter = createAdapter();
        panel = contentView.findViewById(R.id.panel);
        panel.setBackgroundColor(getStickyBackgroundColor());
        recyclerView = contentView.findViewById(R.id.recycler_view);
        // The panel is passed for layout params, but with attachToRoot false, and the view is
        // added explicitly on the next line.
        stickyHeader = LayoutInflater.from(getContext()).inflate(getStickyLayoutId(), panel, false);
        panel.addView(stickyHeader);
        stickyTitle = stickyHeader.findViewById(R.id.basic_stick_header);
        expandText = stickyHeader.findViewById(R.id.txt_expand);
        arrowImage = stickyHeader.findViewById(R.id.img_arrow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                final int position = manager.findFirstVisibleItemPosition();
                // Shown only past the threshold and only while dy is nonzero, so a scroll callback
                // with dy 0 hides it.
                stickyHeader.setVisibility(position >= getStickyThreshold() && isStickyEnabled() && dy != 0 ? View.VISIBLE : View.GONE);
                // Probes the list at the sticky header's horizontal centre, 5 pixels below the
                // top. A row whose content description is set is treated as a group header
                // carrying its group name.
                View groupHeader = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2f, 5f);
                if (groupHeader != null && groupHeader.getContentDescription() != null) {
                    final String groupName = (String) groupHeader.getContentDescription();
                    stickyTitle.setText(groupName);
                    TextView tvGroupName = groupHeader.findViewById(R.id.basic_stick_header);
                    if (tvGroupName != null) {
                        // Copies the left, top, right and bottom compound drawables so the sticky
                        // title matches the row it covers.
                        stickyTitle.setCompoundDrawables(tvGroupName.getCompoundDrawables()[0],
                                tvGroupName.getCompoundDrawables()[1],
                                tvGroupName.getCompoundDrawables()[2],
                                tvGroupName.getCompoundDrawables()[3]);
                    }
                    if (groupCounts != null && groupCounts.containsKey(groupName)) {
                        // With no hidden indexes, the count is always shown. Otherwise a match
                        // stops the loop with INVISIBLE, and if nothing matches, the last in-range
                        // index leaves it VISIBLE. For example, with groups A,B,C and hidden {1},
                        // group B hides the count and group A shows it. Out-of-range indexes are
                        // skipped.
                        if (hiddenGroupIndexes.length <= 0) {
                            expandText.setVisibility(View.VISIBLE);
                        } else {
                            for (int index : hiddenGroupIndexes) {
                                if (index < groupNames.length) {
                                    if (groupName.equals(groupNames[index])) {
                                        expandText.setVisibility(View.INVISIBLE);
                                        break;
                                    }
                                    expandText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        expandText.setText(groupCounts.get(groupName) > 0 ? formatCount(groupName, groupCounts.get(groupName)) : "无");
                        // Requires groupedItems to hold this group with at least one item, because
                        // get(0) is read directly.
                        arrowImage.setImageResource(groupedItems.get(groupName).get(0).isExpand() ? getArrowUpResId() : getArrowDownResId());
                        arrowImage.setVisibility(groupCounts.get(groupName) > 0 && isExpandEnabled() ? View.VISIBLE : View.INVISIBLE);
                        // Passing null removes the previous group's listener when this group is
                        // empty or expansion is disabled.
                        stickyHeader.setOnClickListener(groupCounts.get(groupName) > 0 && isExpandEnabled() ? new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Object data = v.getTag();
                                if (data instanceof String) {
                                    toggleGroup((String) data, true);
                                }
                            }
                        } : null);
                        // The click listener reads this tag back, so a click toggles the group
                        // shown at the last scroll.
                        stickyHeader.setTag(groupName);
                    } else {
                        expandText.setVisibility(View.INVISIBLE);
                    }
                }
                // A second probe, one pixel below the sticky header. An Integer tag of 1 or 2
                // pushes the header up as that row rises. For example, with a header height of 40
                // and the row top at 30, the translation is -10. Tag 3 resets the translation, and
                // other values leave it unchanged.
                View child = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2f, stickyHeader.getMeasuredHeight() + 1);
                if (child != null && child.getTag() != null) {
                    int firstTopY = (Integer) child.getTag();
                    int positionSticky = child.getTop() - stickyHeader.getMeasuredHeight();
                    if (firstTopY == 2 || firstTopY == 1) {
                        stickyHeader.setTranslationY(child.getTop() > 0 ? positionSticky : 0);
                    } else if (firstTopY == 3) {
                        stickyHeader.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    public void setRefreshState(boolean forceNetworkFirst, boolean refreshing) {
        // Hidden while the error layout shows, during the initial refresh, or when a threshold is
        // set; in that last case the scroll listener shows it later.
        stickyHeader.setVisibility(errorLayout.getVisibility() == View.VISIBLE ||
                initialRefresh || getStickyThreshold() > 0 ? View.GONE : View.VISIBLE);
        super.setRefreshState(forceNetworkFirst, refreshing);
    }

    public void toggleGroup(String groupName, boolean setArrowState) {
        if (recyclerView == null || adapter == null || items == null || items.isEmpty()) {
            return;
        }
        // Sums the displayed rows of the groups before the target: 0 for a missing or empty group,
        // its size if expanded, and 1 if collapsed. For example, with A holding 3 expanded items
        // and B collapsed, toggling B gives indexSum 3.
        int indexSum = 0;
        boolean iterExpand = false;
        for (String name : groupNames) {
            List<T> children = groupedItems.get(name);
            if (!groupName.equals(name)) {
                indexSum += children == null || children.isEmpty() ? 0 : children.get(0).isExpand() ? children.size() : 1;
            } else {
                // Only children whose getType equals the group name are flipped, so item types
                // must match the group names. expand keeps the prior state.
                boolean expand = false;
                for (T item : children) {
                    if (item.getType().equals(groupName)) {
                        expand = item.isExpand();
                        item.setExpand(!item.isExpand());
                    }
                }
                // Collapsing removes all the children and puts the first one back at indexSum.
                // Expanding replaces the single row at indexSum with every child, which assumes
                // items is laid out as the sum above.
                if (expand) {
                    items.removeAll(children);
                    items.add(indexSum, children.get(0));
                } else {
                    items.remove(indexSum);
                    items.addAll(indexSum, children);
                }
                iterExpand = !expand;
                break;
            }
        }
        // Bus events pass false, so only header clicks update the sticky arrow here.
        if (setArrowState) {
            arrowImage.setImageResource(iterExpand ? getArrowUpResId() : getArrowDownResId());
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the toggled group's first row. If the name matched no group, indexSum is the
        // total row count.
        recyclerView.scrollToPosition(indexSum);
    }

    public abstract String[] getGroupNames();

    /**
     * The default shows the plain number; subclasses can override it to add units or words.
     */
    public String formatCount(String groupName, Integer count) {
        return String.valueOf(count);
    }

    public int getArrowUpResId() {
        return R.mipmap.ic_arrow_up_expand;
    }

    public int getArrowDownResId() {
        return R.mipmap.ic_arrow_down_expand;
    }

    public int getStickyBackgroundColor() {
        // Needs an attached fragment, because getContext is null otherwise.
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    public abstract int getStickyLayoutId();

    @Override
    public void onDataLoaded(List<T> response) {
        // Replaces the flat list; a null or empty response leaves it empty. groupedItems and
        // groupCounts are left as they are.
        items.clear();
        if (response != null && !response.isEmpty()) {
            items.addAll(response);
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing in onStart and disposing in onStop means bus events toggle groups only while
        // the fragment is started.
        if (isBusEnabled()) {
            busSubscription = RxBus.getInstance().asFlowable().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object event) {
                    if (event instanceof OnClickExpandDetailEvent) {
                        toggleGroup(((OnClickExpandDetailEvent) event).getData(), false);
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtils.dispose(busSubscription);
    }
}
