/*
 * Layout row that, once inflated from XML, looks up five child text views and keeps them in public
 * fields, so callers can fill them directly without repeated lookups.
 */
package com.dorlania.module_collect.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlania.module_collect.R;

public class CollectItemView extends ConstraintLayout {

    public TextView companyNameView;
    public TextView registerDateView;
    public TextView companyAddressView;
    public TextView collectionGroupView;
    public TextView collectionTipView;

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        companyNameView = (TextView) findViewById(R.id.tv_company_name);
        registerDateView = (TextView) findViewById(R.id.tv_register_date);
        companyAddressView = (TextView) findViewById(R.id.tv_company_address);
        collectionGroupView = (TextView) findViewById(R.id.tv_collection_group);
        collectionTipView = (TextView) findViewById(R.id.tv_collection_tip);
    }

}
