/*
 * A saved-company list row that shows the name, registration date, address and favorite group. Its
 * fields are bound in onFinishInflate, so the view must be inflated from XML. In attend mode,
 * tapping a named group posts a CollectChangeEvent on the app EventBus, carrying a
 * CollectGroupBean built from the row.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.EventBus;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.mine.event.CollectChangeEvent;
import cn.daldavel.tower.sc.models.event.CollectGroupBean;
import cn.daldavel.tower.sc.models.response.CollectCompanyBean;

/**
 * 收藏
 */

public class CollectItemView extends ConstraintLayout {
    @BindView(R.id.tv_company_name)
    TextView mCompanyName;
    @BindView(R.id.tv_register_date)
    TextView mRegisterDate;
    @BindView(R.id.tv_company_address)
    TextView mCompanyAddress;
    @BindView(R.id.tv_collection_group)
    TextView mCollectGroup;
    @BindView(R.id.tv_collection_tip)
    TextView mCollectTip;

    public CollectItemView(Context context) {
        super(context);
    }

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here, after the children exist. Creating the view in code never calls
        // this, so the fields stay null.
        ButterKnife.bind(this);
    }

    public void bindData(CollectCompanyBean collectCompanyBean, boolean attendMode) {
        // A null bean leaves the row showing whatever it held before.
        if (collectCompanyBean == null) return;

        // A non-empty span text wins over the plain company name.
        mCompanyName.setText(collectCompanyBean.getSpan() != null &&
                collectCompanyBean.getSpan().length() > 0 ? collectCompanyBean.getSpan() : collectCompanyBean.getCompanyName());
        mRegisterDate.setText(DateFormatUtil.formatDate(collectCompanyBean.getRegDt()));
        mCompanyAddress.setText(StringUtils.displayText(collectCompanyBean.getAddress()));
        mCollectGroup.setText(StringUtils.displayText(collectCompanyBean.getGroupName()));
        // An empty group name is drawn in the hint color, and a named group in blue.
        mCollectGroup.setTextColor(getResources().getColor(StringUtils.isEmpty(collectCompanyBean.getGroupName()) ?
                R.color.color_hint : R.color.color_blue));
        mCollectTip.setVisibility(attendMode ? View.VISIBLE : View.GONE);
        mCollectGroup.setVisibility(attendMode ? View.VISIBLE : View.GONE);
        // The listener is cleared first so that a reused row never keeps a click handler from an
        // earlier company.
        mCollectGroup.setOnClickListener(null);
        if (attendMode) {
            if (!StringUtils.isEmpty(collectCompanyBean.getGroupName())) {
                mCollectGroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group name is checked again at tap time, because the bean is read
                        // again when the click happens.
                        if (!StringUtils.isEmpty(collectCompanyBean.getGroupName())) {
                            EventBus.getInstance().post(new CollectChangeEvent(v, 1, createGroupBean(collectCompanyBean)));
                        }
                    }
                });
            }
        }
    }

    private CollectGroupBean createGroupBean(CollectCompanyBean collectCompanyBean) {
        CollectGroupBean groupBean = new CollectGroupBean();
        // The group bean carries only the name and id, with its count fixed at 0.
        groupBean.setCount(0);
        groupBean.setGroupName(collectCompanyBean.getGroupName());
        groupBean.setGroupId(collectCompanyBean.getGroupId());
        return groupBean;
    }
}
