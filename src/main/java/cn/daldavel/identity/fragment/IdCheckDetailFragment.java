/*
 * Displays the full result of one identity check. onCreate pulls the IdCheckPageBean out of the
 * arguments, which ColorDetailActivity fills from its intent extras. initViews then binds each
 * field to the layout, so it relies on onCreate having already run with that key present.
 */
package cn.daldavel.identity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.identity.R;
import cn.daldavel.identity.bean.IdCheckPageBean;

public class IdCheckDetailFragment extends BaseFragment {

    public IdCheckPageBean bean;
    public RelativeLayout resultPanel;
    public TextView resultTitleView, resultView;
    public TextView nameView, idView;
    public LinearLayout phonePanel, bankPanel;
    public TextView phoneView, bankView, timeView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_id_check_detail;
    }

    @Override
    public void initViews(View view) {
        resultPanel = (RelativeLayout) view.findViewById(R.id.result_panel);
        resultTitleView = (TextView) view.findViewById(R.id.txt_result_title);
        resultView = (TextView) view.findViewById(R.id.txt_result);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        idView = (TextView) view.findViewById(R.id.txt_id);
        phonePanel = (LinearLayout) view.findViewById(R.id.phone_panel);
        phoneView = (TextView) view.findViewById(R.id.txt_phone);
        bankPanel = (LinearLayout) view.findViewById(R.id.bank_panel);
        bankView = (TextView) view.findViewById(R.id.txt_bank);
        timeView = (TextView) view.findViewById(R.id.txt_time);
        // The panel's selected state carries the match flag, the same way the history rows mark
        // their result text.
        resultPanel.setSelected(bean.isMatch());
        resultTitleView.setText(bean.getName());
        resultTitleView.append(" 核验结果");
        resultView.setText(bean.isMatch() ? "信息一致" : "信息不一致");
        // Name and ID go through trimOrPlaceholder, and the time goes through
        // formatDateWithFallback with the pattern yyyy.MM.dd HH:mm, the same pattern the history
        // list uses.
        nameView.setText(StringUtils.trimOrPlaceholder(bean.getName()));
        idView.setText(StringUtils.trimOrPlaceholder(bean.getIdCard()));
        timeView.setText(DateUtils.formatDateWithFallback(bean.getCheckDateTime(), "yyyy.MM.dd HH:mm"));
        // Phone and bank card are optional: a blank value hides the whole row instead of showing
        // an empty label.
        if (StringUtils.isBlank(bean.getPhone())) {
            phonePanel.setVisibility(View.GONE);
        } else {
            phoneView.setText(bean.getPhone());
        }
        if (StringUtils.isBlank(bean.getBankCard())) {
            bankPanel.setVisibility(View.GONE);
        } else {
            bankView.setText(bean.getBankCard());
        }
    }

    /**
     * All binding happens in initViews from the bean read in onCreate, so nothing is loaded here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = getArguments().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }
}
