/*
 * Lets the user build a list of indicator rows for one company, enter a value on each row, and
 * submit them for checking. The company arrives through createArguments. initViews creates the
 * detailRequests list and the adapter that shows it, and initData then seeds one default row and
 * records a browse. Row edits come back through the AddTaxCheckListener callbacks, mostly from
 * AddTaxItemDialogFragment child dialogs, and each callback changes detailRequests and then
 * refreshes the adapter. Every network subscription goes into disposables, which are released in
 * onDestroyView.
 */
package com.dorlania.tax_check.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.utils.UiHelper;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.tax_check.DetailsActivity;
import com.dorlania.tax_check.R;
import com.dorlania.tax_check.adapter.AddTaxCheckAdapter;
import com.dorlania.tax_check.bean.AddTaxCheckRequest;
import com.dorlania.tax_check.bean.AddTaxCheckRequest.DetailRequests;
import com.dorlania.tax_check.bean.TaxInfoField;
import com.dorlania.tax_check.dialog.AddTaxItemDialogFragment;
import com.dorlania.tax_check.network.ApiHelper;
import com.dorlania.tax_check.port.AddTaxCheckListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 核验操作界面
 */
public class AddTaxCheckFragment extends BaseFragment implements AddTaxCheckListener {

  public RecyclerView recyclerView;
  public AddTaxCheckAdapter adapter;
  public CompanyInfo companyInfo;
  /**
   * Given to the adapter at creation and sent as the request body in submitCheck; each callback
   * edits it and then calls notifyDataSetChanged.
   */
  public List<DetailRequests> detailRequests;
  public DialogUtil dialogUtil;
  /**
   * Collects each request's subscription so onDestroyView can release them together.
   */
  public List<Disposable> disposables;
  public ToastHelper toastHelper;

  public static Bundle createArguments(CompanyInfo companyInfo) {
    Bundle args = new Bundle();
    args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
    return args;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // companyInfo stays null without arguments; addBrowseHistory and submitCheck both read its
    // company name.
    if (getArguments() == null) {
      return;
    }
    companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_add_tax_check;
  }

  @Override
  public void initData() {
    // Seeds one row with the first year and KEYS[0] and no input, which the user must fill before
    // submitCheck's checks pass.
    DetailRequests detailRequests = new DetailRequests();
    detailRequests.setYear(UiHelper.yearOptions[0]);
    detailRequests.setTaxIndex(TaxInfoField.KEYS[0]);
    this.detailRequests.add(detailRequests);
    adapter.notifyDataSetChanged();
    // Runs each time initData does, including after every successful check.
    addBrowseHistory();
  }

  @Override
  public void initViews(View rootView) {
    recyclerView = rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
        false));
    // The list and adapter are created here, so initData must run after initViews.
    detailRequests = new ArrayList<>();
    adapter = new AddTaxCheckAdapter(companyInfo, detailRequests, getContext(),
        this);
    recyclerView.setAdapter(adapter);
    dialogUtil = new DialogUtil(getContext());
    toastHelper = new ToastHelper();
    disposables = new ArrayList<>();

    // The analytics event is sent on each tap, whether or not submitCheck gets past its
    // validation.
    rootView.findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitCheck();

        //埋点
        TCAgent.onEvent(getContext(), getResources().getString(HomeApplicationItem.TAX_CHECK.getResTypeName()),
                "核验");
      }
    });
  }

  public final void addBrowseHistory() {
    // On success the result is only logged; failures are logged through the handler.
    Disposable disposable = ApiHelper.getTaxCheckApi()
        .browseTaxCheck(companyInfo.getCompanyName())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String result) {
            LogUtil.logError(AddTaxCheckFragment.class.toString(), "添加了浏览历史");
          }
        }, new NetworkExceptionHandler() {
          @Override
          public void doAfterLogin() {
            // Re-issues the browse call from doAfterLogin; each retry adds another disposable to
            // the list.
            addBrowseHistory();
          }

          @Override
          public void onError(Throwable e) {
            LogUtil.logException(e);
          }
        });
    disposables.add(disposable);
  }

  public void submitCheck() {

    AddTaxCheckRequest addTaxCheckRequest = new AddTaxCheckRequest();
    addTaxCheckRequest.setCompanyName(companyInfo.getCompanyName());
    addTaxCheckRequest.setDetailRequests(detailRequests);

    // An empty row list returns silently, with no toast, before the company-name check.
    if (addTaxCheckRequest.getDetailRequests() == null
        || addTaxCheckRequest.getDetailRequests().isEmpty()) {
      return;
    }

    if (StringUtils.isBlank(addTaxCheckRequest.getCompanyName())) {
      toastHelper.showShort(getActivity(), "请输入完整的信息");
      return;
    }
    // Each row needs a numeric input; the first failing row shows the toast and stops the whole
    // submission.
    for (DetailRequests detailRequest : addTaxCheckRequest.getDetailRequests()) {
      if (StringUtils.isBlank(detailRequest.getInput()) || !StringUtils
          .isNumeric(detailRequest.getInput())) {
        toastHelper.showShort(getActivity(), "请输入完整的信息");
        return;
      }
    }

    // The first subscribeOn(io) decides where the request runs; the later subscribeOn(mainThread)
    // lies downstream of doOnSubscribe, so the progress dialog is shown on the main thread.
    Disposable disposable = ApiHelper.getTaxCheckApi()
        .addTaxCheck(addTaxCheckRequest)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            dialogUtil.showProgressCancelable(R.string.check_ing, false);
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String s) {
            dialogUtil.dismissProgress();
            InputManagerUtil.hideKeyboard(getActivity());

            // The response text is searched for status codes: both 404 and 200 means partial
            // success, 404 alone means no data and returns without opening details or resetting
            // rows, and anything else counts as full success.
            if (s.contains("404") && s.contains("200")) {
              Toast.makeText(getActivity(), "部分核验成功", Toast.LENGTH_SHORT).show();
            } else if (s.contains("404")) {
              Toast.makeText(getActivity(), "操作失败，该企业暂无经营数据，无法核验", Toast.LENGTH_SHORT)
                  .show();
              return;
            } else {
              Toast.makeText(getActivity(), "核验成功", Toast.LENGTH_SHORT).show();
            }
            // After either success, details open and the list resets to one default row through
            // initData, which also records another browse.
            startActivity(DetailsActivity.createIntent(getActivity(), companyInfo));
            detailRequests.clear();
            initData();
            adapter.notifyDataSetChanged();
          }
        }, new NetworkExceptionHandler(true) {

          @Override
          public void onError(Throwable e) {
            dialogUtil.dismissProgress();
            ShowErrorHelper.showErrorToast(getActivity(), e);
            InputManagerUtil.hideKeyboard(getActivity());
          }

          @Override
          public void doAfterLogin() {
            // Re-runs the whole submission, validation included, from doAfterLogin.
            submitCheck();
          }

          @Override
          public void onDialogCancel() {
            dialogUtil.dismissProgress();
          }
        });
    disposables.add(disposable);
  }

  @Override
  public void onTaxInfoAdded(String year, TaxInfoField taxInfoField) {

    // Input is left unset; the user fills it in the list before checking.
    DetailRequests detailRequests = new DetailRequests();
    detailRequests.setTaxIndex(taxInfoField.getTaxIndex());
    detailRequests.setYear(year);
    this.detailRequests.add(detailRequests);
    adapter.notifyDataSetChanged();
    // The new row sits at the end, at index size()-1.
    recyclerView.scrollToPosition(this.detailRequests.size());
  }

  @Override
  public void onAddTaxInfo() {

    // No arguments, so the dialog opens in add mode and its confirm returns through
    // onTaxInfoAdded.
    AddTaxItemDialogFragment addTaxItemDialogFragment = new AddTaxItemDialogFragment();
    addTaxItemDialogFragment
        .show(getChildFragmentManager(), "ADD_TAX_ITEM_DIALOG_FRAGMENT");
  }

  /**
   * taxIndexOption is the indicator position to preselect. Only that picker shows, and the result
   * returns through onTaxInfoUpdated for this position.
   */
  @Override
  public void onEditTaxIndex(int position, int taxIndexOption) {

    AddTaxItemDialogFragment addTaxItemDialogFragment = new AddTaxItemDialogFragment();

    Bundle bundle = new Bundle();
    bundle.putInt("BUNDLE_KEY_TAX_CHECK_INDEX", taxIndexOption);
    bundle.putInt("BUNDLE_KEY_TAX_CHECK_EDIT_POSITION", position);
    addTaxItemDialogFragment.setArguments(bundle);
    addTaxItemDialogFragment
        .show(getChildFragmentManager(), "ADD_TAX_ITEM_DIALOG_FRAGMENT");
  }

  /**
   * Opens year-edit mode. yearOption is the year index to preselect, and the choice returns through
   * onYearUpdated for this position.
   */
  @Override
  public void onEditYear(int position, int yearOption) {

    AddTaxItemDialogFragment addTaxItemDialogFragment = new AddTaxItemDialogFragment();

    Bundle bundle = new Bundle();
    bundle.putInt("BUNDLE_KEY_SELECT_YEAR", yearOption);
    bundle.putInt("BUNDLE_KEY_TAX_CHECK_EDIT_POSITION", position);
    addTaxItemDialogFragment.setArguments(bundle);
    addTaxItemDialogFragment
        .show(getChildFragmentManager(), "ADD_TAX_ITEM_DIALOG_FRAGMENT");
  }

  @Override
  public void onYearUpdated(int position, String year) {
    // position comes back from the dialog's editPosition and must still be a valid index into
    // detailRequests.
    detailRequests.get(position).setYear(year);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    toastHelper.cancel();
    // Pending requests collected in disposables go to RxUtils.disposeAll when the view is
    // destroyed.
    RxUtils.disposeAll(disposables);
  }

  @Override
  public void onTaxInfoUpdated(int position, TaxInfoField taxInfoField) {
    // Only the key is copied; the row's year and input stay unchanged.
    detailRequests.get(position).setTaxIndex(taxInfoField.getTaxIndex());
    adapter.notifyDataSetChanged();
  }
}
