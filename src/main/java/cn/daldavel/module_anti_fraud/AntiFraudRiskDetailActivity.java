/*
 * Shows a risk-chain screen for one company, with a web page behind a slide-up panel that lists
 * risk records. onCreate reads the company and the optional company info from the intent extras
 * and builds the page URL. It then runs initViews, loadDetails and loadWebPage in that order,
 * because both loads use views and the details list that initViews creates. The panel's position
 * is its bottom margin, which toggleContentPanel animates between collapsedOffset and zero. The
 * expanded flag and the shared details list connect the click handlers, the network callbacks and
 * the adapter. Tapping a row opens DetailsActivity for that record.
 */
package cn.daldavel.module_anti_fraud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.core.view.X5WebView;
import cn.daldavel.core.view.widget.LoadingView;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudRiskCompany;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudRiskDetail;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AntiFraudRiskDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public CompanyInfo companyInfo;
    public AntiFraudRiskCompany company;
    public X5WebView webView;
    public boolean expanded;
    public LinearLayout contentPanel;
    public TextView companyNameText;
    public String url;
    public int collapsedOffset;
    public TextView backgroundShadow;
    public List<AntiFraudRiskDetail> details;
    public DetailAdapter adapter;
    public TextView emptyText;
    public LoadingView loadingView;
    public ImageView arrowImage;
    public RecyclerView recyclerView;
    public Disposable disposable;

    /**
     * Stores both objects under the keys onCreate reads back. company must be non-null because
     * onCreate and initViews call its getters. companyInfo may be null, in which case an
     * anti-fraud id of 0 is used everywhere.
     */
    public static Intent createIntent(Context packageContext, AntiFraudRiskCompany company, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", company);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(packageContext, AntiFraudRiskDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Switches between the collapsed state (bottom margin collapsedOffset, a negative value that
     * pushes most of the panel below the screen) and the expanded state (margin 0). The shadow is
     * shown or hidden at once, the arrow turns 180 degrees over 200 ms, and the margin animates
     * over 300 ms.
     */
    public final void toggleContentPanel() {
        ValueAnimator valueAnimator;
        RotateAnimation rotateAnimation;
        if (!expanded) {
            backgroundShadow.setVisibility(View.VISIBLE);
            // Expanding animates the margin from the negative offset up to 0. For example, with an
            // offset of -996 the panel slides up by 996 px.
            valueAnimator = ValueAnimator.ofInt(collapsedOffset, 0);
            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            backgroundShadow.setVisibility(View.GONE);
            valueAnimator = ValueAnimator.ofInt(0, collapsedOffset);
            rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(200);
        // Keeps the arrow at its final angle after the rotation ends, so it stays pointing the
        // right way for the current state.
        rotateAnimation.setFillAfter(true);
        arrowImage.setAnimation(rotateAnimation);
        arrowImage.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                backgroundShadow.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.setTarget(contentPanel);
        valueAnimator.start();
        // Each frame writes the animated value into bottomMargin and sets the params again so the
        // layout is redone. The cast only works because initViews installed RelativeLayout params
        // on the panel.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int bottom = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
                params.bottomMargin = bottom;
                contentPanel.setLayoutParams(params);
            }
        });
        // Flipped only after both animations are set up, so the branch above picked the direction
        // from the old state.
        expanded = !expanded;
    }

    /**
     * Fetches risk records by anti-fraud id (0 when companyInfo is null) and company name. Before
     * subscribing it hides the empty text and starts the spinner. On success it replaces the list
     * contents and refreshes the adapter. On error it shows the empty text, which onClick treats
     * as a retry button. The Disposable is kept so onDestroy can cancel the request.
     */
    public final void loadDetails() {
        disposable = ApiHelper.getAntiFraudApi().getRiskChainList(
                companyInfo == null ? 0 : companyInfo.getAntiFraudId(), company.getCompanyName())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) {
                        emptyText.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startAnimation();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<BaseListResponse<AntiFraudRiskDetail>>, List<AntiFraudRiskDetail>>() {

                    @Override
                    public List<AntiFraudRiskDetail> apply(BaseResponse<BaseListResponse<AntiFraudRiskDetail>> listBaseResponse) throws Exception {
                        // Unwraps the response envelope. An exception thrown here goes to the
                        // error handler like a network failure.
                        return listBaseResponse.getData().getContent();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AntiFraudRiskDetail>>() {

                    @Override
                    public void accept(List<AntiFraudRiskDetail> antiFraudRiskDetails) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopAnimation();
                        // Clearing first means an empty response leaves no stale rows behind.
                        details.clear();
                        if (!antiFraudRiskDetails.isEmpty()) {
                            details.addAll(antiFraudRiskDetails);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new NetworkExceptionHandler() {

                    @Override
                    public void onError(Throwable e) {
                        emptyText.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopAnimation();
                    }

                    // Reloads both the list and the web page through the handler's doAfterLogin
                    // hook.
                    @Override
                    public void doAfterLogin() {
                        loadDetails();
                        loadWebPage();
                    }
                });
    }

    public final void initViews() {
        webView = findViewById(R.id.web_view);
        contentPanel = findViewById(R.id.content_panel);
        companyNameText = findViewById(R.id.txt_company_name);
        backgroundShadow = findViewById(R.id.bg_shadow);
        emptyText = findViewById(R.id.txt_empty);
        loadingView = findViewById(R.id.loading_view);
        arrowImage = findViewById(R.id.img_arrow);
        recyclerView = findViewById(R.id.recycler_view);

        // The panel height is the screen height minus 246 dp (64 + 124 + 58), and collapsedOffset
        // is 62 dp minus that height. For example, with a 1920 px screen where 246 dp is 738 px
        // and 62 dp is 186 px, the panel is 1182 px tall and the offset is -996. When collapsed,
        // 186 px of the panel shows above the bottom edge.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int contentPanelHeight = displayMetrics.heightPixels -
                UiUtils.dpToPx(getResources(), 64 + 124 + 58);
        int adjustedContentPanelHeight = UiUtils.dpToPx(getResources(), 62) - contentPanelHeight;
        collapsedOffset = adjustedContentPanelHeight;
        // The panel is pinned to the parent's bottom with the negative margin, so it starts
        // collapsed, which matches expanded defaulting to false.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, contentPanelHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, adjustedContentPanelHeight);
        contentPanel.setLayoutParams(params);
        companyNameText.setText(company.getCompanyName());

        contentPanel.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        backgroundShadow.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // Must exist before loadDetails runs, since the success callback and the adapter both read
        // this list.
        details = new ArrayList<>();
        adapter = new DetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalItemDecoration(this));

        // Turns off cookie acceptance through the process-wide android.webkit CookieManager.
        CookieManager.getInstance().setAcceptCookie(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置页面自适应手机屏幕，缺一不可
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    public final void loadWebPage() {
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The panel and the shadow both toggle the panel, the empty text retries the load, and the
        // back button finishes through AppManager.
        if (v.getId() == R.id.content_panel || v.getId() == R.id.bg_shadow) {
            toggleContentPanel();
        } else if (v.getId() == R.id.txt_empty) {
            loadDetails();
        } else if (v.getId() == R.id.btn_back) {
            AppManager.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(true, this);
        setContentView(R.layout.activity_anti_fraud_risk_detail);
        AppManager.getInstance().push(this);
        // Assumes the extras exist with the keys written by createIntent. Without them this throws
        // before any view is set up.
        company = getIntent().getExtras().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        long antiFraudId = companyInfo == null ? 0 : companyInfo.getAntiFraudId();
        // Uses the same id fallback as loadDetails, together with the company's risk node and
        // source.
        url = ApiPathConfig.getRiskChainUrl(antiFraudId, company.getRiskNode(), company.getSource());
        initViews();
        loadDetails();
        loadWebPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending request stops its callbacks from reaching views after the activity
        // is destroyed.
        RxUtils.dispose(disposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes through AppManager, instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is built the same way as in onResume so TCAgent can pair the start and end
        // of the page visit.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "风险链条");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "风险链条");
    }

    /**
     * Reads the activity's details list directly and keeps no copy, so any change to the list
     * needs the notifyDataSetChanged call made in loadDetails.
     */
    public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailVH> {

        @Override
        public DetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(AntiFraudRiskDetailActivity.this).inflate(R.layout.item_anti_fraud_risk_detail, parent, false);
            return new DetailVH(item);
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        @Override
        public void onBindViewHolder(DetailVH holder, int position) {
            // Rows are numbered from 1, so position 0 shows "1".
            holder.indexText.setText(String.valueOf(position + 1));
            holder.typeText.setText(details.get(position).getTypeName());
            holder.timeText.setText(DateUtils.formatDateWithFallback(details.get(position).getPublishDate(),
                    "yyyy.MM.dd"));
        }

        public class DetailVH extends RecyclerView.ViewHolder {

            public TextView indexText;
            public TextView typeText;
            public TextView timeText;

            public DetailVH(View itemView) {
                super(itemView);
                indexText = itemView.findViewById(R.id.txt_index);
                typeText = itemView.findViewById(R.id.txt_type);
                timeText = itemView.findViewById(R.id.txt_time);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the row is no longer bound to data, and indexing the
                        // list with it would throw.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // createDetailIntent tags the request with type 243, so DetailsActivity
                        // hosts an AntiFraudRiskDetailListFragment for this case id and type.
                        startActivity(DetailsActivity.createDetailIntent(AntiFraudRiskDetailActivity.this, companyInfo,
                                details.get(getAdapterPosition()).getCaseId(), details.get(getAdapterPosition()).getType()));
                    }
                });
            }
        }
    }
}
