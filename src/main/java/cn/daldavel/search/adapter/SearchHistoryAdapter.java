/*
 * Shows the user's recent searches in a RecyclerView: position 0 is a header row holding a delete
 * button, and each later row shows one SearchDefaultModel from the shared models list. The header
 * exists only while the list is non-empty, so an empty history draws nothing at all. Row position
 * p reads models.get(p - 1), and each bound model is stored as the row's view tag so the click
 * listener can forward that model's click event with the adapter's permission. Confirming the
 * clear dialog deletes the stored history for the current user and search type, and only when that
 * delete succeeds does it empty the list and redraw.
 */
package cn.daldavel.search.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.search.R;
import cn.daldavel.search.bean.model.SearchDefaultModel;
import cn.daldavel.search.data.SearchScanHistory;
import cn.daldavel.search.view.CompanyNameView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 搜索历史记录
 *
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held by reference, so the clear action's models.clear() also empties
     * the caller's list, and rows are always read from it live.
     */
    public List<SearchDefaultModel> models;
    public Context context;
    public PermissionEnum permission;
    public SearchType searchType;


    public SearchHistoryAdapter(Context context, List<SearchDefaultModel> models, PermissionEnum permission, SearchType searchType) {
        this.models = models;
        this.context = context;
        this.permission = permission;
        this.searchType = searchType;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the header row; every other position keeps RecyclerView's default type
        // of 0, which onCreateViewHolder turns into a history row.
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header, so 3 models give 4 rows (header plus 3), while 0
        // models give 0 rows and the header with its delete button disappears as well.
        return models.size() > 0 ? models.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder falls through unbound, since its only behaviour is wired once in its
        // constructor.
        if (holder instanceof SearchHistoryVH) {
            // Subtract one to skip the header: position 1 shows models[0]. The divider is hidden
            // only on the last row, where position equals models.size() (with 3 models, row 3).
            SearchDefaultModel model = models.get(position - 1);
            ((SearchHistoryVH) holder).itemView.setTag(model);
            ((SearchHistoryVH) holder).keyword.bind(model.getColorCompanyName(), model.isCompanyName());
            ((SearchHistoryVH) holder).historyIcon.setVisibility(model.isCompanyName() ? View.GONE : View.VISIBLE);
            ((SearchHistoryVH) holder).divider.setVisibility(position == models.size() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 comes only from position 0, so the header layout is built once at the top and
        // history rows use their own layout.
        if (1 == i) {
            return new SearchHistoryFooterVH(LayoutInflater.from(context).inflate(R.layout.item_search_history_header, viewGroup, false));
        }
        return new SearchHistoryVH(LayoutInflater.from(context).inflate(R.layout.item_search_history, viewGroup, false));
    }

    /**
     * The click listener is set once when the holder is created and reads the model from the view
     * tag at click time, because a recycled holder is rebound to different models.
     */
    public class SearchHistoryVH extends RecyclerView.ViewHolder {

        public CompanyNameView keyword;
        public TextView divider;
        public ImageView historyIcon;

        public SearchHistoryVH(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.txt_divider);
            historyIcon = itemView.findViewById(R.id.img_history);
            keyword = itemView.findViewById(R.id.txt_keyword);
            keyword.setArrowHide(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A view that has not been bound yet has no tag, so its clicks are ignored.
                    if (view.getTag() == null) {
                        return;
                    }
                    if (view.getTag() instanceof SearchDefaultModel) {
                        ((SearchDefaultModel) view.getTag()).sendClickEvent(context, permission);
                    }
                }
            });
        }
    }

    /**
     * Despite its name, this holder serves the top row; its button asks for confirmation before
     * clearing anything.
     */
    public class SearchHistoryFooterVH extends RecyclerView.ViewHolder {

        public SearchHistoryFooterVH(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("是否清空最近搜索历史");
                    builder.setPositiveButton(R.string.action_click_clear, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The user id is fetched through ARouter's IUserInfoProvider at click
                            // time. If deleteHistory returns false, the rows stay on screen; on
                            // success the cleared list makes getItemCount return 0, so the header
                            // goes too.
                            if (SearchScanHistory.getInstance(context).deleteHistory(ARouter.getInstance().navigation(IUserInfoProvider.class).getId(), searchType.getType())) {
                                models.clear();
                                notifyDataSetChanged();
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }
}
