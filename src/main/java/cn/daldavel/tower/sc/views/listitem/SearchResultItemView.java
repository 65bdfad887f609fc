/*
 * Renders one company search hit: the constructors inflate a fixed layout into this view and have
 * ButterKnife fill the annotated fields, then setCompanyInfo copies a SearchResult.Detail into
 * them. Each value it reads is checked for null or empty before use, and one combined highlight
 * test decides whether the snippet, its icon and the separator line are shown.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.search.SearchResult;
import cn.daldavel.tower.sc.views.widgets.FontLabel;

public class SearchResultItemView extends RelativeLayout {
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_register_date)
    TextView txtRegisterDate;
    @BindView(R.id.txt_register_address)
    TextView txtRegisterAddress;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.txt_high_light)
    TextView highLight;
    @BindView(R.id.txt_label)
    FontLabel textView;
    @BindView(R.id.image_tag)
    ImageView tag;
    @BindView(R.id.tv_collect)
    TextView collect;
    @BindView(R.id.tv_deb)
    TextView tvDeb;

    public SearchResultItemView(Context context) {
        this(context, null);
    }

    public SearchResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // bind fills this object's annotated fields through SearchResultItemView_ViewBinding;
        // setCompanyInfo needs those fields and must not run before this.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_company, this);
        ButterKnife.bind(view);
    }

    public void setCompanyInfo(SearchResult.Detail detail) {

        textView.bindCompanyName(detail.getIcon());

        // The highlighted company string is turned into styled text by DensityUtils.fromHtml; when
        // it is null or empty, the raw company name is shown unstyled instead.
        txtCompanyName.setText((detail.getHighlight() != null && detail.getHighlight().getCompany() != null && !detail.getHighlight().getCompany().isEmpty())
                ? DensityUtils.fromHtml(detail.getHighlight().getCompany())
                : detail.getCompany());

        // A missing or empty date, and likewise a missing address, shows the same fixed
        // placeholder text, so the previous row's value never stays behind.
        if (detail.getRegDate() != null && !detail.getRegDate().isEmpty()) {
            txtRegisterDate.setText(DateFormatUtil.formatDate(detail.getRegDate()));
        } else {
            txtRegisterDate.setText("暂无");
        }

        if (detail.getAddress() != null && !detail.getAddress().isEmpty()) {
            txtRegisterAddress.setText(StringUtils.cleanText(detail.getAddress()));
        } else {
            txtRegisterAddress.setText("暂无");
        }

        // True only when the highlight, its child, and both the child's text and display name are
        // present and non-empty; any missing piece hides the snippet.
        boolean hasHighLight = detail.getHighlight() != null
                && detail.getHighlight().getChild() != null
                && detail.getHighlight().getChild().getText() != null
                && !detail.getHighlight().getChild().getText().isEmpty()
                && detail.getHighlight().getChild().getDisplayName() != null
                && !detail.getHighlight().getChild().getDisplayName().isEmpty();

        if (hasHighLight) {
            SearchResult.ChildBean childBean = detail.getHighlight().getChild();
            // For display name A and text B the string becomes A：B with a full-width colon, and
            // the whole string then goes through fromHtml.
            Spanned spanned = DensityUtils.fromHtml(String.format("%1$s：%2$s", childBean.getDisplayName(), childBean.getText()));
            highLight.setText(spanned);
        }

        tvDeb.setVisibility(detail.isDebtIssuanceFlag() ? VISIBLE : GONE);
        collect.setVisibility(detail.isCollect() ? VISIBLE : GONE);
        // INVISIBLE keeps the separator's space in the layout while GONE removes the snippet and
        // tag; without a highlight the snippet keeps its old text but is not shown.
        line.setVisibility(hasHighLight ? VISIBLE : INVISIBLE);
        highLight.setVisibility(hasHighLight ? VISIBLE : GONE);
        tag.setVisibility(hasHighLight ? VISIBLE : GONE);
    }
}
