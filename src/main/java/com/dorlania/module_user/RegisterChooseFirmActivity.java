/*
 * Lets the user pick their company from name suggestions fetched from the server while
 * registering. Text typed into the company field is debounced, and once it has at least two
 * trimmed characters the shared suggestions list is rebuilt as a header, the typed entry and a
 * footer; a network call then inserts the matched names after the header. FirmAdapter renders that
 * list directly, so each change to suggestions is followed by notifyDataSetChanged. Tapping a
 * match or the typed entry posts a RegisterCompanyNameModule on RxBus and finishes, and every
 * subscription is collected in disposables and released in onDestroy.
 */
package com.dorlania.module_user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.core.view.VerticalItemDecoration;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_user.bean.RegisterCompanyNameModule;
import com.dorlania.module_user.bean.SearchSuggestDataBean;
import com.dorlania.module_user.network.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterChooseFirmActivity extends BaseActivity {

    public ClearEditText companyNameEdit;
    public TextView searchButton;
    public LinearLayout companyContainer;
    public RecyclerView recyclerView;

    private FirmAdapter adapter;

    /**
     * Every Rx subscription made by this screen, disposed together in onDestroy.
     */
    private List<Disposable> disposables;
    /**
     * Backing list for FirmAdapter, changed only on the main thread; after a successful search it
     * reads header, matches, typed entry, footer.
     */
    private List<SearchSuggestDataBean> suggestions;

    /**
     * Fixed rows reused across searches; typedBean's company is overwritten with each new query.
     */
    private SearchSuggestDataBean typedBean;
    private SearchSuggestDataBean headerBean;
    private SearchSuggestDataBean footerBean;

    /**
     * Latest suggestion request, disposed when new text arrives so a late response cannot insert
     * into the rebuilt list.
     */
    private Disposable searchDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_choose_firm);

        hideTitle();

        companyNameEdit = (ClearEditText) findViewById(R.id.edt_company_name);
        searchButton = (TextView) findViewById(R.id.btn_search);
        companyContainer = (LinearLayout) findViewById(R.id.ll_company_container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // initViews runs only after every view above is found, since it configures all of them.
        initViews();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(
                new VerticalItemDecoration(
                        UiUtils.dpToPx(getResources(), 11),
                        ContextCompat.getColor(this, R.color.color_background_gray)));

        adapter = new FirmAdapter();
        recyclerView.setAdapter(adapter);


        // Both lists are created before setupSearchWatcher, whose callbacks add to them.
        disposables = new ArrayList<>();
        suggestions = new ArrayList<>();

        companyNameEdit.enableEditing();

        // Row types are 18 for the header, 19 for the footer and 20 for the user's own text;
        // server matches get 0 in convertToBeans.
        headerBean = new SearchSuggestDataBean();
        headerBean.setType(18);
        footerBean = new SearchSuggestDataBean();
        footerBean.setType(19);
        typedBean = new SearchSuggestDataBean();
        typedBean.setType(20);

        // The search button only closes the page and posts no company.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupSearchWatcher();
    }

    private void setupSearchWatcher() {
        // Example: typing "a", "ab" and then pausing 500 ms emits "ab" once; keystrokes inside the
        // window are dropped.
        Disposable disposable = RxTextView.textChanges(companyNameEdit)
                .debounce(500L, TimeUnit.MILLISECONDS) // 延时 毫秒
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) {
                        // The old request is cancelled before the list is cleared, so its results
                        // cannot land in the new list.
                        if (searchDisposable != null) {
                            searchDisposable.dispose();
                        }
                        suggestions.clear();
                        String userInput = charSequence.toString().trim();
                        // Input shorter than two characters becomes "", and the subscriber then
                        // just redraws the now empty list.
                        if (userInput.length() >= 2) {
                            suggestions.add(headerBean);
                            suggestions.add(typedBean);
                            suggestions.add(footerBean);
                            return userInput;
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) {
                        // For a real query the adapter is not notified here; the redraw happens
                        // when the request succeeds or fails.
                        if (!query.isEmpty()) {
                            typedBean.setCompany(query);
                            loadSuggestions(query);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void loadSuggestions(final String query) {
        Disposable disposable = ApiHelper.getServiceApi().getCompanySuggestions(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BaseListResponse<String>>>() {
                    @Override
                    public void accept(BaseResponse<BaseListResponse<String>> response) throws Exception {
                        // Inserting at index 1 places matches between header and typed row, e.g.
                        // [header, m1, m2, typed, footer].
                        suggestions.addAll(1, convertToBeans(response.getData().getContent()));
                        adapter.notifyDataSetChanged();
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the list still holds header, typed row and footer, so those
                        // are shown.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Repeats the request with the same query.
                        loadSuggestions(query);
                    }
                });
        // Kept so the next text change can cancel it; also tracked in disposables for onDestroy.
        searchDisposable = disposable;
        disposables.add(disposable);
    }

    /**
     * Each server string keeps its <em> markup as the highlight and a tag-free copy as the
     * company, which is what gets posted on tap. Example: "x<em>ab</em>c" gives company "xabc".
     */
    private ArrayList<SearchSuggestDataBean> convertToBeans(List<String> highlights) {
        ArrayList<SearchSuggestDataBean> beans = new ArrayList<>();
        for (String highlight : highlights) {
            beans.add(new SearchSuggestDataBean(removeEmTags(highlight), highlight, 0));
        }
        return beans;
    }

    // 去掉搜索结果中标记匹配部分的<em>标签
    private String removeEmTags(String text) {
        return text.replace("<em>", "").replace("</em>", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "注册-所在企业筛选");

    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "注册-所在企业筛选");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the text watcher and any pending request when the page is destroyed.
        RxUtils.disposeAll(disposables);
    }

    public class FirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private FirmAdapter() {
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public int getItemViewType(int position) {
            SearchSuggestDataBean bean = suggestions.get(position);
            // Only 18 and 19 get their own view types; everything else, including the typed row,
            // falls back to the default type and becomes a FirmVH.
            if (18 == bean.getType())
                return 18;
            else if (19 == bean.getType())
                return 19;
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SearchSuggestDataBean bean = suggestions.get(position);

            // Header holders are anonymous ViewHolders and footers are FootVH, so only match rows
            // and the typed row get text and a click action.
            if (holder instanceof FirmVH) {
                // Rows with highlight markup are rendered through UiUtils.highlightEm; the typed
                // row has no highlight and shows its plain company text.
                FirmVH vh = (FirmVH) holder;
                // The typed row uses a lighter color than server matches.
                if (bean.getType() == 20) {
                    ((TextView) vh.itemView).setTextColor(getResources().getColor(R.color.color_black_lightest));
                } else {
                    ((TextView) vh.itemView).setTextColor(getResources().getColor(R.color.color_black_main));
                }
                ((TextView) vh.itemView).setText(
                        bean.getCompanyHighlight() != null && !bean.getCompanyHighlight().isEmpty()
                                ? UiUtils.highlightEm(suggestions.get(position).getCompanyHighlight()) // 使带有<em>标签的输入的换成要有颜色的内容
                                : bean.getCompany());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the tag-free company name before finishing;
                        // RegisterPerfectInfoActivity listens for this event.
                        RxBus.getInstance().post(new RegisterCompanyNameModule(bean.getCompany()));
                        finish();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 18) {
                // The header is built in code, with no layout file.
                TextView textView = new TextView(RegisterChooseFirmActivity.this);
                textView.setText("请选择您所在的企业");
                textView.setTextColor(getResources().getColor(R.color.color_hint));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return new RecyclerView.ViewHolder(textView) {
                };
            } else if (viewType == 19) {
                return new FootVH(LayoutInflater.from(RegisterChooseFirmActivity.this).inflate(R.layout.item_register_choose_firm_foot, parent, false));
            } else {
                return new FirmVH(LayoutInflater.from(RegisterChooseFirmActivity.this).inflate(R.layout.item_register_choose_firm, parent, false));
            }
        }

        public class FirmVH extends RecyclerView.ViewHolder {
            public FirmVH(View itemView) {
                super(itemView);
            }
        }

        public class FootVH extends RecyclerView.ViewHolder {

            public FootVH(View itemView) {
                super(itemView);
                // The footer's contact link opens a call dialog for the phone number in
                // info_contact_phone.
                TextView contactUsView = (TextView) itemView.findViewById(R.id.tv_contact_us);
                contactUsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiHelper.showCallDialog(RegisterChooseFirmActivity.this, getString(R.string.info_contact_phone));
                    }
                });
            }
        }
    }
}
