/*
 * Lets the user build a list of tax-check rows (year, tax index and typed input) for one company
 * and submit them as a single AddTaxCheckRequest. The company arrives through the Bundle made by
 * createArguments and is read in onCreate. initViews creates the row list and hands that same list
 * to AddTaxCheckAdapter. The adapter calls back through the AddTaxCheckView methods to open
 * dialogs and to add, change or remove rows, and each of those edits `data` and then redraws.
 * startTaxCheck validates and sends the rows, and every subscription is kept in `disposables`
 * until onDestroyView disposes them.
 */
package cn.daldavel.tower.sc.taxcheck.fragment;

import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.i.Schedulers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.common.helper.LoadingHelper;
import cn.daldavel.tower.sc.common.helper.ModuleNavigator;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.AddTaxCheckRequest;
import cn.daldavel.tower.sc.models.view.TaxInfoField;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.report.fragment.ReportHomeFragment;
import cn.daldavel.tower.sc.taxcheck.adapter.AddTaxCheckAdapter;
import cn.daldavel.tower.sc.taxcheck.dialog.AddTaxItemDialogFragment;
import cn.daldavel.tower.sc.taxcheck.view.AddTaxCheckView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class AddTaxCheckFragment extends BaseFragment implements AddTaxCheckView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    AddTaxCheckAdapter taxCheckAdapter;
    /**
     * Rows being edited. The adapter holds this same list instance, so each change here must be
     * followed by notifyDataSetChanged before the screen shows it.
     */
    List<AddTaxCheckRequest.DetailRequests> data;
    LoadingHelper loadingHelper;
    LoadingDialog toastHelper;
    /**
     * Every subscription this fragment starts is added here so that onDestroyView can dispose all
     * of them together.
     */
    List<Disposable> disposables;
    CompanyInfo companyInfo;

    public static Bundle createArguments(CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate, or companyInfo stays null.
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_add_tax_check;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments this returns early and companyInfo stays null.
        if (getArguments() == null) return;
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onContentViewCreated() {
        // Seeds one default row from the first entries of ModuleNavigator.YEARS and
        // TaxInfoField.KEYS. Its input is left unset, so the row fails validation until the user
        // fills it. This relies on `data` and taxCheckAdapter already existing from initViews. It
        // is also called again after a successful check to reset the form, which posts the
        // browse-history request a second time.
        AddTaxCheckRequest.DetailRequests detailRequests = new AddTaxCheckRequest.DetailRequests();
        detailRequests.setYear(ModuleNavigator.YEARS[0]);
        detailRequests.setTaxIndex(TaxInfoField.KEYS[0]);
        data.add(detailRequests);
        taxCheckAdapter.notifyDataSetChanged();
        loadBrowseHistory();
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list is created before the adapter so that both refer to the same instance.
        data = new ArrayList<>();
        taxCheckAdapter = new AddTaxCheckAdapter(companyInfo, data, getContext(), this);
        recyclerView.setAdapter(taxCheckAdapter);

        loadingHelper = new LoadingHelper(getContext());
        toastHelper = new LoadingDialog();
        disposables = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must be the same string as in onPause so that the start and end records
        // pair up.
        TCAgent.onPageStart(getContext(), "经营核验-功能页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "经营核验-功能页");
    }

    /**
     * Records the company name as browse history. Success only logs, and errors are only printed.
     * doAfterLogin sends the same request again, and each attempt adds its own disposable.
     */
    private void loadBrowseHistory() {
        Disposable disposable = ApiClient.getInstance()
                .addBrowseHistory(companyInfo.getCompanyName())
                .d(Schedulers.zs())
                .c(AndroidSchedulers.yC())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        Log.v(ReportHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        loadBrowseHistory();
                    }
                });
        disposables.add(disposable);
    }

    @OnClick(R.id.btn_check)
    public void startTaxCheck() {
        // Validation runs in order, and the first failure stops the submission. An empty row list
        // returns with no message, while an empty company name, or any row whose input is empty or
        // fails StringUtils.isValid, shows the complete-the-information toast. A single bad row
        // therefore blocks every row from being sent.
        AddTaxCheckRequest request = new AddTaxCheckRequest();
        request.setCompanyName(companyInfo.getCompanyName());
        request.setDetailRequests(data);
        if (request.getDetailRequests() == null || request.getDetailRequests().isEmpty()) {
            return;
        }
        if (StringUtils.isEmpty(request.getCompanyName())) {
            toastHelper.showToast(getActivity(), "请输入完整的信息");
            return;
        }
        for (AddTaxCheckRequest.DetailRequests detailRequests : request.getDetailRequests()) {
            if (StringUtils.isEmpty(detailRequests.getInput()) ||
                    !StringUtils.isValid(detailRequests.getInput())) {
                toastHelper.showToast(getActivity(), "请输入完整的信息");
                return;
            }
        }
        // Sends every row in one request. The Consumer<Disposable> callback shows the checking
        // loading message, and every path that finishes the request (success, error or dialog
        // cancel) dismisses it again.
        Disposable disposable = ApiClient.getInstance()
                .addTaxCheck(request)
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        loadingHelper.showLoading(R.string.check_ing, false);
                    }
                })
                .d(AndroidSchedulers.yC())
                .c(AndroidSchedulers.yC())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        loadingHelper.dismissLoading();
                        KeyboardUtils.hideKeyboard(getActivity());
                        // The reply is classified by substring. If it contains both "404" and
                        // "200", the check partly succeeded; if it contains only "404", there is
                        // no business data to check against; anything else counts as full success.
                        // For example, a reply holding "200" twice and "404" once shows the
                        // partial-success toast and still goes on to the details screen.
                        if (result.contains("404") && result.contains("200")) {
                            Toast.makeText(getActivity(), "部分核验成功", Toast.LENGTH_SHORT).show();
                        } else if (result.contains("404")) {
                            Toast.makeText(getActivity(), "操作失败，该企业暂无经营数据，无法核验", Toast.LENGTH_SHORT).show();
                            // Returning here skips navigation and the reset, so the user's rows
                            // stay in place for another try.
                            return;
                        } else {
                            Toast.makeText(getActivity(), "核验成功", Toast.LENGTH_SHORT).show();
                        }
                        // On success, opens DetailsActivity for this company. It then clears the
                        // rows, reseeds one default row and logs the tax-check-created event.
                        startActivity(DetailsActivity.createIntent(getActivity(), companyInfo));
                        data.clear();
                        onContentViewCreated();
                        taxCheckAdapter.notifyDataSetChanged();
                        TCAgent.onEvent(getContext(), cn.daldavel.tower.sc.models.enums.TalkingDataEvent.CHARGE_TAX_CHECK_CREATE.getEventID());
                    }
                }, new RequestCallback(true) {
                            @Override
                            public void onError(Throwable e) {
                                loadingHelper.dismissLoading();
                                ErrorMessages.showError(getActivity(), e);
                                KeyboardUtils.hideKeyboard(getActivity());
                            }

                            @Override
                            public void onDialogCancel() {
                                loadingHelper.dismissLoading();
                            }

                            // After a login, the whole method runs again, so the rows are
                            // validated a second time before they are resent.
                            @Override
                            public void doAfterLogin() {
                                startTaxCheck();
                            }
                        }
                );
        disposables.add(disposable);
    }

    @Override
    public void showAddTaxItemDialog() {
        // Opens the item dialog without arguments, unlike the edit and year variants, which pass a
        // row position.
        AddTaxItemDialogFragment dialogFragment = new AddTaxItemDialogFragment();
        dialogFragment.show(getChildFragmentManager(), "ADD_TAX_ITEM_DIALOG_FRAGMENT");
    }

    @Override
    public void addTaxItem(String year, TaxInfoField taxInfoField) {
        // Appends a new row with the chosen year and tax index at the end of the list. Its input
        // is still empty.
        AddTaxCheckRequest.DetailRequests detailRequests = new AddTaxCheckRequest.DetailRequests();
        detailRequests.setTaxIndex(taxInfoField.getTaxIndex());
        detailRequests.setYear(year);
        data.add(detailRequests);
        taxCheckAdapter.notifyDataSetChanged();
        recyclerView.ct(data.size());
    }

    @Override
    public void showEditTaxItemDialog(int position, int taxIndex) {
        AddTaxItemDialogFragment dialogFragment = new AddTaxItemDialogFragment();
        Bundle arguments = new Bundle();
        // The dialog receives the current tax index and the row position. The same position key is
        // used by the year dialog below, and both dialogs share one fragment tag.
        arguments.putInt("BUNDLE_KEY_TAX_CHECK_INDEX", taxIndex);
        arguments.putInt("BUNDLE_KEY_TAX_CHECK_EDIT_POSITION", position);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getChildFragmentManager(), "ADD_TAX_ITEM_DIALOG_FRAGMENT");
    }

    @Override
    public void showSelectYearDialog(int position, int year) {
        AddTaxItemDialogFragment dialogFragment = new AddTaxItemDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_KEY_SELECT_YEAR", year);
        arguments.putInt("BUNDLE_KEY_TAX_CHECK_EDIT_POSITION", position);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getChildFragmentManager(), "ADD_TAX_ITEM_DIALOG_FRAGMENT");
    }

    @Override
    public void updateYear(int position, String year) {
        // The position must be a valid index into `data`, or List.get throws
        // IndexOutOfBoundsException. The same holds for updateTaxIndex and removeItem.
        data.get(position).setYear(year);
        taxCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTaxIndex(int position, TaxInfoField taxInfoField) {
        data.get(position).setTaxIndex(taxInfoField.getTaxIndex());
        taxCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem(View view, int position) {
        // Removes the row by its index, and later rows shift up one place.
        data.remove(position);
        taxCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending toast and disposes every kept subscription, so that no request
        // callback runs against the torn-down view.
        toastHelper.cancel();
        RxUtils.disposeAll(disposables);
    }
}
