/*
 * Base screen for a searchable second-level list. onCreate sets up the status bar, binds the
 * views, sizes the header for immersive mode and installs the subclass adapter. It then runs the
 * optional checks before loading. Subclasses can opt into a module check, a permission check, or
 * both; the module check runs first and chains into the permission check, and the subclass's
 * loadContent runs only after every enabled check passes. A failed check sets showNoAccess and
 * refreshes the adapter, unless the permission check fails and the screen is permission exempt.
 * Scrolling fades in the header background and reveals the title, divider and add button, and
 * every Rx subscription goes into one list that onDestroy disposes.
 */
package cn.daldavel.tower.sc.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.utils.ui.ScreenUtils;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.models.response.UserPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表页面的基类
 * 能搜索的列表页
 * 逻辑是先判断模块与权限->加载数据->显示数据列表
 */
public abstract class BaseModuleMainActivity<T> extends AppCompatActivity {
    @BindView(R.id.header_panel)
    RelativeLayout headerPanel;
    @BindView(R.id.background)
    ImageView headerBackground;
    @BindView(R.id.txt_divider)
    TextView txtDivider;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.btn_history)
    protected ImageView btnHistory;


    /**
     * Extra height added to the header in immersive mode; it is 0 otherwise, so every status-bar
     * offset in the layout math here and in the view holders adds nothing.
     */
    private int statusBarHeight;
    /**
     * Obtained from getAdapter() in onCreate; notified when showNoAccess is set.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * Created before getAdapter() is called, so a subclass adapter can already hold this list; the
     * footer holder reads its size.
     */
    protected List<T> data;
    /**
     * True only when the permission response reports company certification, business and audited
     * all set.
     */
    protected boolean verified;
    /**
     * Result of checkModuleAvailable for the fetched module list.
     */
    protected boolean hasAvailableModules;
    /**
     * Picks the footer's text and colour and decides whether tapping the footer opens the more
     * list.
     */
    protected boolean hasMore;

    /**
     * Holds every subscription started here or registered through addDisposable; all of them are
     * disposed together in onDestroy.
     */
    private List<Disposable> disposables;
    protected UserPermission userPermission;
    /**
     * Set when a check fails; only the adapter is notified, so any no-access view has to come from
     * the adapter reading this flag.
     */
    protected boolean showNoAccess;
    /**
     * Each flag is set true when its response arrives and is never reset here.
     */
    protected boolean permissionLoaded, modulesLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager, which back() and the back key use to close this screen
        // through finishTopActivity.
        AppManager.getInstance().addActivity(this);

        // Uses the helper's light status bar mode where it reports support, and the helper's
        // compat path otherwise.
        if (StatusBarHelper.isLightStatusBarSupported()) {
            StatusBarHelper.setLightStatusBar(this, true);
        } else {
            StatusBarHelper.setStatusBarCompat(true, this);
        }

        setContentView(R.layout.activity_company_module_main);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this);

        statusBarHeight = StatusBarHelper.isStatusBarImmersive(this) ? ScreenUtils.getStatusBarHeight(this) : 0;

        disposables = new ArrayList<>();
        data = new ArrayList<>();


        adapter = getAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        // Grows the header by the status bar height and pads its content down by the same amount,
        // so the action-bar-high content sits below the status bar; e.g. a 56px action bar and a
        // 24px status bar give an 80px header with 24px top padding.
        if (StatusBarHelper.isStatusBarImmersive(this)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getActionBarHeight(getResources()) + statusBarHeight);
            headerPanel.setLayoutParams(params);
            headerPanel.setPadding(0, statusBarHeight, 0, 0);
        }

        recyclerView.addOnScrollListener(scrollListener);
        updateHeaderViews();
        // Starts with the title, divider and add button hidden and the panel selected, which
        // matches zero scroll.
        updateHeaderVisibility(false);


        // The "both" and "module only" cases both start with loadModules, which itself calls
        // loadUserPermission when requiresPermissionCheck() is true, so the two checks run in
        // sequence. With neither check, content loads at once.
        if (requiresModuleCheck() && requiresPermissionCheck()) {
            loadModules();
        } else if (requiresModuleCheck()) {
            loadModules();
        } else if (requiresPermissionCheck()) {
            loadUserPermission();
        } else {
            Disposable disposable = loadContent();
            disposables.add(disposable);
        }
    }

    /**
     * Override to require the user permission check before content loads.
     */
    public boolean requiresPermissionCheck() {
        return false;
    }

    /**
     * Override to require the module check before content loads.
     */
    public boolean requiresModuleCheck() {
        return false;
    }

    /**
     * When true, an unverified user is not shown the no-access state, but content still does not
     * load.
     */
    public boolean isPermissionExempt() {
        return false;
    }

    /**
     * Decides from the fetched modules whether this screen is available; the default false means a
     * subclass that enables the module check always ends in no access unless it overrides this.
     */
    public boolean checkModuleAvailable(List<ModuleAvailableInfo> modules) {
        return false;
    }

    /**
     * Applies the subclass's icon and title resources; onCreate calls it once, after binding.
     */
    public void updateHeaderViews() {
        btnAdd.setImageResource(getAddIconRes());
        btnHistory.setImageResource(getHistoryIconRes());
        txtTitle.setText(getTitleRes());
    }

    public int getTitleRes() {
        return HomeApplicationItem.RISK_SCAN.getResTypeName();
    }

    public int getAddIconRes() {
        return R.mipmap.btn_search_black;
    }


    public int getHistoryIconRes() {
        return R.drawable.selector_btn_history;
    }

    /**
     * Fetches the user's permission and hides the history button when the subscription starts. A
     * verified user gets loadContent; anyone else gets the no-access state unless
     * isPermissionExempt(). The callback's doAfterLogin re-runs this whole request, and other
     * errors are only printed.
     */
    private void loadUserPermission() {
        Disposable disposable = ApiClient.getInstance().userPermission()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> btnHistory.setVisibility(View.INVISIBLE))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    permissionLoaded = true;
                    userPermission = user;
                    // All three flags must hold; e.g. certified and business but not audited
                    // leaves verified false.
                    verified = userPermission.isCompanyCertify() && userPermission.isBusiness() && userPermission.isAudited();
                    if (verified) {
                        Disposable disposable1 = loadContent();
                        disposables.add(disposable1);
                    } else if (!isPermissionExempt()) {
                        showNoAccess = true;
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void doAfterLogin() {
                        loadUserPermission();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                    }
                });
        // Tracked so that onDestroy disposes it while the request is still in flight.
        disposables.add(disposable);
    }

    /**
     * Fetches the module list and passes it to checkModuleAvailable. Success continues to the
     * permission check or straight to loadContent, and failure shows no access. Retry and error
     * handling match loadUserPermission.
     */
    private void loadModules() {
        Disposable disposable = ApiClient.getInstance().moduleList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> btnHistory.setVisibility(View.INVISIBLE))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleKeys -> {
                    modulesLoaded = true;
                    hasAvailableModules = checkModuleAvailable(moduleKeys);
                    if (hasAvailableModules) {
                        if (requiresPermissionCheck()) {
                            loadUserPermission();
                        } else {
                            Disposable disposable1 = loadContent();
                            disposables.add(disposable1);
                        }
                    } else {
                        showNoAccess = true;
                        adapter.notifyDataSetChanged();
                    }

                }, new RequestCallback() {
                    @Override
                    public void doAfterLogin() {
                        loadModules();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Lets subclasses register their own subscriptions so onDestroy disposes them together with
     * the ones started here.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }


    /**
     * Final, so subclasses change the behaviour through add(); ActionViewHolder's add button also
     * calls it.
     */
    @OnClick(R.id.btn_add)
    public final void startSearch() {
        add();
    }

    public abstract void add();

    @OnClick(R.id.btn_history)
    public final void startRight() {
        openHistory();
    }

    /**
     * Closes through AppManager rather than finish(), the same as the back-key handling.
     */
    @OnClick(R.id.btn_back)
    public final void back() {
        AppManager.getInstance().finishTopActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every tracked subscription, including those added through addDisposable.
        RxUtils.disposeAll(disposables);
    }


    /**
     * Running sum of vertical scroll deltas; it is never reset here.
     */
    int scrollDistance = 0;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollDistance += dy;

            // The threshold is 150dp plus the status bar height. Example: if 150dp is 450px and
            // the status bar is 72px, the threshold is 522px. After 261px of scroll alpha is 0.5,
            // and from 522px on alpha is clamped to 1 and the header controls appear.
            int switchHeight = DensityUtils.dp2px(getResources(), 150f) + statusBarHeight;
            float alpha = ((float) scrollDistance) / switchHeight > 1f ? 1f : ((float) scrollDistance) / switchHeight;

            Log.v(BaseModuleMainActivity.class.toString(), "distanceY = " + scrollDistance);
            Log.v(BaseModuleMainActivity.class.toString(), "alpha = " + alpha);

            // Uses the absolute distance, so the controls show once the sum passes the threshold
            // in either direction.
            updateHeaderVisibility(Math.abs(scrollDistance) >= switchHeight);
            headerBackground.setAlpha(alpha);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and closes through AppManager instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishTopActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True means scrolled past the threshold: the title, divider and add button show and the
     * panel's selected state is cleared. False does the reverse, so any selector on the panel sees
     * the inverted flag.
     */
    private void updateHeaderVisibility(boolean isSelected) {
        headerPanel.setSelected(!isSelected);
        if (isSelected) {
            txtDivider.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtDivider.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the subclass's data request and returns its subscription, which the caller adds to
     * disposables; it runs only after the enabled checks pass.
     */
    public abstract Disposable loadContent();

    /**
     * Called when the history button is clicked.
     */
    public abstract void openHistory();

    /**
     * Called when a footer is tapped while hasMore is true.
     */
    public abstract void openMoreList();

    /**
     * Called once in onCreate, after data has been created.
     */
    public abstract RecyclerView.Adapter getAdapter();

    /**
     * Header-style list item whose add button starts the same search as the toolbar add button.
     */
    public final class ActionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout panel;
        public TextView txtTitle;
        public TextView txtDesc;
        public TextView txtAction;
        public FrameLayout addButton;

        public ActionViewHolder(View view) {
            super(view);
            // In immersive mode the item is 240dp plus the status bar tall, with 80dp plus the
            // status bar of top padding, offsetting its content by the status bar the same way the
            // header is.
            if (StatusBarHelper.isStatusBarImmersive(BaseModuleMainActivity.this)) {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getResources(), 240f) + getStatusBarHeight());
                view.setLayoutParams(params);
                view.setPadding(0, DensityUtils.dp2px(getResources(), 80f) + getStatusBarHeight(), 0, 0);
            }

            panel = (LinearLayout) view.findViewById(R.id.panel);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtDesc = (TextView) view.findViewById(R.id.txt_desc);
            addButton = (FrameLayout) view.findViewById(R.id.btn_add);
            txtAction = (TextView) view.findViewById(R.id.txt_add_action);

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startSearch();
                }
            });
        }
    }


    public final class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView txtContent;

        public ContentViewHolder(View view) {
            super(view);

            txtContent = (TextView) view.findViewById(R.id.txt_content);
        }
    }


    public class PlainViewHolder extends RecyclerView.ViewHolder {

        public PlainViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer whose text and colour are fixed from hasMore and data.size() at construction, so
     * later changes show only in newly created holders.
     */
    public class MoreFooterViewHolder extends RecyclerView.ViewHolder {

        public MoreFooterViewHolder(View itemView) {
            super(itemView);
            // Styling applies only when the item view is a TextView; any other view is used as it
            // is.
            if (itemView instanceof TextView) {
                TextView textView = (TextView) itemView;

                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getResources(), 50f));
                params.setMargins(0, 0, 0, DensityUtils.dp2px(getResources(), 30f));
                textView.setLayoutParams(params);

                // Shows a "more" label when hasMore is true, and otherwise a count text built from
                // data.size().
                textView.setText(hasMore ? "查看更多" : "共" + data.size() + "条");
                textView.setTextSize(14f);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(hasMore ? ThemeColors.colorAccent : ThemeColors.colorSecondary);
                // hasMore is read again at tap time, while the text and colour keep the value they
                // had at construction.
                textView.setOnClickListener(v -> {
                    if (hasMore) {
                        openMoreList();
                    }
                });
            }
        }
    }

    /**
     * Full-width item that shows a background resource; the public constructor builds its own
     * ImageView in this activity.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(int bgRes) {
            this(new ImageView(BaseModuleMainActivity.this), bgRes);
        }

        ImageViewHolder(ImageView imageView, int bgRes) {
            super(imageView);

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);

            imageView.setBackgroundResource(bgRes);
        }
    }
}
