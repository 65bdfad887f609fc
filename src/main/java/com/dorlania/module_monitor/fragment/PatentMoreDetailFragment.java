/*
 * Displays one patent's fields as titled rows with an optional picture. A caller builds the
 * arguments with newArguments, and onCreate reads the patent back from them. onCreateView inflates
 * the layout and resolves every row through initViews, and then onViewCreated fills the rows with
 * bindData. bindData therefore relies on both the patent and the row fields being set. Each row is
 * a layout whose title is set once in initViews and whose content TextView is kept in a field.
 */
package com.dorlania.module_monitor.fragment;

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

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlania.module_monitor.R;

/**
 * 专利情况详情
 */

public class PatentMoreDetailFragment extends Fragment {
    public ImageView patentImage;
    public TextView patentName;
    public TextView inventor;
    public TextView applyNum;
    public TextView applyDate;
    public TextView authNum;
    public TextView authDate;
    public TextView type;
    public TextView categoryNumber;
    public TextView category;
    public TextView description;

    public PatentListBean patent;

    /**
     * The patent is stored under the same key that onCreate reads, so arguments built here are the
     * ones this fragment expects.
     */
    public static Bundle newArguments(PatentListBean patentListBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", patentListBean);
        return bundle;
    }

    public void initViews(View root) {
        patentImage = (ImageView) root.findViewById(R.id.img_patent);
        patentName = (TextView) root.findViewById(R.id.txt_patent_name);
        // A background of 0 keeps the row's own background; only the description row gets the thin
        // top line.
        applyDate = initRow(root, R.id.txt_register_date, R.string.patent_apply_date, 0);
        applyNum = initRow(root, R.id.txt_register_no, R.string.patent_apply_num, 0);
        authDate = initRow(root, R.id.txt_empower_date, R.string.patent_empower_date, 0);
        authNum = initRow(root, R.id.txt_empower_no, R.string.patent_empower_num, 0);
        type = initRow(root, R.id.txt_type, R.string.patent_type, 0);
        categoryNumber = initRow(root, R.id.txt_category_no, R.string.patent_category_no, 0);
        category = initRow(root, R.id.txt_category, R.string.patent_category, 0);
        inventor = initRow(root, R.id.txt_inventor, R.string.patent_inventor, 0);
        description = initRow(root, R.id.txt_patent_desc, R.string.patent_desc, R.drawable.line_white_top_tiny);
    }

    public void bindData() {
        // With a null or empty image address, the image view is removed from the layout rather
        // than loaded.
        if (patent.getImage() != null && !patent.getImage().isEmpty()) {
            // The picture is capped at the screen width minus 30dp. For example, on a 1080px-wide
            // screen where 30dp is 90px, the cap is 990px.
            int limitImageWidth = getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(getResources(), 30.0F);
            patentImage.setMaxWidth(limitImageWidth);
            // Glide shows a tenth-size preview first, fits the picture inside the view, shows the
            // error drawable if the load fails, and caches the resized result on disk rather than
            // the source.
            DrawableRequestBuilder<String> builder = Glide.with(getActivity())
                    .load(patent.getImage());
                    builder.error(R.mipmap.ic_load_pic_error);
                    builder.thumbnail(0.1f);
                    builder.fitCenter();
                    builder.diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(patentImage);
        } else {
            patentImage.setVisibility(View.GONE);
        }
        patentName.setText(StringUtils.trimOrPlaceholder(patent.getTitle()));
        applyDate.setText(DateUtils.formatDateOrEmpty(patent.getApplyDate()));
        applyNum.setText(StringUtils.trimOrPlaceholder(patent.getApplyNum()));
        authDate.setText(DateUtils.formatDateOrEmpty(patent.getAuthPubDate()));
        authNum.setText(StringUtils.trimOrPlaceholder(patent.getAuthPubNum()));
        type.setText(StringUtils.trimOrPlaceholder(patent.getType()));
        // Both category rows read from the nested classification object rather than from the
        // patent itself.
        categoryNumber.setText(StringUtils.trimOrPlaceholder(patent.getClassificationNumber().getNumber()));
        category.setText(StringUtils.trimOrPlaceholder(patent.getClassificationNumber().getCname()));
        inventor.setText(StringUtils.trimOrPlaceholder(patent.getInventionPerson()));
        description.setText(StringUtils.trimOrPlaceholder(patent.getDescription()));
    }

    /**
     * Finds the row by id, sets its title from the string resource and returns the row's content
     * TextView for bindData to fill. Every row uses the same txt_title and txt_content ids, so
     * they must be looked up inside the row, not from the root.
     */
    public final TextView initRow(View root, int rowId, int titleTextRes, int backgroundRes) {
        LinearLayout rowLayout = (LinearLayout) root.findViewById(rowId);
        ((TextView) rowLayout.findViewById(R.id.txt_title)).setText(titleTextRes);
        if (backgroundRes != 0) {
            rowLayout.setBackgroundResource(backgroundRes);
        }
        return (TextView) rowLayout.findViewById(R.id.txt_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, patent stays null.
        if (args == null) {
            return;
        }
        patent = args.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_patent_detail, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView returned the root that initViews resolved, so
        // every row field is already set.
        bindData();
    }
}
