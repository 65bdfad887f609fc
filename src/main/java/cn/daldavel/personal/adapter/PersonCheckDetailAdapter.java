/*
 * Shows one person's check result with a header row at position 0 for the name, card number and
 * check date, then one row per BasicDetailBean, so adapter position p maps to beanList index p-1.
 * The header reads everything from PersonalCheckViewModel, and tapping the card number asks that
 * model to switch between its plain and cipher card forms. Detail rows are PersonalDetailItemView
 * instances that show a section header wherever the bean type changes. Expand and "more" clicks
 * are posted on RxBus as events rather than handled here.
 */
package cn.daldavel.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.bean.BasicDetailBean;
import cn.daldavel.core.event.OnClickExpandDetailEvent;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.personal.R;
import cn.daldavel.personal.bean.PersonalCheckViewModel;
import cn.daldavel.personal.event.OnClickPersonalDishonestDetailEvent;
import cn.daldavel.personal.view.PersonalDetailItemView;

import java.util.List;

public class PersonCheckDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    public PersonalCheckViewModel viewModel;
    /**
     * The list is kept as passed in, not copied.
     */
    public List<BasicDetailBean> beanList;

    public PersonCheckDetailAdapter(Context context, List<BasicDetailBean> beanList) {
        this.beanList = beanList;
        this.context = context;
    }

    /**
     * Setting the model does not notify the adapter. The caller must refresh the list for the item
     * count to change from 0 to size+1.
     */
    public void setViewModel(PersonalCheckViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. Nothing shows until the view model of the header is set
        // with the data.
        return viewModel == null ? 0 : beanList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof PersonCheckDetailAdapter.PersonCheckHeaderVH) {

            PersonCheckDetailAdapter.PersonCheckHeaderVH vh = (PersonCheckDetailAdapter.PersonCheckHeaderVH) holder;
            vh.nameView.setText(viewModel.getPersonalProfile().getName());
            vh.nameView.setSelected(true);

            vh.cardIdView.setText(viewModel.getCardId());
            // The right-hand drawable follows isPlainText(): ic_id_show for plain text, ic_id_hide
            // otherwise. The zeros leave the other sides empty.
            vh.cardIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    viewModel.isPlainText() ? R.mipmap.ic_id_show : R.mipmap.ic_id_hide, 0);

            // setText clears any text from an earlier bind, and append then adds the formatted
            // check date after the fixed label.
            vh.timeView.setText("日期：");
            vh.timeView.append(DateUtils.formatDate(viewModel.getPersonalProfile().getCheckDateTime()));
        } else if (holder instanceof PersonCheckDetailAdapter.PersonCheckDetailVH) {
            PersonCheckDetailAdapter.PersonCheckDetailVH vh = (PersonCheckDetailAdapter.PersonCheckDetailVH) holder;

            // Shifts past the header, so position 1 reads index 0.
            i -= 1;

            BasicDetailBean bean = beanList.get(i);

            String type = bean.getType();

            // The flag is true for every bean except the last. For a list of 3, i=2 passes false.
            vh.detailView.bindData(bean, beanList.size() - 1 != i);
            // The tag records whether the row is the first (1), starts a new type group (2) or
            // continues the previous one (3). For types A, A, B the tags are 1, 3, 2.
            if (i == 0) {
                // 第一个
                vh.detailView.setStickHeaderVisible(type);
                vh.itemView.setTag(1);
            } else if (!TextUtils.equals(type, beanList.get(i - 1).getType())) {
                vh.detailView.setStickHeaderVisible(type);
                vh.itemView.setTag(2);
            } else {
                vh.detailView.hideHeader();
                vh.itemView.setTag(3);
            }

            vh.itemView.setContentDescription(type);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the header layout. Any other value falls to default and builds a
        // PersonalDetailItemView in code.
        switch (viewType) {
            case 0:
                return new PersonCheckDetailAdapter.PersonCheckHeaderVH(LayoutInflater.from(context)
                        .inflate(R.layout.item_personal_detail_hear, viewGroup, false));
            case 1:
            default:
                return new PersonCheckDetailAdapter.PersonCheckDetailVH(new PersonalDetailItemView(context));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, which matches the +1 in getItemCount.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public class PersonCheckDetailVH extends RecyclerView.ViewHolder {
        public PersonalDetailItemView detailView;

        public PersonCheckDetailVH(@NonNull View itemView) {
            super(itemView);
            // If the view were not a PersonalDetailItemView, detailView would stay null with no
            // listeners attached. onCreateViewHolder always passes one.
            if (itemView instanceof PersonalDetailItemView) {
                detailView = (PersonalDetailItemView) itemView;

                detailView.getBtnExpand().setOnClickListener(clickListener);
                detailView.getTxtMore().setOnClickListener(clickListener);
            }
        }

        /**
         * The field initializer runs after super(itemView) but before the rest of the constructor,
         * so this listener exists when the constructor attaches it. One instance serves both views
         * and branches on the clicked view's id.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while getAdapterPosition() is -1 is ignored.
                if (getAdapterPosition() == -1) {
                    return;
                }
                // The header's position 0 becomes -1 and is excluded. The size check drops
                // positions that no longer have a bean.
                int position = getAdapterPosition() - 1;
                if (position != -1 && position < beanList.size()) {
                    // Both branches need a tag, so an untagged view does nothing.
                    if (v.getTag() == null) {
                        return;
                    }
                    if (v.getId() == R.id.header_panel) {
                        // The expand event needs a String tag and a type with a non-zero count. It
                        // is skipped when nothing is subscribed, and it carries getAdapterPosition() itself, not
                        // the shifted index.
                        if (v.getTag() instanceof String && beanList.get(position).getTypeCount() > 0) {
                            if (!RxBus.getInstance().hasSubscribers()) {
                                return;
                            }
                            RxBus.getInstance().post(new OnClickExpandDetailEvent(v, getAdapterPosition(), (String) v.getTag()));
                        }
                    } else if (v.getId() == R.id.txt_more) {
                        // The Integer tag is posted as is. Unlike the expand event, this path does
                        // not check for subscribers.
                        if (v.getTag() instanceof Integer) {
                            RxBus.getInstance().post(new OnClickPersonalDishonestDetailEvent(v, (Integer) v.getTag()));
                        }
                    }
                }
            }
        };
    }

    public class PersonCheckHeaderVH extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView cardIdView;
        public TextView timeView;

        public PersonCheckHeaderVH(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.txt_time);
            cardIdView = itemView.findViewById(R.id.txt_person_id);
            nameView = itemView.findViewById(R.id.txt_person_name);

            // The call relies on viewModel being set. That holds because the header exists only
            // when getItemCount() is non-zero, which requires a view model.
            cardIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.changeCardId();
                }
            });
        }
    }
}
