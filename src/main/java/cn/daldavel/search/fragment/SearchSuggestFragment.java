/*
 * Shows up to ten search suggestions for a typed keyword in a vertical list, and reports a tapped
 * suggestion to the host activity. A caller passes text to updateKeyword. That method either
 * reuses the list cached for the trimmed keyword or calls loadData. The request from
 * createObservable turns each returned string into a suggestion bean, and onDataLoaded caches the
 * result and displays it. The fragment and its adapter share the suggestions list, so every update
 * replaces its contents in place and then notifies the adapter.
 */
package cn.daldavel.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.search.R;
import cn.daldavel.search.bean.SearchSuggestDataBean;
import cn.daldavel.search.network.ApiHelper;
import cn.daldavel.search.port.OnUpdateSearchKeyFormSuggestionListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class SearchSuggestFragment extends BasePageFragment<List<SearchSuggestDataBean>> {

    public SuggestionsAdapter adapter;
    public String keyword;
    public OnUpdateSearchKeyFormSuggestionListener listener;
    public List<SearchSuggestDataBean> suggestions;
    /**
     * Lists cached by trimmed keyword. A WeakHashMap may drop an entry once its key string is no
     * longer strongly referenced, so a lookup can miss at any time; a miss just reloads.
     */
    public WeakHashMap<String, List<SearchSuggestDataBean>> cache;
    public RecyclerView recyclerView;
    /**
     * Horizontal inset in pixels (15dp). Both the divider insets and each row's side padding use
     * it, so it must be set before any row is created.
     */
    public int padding;

    @Override
    public Observable<List<SearchSuggestDataBean>> createObservable() {
        // keyword is read when this method runs, so it must already hold the trimmed value. The
        // call runs on the io scheduler, and map unwraps data.content into beans.
        return ApiHelper.getSearchApi().searchSuggest(keyword).subscribeOn(Schedulers.io()).map(new Function<BaseResponse<BaseListResponse<String>>, List<SearchSuggestDataBean>>() {
            @Override
            public List<SearchSuggestDataBean> apply(BaseResponse<BaseListResponse<String>> baseListResponse) throws Exception {
                return buildSuggestions(baseListResponse.getData().getContent());
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onContentViewCreated(View view) {
        padding = UiUtils.dpToPx(getResources(), 15);
        suggestions = new ArrayList<>();
        // Creating the adapter here also marks the view as ready, because updateKeyword ignores
        // every call while adapter is still null.
        adapter = new SuggestionsAdapter();
        cache = new WeakHashMap<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new VerticalItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_divider_gray), padding, padding));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the server's order and makes one bean per string, holding both the tag-free text and
     * the raw tagged text. An empty list gives an empty result.
     */
    public final ArrayList<SearchSuggestDataBean> buildSuggestions(List<String> content) {
        ArrayList<SearchSuggestDataBean> suggestionsTemp = new ArrayList<>();
        for (String s : content) {
            suggestionsTemp.add(new SearchSuggestDataBean(stripHighlight(s), s, 0));
        }
        return suggestionsTemp;
    }

    public final String stripHighlight(String companyHighlight) {
        // Only the literal <em> and </em> markers are removed, so "<em>ab</em>c" becomes "abc";
        // any other markup stays.
        return companyHighlight.replace("<em>", "").replace("</em>", "");
    }

    public void updateKeyword(String key) {
        if (adapter == null) {
            return;
        }
        // Blank input such as "   " is ignored and the current list stays on screen.
        if (key == null || key.trim().isEmpty()) {
            return;
        }
        // " abc " is stored as "abc", and that trimmed value is both the request key and the cache
        // key.
        this.keyword = key.trim();
        // Reuse cached suggestions for this keyword before hitting the network
        List<SearchSuggestDataBean> searchSuggestDataBeans = cache.get(keyword);
        // A cached but empty list counts as a miss and triggers a fresh load.
        if (searchSuggestDataBeans != null && !searchSuggestDataBeans.isEmpty()) {
            suggestions.clear();
            suggestions.addAll(searchSuggestDataBeans);
            adapter.notifyDataSetChanged();
        } else {
            loadData();
        }
    }

    @Override
    public void onDataLoaded(List<SearchSuggestDataBean> s) {
        // The result is cached under whatever keyword is current when it arrives.
        cache.put(keyword, s);
        suggestions.clear();
        suggestions.addAll(s);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the method returns before the listener is set, so taps on suggestions
        // then report nothing.
        if (getArguments() == null) {
            return;
        }
        SearchType searchType = (SearchType) getArguments().getSerializable("BUNDLE_KEY_SEARCH_TYPE");
        // Only a host activity that implements the listener interface receives selections;
        // otherwise listener stays null.
        if (getActivity() != null && getActivity() instanceof OnUpdateSearchKeyFormSuggestionListener) {
            this.listener = (OnUpdateSearchKeyFormSuggestionListener) getActivity();
        }
    }

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionsVH> {

        private SuggestionsAdapter() {
        }

        @Override
        public SuggestionsVH onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(getResources(), 48));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_main));
            textView.setTextSize(16);
            textView.setPadding(padding, 0, padding, 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(Color.WHITE);
            return new SuggestionsVH(textView);
        }

        // Show at most 10 suggestions
        @Override
        public int getItemCount() {
            // With 14 suggestions this returns 10; with 7 it returns 7.
            return suggestions.size() <= 10 ? suggestions.size() : 10;
        }

        @Override
        public void onBindViewHolder(SuggestionsVH holder, int position) {
            // The highlighted text goes through highlightEm; when that yields null, the plain
            // company text is shown instead.
            CharSequence mutatedSpans = UiUtils.highlightEm(suggestions.get(position).getCompanyHighlight());
            holder.textView.setText(mutatedSpans == null ? suggestions.get(position).getCompany() : mutatedSpans);
        }

        public class SuggestionsVH extends RecyclerView.ViewHolder {
            public TextView textView;

            public SuggestionsVH(View itemView) {
                super(itemView);
                // onCreateViewHolder always passes a TextView, so the fallback branch matters only
                // for other callers.
                if (itemView instanceof TextView) {
                    this.textView = (TextView) itemView;
                } else {
                    this.textView = new TextView(getContext());
                }
                this.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener receives the row's current text as a plain string.
                            listener.onSuggestionSelected(textView.getText().toString());
                        }
                    }
                });
            }
        }
    }
}
