/*
 * Lists the anti-fraud event types, with icon and description only, as a placeholder when there is
 * nothing to count. A boolean fragment argument picks main-company or related-company types; it is
 * read in onCreate and used when the adapter is built in onContentViewCreated, so the argument
 * must be in place before then.
 */
package cn.daldavel.tower.sc.antifraud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.enums.AntiFraudEventType;

public class AntiFraudEmptyFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    boolean isMainCompany;

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMainCompany stays false, so related types are shown.
        if (getArguments() == null) return;
        isMainCompany = getArguments().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view_new;
    }

    @Override
    public void onContentViewCreated() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        EventTypeAdapter adapter = new EventTypeAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    class EventTypeAdapter extends RecyclerView.Adapter<EventTypeAdapter.EventTypeViewHolder> {

        private Context context;
        private AntiFraudEventType[] types;

        /**
         * The type array is chosen once here; changing isMainCompany later has no effect on an
         * existing adapter.
         */
        EventTypeAdapter(Context context) {
            this.context = context;
            types = isMainCompany ? AntiFraudEventType.getMainTypes() : AntiFraudEventType.getRelatedTypes();
        }

        @Override
        public EventTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EventTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_main,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(EventTypeViewHolder holder, int position) {
            AntiFraudEventType type = types[position];
            holder.imgType.setImageResource(type.getImgResId());
            holder.txtType.setText(type.getDesc());
        }

        @Override
        public int getItemCount() {
            return types.length;
        }

        class EventTypeViewHolder extends RecyclerView.ViewHolder {

            ImageView imgType;
            TextView txtType;

            EventTypeViewHolder(View itemView) {
                super(itemView);
                imgType = (ImageView) itemView.findViewById(R.id.img_type);
                txtType = (TextView) itemView.findViewById(R.id.txt_type);
                // The shared item layout also has a header and a count; both are hidden because
                // this list shows no counts.
                itemView.findViewById(R.id.header_panel).setVisibility(View.GONE);
                itemView.findViewById(R.id.txt_count).setVisibility(View.GONE);
            }
        }
    }
}
