/*
 * Shows a company's history of names in a dialog. A caller packs the name entries and the company
 * into arguments with createArguments, onCreate reads them back into fields, and onViewCreated
 * caps the list height and attaches an inner adapter that draws one row per entry. Butter Knife
 * binds the recycler view and two click handlers in onCreateView and releases them in
 * onDestroyView. onActivityCreated removes the title bar, clears the window background and sizes
 * the window to almost the full screen.
 */
package cn.daldavel.tower.sc.fragments.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.core.util.DateFormatUtil;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.util.ui.ScreenUtils;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.response.CompanyBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryDialogFragment extends DialogFragment {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Set in onCreateView and null before that, which is why onDestroyView checks it before
     * unbinding.
     */
    Unbinder unbinder;

    /**
     * The adapter shares this same list reference and shows its entries in list order.
     */
    List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean> data;

    /**
     * The adapter compares this company's name with each entry to mark the row that matches it.
     */
    CompanyInfo companyInfo;

    /**
     * Both keys must match the ones onCreate reads back.
     */
    public static Bundle createArguments(ArrayList<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean> historyNames, CompanyInfo companyInfo) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", historyNames);
        args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the dialog still opens, showing an empty list against a default
        // company.
        if (getArguments() == null) {
            data = new ArrayList<>();
            companyInfo = new CompanyInfo();

        } else {
            data = getArguments().getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View back = inflater.inflate(R.layout.dialog_fragment_history, container, false);
        unbinder = ButterKnife.bind(this, back);
        return back;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //item = 35, 初始 = 132
        int itemHeight = DensityUtils.dpToPx(getResources(), 35);
        int initHeight = DensityUtils.dpToPx(getResources(), 132);
        int screenHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // The height cap is half the screen, e.g. 1600 px gives 800. With 20 rows, 20 × 35 + 132 =
        // 832 > 800, so the list is fixed at 800 − 132 / 2 = 734 px. Shorter lists keep the height
        // set in the layout.
        if (itemHeight * data.size() + initHeight > screenHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - initHeight / 2);
            recyclerView.setLayoutParams(layoutParams);
        }
        // The adapter is inner and non-static, so it reads companyInfo straight from this
        // fragment.
        HistoryAdapter adapter = new HistoryAdapter(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_confirm)
    void closeDialog() {
        dismiss();
    }

    /**
     * The empty handler makes the title clickable, so taps on it are consumed there and do
     * nothing.
     */
    @OnClick(R.id.txt_title)
    void clickEmpty() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, because DialogFragment sets the
        // dialog's content view there and a window feature cannot be requested after that.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        // Returns before touching the window if the fragment is no longer attached to a context.
        if (getContext() == null) return;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window height is the display height minus the status bar, e.g. 1920 − 60 = 1860 px. A
        // result of exactly 0 falls back to MATCH_PARENT.
        int screenHeight = getResources().getDisplayMetrics().heightPixels - ScreenUtils.getStatusBarHeight(getContext());
        if (screenHeight == 0) screenHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        private List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean> data;
        private Context context;

        HistoryAdapter(Context context, List<CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createItemViewHolder(parent, position);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public HistoryViewHolder createItemViewHolder(ViewGroup parent, int position) {
            return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_name, parent, false));
        }

        public void bindItemViewHolder(HistoryViewHolder historyViewHolder, int position) {
            // Out-of-range positions leave the recycled row unchanged instead of throwing.
            if (position < data.size() && position >= 0) {
                CompanyBannerInfo.BannerInfoBeanX.BannerInfoBean.HistoryNameBean historyNameBean = data.get(position);
                // A fallback text is passed for when the entry has no usable rename time.
                historyViewHolder.txtTime.setText(DateFormatUtil.formatDate(historyNameBean.getTime(), "暂无更名时间"));
                historyViewHolder.txtHistoryName.setText(StringUtils.formatText(historyNameBean.getName()));
                // The marker shows only on the row whose name equals the company's current name.
                // INVISIBLE keeps its space so that every row lines up.
                historyViewHolder.imgTime.setVisibility(companyInfo.getCompanyName().equals(historyNameBean.getName()) ?
                        View.VISIBLE : View.INVISIBLE);
            }
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTime;
            TextView txtTime;
            TextView txtHistoryName;

            /**
             * Looks up each child view once per inflated row so that later binds reuse the
             * references.
             */
            HistoryViewHolder(View itemView) {
                super(itemView);
                imgTime = itemView.findViewById(R.id.img_time);
                txtTime = itemView.findViewById(R.id.txt_time);
                txtHistoryName = itemView.findViewById(R.id.txt_history_name);
            }
        }
    }
}
