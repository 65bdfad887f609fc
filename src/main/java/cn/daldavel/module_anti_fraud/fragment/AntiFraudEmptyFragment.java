/*
 * Shows a fixed list of anti-fraud event types, each row an icon and a description, in a gray
 * vertical RecyclerView with item dividers. onCreate reads the main-company flag from the
 * arguments, initViews finds the RecyclerView, and initData then attaches a new adapter to it. The
 * adapter's constructor picks the main or related type array from that flag once, so the flag must
 * be set before initData builds the adapter. initData also needs initViews to have run first,
 * since it uses recyclerView.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;

/**
 * 反欺诈空白信息显示
 */

public class AntiFraudEmptyFragment extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * Stays false when the fragment has no arguments, so the related-company types are listed.
     */
    public boolean isMainCompany;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view_new;
    }

    @Override
    public void initData() {
        // Vertical and not reversed, so types appear in array order from the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AntiFraudEmptyAdapter adapter = new AntiFraudEmptyAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_background_gray));
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext()));
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        isMainCompany = getArguments().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
    }

    public class AntiFraudEmptyAdapter extends RecyclerView.Adapter<AntiFraudEmptyAdapter.AntiFraudMainVH> {
        public Context context;
        public AntiFraudEventType[] types;

        public AntiFraudEmptyAdapter(Context context) {
            this.context = context;
            // Read once at construction, so changing isMainCompany afterwards does not switch the
            // list this adapter shows.
            types = isMainCompany ? AntiFraudEventType.getMainTypes() : AntiFraudEventType.getRelatedTypes();
        }

        @Override
        public AntiFraudMainVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AntiFraudMainVH(LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_empty, parent, false));
        }

        @Override
        public int getItemCount() {
            // The row count is the length of the chosen type array, with no separate empty or
            // loading state.
            return types.length;
        }

        @Override
        public void onBindViewHolder(AntiFraudMainVH holder, int position) {
            AntiFraudEventType type = types[position];
            // Each row takes both its icon and its text from the event type itself, so the rows
            // carry no server data.
            holder.imageView.setImageResource(type.getImgResId());
            holder.textView.setText(type.getDesc());

        }

        public class AntiFraudMainVH extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView textView;

            public AntiFraudMainVH(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img_type);
                textView = itemView.findViewById(R.id.txt_type);
            }
        }
    }

}
