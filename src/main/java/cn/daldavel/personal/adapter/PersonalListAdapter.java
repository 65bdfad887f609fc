/*
 * Lists past person checks, one PersonalCheckViewModel per row, showing the name, card number and
 * check date. Matched records also show three counts, while unmatched ones show a hint instead.
 * The list and context come from BaseListAdapter, and this class fills its data-holder hooks.
 * Tapping a matched row opens DetailsActivity for that profile's id, and tapping an unmatched row
 * does nothing.
 */
package cn.daldavel.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.personal.DetailsActivity;
import cn.daldavel.personal.R;
import cn.daldavel.personal.bean.PersonalCheckViewModel;
import cn.daldavel.personal.bean.res.PersonalListBean;

import java.util.List;

public class PersonalListAdapter extends BaseListAdapter<PersonalCheckViewModel> {

    public PersonalListAdapter(List<PersonalCheckViewModel> data, Context context) {
        super(data, context);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof PersonalListAdapter.PersonalListVH) {

            PersonalListAdapter.PersonalListVH vh = (PersonalListAdapter.PersonalListVH) holder;

            // The profile is read from the view model, and the card number comes from getCardId(),
            // so the row shows whichever form the model currently holds.
            PersonalListBean personalListBean = data.get(i).getPersonalProfile();

            vh.nameView.setText(personalListBean.getName());
            // Unlike the detail header, which always selects the name, the selected state here
            // follows isMatch().
            vh.nameView.setSelected(personalListBean.isMatch());

            vh.cardIdView.setText(data.get(i).getCardId());

            vh.checkTimeView.setText(DateUtils.formatDate(personalListBean.getCheckDateTime()));

            // Both branches set both panels, so a recycled holder never keeps the other state's
            // layout.
            if (personalListBean.isMatch()) {
                vh.detailPanel.setVisibility(View.VISIBLE);
                vh.hintView.setVisibility(View.GONE);

                // Each count line is a string-resource label followed by the number. A deadbeat
                // count of 3 shows the label then "3".
                vh.blackListView.setText(R.string.info_person_deadbeat);
                vh.blackListView.append(String.valueOf(personalListBean.getDeadbeat()));
                vh.executedView.setText(R.string.info_person_execute);
                vh.executedView.append(String.valueOf(personalListBean.getExecuted()));
                vh.dishonestView.setText(R.string.info_person_dishonest);
                vh.dishonestView.append(String.valueOf(personalListBean.getDishonesty()));
            } else {
                // The count texts are not rewritten here, because the whole panel is hidden.
                vh.detailPanel.setVisibility(View.GONE);
                vh.hintView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the parent's layout params apply, while RecyclerView adds the
        // view itself.
        return new PersonalListAdapter.PersonalListVH(LayoutInflater.from(context)
                .inflate(R.layout.item_personal, viewGroup, false));
    }

    public class PersonalListVH extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView cardIdView;
        public TextView hintView;
        public TextView dividerView;

        public LinearLayout detailPanel;
        public TextView checkTimeView;
        public TextView executedView;
        public TextView dishonestView;
        public TextView blackListView;

        public PersonalListVH(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_person_name);
            cardIdView = itemView.findViewById(R.id.txt_person_id);
            hintView = itemView.findViewById(R.id.txt_hint);
            dividerView = itemView.findViewById(R.id.txt_divider);

            detailPanel = itemView.findViewById(R.id.detail_panel);
            checkTimeView = itemView.findViewById(R.id.txt_check_time);
            executedView = itemView.findViewById(R.id.txt_executed);
            dishonestView = itemView.findViewById(R.id.txt_dishonest);
            blackListView = itemView.findViewById(R.id.txt_black_list);

            // Only content_panel gets the click listener, so the rest of the row does not react to
            // taps.
            itemView.findViewById(R.id.content_panel).setOnClickListener(clickListener);
        }

        /**
         * As a field initializer, this listener is already assigned when the constructor attaches
         * it above.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapterPosition() == -1) {
                    return;
                }
                // getAdapterPosition() is used directly as the data index, with no header offset.
                int pos = getAdapterPosition();
                if (v.getId() == R.id.content_panel) {
                    if (data.get(pos).getPersonalProfile().isMatch()) { // 如果是有效的
                        // The profile id is passed, not the list position, so the detail screen
                        // works from the id alone.
                        context.startActivity(DetailsActivity.newPersonalCheckIntent(context,
                                data.get(pos).getPersonalProfile().getId()));
                    }
                }
            }
        };
    }
}
