/*
 * Shows the details of one patent record handed in through the fragment arguments. onCreate reads
 * the patent, onCreateView inflates the layout and has initViews bind each labelled row through
 * findItemTextView, and onViewCreated then calls populateViews to fill those rows. The order
 * matters: populateViews reads both the patent set in onCreate and the views found in initViews,
 * and the fragment lifecycle runs both of those first. Text values go through
 * StringUtils.trimOrPlaceholder and dates through DateUtils.formatDateOrEmpty, and Glide loads the
 * optional image.
 */
package cn.daldavel.report.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PatentDetailFragment extends Fragment {
    public TextView  applyNumView;
    public TextView authPubNumView;
    public TextView  applyDateView;
    public TextView authPubDateView;
    public TextView  descriptionView;
    public TextView   typeView;
    public TextView   nameView;
   public TextView inventorView;
    public TextView  categoryNameView;
    public TextView categoryNumberView;
    public ImageView imageView;
    /**
     * Set in onCreate from the arguments; it stays null when the fragment has no arguments.
     */
    public PatentListBean patent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patent_detail, container, false);

        // The view fields must be bound here, before the view is returned, because onViewCreated
        // fills them right after this method returns.
        initViews(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This key must match the one used by whoever builds the arguments Bundle.
            patent = bundle.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        populateViews();
    }

    public void initViews(View view) {
        imageView = (ImageView) view.findViewById(R.id.img_patent);
        nameView = (TextView) view.findViewById(R.id.txt_patent_name);

        // Each row passes a background of 0 so it keeps its own layout background; only the
        // description row gets the line_white_top_tiny drawable.
        applyDateView = findItemTextView(view, R.id.txt_register_date, R.string.patent_apply_date, 0);
        applyNumView = findItemTextView(view, R.id.txt_register_no, R.string.patent_apply_num, 0);

        authPubDateView = findItemTextView(view, R.id.txt_empower_date, R.string.patent_empower_date, 0);
        authPubNumView = findItemTextView(view, R.id.txt_empower_no, R.string.patent_empower_num, 0);
        typeView = findItemTextView(view, R.id.txt_type, R.string.patent_type, 0);
        categoryNumberView = findItemTextView(view, R.id.txt_category_no, R.string.patent_category_no, 0);
        categoryNameView = findItemTextView(view, R.id.txt_category, R.string.patent_category, 0);
        inventorView = findItemTextView(view, R.id.txt_inventor, R.string.patent_inventor, 0);
        descriptionView = findItemTextView(view, R.id.txt_patent_desc, R.string.patent_desc, R.drawable.line_white_top_tiny);
    }

    /**
     * Every row is a LinearLayout holding a txt_title and a txt_content. The title is set once
     * here from a string resource, and the content TextView is returned for populateViews to fill.
     * For example, the txt_register_date row gets the patent_apply_date title and later holds the
     * formatted apply date.
     */
    public final TextView findItemTextView(View view, int layoutId, int titleResId, int background) {
        LinearLayout layoutItem = (LinearLayout) view.findViewById(layoutId);
        TextView txtTitle = (TextView) layoutItem.findViewById(R.id.txt_title);
        txtTitle.setText(titleResId);
        // Zero means "no drawable": a background is applied only when a real resource id is
        // passed.
        if (background != 0) {
            layoutItem.setBackgroundResource(background);
        }
        return (TextView) layoutItem.findViewById(R.id.txt_content);
    }

    public void populateViews() {
        // A null or empty image URL hides the image view completely (GONE), so it takes no space
        // in the layout.
        if (patent.getImage() == null || patent.getImage().isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            // The cap is the screen width minus 30dp converted to pixels. For example, if 30dp is
            // 90px on a 1080px-wide screen, the image may be at most 990px wide.
            int maxWidth = getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(getResources(), 30.0F);
            imageView.setMaxWidth(maxWidth);
            // Glide first shows a 10% thumbnail, then the full image with no fade. On failure it
            // shows the error mipmap. The transformed result is cached on disk.
            Glide.with(this.getActivity()).load(patent.getImage())
                    .error(R.mipmap.ic_load_pic_error) // 设置错误图片
                    .thumbnail(0.1f)// 设置缩略图支持
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        nameView.setText(StringUtils.trimOrPlaceholder(patent.getTitle()));
        applyDateView.setText(DateUtils.formatDateOrEmpty(patent.getApplyDate()));
        applyNumView.setText(StringUtils.trimOrPlaceholder(patent.getApplyNum()));
        authPubDateView.setText(DateUtils.formatDateOrEmpty(patent.getAuthPubDate()));
        authPubNumView.setText(StringUtils.trimOrPlaceholder(patent.getAuthPubNum()));
        typeView.setText(StringUtils.trimOrPlaceholder(patent.getType()));
        // The category number and the category name both come from the patent's
        // classification-number object.
        categoryNumberView.setText(StringUtils.trimOrPlaceholder(patent.getClassificationNumber().getNumber()));
        categoryNameView.setText(StringUtils.trimOrPlaceholder(patent.getClassificationNumber().getCname()));
        inventorView.setText(StringUtils.trimOrPlaceholder(patent.getInventionPerson()));
        descriptionView.setText(StringUtils.trimOrPlaceholder(patent.getDescription()));
    }
}
