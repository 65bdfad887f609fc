/*
 * Binds alert rows that show an event company, its relationship and, depending on monitorId,
 * either a judgment document title or a dishonesty detail, all grouped under date headers.
 * bindItem first fills the company lines through bindCompanyInfo, then picks the header state by
 * comparing the row's raw alertTime with the previous item's. bindCompanyInfo also stores a String
 * marker tag on contentParent, and the holder's click listener reads that marker to choose which
 * detail screen to open. Both binding and clicking read the items list, monitorId, companyInfo and
 * context inherited from the base adapter.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.BaseContentBean;
import com.dorlania.module_monitor.bean.TimelineListInfo;
import com.dorlania.module_monitor.bean.alert.SystemPageOneBean;

import java.util.ArrayList;
import java.util.List;

public class SystemPageOneAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageOneBean> {

    public SystemPageOneAdapter(Context context, List<SystemPageOneBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageOneVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_one, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // A position outside the items list is ignored, and the holder keeps whatever it showed
        // from an earlier bind.
        if (position >= items.size() || (position < 0)) {
            return;
        }
        SystemPageOneVH sholder = (SystemPageOneVH) holder;
        SystemPageOneBean itemBean = items.get(position);

        bindCompanyInfo(sholder, itemBean);

        String alertTime = itemBean.getAlertTime();
        // With alertTime values X, X, Y the rows get tags 1, 3 and 2: the first row always has a
        // header, the second matches its predecessor and hides it, and the third differs and shows
        // one. TextUtils.equals also treats two null times as equal, so they share one header.
        if (position == 0) {
            sholder.stickHeader.setVisibility(View.VISIBLE);
            sholder.txtTime.setText("预警日期：");
            sholder.txtTime.append(DateUtils.formatDateOrEmpty(alertTime));
            // Only the topmost header renders its text and icon in the selected state, and later
            // headers are set back to unselected because recycled holders may still carry the
            // selected state.
            sholder.txtTime.setSelected(true);
            sholder.imgTime.setSelected(true);
            // INVISIBLE rather than GONE keeps the top line's space in the layout, so the first
            // header keeps the same geometry as later ones.
            sholder.txtLineTop.setVisibility(View.INVISIBLE);
            sholder.itemView.setTag(1);// first date header
        } else if (!TextUtils.equals(alertTime, items.get(position - 1).getAlertTime())) {
            sholder.stickHeader.setVisibility(View.VISIBLE);
            sholder.txtTime.setText("预警日期：");
            sholder.txtTime.append(DateUtils.formatDateOrEmpty(alertTime));
            sholder.txtTime.setSelected(false);
            sholder.imgTime.setSelected(false);
            sholder.txtLineTop.setVisibility(View.VISIBLE);
            sholder.itemView.setTag(2);// new date header
        } else {
            sholder.stickHeader.setVisibility(View.GONE);
            sholder.itemView.setTag(3);// no header
        }
        // Every row gets the formatted date as its content description, including rows whose
        // header is hidden.
        sholder.itemView.setContentDescription("预警日期：" + DateUtils.formatDateOrEmpty(alertTime));
    }

    public final void bindCompanyInfo(SystemPageOneVH sholder, SystemPageOneBean itemBean) {
        sholder.txtEventCompany.setText("事件公司：");
        sholder.txtEventCompany.append(StringUtils.trimOrPlaceholder(itemBean.getCompanyName()));

        sholder.txtRelatedShip.setText("关联关系：");
        // The relationship text is appended as given, without the trimming or placeholder applied
        // to the company name.
        sholder.txtRelatedShip.append(itemBean.getRelationShips());

        // With any other monitorId neither branch sets txtTitle or a tag here, and the click
        // listener acts only on a String tag.
        if (monitorId == 2L || monitorId == 6L) {
            String title = "文书标题：" + StringUtils.trimOrPlaceholder(itemBean.getJudgmentBean().getTitle());
            sholder.txtTitle.setText(title);
            // The marker tells the click listener to open the judgment screen, and DISHONESTY_INFO
            // below selects the dishonesty list screen.
            sholder.contentParent.setTag("JUDGE_INFO");
        } else if (monitorId == 4L) { // 失信被执行人
            String disruptTypeName = "失信被执行人行为具体情形：" + StringUtils.trimOrPlaceholder(itemBean.getDishonestyBean().getDisruptTypeName());
            sholder.txtTitle.setText(disruptTypeName);
            sholder.contentParent.setTag("DISHONESTY_INFO");
        }

    }

    public class SystemPageOneVH extends RecyclerView.ViewHolder {

        public RelativeLayout contentParent;
        public RelativeLayout stickHeader;
        public TextView txtTime;
        public TextView txtLineTop;
        public ImageView imgTime;
        public TextView txtEventCompany;
        public TextView txtRelatedShip;
        public TextView txtTitle;

        public SystemPageOneVH(View itemView) {
            super(itemView);
            contentParent = itemView.findViewById(R.id.content_parent);
            stickHeader = itemView.findViewById(R.id.stick_header);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtLineTop = itemView.findViewById(R.id.txt_line_top);
            imgTime = itemView.findViewById(R.id.img_time);
            txtEventCompany = itemView.findViewById(R.id.txt_event_company);
            txtRelatedShip = itemView.findViewById(R.id.txt_related_ship);
            txtTitle = itemView.findViewById(R.id.txt_title);
            // Both views share the listener, but only a click on contentParent passes the id check
            // below.
            txtTitle.setOnClickListener(clickListener);
            contentParent.setOnClickListener(clickListener);
        }

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer tied to an
                // adapter row, so the click is dropped.
                if (getAdapterPosition() == -1) {
                    return;
                }
                // Item indexes sit one below adapter positions: a click at adapter position 1
                // reads items.get(0).
                final int position = getAdapterPosition() - 1;
                if (v.getTag() instanceof String) {
                    if (v.getId() == R.id.content_parent) {
                        // The bean names the event company, the monitored company from
                        // companyInfo, and a single MainMonitorBean carrying this row's
                        // relationship to it.
                        BaseContentBean bean = new TimelineListInfo.ContentBean();
                        bean.setCompanyName(items.get(position).getCompanyName());
                        bean.setMonitorId(companyInfo.getMonitorId());
                        bean.setRelatedCompanyName(companyInfo.getCompanyName());
                        List<MainMonitorBean> monitors = new ArrayList<>();
                        MainMonitorBean monitor = new MainMonitorBean();
                        monitor.setMainMonitorId(companyInfo.getMonitorId());
                        monitor.setMainMonitorComName(companyInfo.getCompanyName());
                        monitor.setMainRelationShip(items.get(position).getRelationShips());
                        monitors.add(monitor);
                        bean.setMonitorBeanList(monitors);

                        if ("JUDGE_INFO".equals(v.getTag())) {
                            context.startActivity(DetailsActivity.createJudgmentIntent(context,
                                    bean, "判决文书", "", items.get(position).getJudgmentBean(),true));
                        } else if ("DISHONESTY_INFO".equals(v.getTag())) {
                            context.startActivity(DetailsActivity.createListDetailIntent(context,
                                    bean, "失信信息", "", EventDetailListUtil.getDishonesty(items.get(position).getDishonestyBean()), true));
                        }
                    }
                }
            }
        };
    }
}
