/*
 * Lays out one search result row for a company or an individual business. Every constructor chains
 * to the three-argument one, which inflates the row layout into this view and caches its children
 * in initViews. bindData then fills them from a SearchResult.Detail. It switches the second and
 * third lines to owner name and credit code when the search type is INDIVIDUAL, and shows an
 * optional highlighted match line beneath.
 */
package cn.daldavel.search.view;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.search.R;
import cn.daldavel.search.bean.SearchResult;

public class SearchResultItemView extends RelativeLayout {

    public TextView companyNameView, regDateView, addressView,
            highLightView, collectView, debView, title2View, title3View;
    public FontLabel labelView;
    public View lineView;
    public ImageView tagImage;

    public SearchResultItemView(Context context) {
        this(context, null);
    }


    public SearchResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SearchResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the root attaches the row's views directly, so every lookup below
        // searches this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_company, this);
        companyNameView = rootView.findViewById(R.id.txt_company_name);
        regDateView = rootView.findViewById(R.id.txt_register_date);
        addressView = rootView.findViewById(R.id.txt_register_address);
        lineView = rootView.findViewById(R.id.view_line);
        highLightView = rootView.findViewById(R.id.txt_high_light);
        labelView = rootView.findViewById(R.id.txt_label);
        collectView = rootView.findViewById(R.id.tv_collect);
        tagImage = rootView.findViewById(R.id.image_tag);
        debView = rootView.findViewById(R.id.tv_deb);
        // The debt and collect views start hidden, and bindData does not change them.
        debView.setVisibility(GONE);
        collectView.setVisibility(GONE);
        title2View = rootView.findViewById(R.id.txt_title_2);
        title3View = rootView.findViewById(R.id.txt_title_3);
    }

    //绑定通用基本搜索内容
    public void bindData(SearchResult.Detail detail, SearchType searchType) {
        labelView.setCompanyName(detail.getIcon());
        boolean isIndividual = SearchType.INDIVIDUAL == searchType;
        // The labels are rewritten only for individual results; other types keep whatever text the
        // view already shows.
        if (isIndividual) {
            title2View.setText("经营人姓名：");
            title3View.setText("统一社会信用代码：");
        }
        // Falls back to the plain company name when the highlight, or its company text, is missing
        // or empty; otherwise highlightEm renders the marked-up name.
        companyNameView.setText(detail.getHighlight() == null
                || detail.getHighlight().getCompany() == null
                || detail.getHighlight().getCompany().isEmpty()
                ? detail.getCompany()
                : UiUtils.highlightEm(detail.getHighlight().getCompany()));
        // The same two views carry different data per type: person and credit code for
        // individuals, registration date and address otherwise.
        regDateView.setText(isIndividual
                ? StringUtils.trimOrPlaceholder(detail.getResponsiblePerson())
                : DateUtils.formatDateOrEmpty(detail.getRegDate()));
        addressView.setText(
                StringUtils.trimOrPlaceholder(isIndividual ? detail.getCreditCode() : detail.getAddress()));

        // The match line is shown only when the child highlight has both non-empty text and a
        // non-empty display name.
        boolean hasHighlight = detail.getHighlight() != null
                && detail.getHighlight().getChild() != null
                && detail.getHighlight().getChild().getText() != null
                && !detail.getHighlight().getChild().getText().isEmpty()
                && detail.getHighlight().getChild().getDisplayName() != null
                && !detail.getHighlight().getChild().getDisplayName().isEmpty();
        if (hasHighlight) {
            SearchResult.ChildBean highLight = detail.getHighlight().getChild();
            // The name and text are joined with a full-width colon before highlighting, so display
            // name A and text B become "A：B".
            Spanned highlightText = UiUtils.highlightEm(String.format("%1$s：%2$s",highLight.getDisplayName(), highLight.getText()));
            highLightView.setText(highlightText);
        }
        // INVISIBLE keeps the divider's space reserved, while the highlight text and tag use GONE
        // and leave the layout entirely.
        lineView.setVisibility(hasHighlight ? VISIBLE : INVISIBLE);
        highLightView.setVisibility(hasHighlight ? VISIBLE : GONE);
        tagImage.setVisibility(hasHighlight ? VISIBLE : GONE);
    }
}
