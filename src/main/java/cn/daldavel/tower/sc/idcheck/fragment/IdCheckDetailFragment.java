/*
 * Shows the outcome of one identity check from an IdCheckPageBean passed in the fragment
 * arguments. onCreate pulls the bean out, and initViews fills the bound views from it without a
 * null check. It shows a match banner, the masked name and ID number and the formatted check time,
 * plus phone and bank card rows that are hidden when empty.
 */
package cn.daldavel.tower.sc.idcheck.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.response.IdCheckPageBean;

public class IdCheckDetailFragment extends BaseFragment {

    @BindView(R.id.result_panel)
    RelativeLayout resultPanel;
    @BindView(R.id.txt_result_title)
    TextView txtResultTitle;
    @BindView(R.id.txt_result)
    TextView txtResult;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_id)
    TextView txtId;
    @BindView(R.id.phone_panel)
    LinearLayout phonePanel;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.bank_panel)
    LinearLayout backPanel;
    @BindView(R.id.txt_bank)
    TextView txtBank;
    @BindView(R.id.txt_time)
    TextView txtTime;

    /**
     * Must be non-null by the time initViews runs, since every line there reads it.
     */
    IdCheckPageBean pageBean;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_id_check_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must equal the key the caller used when putting the bean into the arguments;
        // getArguments() must also be non-null at this point.
        String keyPage = "BUNDLE_KEY_DISPLAY_DETAIL_VALUE";
        pageBean = getArguments().getParcelable(keyPage);
    }

    @Override
    public void initViews() {
        // The panel's selected state carries the match flag, and the result text picks one of two
        // fixed strings from the same flag.
        resultPanel.setSelected(pageBean.isMatch());
        // The title shows the name unmasked followed by a fixed suffix, whereas the name row below
        // goes through StringUtils.mask.
        txtResultTitle.setText(pageBean.getName());
        txtResultTitle.append(" 核验结果");
        txtResult.setText(pageBean.isMatch() ? "信息一致" : "信息不一致");
        txtName.setText(StringUtils.mask(pageBean.getName()));
        txtId.setText(StringUtils.mask(pageBean.getIdCard()));
        // The pattern gives a four-digit year, then month and day separated by dots, then 24-hour
        // hours and minutes.
        txtTime.setText(DateFormatUtil.format(pageBean.getCheckDateTime(),"yyyy.MM.dd HH:mm"));

        // An empty phone hides the whole row. Nothing here makes the row visible again, so when a
        // phone is present it keeps the visibility the layout declares; the bank row below follows
        // the same rule.
        if (StringUtils.isEmpty(pageBean.getPhone())){
            phonePanel.setVisibility(View.GONE);
        }else {
            txtPhone.setText(pageBean.getPhone());
        }

        if (StringUtils.isEmpty(pageBean.getBankCard())){
            backPanel.setVisibility(View.GONE);
        }else {
            txtBank.setText(pageBean.getBankCard());
        }

    }

    @Override
    public void onContentViewCreated() {

    }
}
