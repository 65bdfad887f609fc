/*
 * Lists news alerts, each showing a headline and a publish date. Rows are grouped under a
 * relative-day label computed from the alert time, and a row with no label shows a divider
 * instead. Tapping a row's content panel opens the news detail screen with the adapter's company
 * info, its monitor id and the news id.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemPageNewsBean;

import java.util.List;

public class SystemPageNewsAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageNewsBean>{

	public SystemPageNewsAdapter(Context context, List<SystemPageNewsBean> data, String title, String content, long monitorId, CompanyInfo companyInfo) {
		super(context, data, title, content, monitorId, companyInfo);
	}

	public class SystemPageNewsVH extends RecyclerView.ViewHolder {
		public TextView alertTimeView;
		public TextView titleView;
		public TextView timeView;
		public TextView dividerView;

		public SystemPageNewsVH(View itemView) {
			super(itemView);
			alertTimeView = itemView.findViewById(R.id.txt_alert_time);
			titleView = itemView.findViewById(R.id.txt_title);
			timeView = itemView.findViewById(R.id.txt_time);
			dividerView = itemView.findViewById(R.id.txt_divider);
			View contentPanelView = itemView.findViewById(R.id.content_panel);
			contentPanelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// NO_POSITION means the holder is no longer bound to a row, so the tap is
					// ignored.
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					SystemPageNewsAdapter adapter = getOuterAdapter();
					// Builds the intent from the item at adapter position minus one, reading the
					// company info, monitor id and context from the enclosing adapter.
					adapter.context.startActivity(DetailsActivity.createAlertNewsIntent(adapter.context, adapter.companyInfo, adapter.monitorId, adapter.items.get(getAdapterPosition() - 1).getDetailBean().getId()));
				}
			});
		}

		final SystemPageNewsAdapter getOuterAdapter() {
			return SystemPageNewsAdapter.this;
		}
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new SystemPageNewsAdapter.SystemPageNewsVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_news, parent, false));
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int position) {
		// Holders of any other type are left untouched.
		if (holder instanceof SystemPageNewsAdapter.SystemPageNewsVH) {
			SystemPageNewsAdapter.SystemPageNewsVH vh = (SystemPageNewsAdapter.SystemPageNewsVH) holder;
			SystemPageNewsBean data = items.get(position);
			// Grouping uses the relative-day label rather than the raw time, so two different
			// alert times that give the same label share one header.
			String alertTime = DateUtils.toRelativeDay(data.getAlertTime());
			vh.alertTimeView.setText(alertTime);
			vh.titleView.setText("新闻标题：");
			// Title and date labels are set and their values appended, so each bind replaces the
			// old text.
			vh.titleView.append(StringUtils.trimOrEmpty(data.getDetailBean().getTitle()));

			vh.timeView.setText("发布日期：");
			vh.timeView.append(DateUtils.formatDateOrEmpty(data.getDetailBean().getEventTime()));

			if (position == 0) {  // first
				vh.alertTimeView.setVisibility(View.VISIBLE);
				// The tag codes are 1 for the first row, 2 for the first row under a new label and
				// 3 for a row sharing the label above it.
				vh.itemView.setTag(1);
			} else {
				// Recomputes the previous item's label so both labels come from the same
				// conversion.
				if (!TextUtils.equals(alertTime, DateUtils.toRelativeDay(items.get(position - 1).getAlertTime()))) {
					vh.alertTimeView.setVisibility(View.VISIBLE);
					vh.itemView.setTag(2);
				} else {
					vh.alertTimeView.setVisibility(View.GONE);
					vh.itemView.setTag(3);
				}
			}
			// The content description holds the label even when the label view is hidden.
			vh.itemView.setContentDescription(alertTime);
			// The divider and the label are never visible together: a row that starts a group
			// shows the label, and any other row shows the divider.
			vh.dividerView.setVisibility(vh.alertTimeView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
