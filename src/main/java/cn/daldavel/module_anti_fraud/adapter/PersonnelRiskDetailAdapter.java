/*
 * Displays a person's risk records in a RecyclerView. Position 0 is a summary row showing the
 * total count, and each later position shows the bean at index position - 1. Each detail row holds
 * its own nested list, driven by a PersonnelRiskSubDetailAdapter that the holder creates once and
 * that bindSubDetail refills on every bind. getItemViewType and onCreateViewHolder share the codes
 * 0 (summary) and 1 (detail). A type header is shown only on the first row of a run of equal
 * types, so beans must arrive grouped by type to get one header per group.
 */
package cn.daldavel.module_anti_fraud.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.bean.PersonalRiskDisplayDetailBean;
import cn.daldavel.module_anti_fraud.enums.PersonnelRiskType;

import java.util.ArrayList;
import java.util.List;

public class PersonnelRiskDetailAdapter extends RecyclerView.Adapter {
    /**
     * Count printed in the summary row; it is passed in separately and is not derived from
     * beans.size().
     */
    public int totalCount;
    public List<PersonalRiskDisplayDetailBean> beans;
    public Context context;

    public PersonnelRiskDetailAdapter(Context context, List<PersonalRiskDisplayDetailBean> beans, int totalCount) {
        this.beans = beans;
        this.context = context;
        this.totalCount = totalCount;
    }

    /**
     * Static accessor that the inner holder calls to reach the outer adapter's context.
     */
    public static Context getContext(PersonnelRiskDetailAdapter adapter) {
        return adapter.context;
    }

    public class PersonnelRiskDetailVH extends RecyclerView.ViewHolder {
        public LinearLayout headerPanel;
        public TextView subTitleText;
        public TextView typeText;
        public TextView expandText;
        public TextView dividerView;
        public RecyclerView contentPanel;

        public PersonnelRiskDetailVH(View itemView) {
            super(itemView);
            headerPanel = itemView.findViewById(R.id.header_panel);
            typeText = itemView.findViewById(R.id.basic_stick_header);
            dividerView = itemView.findViewById(R.id.txt_divider);
            expandText = itemView.findViewById(R.id.txt_expand);
            subTitleText = itemView.findViewById(R.id.txt_detail_title_sub);
            contentPanel = itemView.findViewById(R.id.content_panel);
            // Each holder owns one sub adapter, starting from an empty mutable ArrayList.
            // replaceDetails later clears and refills that same list, so it must support clear and
            // addAll.
            PersonnelRiskSubDetailAdapter adapter = new PersonnelRiskSubDetailAdapter(new ArrayList<>(), getContext(PersonnelRiskDetailAdapter.this));
            contentPanel.setLayoutManager(new LinearLayoutManager(getContext(PersonnelRiskDetailAdapter.this), LinearLayoutManager.VERTICAL, false));
            contentPanel.setAdapter(adapter);
            // The view is always shown; onBindViewHolder sets its text, which can be empty.
            expandText.setVisibility(View.VISIBLE);
        }
    }

    public class PersonnelRiskHeaderVH extends RecyclerView.ViewHolder {
        public TextView totalText;

        public PersonnelRiskHeaderVH(View itemView) {
            super(itemView);
            totalText = itemView.findViewById(R.id.txt_total);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the summary, so three beans give four rows; beans must not be null.
        return beans.size() + 1;
    }

    /**
     * Hides the sub-title when it is null or empty. The instanceof check always passes for holders
     * built here, because their constructor installs a PersonnelRiskSubDetailAdapter.
     */
    public final void bindSubDetail(PersonnelRiskDetailVH vh, PersonalRiskDisplayDetailBean bean) {
        vh.subTitleText.setVisibility(bean.getSubDetailTitle() == null || bean.getSubDetailTitle().isEmpty() ?
                View.GONE : View.VISIBLE);
        vh.subTitleText.setText(bean.getSubDetailTitle());
        if (vh.contentPanel.getAdapter() instanceof PersonnelRiskSubDetailAdapter) {
            ((PersonnelRiskSubDetailAdapter) vh.contentPanel.getAdapter()).replaceDetails(bean.getDetails());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonnelRiskHeaderVH) {
            PersonnelRiskHeaderVH mediator = (PersonnelRiskHeaderVH) holder;
            mediator.totalText.setText("此人共发现");
            // The count part is coloured red and followed by its unit, so totalCount 5 appends
            // "5条" between the plain leading and trailing text.
            mediator.totalText.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_red_lighter), totalCount + "条"));
            mediator.totalText.append("风险记录");
        } else if (holder instanceof PersonnelRiskDetailVH) {
            final PersonnelRiskDetailVH mediator = (PersonnelRiskDetailVH) holder;
            // Shifts past the summary row: position 1 reads beans.get(0).
            final int index = position - 1;
            PersonalRiskDisplayDetailBean bean = beans.get(index);
            String detailType = bean.getType();
            mediator.typeText.setText(detailType);
            // LENDS rows show no count; every other type shows typeCount in full-width brackets,
            // e.g. typeCount 3 gives "（3）".
            if (PersonnelRiskType.LENDS.getDesc().equals(detailType)) {
                mediator.expandText.setText("");
            } else {
                mediator.expandText.setText("（");
                mediator.expandText.append(bean.getTypeCount() + "）");
            }
            // The divider depends only on the bean's own last-item flag, not on the row's
            // position.
            mediator.dividerView.setVisibility(bean.isLastItem() ? View.VISIBLE : View.GONE);
            bindSubDetail(mediator, bean);
            // Compares each row only with the bean just before it. For types A, A, B, the tags are
            // 1, 3, 2 and the header shows on rows 1 and 3. Both branches set visibility
            // explicitly because holders are recycled.
            if (index == 0) {
                mediator.headerPanel.setVisibility(View.VISIBLE);
                mediator.itemView.setTag(1);
            } else {
                if (!TextUtils.equals(detailType, beans.get(index - 1).getType())) {
                    mediator.headerPanel.setVisibility(View.VISIBLE);
                    mediator.itemView.setTag(2);
                } else {
                    mediator.headerPanel.setVisibility(View.GONE);
                    mediator.itemView.setTag(3);
                }
            }
            // Content description carries the type so each row can be told apart by type.
            mediator.itemView.setContentDescription(detailType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only code 0 creates the summary holder; 1 and any other value create a detail holder.
        switch (viewType) {
            case 0:
                return new PersonnelRiskHeaderVH(LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_personnel_risk_detail_header, parent, false));
            case 1:
            default:
                return new PersonnelRiskDetailVH(LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_personnel_risk_detail, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the summary; all others are details.
        switch (position) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }
}
