/*
 * Shows one risk company's details: a web page for the company's risk node and source fills the
 * screen, and a bottom panel holds a numbered list of risk records fetched for the company.
 * onCreate reads both parcelables from the launch intent, builds the page URL, wires the views in
 * init, then starts the list request and the page load, in that order. The list rows read the
 * shared details list, which the request callback refills. Tapping the panel or its shadow slides
 * the panel between a collapsed strip and full height while the arrow rotates and the shadow shows
 * or hides.
 */
package cn.daldavel.tower.sc.antifraud;

import a.a.b.b_2;
import a.a.d.d_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.ApiUrls;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.response.AntiFraudRiskCompany;
import cn.daldavel.tower.sc.models.response.AntiFraudRiskDetail;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;
import cn.daldavel.tower.sc.views.widgets.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险中的风险
 */

public class AntiFraudRiskDetailActivity extends AppCompatActivity implements View.OnClickListener {

    WebView webView;
    LinearLayout contentPanel;
    TextView txtCompanyName;
    TextView shadowView;
    TextView emptyText;
    LoadingView loadingView;
    ImageView arrowImage;
    RecyclerView recyclerView;
    RiskDetailAdapter adapter;
    AntiFraudRiskCompany riskCompany;
    CompanyInfo companyInfo;
    /**
     * Filled only by the list request's success callback and read by RiskDetailAdapter, so it must
     * keep matching what the adapter was last told about.
     */
    List<AntiFraudRiskDetail> details;
    /**
     * Negative bottom margin that hides all of the panel except a 65dp strip; computed in init.
     */
    int expandOffset;
    String url;
    /**
     * Starts false, so the first toggle expands the panel.
     */
    boolean isExpand;
    b_2 disposable;

    /**
     * Both objects travel as parcelables under the keys onCreate reads back; changing a key here
     * means changing it there too.
     */
    public static Intent newIntent(Context context, AntiFraudRiskCompany riskCompany, CompanyInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", riskCompany);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", info);
        Intent intent = new Intent(context, AntiFraudRiskDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(true, this);
        setContentView(R.layout.activity_anti_fraud_risk_detail);
        AppManager.getInstance().addActivity(this);
        // riskCompany is used without a null check below and in init, so callers must always
        // supply it.
        riskCompany = getIntent().getExtras().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        // A null companyInfo gives an id of 0 for the URL, but loadRiskDetails then skips the list
        // request entirely.
        url = ApiUrls.getAntiFraudRiskUrl(companyInfo != null ? companyInfo.getAntiFraudId() : 0L,
                riskCompany.getRiskNode(), riskCompany.getSource());
        // init must run before the two loads because they use the views and adapter it creates,
        // and after riskCompany is read because it sets the company name.
        init();
        loadRiskDetails();
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(url);
    }

    private void loadRiskDetails() {
        if (companyInfo == null) return;
        // The returned handle is kept so onDestroy can pass it to RxUtils.dispose.
        disposable = ApiClient.getInstance()
                .getAntiFraudRiskDetails(companyInfo.getAntiFraudId(), riskCompany.getCompanyName())
                .d(a.a.i.a_2.zs())
                .b(new d_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        // Hides any earlier error text and starts the spinner before the request,
                        // which also covers retries from the empty text.
                        emptyText.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startLoading();
                    }
                })
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<AntiFraudRiskDetail>>() {
                    @Override
                    public void accept(List<AntiFraudRiskDetail> riskDetails) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopLoading();
                        // Clears before adding so a reload replaces rows instead of appending; an
                        // empty result leaves the list blank without showing the empty text, which
                        // only errors reveal.
                        details.clear();
                        if (!riskDetails.isEmpty()) {
                            details.addAll(riskDetails);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // Showing the empty text makes it tappable for a retry through onClick.
                        emptyText.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopLoading();
                    }

                    @Override
                    public void doAfterLogin() {
                        // After a login both the list and the page are requested again.
                        loadRiskDetails();
                        loadUrl();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry path for a failed list request.
            case R.id.txt_empty:
                loadRiskDetails();
                break;
            case R.id.btn_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.bg_shadow:
            case R.id.content_panel:
                toggleExpand();
                break;
        }
    }

    /**
     * Flips between collapsed and expanded by animating the panel's bottom margin while rotating
     * the arrow 180 degrees. Example: on a 1920px-tall screen at density 3, height is 1920 - 738 =
     * 1182px and expandOffset is 195 - 1182 = -987, so expanding animates the margin -987 to 0 and
     * collapsing 0 to -987.
     */
    private void toggleExpand() {
        RotateAnimation animation;
        ValueAnimator animator;
        // Collapsing hides the shadow at once.
        if (isExpand) {
            shadowView.setVisibility(View.GONE);
            animator = ValueAnimator.ofInt(0, expandOffset);
            animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            // Expanding shows the shadow so a tap outside the panel collapses it.
            shadowView.setVisibility(View.VISIBLE);
            animator = ValueAnimator.ofInt(expandOffset, 0);
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(200);
        // Keeps the arrow at its end angle instead of snapping back.
        animation.setFillAfter(true);
        arrowImage.setAnimation(animation);
        arrowImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            // Called once the arrow starts animating, after isExpand has been flipped below, so it
            // applies the visibility for the new state.
            @Override
            public void onAnimationStart(Animation animation) {
                shadowView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animator.setDuration(300);
        animator.setTarget(contentPanel);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
                params.bottomMargin = offset;
                contentPanel.setLayoutParams(params);
            }
        });
        // Flipped immediately, not at animation end, so a quick second tap reverses from the new
        // state.
        isExpand = !isExpand;
    }

    private void init() {
        webView = (WebView) findViewById(R.id.web_view);
        contentPanel = (LinearLayout) findViewById(R.id.content_panel);
        txtCompanyName = (TextView) findViewById(R.id.txt_company_name);
        shadowView = (TextView) findViewById(R.id.bg_shadow);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Panel height is the screen height minus 246dp, and the starting margin leaves only 65dp
        // of it visible.
        int totalHeight = getResources().getDisplayMetrics().heightPixels;
        int height = totalHeight - DensityUtils.dpToPx(getResources(), 246);
        expandOffset = DensityUtils.dpToPx(getResources(), 65) - height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Bottom alignment is what makes a negative bottom margin push the panel below the screen
        // edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, expandOffset);
        contentPanel.setLayoutParams(params);
        txtCompanyName.setText(riskCompany.getCompanyName());
        contentPanel.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        shadowView.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Created before the adapter, which reads it for its item count.
        details = new ArrayList<>();
        adapter = new RiskDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.a(new GridDividerDecoration(1, ThemeColors.DIVIDER, true));
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // CookieManager is app-wide, so this refuses cookies for every WebView in the app, not
        // just this one.
        cookieManager.setAcceptCookie(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Wide viewport with overview mode fits the page to the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list request handle when the screen is destroyed.
        RxUtils.dispose(disposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through AppManager, the same route as the back button, instead of the
        // default handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class RiskDetailAdapter extends RecyclerView.Adapter<RiskDetailAdapter.RiskDetailViewHolder> {

        @Override
        public RiskDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RiskDetailViewHolder(LayoutInflater.from(AntiFraudRiskDetailActivity.this).inflate(R.layout.item_anti_fraud_risk_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(RiskDetailViewHolder holder, int position) {
            // Rows are numbered from 1.
            holder.indexText.setText(String.valueOf(position + 1));
            holder.txtType.setText(details.get(position).getTypeName());
            holder.txtTime.setText(DateFormatUtil.format(details.get(position).getPublishDate(), "yyyy.MM.dd"));
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        class RiskDetailViewHolder extends RecyclerView.ViewHolder {

            TextView indexText;
            TextView txtTime;
            TextView txtType;

            RiskDetailViewHolder(View itemView) {
                super(itemView);
                indexText = (TextView) itemView.findViewById(R.id.txt_index);
                txtType = (TextView) itemView.findViewById(R.id.txt_type);
                txtTime = (TextView) itemView.findViewById(R.id.txt_time);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When mg() returns -1 the tap is ignored; otherwise that value picks the
                        // record whose case id and type open DetailsActivity.
                        if (mg() == -1) return;
                        Intent intent = DetailsActivity.newIntent(AntiFraudRiskDetailActivity.this, companyInfo, details.get(mg()).getCaseId(), details.get(mg()).getType());
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
