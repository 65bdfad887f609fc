/*
 * Shows a screen of filter pages and lets the user pick at most one value per page, then returns
 * the picks to the caller. A caller builds the launch Intent with one of the static factories;
 * onCreate reads the Bundle back, links each preselected bean to its page index and keeps a
 * snapshot of the starting selection. Two lists share the selectedBeans state: a horizontal strip
 * of chips for the picks and a vertical list of pages, each drawn into a FlowLayout. Taps change
 * selectedBeans and call scheduleRefresh, which animates the chip panel and opens the click gate
 * again after a delay. Done returns the picks and a changed flag through setResult, while back and
 * the header button finish without a result.
 */
package cn.daldavel.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.filter.FilterAttributesEnum;
import cn.daldavel.core.bean.filter.FilterBean;
import cn.daldavel.core.bean.filter.FilterPageBean;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.FlowLayout;
import cn.daldavel.core.view.Loading;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 筛选条件界面
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys for the result Intent built in setResultIntent.
     */
    private static final String BUNDLE_KEY_FILTER = "BUNDLE_KEY_FILTER";
    private static final String BUNDLE_NEED_REFRESH = "BUNDLE_NEED_REFRESH";
    public ConstraintLayout mainContainer;
    public RecyclerView selectedRecycler;
    public FilterAdapter filterAdapter;
    public ItemSelectAdapter selectedAdapter;
    public RecyclerView filterRecycler;
    public Loading loading;
    /**
     * Stays DEFAULT unless the launch Bundle carries a style; initViews, the adapters and the
     * reset branch all read it.
     */
    public FilterAttributesEnum attributes = FilterAttributesEnum.DEFAULT;
    /**
     * A bean's position field holds the index of its page in this list, and all selection matching
     * relies on it.
     */
    public ArrayList<FilterPageBean> sourcePages = new ArrayList<>();
    /**
     * Holds at most one bean per page, because updateSelectedBean replaces any entry with the same
     * position.
     */
    public ArrayList<FilterBean> selectedBeans = new ArrayList<>();
    /**
     * A shallow ArrayList clone made at the end of readIntentExtras, so it shares bean objects
     * with selectedBeans; hasChanged compares against it.
     */
    public ArrayList<FilterBean> initialSelected;
    private static final String BUNDLE_KEY_SOURCE_PAGE = "bundleSource";
    private static final String BUNDLE_KEY_SELECTED_PAGE = "bundleSelected";
    private static final String BUNDLE_KEY_UNLIMITED_BEAN = "bundleUnlimited";
    private static final String BUNDLE_KEY_ATTRIBUTES = "bundleItemAttributes";
    /**
     * Posted to RxBus on reset in non-UNLIMITED mode; the reply that onStart handles is any
     * ArrayList of pages.
     */
    private static final String RXBUS_KEY_RESET_FILTERS = "RESET_FILTERS";
    //note disposables
    public List<Disposable> disposables = new ArrayList<>();
    //Unlimited
    public ArrayList<FilterBean> unlimitedBeans = new ArrayList<>();
    //初次加载开关
    public boolean firstLoad = true;
    //点击开关
    public boolean clickEnabled = true;

    /**
     * 创建带参数的跳转Intent
     *
     * @param context   调用方的上下文环境
     * @param source    筛选条件的内容
     * @param selected  已经被选中的条件
     * @param attribute 需要使用的样式
     * @return 跳转Intent
     */
    public static Intent createIntentWithAttributes(Context context, ArrayList<FilterPageBean> source, ArrayList<FilterBean> selected, FilterAttributesEnum attribute) {
        // Passes an empty unlimited list, so a reset in UNLIMITED style would leave no selection
        // at all.
        return buildLaunchIntent(context, source, selected, attribute, new ArrayList<>());
    }

    /**
     * 创建带参数且支持不限条件子项的跳转Intent
     *
     * @param context     调用方的上下文环境
     * @param source      筛选条件的内容
     * @param selected    已经被选中的条件
     * @param attributes  需要使用的样式
     * @param unlimitBean 设置不限项为选中项的数据源
     * @return 跳转Intent
     */
    @SuppressLint("DefaultLocale")
    public static Intent buildLaunchIntent(Context context, ArrayList<FilterPageBean> source, ArrayList<FilterBean> selected,
                                           FilterAttributesEnum attributes, ArrayList<FilterBean> unlimitBean) {
        // readIntentExtras skips any list that comes back null, so a null argument leaves that
        // field as its empty default.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_KEY_SOURCE_PAGE, source);
        bundle.putParcelableArrayList(BUNDLE_KEY_SELECTED_PAGE, selected);
        bundle.putParcelableArrayList(BUNDLE_KEY_UNLIMITED_BEAN, unlimitBean);
        bundle.putSerializable(BUNDLE_KEY_ATTRIBUTES, attributes);
        Intent i = new Intent(context, FilterActivity.class);
        i.putExtras(bundle);
        return i;
    }

    /**
     * 返回用于跳转的Intent
     *
     * @param context  调用方context
     * @param source   筛选条件内容
     * @param selected 已经选中的内容。若存在级联关系，当前Activity将自动将selected与source关联
     * @return 跳转Intent
     */
    public static Intent createIntent(Context context, ArrayList<FilterPageBean> source, ArrayList<FilterBean> selected) {
        return buildLaunchIntent(context, source, selected, FilterAttributesEnum.DEFAULT, new ArrayList<>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before initViews, because initViews takes colors from
        // attributes and its scheduleRefresh call reads selectedBeans.
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_filter);
        readIntentExtras(getIntent());
        setupTitleBar();
        initViews();
    }

    /**
     * 通过跳转Intent添加的Bundle获取内容。
     *
     * @param intent 跳转Intent
     */
    public final void readIntentExtras(Intent intent) {
        // With no Intent or no extras, the defaults stay in place and initialSelected is not
        // assigned.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        //从获取到的Bundle中解析数据
        FilterAttributesEnum tempModel = (FilterAttributesEnum) bundle.getSerializable(BUNDLE_KEY_ATTRIBUTES);
        if (tempModel != null) attributes = tempModel;
        ArrayList<FilterPageBean> tempPageBeans = bundle.getParcelableArrayList(BUNDLE_KEY_SOURCE_PAGE);
        if (null != tempPageBeans) {
            sourcePages.clear();
            sourcePages.addAll(tempPageBeans);
        }
        ArrayList<FilterBean> tempSelecteds = bundle.getParcelableArrayList(BUNDLE_KEY_SELECTED_PAGE);
        if (null != tempSelecteds) {
            selectedBeans.clear();
            selectedBeans.addAll(tempSelecteds);
        }
        ArrayList<FilterBean> tempUnlimitedBeans = bundle.getParcelableArrayList(BUNDLE_KEY_UNLIMITED_BEAN);
        if (null != tempUnlimitedBeans) {
            unlimitedBeans.clear();
            unlimitedBeans.addAll(tempUnlimitedBeans);
        }
        // Positions are set before the snapshot, so initialSelected holds page indices for
        // isBeanSelected to compare.
        syncSelectedPositions();
        initialSelected = (ArrayList<FilterBean>) selectedBeans.clone();
    }

    /**
     * 同步所有已经选中的item的position
     */
    public final void syncSelectedPositions() {
        // For each selected bean it scans every page, looking for an item with the same key whose
        // page key equals the bean's parent. For example, a bean with key "A" and parent "Area",
        // where page 2 has key "Area" and holds "A", gets position 2. The break ends only the item
        // loop, so a later matching page would overwrite the position.
        if (selectedBeans.isEmpty() || sourcePages.isEmpty()) return;
        int sources = sourcePages.size();
        for (FilterBean selected : selectedBeans) {
            for (int i = 0; i < sources; i++) {
                FilterPageBean page = sourcePages.get(i);
                // Pages with null values get an empty list here, so the item loop below can run on
                // them.
                ensureValues(page);
                for (FilterBean item : page.getValues()) {
                    if (selected.getKey().equals(item.getKey()) &&
                            selected.getParent().equals(page.getKey())) {
                        selected.setPosition(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 配置标题栏，左侧有返回按钮
     */
    public final void setupTitleBar() {
        setTitleAndShadow("筛选条件", true);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
    }

    /**
     * 执行控件初始化操作
     */
    public final void initViews() {
        //主布局
        mainContainer = findViewById(R.id.main_container);
        //已选择条件
        selectedRecycler = findViewById(R.id.item_selected_recycler);
        // The chip strip scrolls sideways and the filter pages scroll down; both adapters read the
        // activity's lists directly.
        LinearLayoutManager selectedLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedAdapter = new ItemSelectAdapter();
        selectedRecycler.setLayoutManager(selectedLayout);
        selectedRecycler.setAdapter(selectedAdapter);
        //筛选条件内容
        filterRecycler = findViewById(R.id.filter_recycler);
        LinearLayoutManager filterLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        filterAdapter = new FilterAdapter();
        filterRecycler.setLayoutManager(filterLayout);
        filterRecycler.setAdapter(filterAdapter);
        //刷新Panel
        scheduleRefresh();
        //完成按钮，点击将提交已选条件数据
        TextView completeButton = findViewById(R.id.btn_fix);
        completeButton.setBackgroundColor(ContextCompat.getColor(this, attributes.getFixButtonBgColor()));
        completeButton.setOnClickListener(this);
        //重置按钮，点击将重置所有筛选内容
        findViewById(R.id.btn_reset).setOnClickListener(this);
        //加载动画
        loading = new Loading(this);
    }

    /**
     * 填充某个页面中的条件内容。会一次性正确设置所有子控件的样式和点击事件，但是标题是否展示交给上层调用决策
     *
     * @param flowLayout 条件容器布局
     * @param position   数据源页面的位置
     * @param bean       数据源
     */
    public final void fillPageFlow(final FlowLayout flowLayout, final int position, FilterPageBean bean) {
        // The view is rebuilt on every bind. Each item is stamped with this page's index and key,
        // so source beans carry the same position and parent that the matching code compares.
        flowLayout.removeAllViews();
        //先计算条件View的宽度。计算依据为列数
        final int column = bean.getColumn();
        ensureValues(bean);
        ArrayList<FilterBean> pageItems = bean.getValues();
        for (int i = 0; i < pageItems.size(); i++) {
            final FilterBean item = pageItems.get(i);
            item.setPosition(position);
            item.setParent(bean.getKey());
            // The view is inflated without a parent, so its layout params are set by hand below.
            View itemView = LayoutInflater.from(FilterActivity.this).inflate(R.layout.item_fliter_type_name, null);
            itemView.setBackgroundResource(attributes.getFilterItemTxtBgColor());
            TextView filterType = itemView.findViewById(R.id.txt_type);
            TextView filterTypeNum = itemView.findViewById(R.id.txt_type_num);
            filterType.setTextColor(ContextCompat.getColorStateList(this, attributes.getFilterItemTxtColor()));
            filterTypeNum.setTextColor(ContextCompat.getColorStateList(this, attributes.getFilterItemTxtColor()));
            ViewGroup.MarginLayoutParams rlp = new ViewGroup.MarginLayoutParams(
                    computeItemWidth(column), ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.topMargin = UiUtils.dpToPx(getResources(), 10f);
            // Only the last item in each row gets no right margin; with 3 columns, items 2, 5 and
            // 8 get 0.
            rlp.rightMargin = i % column == column - 1 ? 0 : UiUtils.dpToPx(getResources(), 10f);
            itemView.setLayoutParams(rlp);
            String count = item.getCount();
            // A count of "12" shows as "(12)", and the name gets right padding of the text's width
            // plus 5dp, so the name does not run under the count.
            if (count != null && !count.trim().isEmpty()) {
                count = String.format("(%1$s)", count);
                filterType.setPadding(0, 0,
                        UiUtils.measureTextWidth(filterTypeNum, count) + UiUtils.dpToPx(getResources(), 5f), 0);
                filterTypeNum.setText(count);
            }
            //设置已经选中的状态
            if (indexOfSelected(item) != -1) {
                itemView.setSelected(isBeanSelected(item));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one tap is handled until a timer in scheduleRefresh sets the gate back
                    // to true 400ms later.
                    if (!clickEnabled) return;
                    clickEnabled = false;
                    // The view's state changes first, so v.isSelected() tells updateSelectedBean
                    // whether the tap added the bean or removed it.
                    selectItemView(flowLayout, v);
                    updateSelectedBean(item, v.isSelected());
                    scheduleRefresh();
                }
            });
            String text = item.getText();
            // Items with no display text fall back to their key, the same rule the chip strip
            // uses.
            if (text == null || text.isEmpty()) text = item.getKey();
            filterType.setText(text);
            flowLayout.addView(itemView);
        }
    }

    /**
     * 通过列数和内边距计算视图宽度
     *
     * @param column 要显示的列数
     * @return 每项View的宽度
     */
    public final int computeItemWidth(int column) {
        // Width is the screen width less 15dp padding on each side and a 10dp gap between columns,
        // split evenly. At density 3 on a 1080px screen with 3 columns: 1080 - 90 - 60 = 930, and
        // 930 / 3 = 310px.
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        //减去父布局的内边距、FlowLayout的左右内边距和View的右外边距宽度
        totalWidth -= UiUtils.dpToPx(getResources(), 15f) * 2;
        totalWidth -= (column - 1) * UiUtils.dpToPx(getResources(), 10f);
        return totalWidth / column;
    }

    /**
     * 确保一个FilterPageBean的Values不出现null
     *
     * @param bean 页面数据
     */
    public void ensureValues(FilterPageBean bean) {
        if (bean.getValues() == null) {
            bean.setValues(new ArrayList<>());
        }
    }

    /**
     * 判断已经选择的条件和启动时是否出现了变化
     *
     * @return true如果条件发生变化
     */
    public final boolean hasChanged() {
        // When the sizes are equal, every initial bean must still be selected by page and key.
        // Starting with [A at page 0] and now holding [B at page 0], the sizes match but the keys
        // differ, so the result is true.
        if (initialSelected.size() != selectedBeans.size()) {
            return true;
        } else {
            for (FilterBean bean : initialSelected) {
                if (!isBeanSelected(bean)) return true;
            }
        }
        return false;
    }

    /**
     * 设置返回Intent，让调用方知道选择的内容。同时结束当前页面
     */
    public final void confirmSelection() {
        //设置返回的内容
        setResultIntent();
        //关闭当前界面
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_reset == v.getId()) {//点击重置后清除所有已经选择的数据
            // In UNLIMITED style, reset restores the caller's unlimited beans at once and rebinds
            // the pages. Otherwise it asks through RxBus for fresh pages and shows the loading
            // view until the onStart subscriber gets them.
            if (FilterAttributesEnum.UNLIMITED == attributes) {
                selectedBeans.clear();
                selectedBeans.addAll(unlimitedBeans);
                syncSelectedPositions();
                filterAdapter.notifyDataSetChanged();
            } else {
                //发出重置筛选的消息
                RxBus.getInstance().post(RXBUS_KEY_RESET_FILTERS);
                if (loading != null) loading.show();
            }
        } else if (R.id.btn_fix == v.getId()) {//完成按钮，提交所有已经选择的内容
            confirmSelection();
        }
    }

    @Override
    public void onStart() {
        // This subscription lives from onStart to onStop, so bus events that arrive while the
        // screen is stopped are not handled. A String, such as the reset key, fails the instanceof
        // check and is ignored.
        super.onStart();
        // Callbacks of scheduleRefresh disposed in onStop cannot run, so clicks are enabled and the
        // chips of a selection shown again here.
        clickEnabled = true;
        if (!selectedBeans.isEmpty()) selectedRecycler.setVisibility(View.VISIBLE);
        Disposable d = RxBus.getInstance().asFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof ArrayList) {//接收到筛选条件的内容信息，获取并刷新TabView
                    if (loading != null) loading.dismiss();
                    // Selections are cleared before the pages are replaced, so the new pages bind
                    // with nothing selected.
                    clearAllSelected();
                    replaceSourcePages((ArrayList<FilterPageBean>) o);
                }
            }
        });
        disposables.add(d);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes the bus subscription and any pending scheduleRefresh timers.
        RxUtils.disposeAll(disposables);
    }

    /**
     * 清空所有已经选择项
     */
    public final void clearAllSelected() {
        // The snapshot is cleared too, so after new pages load, hasChanged reports true only if
        // something is picked afterwards.
        initialSelected.clear();
        selectedBeans.clear();
        selectedAdapter.notifyDataSetChanged();
        scheduleRefresh();
    }

    public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemSelectVH> {
        private ItemSelectAdapter() {
        }

        @Override
        public ItemSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemSelectVH(LayoutInflater.from(FilterActivity.this)
                    .inflate(R.layout.item_filter_selected, parent, false));
        }

        @Override
        public int getItemCount() {
            // Counts the live selectedBeans list, so the strip always reflects its current
            // contents.
            return selectedBeans == null || selectedBeans.isEmpty() ? 0 : selectedBeans.size();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(final ItemSelectVH holder, final int position) {
            // The delete listener removes by the holder's current adapter position.
            final FilterBean bean = selectedBeans.get(position);
            String text = bean.getText();
            if (text == null || text.isEmpty()) text = bean.getKey();
            holder.titleView.setText(text);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current position, not the bound one, because earlier
                    // removals shift the indices.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) return;
                    selectedBeans.remove(index);
                    selectedAdapter.notifyItemRemoved(index);
                    //通知数据改变，刷新UI
                    selectedAdapter.notifyItemRangeChanged(index, getItemCount());
                    scheduleRefresh();
                    //取消该条件在筛选列表中的选中状态
                    scrollToFilterBean(bean);
                }
            });
            //仅最后一项不展示
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        public class ItemSelectVH extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView deleteButton;
            public View divider;
            public LinearLayout containerLayout;

            public ItemSelectVH(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_selected_name);
                deleteButton = itemView.findViewById(R.id.btn_delete_selected);
                containerLayout = itemView.findViewById(R.id.container_selected);
                divider = itemView.findViewById(R.id.view_divider);
                // Chip styling is applied once per holder, when it is created.
                containerLayout.setBackgroundResource(attributes.getSelectedItemBgColor());
                titleView.setTextColor(ContextCompat.getColor(FilterActivity.this,
                        attributes.getSelectedItemTxtColor()));
                deleteButton.setImageResource(attributes.getSelectedItemClose());
            }
        }
    }

    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private FilterAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterVH(LayoutInflater.from(FilterActivity.this)
                    .inflate(R.layout.item_filter_new, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding fills the flow first, which replaces null values with an empty list, so the
            // title check below sees an empty page and hides the title.
            FilterPageBean bean = sourcePages.get(position);
            if (bean == null) return;
            if (holder instanceof FilterVH) {
                FilterVH vh = (FilterVH) holder;
                vh.titleView.setText(bean.getKey());
                fillPageFlow(vh.flowLayout, position, bean);
                vh.titleView.setVisibility(bean.getValues() == null ||
                        bean.getValues().isEmpty() ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return sourcePages == null || sourcePages.isEmpty() ? 0 : sourcePages.size();
        }

        public class FilterVH extends RecyclerView.ViewHolder {
            public TextView titleView;
            public FlowLayout flowLayout;

            public FilterVH(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_filter_type);
                flowLayout = itemView.findViewById(R.id.filter_type_name);
            }
        }
    }

    /**
     * 判断某一项是否已经在选中的bean中
     *
     * @param bean 要判断的bean
     * @return true if selected
     */
    public final boolean isBeanSelected(FilterBean bean) {
        // Finds the first selected bean on the same page and reports true only if its key matches.
        // With [X at page 1] selected, Y at page 1 gives false and X gives true.
        boolean isSelected = false;
        int selectedSize = selectedBeans.size();
        for (int i = 0; i < selectedSize; i++) {
            FilterBean selected = selectedBeans.get(i);
            if (selected.getPosition() == bean.getPosition()) {
                isSelected = selected.getKey().equals(bean.getKey());
                break;
            }
        }
        return isSelected;
    }

    /**
     * 获取选中的item在已选择容器中的位置。默认-1表示未选择
     *
     * @param bean 要选择的bean
     * @return index if selected
     */
    public final int indexOfSelected(FilterBean bean) {
        // Matches by page only, ignoring the key, so the result is the index of that page's
        // current pick, or -1 if it has none.
        int size = selectedBeans.size();
        for (int i = 0; i < size; i++) {
            FilterBean selected = selectedBeans.get(i);
            if (selected.getPosition() == bean.getPosition()) return i;
        }
        return -1;
    }

    /**
     * 调用来替换成新的数据源。注意操作的内存是否过高
     *
     * @param source 新数据源
     */
    public final void replaceSourcePages(ArrayList<FilterPageBean> source) {
        // The new pages get their position and parent values when fillPageFlow binds them.
        sourcePages.clear();
        sourcePages.addAll(source);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 调用来选择某个item。
     *
     * @param holderParent 当前item的父布局
     * @param selectedItem 要选中的view，如果为空则只判断相应的选中状态，如果子项已经选中，则取消
     */
    public final void selectItemView(FlowLayout holderParent, View selectedItem) {
        // Tapping an already selected view turns it off. Otherwise the first selected sibling is
        // cleared before the tapped view is selected, which keeps one pick per page. With a null
        // view, it only clears the selected sibling.
        if (selectedItem != null && selectedItem.isSelected()) {
            selectedItem.setSelected(false);
            return;
        }
        int itemCount = holderParent.getChildCount();
        for (int inner = 0; inner < itemCount; inner++) {
            View itemView = holderParent.getChildAt(inner);
            if (itemView != null && itemView.isSelected()) {
                itemView.setSelected(false);
                break;
            }
        }
        if (selectedItem != null) selectedItem.setSelected(true);
    }

    /**
     * 调用来重新加载Panel
     */
    @SuppressLint("CheckResult")
    public final void scheduleRefresh() {
        // firstLoad tracks the panel state: when true, the panel is open or not yet set up. For
        // example, starting empty, the first call hides the panel and sets it false; the first
        // pick shows the panel and sets it true; the last removal hides the panel again. Picks
        // made while it is true change nothing here.
        if (FilterAttributesEnum.UNLIMITED == attributes) {
            setSelectedPanelVisible(false);
        } else {
            if (firstLoad) {
                if (selectedBeans.isEmpty()) {
                    selectedRecycler.setVisibility(View.GONE);
                    setSelectedPanelVisible(false);
                    firstLoad = false;
                }
            } else {
                if (!selectedBeans.isEmpty()) {
                    setSelectedPanelVisible(true);
                    // The chips appear 200ms after the panel starts to open.
                    Disposable d = Flowable.timer(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    selectedRecycler.setVisibility(View.VISIBLE);
                                }
                            });
                    firstLoad = true;
                    disposables.add(d);
                }
            }
        }
        // Runs on every call; this callback re-enables clicks after an item tap, unless onStop
        // disposes it, in which case onStart does.
        Disposable d = Flowable.timer(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        clickEnabled = true;
                    }
                });
        disposables.add(d);
    }

    /**
     * 填充数据至原来的Activity
     */
    public final void setResultIntent() {
        // needRefresh comes from hasChanged, and selectedBeans goes under the filter key with
        // RESULT_OK.
        Intent intent = new Intent();
        //是否需要刷新数据
        boolean needRefresh = hasChanged();
        intent.putExtra(BUNDLE_NEED_REFRESH, needRefresh);
        intent.putParcelableArrayListExtra(BUNDLE_KEY_FILTER, selectedBeans);
        setResult(RESULT_OK, intent);
    }

    /**
     * 取消该条件在筛选列表中的选中状态
     */
    public final void scrollToFilterBean(FilterBean bean) {
        // Only a page whose holder is currently laid out can be updated here; other pages take
        // their state from selectedBeans when they are bound again.
        int filterPosition = bean.getPosition();
        RecyclerView.ViewHolder filterHolder = filterRecycler.findViewHolderForAdapterPosition(filterPosition);
        if (filterHolder instanceof FilterAdapter.FilterVH) {
            FlowLayout holderParent = ((FilterAdapter.FilterVH) filterHolder).flowLayout;
            //找到当前item的父布局，并取消其中已选中的条目
            selectItemView(holderParent, null);
        }
    }

    public final void setSelectedPanelVisible(boolean toShow) {
        // Takes a copy of the current constraints and starts a delayed transition before applying
        // them, so the panel's visibility change is animated.
        ConstraintSet set = new ConstraintSet();
        set.clone(mainContainer);
        TransitionManager.beginDelayedTransition(mainContainer);
        set.setVisibility(R.id.ll_selected_container, toShow ? View.VISIBLE : View.GONE);
        set.applyTo(mainContainer);
    }

    /**
     * 标题栏左侧按钮点击的回调，不返回数据
     */
    @Override
    public void onClickHeaderLeft(View head) {
        // No setResult is called, so the caller gets the default RESULT_CANCELED.
        finishWithoutSaving();
    }

    /**
     * 取消选择，不返回数据
     */
    public final void finishWithoutSaving() {
        // 结束当前页面
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * 保存被选中的bean，或是将取消选择的bean删除
     *
     * @param bean   选中的bean
     * @param toSave true to save, false to delete
     */
    public final void updateSelectedBean(FilterBean bean, boolean toSave) {
        // Saving removes this page's earlier pick and appends the new one, so the chips are in the
        // order they were picked.
        int index = indexOfSelected(bean);
        if (toSave) {
            if (index != -1) {
                selectedBeans.remove(index);
            }
            selectedBeans.add(bean);
        } else {
            selectedBeans.remove(index);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The screen is closed through AppManager, and the key event is still passed on to
            // super.
            finishWithoutSaving();
        }
        return super.onKeyDown(keyCode, event);
    }
}
