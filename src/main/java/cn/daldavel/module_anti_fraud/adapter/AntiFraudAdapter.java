/*
 * Binds an array of anti-fraud menu items into list rows. Each row's icons, label, text and text
 * colour depend on whether the item is completed and whether it is dangerous. An unfinished item
 * gets a spinning scan image, and a completed, clickable item gets an arrow that slides in once.
 * The visible flag hides every row's content, and setMenus swaps the whole array; both rebind all
 * rows. Tapping a completed, clickable row opens a screen chosen by the item's info type, passing
 * the shared company info.
 */
package cn.daldavel.module_anti_fraud.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.module_anti_fraud.AntiFraudResultDetailActivity;
import cn.daldavel.module_anti_fraud.MainRiskActivity;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.bean.AntiFraudMenuBean;

public class AntiFraudAdapter extends RecyclerView.Adapter<AntiFraudAdapter.AntiFraudVH> {
    /**
     * When false, every bind collapses the row's content panel and skips the rest of binding;
     * changed only through setVisible.
     */
    private boolean visible = true;

    private Context context;

    private CompanyInfo companyInfo;

    private AntiFraudMenuBean[] menus;

    public AntiFraudAdapter(Context context, AntiFraudMenuBean[] menus, CompanyInfo companyInfo) {
        this.context = context;
        this.menus = menus;
        this.companyInfo = companyInfo;
    }

    @NonNull
    @Override
    public AntiFraudVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anti_fraud, parent, false);
        return new AntiFraudVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AntiFraudVH holder, int position) {
        if (!visible) {
            holder.contentPanel.setVisibility(View.GONE);
            return;
        } else if (holder.contentPanel.getVisibility() != View.VISIBLE) {
            holder.contentPanel.setVisibility(View.VISIBLE);
        }

        AntiFraudMenuBean bean = menus[position];
        holder.scanImage.setSelected(bean.isDangerous());
        // The scan image reflects danger even while scanning, but the arrow shows its selected
        // state only for a finished dangerous item.
        holder.arrowImage.setSelected(bean.isCompleted() && bean.isDangerous());
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
        // between clickable and non-clickable items.
        holder.arrowImage.setVisibility(bean.isClickable() ? View.VISIBLE : View.INVISIBLE);

        if (bean.isCompleted() && bean.isClickable()) {
            // The flag lives on the bean, not the holder, so the slide-in plays once per item;
            // clearing it before starting keeps rebinds and recycled holders from replaying it.
            if (bean.isFirstTranslate()) {
                bean.setFirstTranslate(false);
                Animator animator = AnimatorInflater.loadAnimator(context, R.animator.translate_right);
                animator.setTarget(holder.arrowImage);
                animator.start();
            }
        }

        // Completed items show the result icon and unfinished items show the scanning icon of the
        // same info type.
        holder.typeImage.setImageResource(bean.isCompleted() ? bean.getInfoType().getImgResId() : bean.getInfoType().getScanImgResId());
        holder.typeImage.setSelected(bean.isDangerous());
        holder.typeText.setText(bean.getInfoType().getStrResId());
        holder.contentText.setText(bean.getContent());
        // Completed and dangerous gives the lighter red, completed and not dangerous gives blue,
        // and any unfinished item gives the lightest black.
        holder.contentText.setTextColor(ContextCompat.getColor(context, bean.isCompleted() ? bean.isDangerous() ? R.color.color_red_lighter : R.color.color_blue : R.color.color_black_lightest));

        if (bean.isCompleted()) {
            holder.scanImage.setVisibility(View.GONE);
        } else {
            // The spinner is shown and started only on the first bind of an unfinished item; later
            // binds leave the scan image's visibility as it is.
            if (bean.isFirst()) {
                bean.setFirst(false);
                holder.scanImage.setVisibility(View.VISIBLE);
                // Rotating from 360 to 0 degrees turns counterclockwise; a 1000 ms duration,
                // linear interpolator and infinite repeat give a steady one turn per second.
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.scanImage, "rotation", 360f, 0f);
                animator.setDuration(1000);
                animator.setRepeatCount(Animation.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return menus.length;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new flag reaches rows that are already on
     * screen.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public void setMenus(AntiFraudMenuBean[] menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    public class AntiFraudVH extends RecyclerView.ViewHolder {
        RelativeLayout contentPanel;
        ImageView typeImage, scanImage, arrowImage;
        TextView typeText, contentText;

        AntiFraudVH(View rootView) {
            super(rootView);
            contentPanel = rootView.findViewById(R.id.content_panel);
            typeImage = rootView.findViewById(R.id.img_type);
            scanImage = rootView.findViewById(R.id.img_scan);
            arrowImage = rootView.findViewById(R.id.img_arrow);
            typeText = rootView.findViewById(R.id.txt_type);
            contentText = rootView.findViewById(R.id.txt_content);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position may be NO_POSITION (-1), or stale after setMenus installed a
                    // shorter array, so it is range-checked before indexing.
                    if (getAdapterPosition() < 0 || getAdapterPosition() >= menus.length) {
                        return;
                    }

                    AntiFraudMenuBean bean = menus[getAdapterPosition()];
                    // Only completed, clickable items navigate, which are the same items whose
                    // arrow is visible.
                    if (!(bean.isCompleted() && bean.isClickable())) {
                        return;
                    }

                    // Main, related and risk types open the same result detail screen with the
                    // item's count and content, main-risk opens its own screen with just the
                    // company info, and any other type does nothing.
                    switch (bean.getInfoType()) {
                        case MAIN_COMPANY:
                            context.startActivity(AntiFraudResultDetailActivity.createMainIntent(context, companyInfo, bean.getCount(), bean.getContent()));
                            break;
                        case RELATED_COMPANY:
                            context.startActivity(AntiFraudResultDetailActivity.createRelatedIntent(context, companyInfo, bean.getCount(), bean.getContent()));
                            break;
                        case RISK_COMPANY:
                            context.startActivity(AntiFraudResultDetailActivity.createRiskIntent(context, companyInfo, bean.getCount(), bean.getContent()));
                            break;
                        case MAIN_RISK_COMPANY:
                            context.startActivity(MainRiskActivity.Companion.createIntent(context, companyInfo));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
