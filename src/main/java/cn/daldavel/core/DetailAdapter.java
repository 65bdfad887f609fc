/*
 * A RecyclerView adapter that draws each DetailBean as a row with a left title, an optional right
 * title, content text, a divider and a bottom line. Flags on each bean control which parts show,
 * whether the content is parsed as HTML, and its color. A click type of 18 makes the content open
 * an application through ARouter-provided services. These get the user's permission and a
 * CompanyInfo built from the content text. A null or empty list shows no rows.
 */
package cn.daldavel.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.utils.StringUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.InfoTypeDetailVH> {

    /**
     * The list is kept by reference and may be null; getItemCount guards against that.
     */
    public List<DetailBean> details;

    public Context context;

    public DetailAdapter(List<DetailBean> details, Context context) {
        this.details = details;
        this.context = context;
    }

    @Override
    public InfoTypeDetailVH onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_details,viewGroup,false);
        return new InfoTypeDetailVH(view);
    }

    @Override
    public int getItemCount() {
        if (details == null || details.isEmpty()) {
            return 0;
        }
        return details.size();
    }

    @Override
    public void onBindViewHolder(InfoTypeDetailVH infoTypeDetailVH, int position) {
        final DetailBean detailBean = details.get(position);
        infoTypeDetailVH.titleLeftText.setText(detailBean.getTitle());
        // Hidden content still gets its text set, and that hidden state also hides the bottom
        // line.
        infoTypeDetailVH.detailText.setVisibility(detailBean.isShowContent() ? View.VISIBLE : View.GONE);
        infoTypeDetailVH.dividerText.setVisibility(detailBean.isShowDivider() ? View.VISIBLE : View.GONE);
        // Blank content is replaced by trimOrPlaceholder's placeholder, and it is HTML-parsed only
        // when the bean asks for it.
        infoTypeDetailVH.detailText.setText(detailBean.isParseHtml() ? Html.fromHtml(StringUtils.trimOrPlaceholder(detailBean.getContent())) : StringUtils.trimOrPlaceholder(detailBean.getContent()));
        if (StringUtils.isBlank(detailBean.getTitleRight())) {
            infoTypeDetailVH.titleRightText.setVisibility(View.GONE);
        } else {
            infoTypeDetailVH.titleRightText.setVisibility(View.VISIBLE);
            infoTypeDetailVH.titleRightText.setText(StringUtils.trimOrEmpty(detailBean.getTitleRight()));
        }

        // Any click type other than -1 turns the content blue, but only type 18 gets a click
        // listener.
        infoTypeDetailVH.detailText.setTextColor(context.getResources().getColor(detailBean.getClickType() != -1 ? R.color.color_blue : R.color.color_black_main));

        // Passing null clears a listener left on a recycled holder, so non-18 rows are not
        // clickable.
        infoTypeDetailVH.detailText.setOnClickListener(detailBean.getClickType() == 18 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CompanyInfo gets the content minus its first three characters; for example,
                // "ab:X1" becomes "X1".
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(detailBean.getContent().substring(3)));
            }
        } : null);
        // The line is hidden on the last row, when content is hidden, or when showLine is false.
        // For example, with 4 items, position 3 never shows it.
        infoTypeDetailVH.lineView.setVisibility(position == details.size() - 1 || !detailBean.isShowContent() || !detailBean.isShowLine() ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the row's child views once, so binding does no lookups.
     */
    public class InfoTypeDetailVH extends RecyclerView.ViewHolder {

        public View lineView;
        public TextView detailText;
        public TextView dividerText;
        public TextView titleLeftText;
        public TextView titleRightText;

        public InfoTypeDetailVH(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            detailText = (TextView) itemView.findViewById(R.id.txt_detail);
            dividerText = (TextView) itemView.findViewById(R.id.txt_divider);
            titleLeftText = (TextView) itemView.findViewById(R.id.txt_title_left);
            titleRightText = (TextView) itemView.findViewById(R.id.txt_title_right);
        }
    }
}
