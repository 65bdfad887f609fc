/*
 * RecyclerView adapter that lists an optional company header, then one or more monitor rows, then
 * the subclass's data items, all in a single position space. View type 0 marks header and monitor
 * rows, which share CompanyHeaderViewHolder and TopCompanyView; every other type comes from
 * getDataItemViewType and is built and bound by the subclass. The expanded flag and the size of
 * monitorList decide how many rows come before the data, and getItemCount, getItemViewType and
 * onBindViewHolder must agree on that offset. itemClickListener switches between collapsed and
 * expanded by adding or removing a blank entry at the end of monitorList and refreshing the whole
 * list.
 */
package cn.daldavel.core.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.view.TopCompanyView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 第一层显示公司，第二层显示详情
 * T 第二层数据的类型
 */

public abstract class TimeLineDetailBaseAdapter<T> extends RecyclerView.Adapter {
    public CompanyInfo companyInfo;
    /**
     * This is the same list the caller passed in, and expanding or collapsing adds or removes its
     * last element in place.
     */
    public List<MainMonitorBean> monitorList;
    public boolean hasHeader;
    public boolean hasMoreItems;
    public List<T> data;
    public Context context;
    public boolean headerFlag;
    /**
     * When true, every monitorList entry is shown and the last one, the blank entry added on
     * expand, is drawn as the collapse row.
     */
    public boolean expanded;  //用户是否希望展开(显示额外的monitorItem);

    /**
     * A null data list is rejected; hasHeader and hasMoreItems are worked out only here, from
     * whether companyInfo is present and monitorList is non-empty.
     */
    public TimeLineDetailBaseAdapter(CompanyInfo companyInfo, List<MainMonitorBean> monitorList, List<T> data, Context context, boolean headerFlag) {
        if (data == null) {
            throw new IllegalStateException(" data can't be null");
        }
        this.data = data;
        this.context = context;
        this.companyInfo = companyInfo;
        this.monitorList = monitorList;
        this.headerFlag = headerFlag;
        hasHeader = companyInfo != null;
        hasMoreItems = monitorList != null && monitorList.size() > 0;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder dataViewHolder, int position);

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    /**
     * Receives the index within data, after the header and monitor rows are taken off, and must
     * not return 0, because 0 is the header type.
     */
    public int getDataItemViewType(int realIndex) {
        return 1;
    }

    /**
     * With a header, position 0 draws the company row and the rest shift down one, so position 1
     * draws monitorList index 0; once expanded, the last index draws the collapse row in place of
     * a monitor entry.
     */
    public final void bindHeader(int position, CompanyHeaderViewHolder companyHeaderViewHolder) {
        if (hasHeader) {
            if (position == 0) {
                companyHeaderViewHolder.topCompanyView.showEventCompany(companyInfo, headerFlag, itemClickListener);
            }
            position--;
        }
        if (position < 0) {
            return;
        }
        if (expanded && position == monitorList.size() - 1) {
            companyHeaderViewHolder.topCompanyView.showPackUp(itemClickListener);
        } else {
            // The second argument is true only while collapsed with more than one entry.
            companyHeaderViewHolder.topCompanyView.showMainCompany(monitorList.get(position), monitorList.size() > 1 && !expanded, itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatch goes by the clicked view's tag: the "PACK_UP" and "MORE" strings toggle
            // expansion, and a CompanyInfo tag opens the application for that company name.
            if (view.getTag() == null) {
                return;
            }
            if (view.getTag().equals("PACK_UP")) {
                expanded = false;
                // Removes the blank entry that "MORE" appended, which puts the list back to its
                // collapsed contents.
                monitorList.remove(monitorList.size() - 1);
                TimeLineDetailBaseAdapter.this.notifyDataSetChanged();
            } else if (view.getTag().equals("MORE")) {   //显示更多
                expanded = true;
                monitorList.add(new MainMonitorBean());
                TimeLineDetailBaseAdapter.this.notifyDataSetChanged();
            } else if (view.getTag() instanceof CompanyInfo) {
                // Both providers are looked up through ARouter on every click, and only the
                // company name is carried into the new CompanyInfo.
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance()
                        .navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(((CompanyInfo) view.getTag()).getCompanyName()));
            }
        }
    };

    @Override
    public int getItemCount() {
        if (hasHeader && hasMoreItems) {
            // Example: header, 2 monitor entries and 5 data items give 5+1+1=7 rows collapsed;
            // expanding adds a blank entry, so the count is 5+3+1=9.
            return data.size() + (expanded ? monitorList.size() : 1) + 1;
        } else if (hasHeader) {
            return data.size() + 1;
        } else {
            if (hasMoreItems) {
                return data.size() + (expanded ? monitorList.size() : 1);
            }
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && hasMoreItems) {
            if (expanded) {
                // Expanded with a header: positions 0 to monitorList.size() are type 0. With 3
                // entries, positions 0 to 3 are type 0, and position 4 maps to data index 0.
                return position < 0 || position > monitorList.size() ? getDataItemViewType(position - monitorList.size() - 1) : 0; //表示公司信息
            } else {
                return position == 0 || 1 == position ? 0 : getDataItemViewType(position - 2);
            }
        }
        if (hasHeader) {
            return position == 0 ? 0 : getDataItemViewType(position - 1);
        }
        if (hasMoreItems) {
            if (!expanded) {
                return position == 0 ? 0 : getDataItemViewType(position - 1);
            }
            // Expanded without a header, the monitor rows take positions 0 to size-1, so data
            // begins at position size.
            return position < 0 || position >= monitorList.size() ? getDataItemViewType(position - monitorList.size()) : 0;
        }
        return getDataItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyHeaderViewHolder) {
            bindHeader(position, (CompanyHeaderViewHolder) holder);
        } else {
            if (hasHeader && hasMoreItems) {
                if (!expanded) {
                    // The offsets taken off here must match getItemViewType: 2 when collapsed with
                    // a header, size+1 when expanded with a header, size or 1 without one, and 1
                    // for a header alone.
                    position -= 2;
                } else {
                    position = position - monitorList.size() - 1;
                }
            } else {
                if (!hasHeader && hasMoreItems) {
                    if (expanded) {
                        position = position - monitorList.size();
                    } else {
                        position -= 1;
                    }
                } else { //!hasHeader&&!hasMoreItems     hasHeader&&!hasMoreItems
                    if (hasHeader)
                        position -= 1;
                }
            }
            onBindDataViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Each type 0 row gets a new TopCompanyView built from the adapter's context, not from
            // the parent.
            return new CompanyHeaderViewHolder(new TopCompanyView(context));
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    public static class CompanyHeaderViewHolder extends RecyclerView.ViewHolder {

        public TopCompanyView topCompanyView;

        public CompanyHeaderViewHolder(View itemView) {
            super(itemView);
            // topCompanyView stays null if the item view is not a TopCompanyView, and bindHeader
            // dereferences it without checking.
            if (itemView instanceof TopCompanyView) {
                topCompanyView = (TopCompanyView) itemView;
            }
        }
    }
}
