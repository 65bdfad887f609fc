/*
 * Lets the user pick a company name for registration from server suggestions. Text from
 * companyName feeds a reactive chain. For trimmed input of two or more characters, that chain
 * rebuilds searchResults as a header, an echo of the typed text and a footer, then requests
 * suggestions, which are inserted after the header when they arrive. FirmSuggestAdapter renders
 * searchResults. Tapping the echoed input or a suggestion posts a RegisterCompanyNameModule on
 * EventBus and closes the screen. Each new input cancels pending suggestion requests, and
 * onDestroy disposes every subscription.
 */
package cn.daldavel.tower.sc.register;

import a.a.b.b_2;
import a.a.d.d_2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.EventBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.helper.common.ModuleNavigator;
import cn.daldavel.tower.sc.models.search.SearchSuggestDataBean;
import cn.daldavel.tower.sc.models.view.RegisterCompanyNameModule;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterChooseFirmActivity extends BaseActivity {
    @BindView(R.id.edt_company_name)
    protected ClearEditText companyName;
    @BindView(R.id.btn_search)
    protected TextView btnCancel;
    @BindView(R.id.ll_company_container)
    protected LinearLayout container;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    private Unbinder unbinder;
    private List<b_2> disposables;
    /**
     * Holds only the suggestion requests started for the current input. They are disposed and
     * cleared on every new input; they are also held in disposables so onDestroy disposes them
     * too.
     */
    private List<b_2> suggestRequests = new ArrayList<>();
    /**
     * These three rows are created once in setupViews and re-added to searchResults on every
     * qualifying input. Their type values (18 header, 19 footer, 20 echoed input) drive
     * getItemViewType and the text colour in onBindViewHolder.
     */
    private SearchSuggestDataBean headerItem;
    private SearchSuggestDataBean inputItem;
    private SearchSuggestDataBean footerItem;
    /**
     * Backing list of the adapter, shared by the input chain, which clears and seeds it, and by
     * loadFirmSuggestions, which inserts into it; getItemCount reads its size.
     */
    private List<SearchSuggestDataBean> searchResults;
    private FirmSuggestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_choose_firm);
        initWindow();
        unbinder = ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridDividerDecoration(
                DensityUtils.dpToPx(getResources(), 11),
                0,
                0,
                ThemeColors.DIVIDER_COLOR,
                false, false));
        adapter = new FirmSuggestAdapter();
        recyclerView.setAdapter(adapter);

        disposables = new ArrayList<>();

        searchResults = new ArrayList<>();

        companyName.enableEditing();
        headerItem = new SearchSuggestDataBean();
        headerItem.setType(18);
        footerItem = new SearchSuggestDataBean();
        footerItem.setType(19);
        inputItem = new SearchSuggestDataBean();
        inputItem.setType(20);

        // Despite the view id, this button only closes the screen and posts no selection.
        btnCancel.setOnClickListener(v -> finish());

        observeCompanyInput();
    }

    /**
     * Subscribes to companyName text with a 500 ms setting; the subscription is kept in
     * disposables until onDestroy.
     */
    private void observeCompanyInput() {
        b_2 subscribe = com.d.a.c.a_2.d(companyName)
                .e(500, TimeUnit.MILLISECONDS)
                .c(a.a.a.b.a_2.yC())
                .b(query -> {
                    // Stale requests are disposed before the list is rebuilt, so a late response
                    // for an older query cannot insert its rows into the new list.
                    RxUtils.dispose(suggestRequests);
                    suggestRequests.clear();
                    searchResults.clear();
                    String trim = query.toString().trim();
                    // For example, "a" yields "" and leaves searchResults empty, so the refresh
                    // below shows an empty list. " ab " trims to "ab", seeds the three fixed rows
                    // and passes "ab" on.
                    if (trim.length() >= 2) {
                        searchResults.add(headerItem);
                        searchResults.add(inputItem);
                        searchResults.add(footerItem);

                        return trim;
                    } else {
                        return "";
                    }
                })
                .a(query -> {
                    // The empty string is the marker for input too short to search; the list was
                    // already cleared, so only a redraw is needed.
                    if (!query.isEmpty()) {
                        inputItem.setCompany(query);
                        loadFirmSuggestions(query);
                    } else
                        adapter.notifyDataSetChanged();
                });

        disposables.add(subscribe);
    }

    /**
     * Fetches suggestions for query and merges them into searchResults; the request is tracked so
     * the next input or onDestroy can dispose it.
     */
    private void loadFirmSuggestions(String query) {
        b_2 request = ApiClient.getInstance().suggestCompanyNames(query)
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<String>>() {
                    @Override
                    public void accept(List<String> strings) {
                        onSuggestions(strings);
                    }

                    public void onSuggestions(List<String> stringList) {
                        // Inserting at index 1 keeps the header first and the echo and footer
                        // last. With rows [header, input, footer] and two suggestions s1 and s2,
                        // the list becomes [header, s1, s2, input, footer].
                        searchResults.addAll(1, buildSuggestions(stringList));
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps just the header, echo and footer rows, so the
                        // user can still pick the typed text.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Repeats the same request for the same query; each retry is tracked like
                        // the first call.
                        loadFirmSuggestions(query);
                    }
                });

        disposables.add(request);
        suggestRequests.add(request);
    }

    /**
     * Builds one bean per raw suggestion string, passing both the tag-free text and the original
     * string, which still carries the <em> marks used for highlighting.
     */
    private ArrayList<SearchSuggestDataBean> buildSuggestions(List<String> mValues) {
        ArrayList<SearchSuggestDataBean> list = new ArrayList<>();
        for (String suggest : mValues) {
            list.add(new SearchSuggestDataBean(stripHighlightTags(suggest), suggest, 0));
        }
        return list;
    }

    /**
     * For example, "<em>Ab</em>c" becomes "Abc".
     */
    private String stripHighlightTags(String suggest) {
        return suggest.replace("<em>", "").replace("</em>", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();

        // Also disposes the input subscription, so no more list changes happen after the views are
        // unbound.
        RxUtils.dispose(disposables);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "体验账号注册-所在企业筛选");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "体验账号注册-所在企业筛选");
    }

    /**
     * Three row shapes share one list. The header is a plain TextView built in code. The footer is
     * inflated and holds a contact link. All other rows, including the echoed input, use
     * ItemViewHolder.
     */
    private class FirmSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (18 == viewType) {
                TextView headerView = new TextView(RegisterChooseFirmActivity.this);
                headerView.setText("请选择您所在的企业");
                headerView.setTextColor(getResources().getColor(R.color.color_hint));
                headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return new RecyclerView.ViewHolder(headerView) {
                };
            } else if (19 == viewType) {
                return new FooterViewHolder(LayoutInflater.from(RegisterChooseFirmActivity.this)
                        .inflate(R.layout.item_register_choose_firm_foot, parent, false));
            } else {
                return new ItemViewHolder(LayoutInflater.from(RegisterChooseFirmActivity.this)
                        .inflate(R.layout.item_register_choose_firm, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchSuggestDataBean itemData = searchResults.get(position);
            // Header and footer holders need no per-position data, so only ItemViewHolder rows are
            // bound.
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder firmHolder = ((ItemViewHolder) holder);

                ((TextView) firmHolder.itemView).setTextColor(20 == itemData.getType() ?
                        getResources().getColor(R.color.color_black_lightest) :
                        getResources().getColor(R.color.color_black_main));

                ((TextView) firmHolder.itemView).setText(itemData.getCompanyHighlight() == null || itemData.getCompanyHighlight().isEmpty() ?
                        itemData.getCompany() :
                        DensityUtils.fromHtml(searchResults.get(position).getCompanyHighlight()));

                // The posted name is the plain company text; RegisterPerfectInfoActivity's
                // EventBus subscription puts it into its firm field.
                holder.itemView.setOnClickListener(v -> {
                    EventBus.getInstance().post(new RegisterCompanyNameModule(itemData.getCompany()));
                    finish();
                });
            }
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Types other than 18 and 19 fall back to the default view type, so suggestions and
            // the echoed input map to the same holder.
            if (18 == searchResults.get(position).getType()) {
                return 18;
            } else if (19 == searchResults.get(position).getType()) {
                return 19;
            } else return super.getItemViewType(position);
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            FooterViewHolder(View itemView) {
                super(itemView);

                // The phone number comes from the info_contact_phone string resource.
                itemView.findViewById(R.id.tv_contact_us).setOnClickListener(v -> ModuleNavigator.callPhone(RegisterChooseFirmActivity.this,
                        getString(R.string.info_contact_phone)));
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
