/*
 * Renders each BasicDetailBean of a timeline detail list as a two-slot item. The first
 * DetailBean's title and content always fill the first slot. A second DetailBean, when present,
 * fills the end panel and shows the separating line. The list, the context and getCompanyInfo()
 * come from TimeLineDetailBaseAdapter, and this class fills its two data-holder hooks.
 */
package cn.daldavel.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.base.TimeLineDetailBaseAdapter;
import cn.daldavel.core.bean.BasicDetailBean;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.personal.R;

import java.util.List;

public class DishonestAdapter extends TimeLineDetailBaseAdapter<BasicDetailBean> {
    /**
     * Every argument is passed unchanged to the superclass, which keeps the list used as data.
     */
    public DishonestAdapter(CompanyInfo companyInfo, List<MainMonitorBean> detailTypeBeans,
                               List<BasicDetailBean> list, Context context, boolean hasMonitor) {
        super(companyInfo, detailTypeBeans, list, context, hasMonitor);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Holders of any other type are left unbound here.
        if (holder instanceof DishonestVH) {

            BasicDetailBean bean = data.get(i);
            DishonestVH dishonestVH = (DishonestVH) holder;

            // Precondition: each bean needs at least one detail, because an empty list throws
            // IndexOutOfBoundsException at get(0).
            List<DetailBean> detailBeanList = bean.getDetails();

            // The divider shows only on the first row and only when company info is set. For
            // example, i=0 with company info gives VISIBLE, while i=3, or a null company info,
            // gives GONE.
            dishonestVH.divider.setVisibility(getCompanyInfo() == null || i != 0 ? View.GONE : View.VISIBLE);
            dishonestVH.titleFirst.setText(detailBeanList.get(0).getTitle());
            dishonestVH.infoFirst.setText(detailBeanList.get(0).getContent());

            // Both branches set the panel and the line, because holders are recycled. A holder
            // that last showed two details would otherwise keep a stale end panel when rebound to
            // a one-detail bean. Details past the second are not shown.
            if (detailBeanList.size() > 1) {
                dishonestVH.titleEnd.setText(detailBeanList.get(1).getTitle());
                dishonestVH.infoEnd.setText(detailBeanList.get(1).getContent());
                dishonestVH.infoEndPanel.setVisibility(View.VISIBLE);
                dishonestVH.line.setVisibility(View.VISIBLE);
            } else {
                dishonestVH.line.setVisibility(View.GONE);
                dishonestVH.infoEndPanel.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply, while RecyclerView itself
        // adds the view to the list.
        return new DishonestVH(LayoutInflater.from(context).inflate(R.layout.item_dishonest_detail, parent, false));
    }


    /**
     * The views of item_dishonest_detail are looked up once per holder, not on every bind.
     */
    public class DishonestVH extends RecyclerView.ViewHolder {
        public TextView divider;

        public TextView titleFirst;
        public TextView infoFirst;

        public TextView titleEnd;
        public TextView infoEnd;

        public RelativeLayout infoEndPanel;
        public TextView line;

        public DishonestVH(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.txt_divider);

            infoEndPanel = itemView.findViewById(R.id.info_end);

            titleFirst = itemView.findViewById(R.id.txt_title_first);
            infoFirst = itemView.findViewById(R.id.txt_info_first);

            titleEnd = itemView.findViewById(R.id.txt_title_end);
            infoEnd = itemView.findViewById(R.id.txt_info_end);

            line = itemView.findViewById(R.id.txt_line);
        }
    }

}
