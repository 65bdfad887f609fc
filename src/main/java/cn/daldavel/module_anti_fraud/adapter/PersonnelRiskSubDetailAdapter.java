/*
 * Lists the title and content pairs of one risk record, serving as the nested list inside each
 * detail row of PersonnelRiskDetailAdapter. replaceDetails swaps the data in place. Each bind
 * passes the content through StringUtils.trimOrPlaceholder and logs the bound texts.
 */
package cn.daldavel.module_anti_fraud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.module_anti_fraud.R;

import java.util.List;

public class PersonnelRiskSubDetailAdapter extends RecyclerView.Adapter<PersonnelRiskSubDetailAdapter.ViewHolder> {

    public List<DetailBean> details;
    public Context context;

    public PersonnelRiskSubDetailAdapter(List<DetailBean> details, Context context) {
        this.details = details;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.include_anti_fraud_personnel_risk_detail,
                parent, false));
    }

    /**
     * Copies the new entries into the existing list instead of keeping the caller's list, so later
     * changes to the argument are not seen here. The argument must not be null.
     */
    public void replaceDetails(List<DetailBean> details) {
        this.details.clear();
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView contentText;
        public TextView subDividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_sub_title);
            contentText = itemView.findViewById(R.id.txt_sub_content);
            subDividerView = itemView.findViewById(R.id.txt_line);
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Hides the separator only on the last row: with three entries, rows 0 and 1 show it and
        // row 2 does not.
        holder.subDividerView.setVisibility(position == details.size() - 1 ? View.GONE : View.VISIBLE);
        holder.titleText.setText(details.get(position).getTitle());
        holder.contentText.setText(StringUtils.trimOrPlaceholder(details.get(position).getContent()));
        // Logs each bound title and content through the error-level logger on every bind.
        LogUtil.logError("PersonnelRiskSubDetailAdapter", "title = " + holder.titleText.getText().toString() + " content = " + holder.contentText.getText().toString());
    }
}
