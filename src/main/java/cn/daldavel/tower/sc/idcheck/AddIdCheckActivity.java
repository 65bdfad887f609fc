/*
 * Runs an identity-check form whose rows are bound from a shared list of field descriptors:
 * always-present fields, plus optional phone and bank-card fields that move between a tappable
 * "add" row and an editable row. Tapping an editable row opens an editor for a result. The
 * returned value is written back into the matching row, which also recomputes whether the submit
 * button may be used. The button is enabled only when the server reports the check module as
 * available and every added row has input. Submitting turns the added rows into a request, logs an
 * analytics event chosen by which optional fields were filled, and opens the result screen on
 * success.
 */
package cn.daldavel.tower.sc.idcheck;

import a.a.b.b_2;
import a.a.d.d_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.network.ErrorMessages;
import cn.daldavel.core.network.exception.ApiException;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.ColorDetailActivity;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.mine.EditProfileActivity;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.AddIdCheckRequest;
import cn.daldavel.tower.sc.models.response.IdCheckPageBean;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.models.view.AddIdCheckInfo;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.widget.loading.LoadingHelper;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class AddIdCheckActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    Button checkButton;

    /**
     * Ordered row descriptors shared by the activity and the adapter; the adapter reads this field
     * on every call, so replacing the list (as initInfoList does) takes effect after a data-set
     * change notice.
     */
    List<AddIdCheckInfo> infoList;
    /**
     * Every network subscription is collected here so onDestroy can dispose them together.
     */
    List<b_2> disposables;
    IdCheckAdapter adapter;
    LoadingHelper loadingHelper;
    /**
     * Stays false until loadModuleStatus reports the module as available, so the submit button
     * cannot be enabled before that answer arrives.
     */
    boolean idCheckEnabled;

    /**
     * Tags the editor launch so onActivityResult can ignore results started by other requests.
     */
    final int requestCode = 291;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setHeaderTitle(R.string.info_app_identity, false);
        setContentView(R.layout.activity_id_check);

        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        mActivityHeader.setRightButtonVisible(R.mipmap.ic_id_check_history);
        mActivityHeader.setBackgroundColor(ThemeColors.HEADER_BACKGROUND);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        checkButton = (Button) findViewById(R.id.btn_check);
        disposables = new ArrayList<>();

        // The list must exist before the adapter is attached, since the adapter reads infoList for
        // its count and bindings.
        initInfoList();

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new IdCheckAdapter();
        recyclerView.setAdapter(adapter);
        checkButton.setOnClickListener(this);
        // The button starts disabled and unselected; updateSubmitButton, onActivityResult and the
        // module-status callback re-enable it only when both availability and input rules hold.
        checkButton.setEnabled(false);
        checkButton.setSelected(false);
        loadingHelper = new LoadingHelper(this);
        loadModuleStatus();
    }

    /**
     * Builds the four rows in a fixed order: name, ID, phone, bank. Phone and bank start as
     * deletable "add" rows, so their values are not sent until the user adds them.
     */
    private void initInfoList() {
        infoList = new ArrayList<>();
        AddIdCheckInfo name = new AddIdCheckInfo(R.string.id_card_name, R.string.id_card_name_hint, AddIdCheckInfo.EditType.NAME);
        infoList.add(name);
        AddIdCheckInfo id = new AddIdCheckInfo(R.string.id_card_id, R.string.id_card_id_hint, AddIdCheckInfo.EditType.ID);
        infoList.add(id);
        AddIdCheckInfo phone = new AddIdCheckInfo(R.string.id_card_phone, R.string.id_card_phone_hint, AddIdCheckInfo.EditType.PHONE);
        phone.setAddHint("手机验证");
        phone.setAdded(false);
        phone.setCanDeleted(true);
        infoList.add(phone);
        AddIdCheckInfo bank = new AddIdCheckInfo(R.string.id_card_bank, R.string.id_card_bank_hint, AddIdCheckInfo.EditType.BANK);
        bank.setAddHint("银行卡验证");
        bank.setAdded(false);
        bank.setCanDeleted(true);
        infoList.add(bank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page label so the analytics page session
        // opens and closes symmetrically.
        TCAgent.onPageStart(this, "身份核验");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "身份核验");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        String input = data.getExtras().getString("BUNDLE_KEY_CONTENT");
        AddIdCheckInfo.EditType type = (AddIdCheckInfo.EditType) data.getExtras().getSerializable("BUNDLE_KEY_DETAIL_TYPE");
        // An empty edit is stored as null so that later emptiness checks and the hint display
        // treat it the same as no input.
        if (TextUtils.isEmpty(input)) {
            input = null;
        }
        // Store the edited value; the button is usable only when every added field has input
        boolean canSubmit = true;
        for (AddIdCheckInfo info : infoList) {
            // Rows are matched by edit type, which assumes each type appears only once in the
            // list.
            if (type == info.getEditType()) {
                info.setInput(input);
                adapter.notifyDataSetChanged();
            }
            if (info.isAdded()) {
                canSubmit = canSubmit && !TextUtils.isEmpty(info.getInput());
            }
        }
        checkButton.setEnabled(idCheckEnabled && canSubmit);
        checkButton.setSelected(idCheckEnabled && canSubmit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                submitCheck(buildRequest());
                break;
            default:
                break;
        }
    }

    /**
     * Fetches which modules are available and applies only the ID-check entry. The label switches
     * to an unavailable message when the module is off, and the button stays enabled only if it
     * was already enabled by complete input.
     */
    private void loadModuleStatus() {
        b_2 disposable = ApiClient.getInstance().getModuleAvailableInfo()
                .d(a.a.i.a_2.zs())
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<ModuleAvailableInfo>>() {
                    @Override
                    public void accept(List<ModuleAvailableInfo> moduleAvailableInfos) {
                        for (ModuleAvailableInfo module : moduleAvailableInfos) {
                            if (module.getModule() == ModuleAvailableInfo.ModuleInfo.ID_CHECK) {
                                idCheckEnabled = module.isAvailable();
                                checkButton.setText(idCheckEnabled ? R.string.action_click_check : R.string.info_hint_non_available);
                                // The enabled state is read before being overwritten, so this
                                // keeps any earlier input-based disable instead of forcing the
                                // button on.
                                checkButton.setEnabled(idCheckEnabled && checkButton.isEnabled());
                                checkButton.setSelected(idCheckEnabled && checkButton.isEnabled());
                                break;
                            }
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ErrorMessages.showError(AddIdCheckActivity.this, throwable);
                    }

                    @Override
                    public void doAfterLogin() {
                        // Retries the same status request once login completes.
                        loadModuleStatus();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Copies input only from added rows, so an optional field that was never added stays unset in
     * the request.
     */
    private AddIdCheckRequest buildRequest() {
        AddIdCheckRequest request = new AddIdCheckRequest();

        for (AddIdCheckInfo info : infoList) {
            if (!info.isAdded()) {
                continue;
            }
            switch (info.getEditType()) {
                case ID:
                    request.setId(info.getInput());
                    break;
                case NAME:
                    request.setName(info.getInput());
                    break;
                case PHONE:
                    request.setPhone(info.getInput());
                    break;
                case BANK:
                    request.setBankCard(info.getInput());
                    break;
            }
        }

        // The analytics event depends on which optional fields are filled: phone and bank give
        // FOUR, phone only gives TWO, bank only gives THREE, and neither gives ONE.
        if (!StringUtils.isEmpty(request.getPhone())) {
            if (!StringUtils.isEmpty(request.getBankCard())) {
                TCAgent.onEvent(this, TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_FOUR.getEventID(), TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_FOUR.getLabel());
            } else {
                TCAgent.onEvent(this, TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_TWO.getEventID(), TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_TWO.getLabel());
            }
        } else {
            if (!StringUtils.isEmpty(request.getBankCard())) {
                TCAgent.onEvent(this, TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_THREE.getEventID(), TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_THREE.getLabel());
            } else {
                TCAgent.onEvent(this, TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_ONE.getEventID(), TalkingDataEvent.CHARGE_IDENTITY_CHECK_CREATE_ONE.getLabel());
            }
        }

        return request;
    }

    /**
     * The request is final so the login retry below can resubmit exactly the same data.
     */
    private void submitCheck(final AddIdCheckRequest request) {
        b_2 disposable = ApiClient.getInstance().addIdCheck(request)
                .d(a.a.i.a_2.zs())
                .b(new d_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        // Shows the loading indicator from the callback that receives the
                        // request's disposable, so it appears before any result comes back.
                        loadingHelper.showLoading(R.string.check_ing);
                    }
                })
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(
                        new d_2<IdCheckPageBean>() {
                            @Override
                            public void accept(IdCheckPageBean bean) {
                                onSubmitSuccess(bean);
                            }

                            private void onSubmitSuccess(IdCheckPageBean bean) {
                                loadingHelper.hideLoading();
                                // After success the form starts over with a fresh list: optional
                                // rows go back to "add" rows and all inputs are cleared. The
                                // button is disabled to match the empty form.
                                initInfoList();
                                adapter.notifyDataSetChanged();
                                checkButton.setEnabled(false);
                                checkButton.setSelected(false);
                                startActivity(ColorDetailActivity.newIntent(AddIdCheckActivity.this, bean));
                            }
                        }, new RequestCallback(true) {
                            @Override
                            public void onError(Throwable throwable) {
                                loadingHelper.hideLoading();
                                // This one server error code shows a centered toast asking the
                                // user to recheck their entries; every other failure goes through
                                // the shared error display.
                                if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == 500200) {
                                    Toast toast = Toast.makeText(AddIdCheckActivity.this, "本次验证失败，请确认信息后重新输入", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    return;
                                }
                                ErrorMessages.showError(AddIdCheckActivity.this, throwable);
                            }

                            @Override
                            public void doAfterLogin() {
                                submitCheck(request);
                            }

                            @Override
                            public void onDialogCancel() {
                                // Hides the loading indicator when a dialog is dismissed, so the
                                // spinner does not stay on screen.
                                loadingHelper.hideLoading();
                            }
                        }
                );
        disposables.add(disposable);
    }

    /**
     * Applies the same rule as onActivityResult: every added row needs non-empty input, and the
     * module must be available. Rows that were not added are ignored.
     */
    private void updateSubmitButton() {
        boolean canSubmit = true;
        for (AddIdCheckInfo info : infoList) {
            if (info.isAdded()) {
                canSubmit = canSubmit && !TextUtils.isEmpty(info.getInput());
            }
        }
        checkButton.setEnabled(idCheckEnabled && canSubmit);
        checkButton.setSelected(idCheckEnabled && canSubmit);
    }

    @Override
    public void onClickHeaderRight(View view) {
        startActivity(DetailsActivity.newIntent(this));
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // The activity was registered with AppManager in onCreate, so closing goes through the
        // same manager, as does the back key below.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from touching views after the activity
        // is gone.
        RxUtils.dispose(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_background_gray;
    }

    @Override
    public boolean useCustomStatusBarColor() {
        return true;
    }

    /**
     * Rows that were not added use a separate view type, so they inflate the "add" layout; added
     * rows use the default type and inflate the edit layout.
     */
    class IdCheckAdapter extends RecyclerView.Adapter {
        final int addViewType = 1;

        @Override
        public int getItemViewType(int position) {
            return infoList.get(position).isAdded() ? super.getItemViewType(position) : addViewType;
        }

        @Override
        public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
            return (addViewType == viewType) ?
                    new AddViewHolder(LayoutInflater.from(AddIdCheckActivity.this).inflate(R.layout.item_id_check_add, parent, false)) :
                    new EditViewHolder(LayoutInflater.from(AddIdCheckActivity.this).inflate(R.layout.item_id_check_edit, parent, false));
        }

        @Override
        public void a(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EditViewHolder) {
                String input = infoList.get(position).getInput();
                final EditViewHolder editViewHolder = (EditViewHolder) holder;
                editViewHolder.txtContent.setHint(infoList.get(position).getHint());
                editViewHolder.txtType.setText(infoList.get(position).getType());
                editViewHolder.deleteButton.setVisibility(infoList.get(position).isCanDeleted() ?
                        View.VISIBLE : View.GONE);
                // An empty input is still set on the view so that a reused holder does not keep
                // the previous row's text and the hint shows through.
                if (TextUtils.isEmpty(input)) {
                    editViewHolder.txtContent.setText(input);
                } else {
                    switch (infoList.get(position).getEditType()) {
                        case ID:
                            // ID input longer than 15 characters is grouped 6, 8 and 4; shorter
                            // input is grouped 6, 6 and 3. For example, an 18-character value
                            // takes the first branch and a 15-character value the second.
                            editViewHolder.txtContent.setText(StringUtils.insertSeparator(input, " ", input.length() > 15 ? new int[] {6, 8, 4} : new int[] {6, 6, 3}));
                            break;
                        case PHONE:
                            // Phone input is grouped 3, 4 and 4 for display only; the stored input
                            // keeps no separators.
                            editViewHolder.txtContent.setText(StringUtils.insertSeparator(input, " ", new int[] {3, 4, 4}));
                            break;
                        default:
                            editViewHolder.txtContent.setText(infoList.get(position).getInput());
                            break;
                    }
                }
            } else if (holder instanceof AddViewHolder) {
                ((AddViewHolder) holder).txtType.setText(infoList.get(position).getAddHint());
            }
        }

        @Override
        public int getItemCount() {
            return infoList.size();
        }

        class AddViewHolder extends RecyclerView.ViewHolder {
            TextView txtType;

            AddViewHolder(View itemView) {
                super(itemView);
                txtType = (TextView) itemView.findViewById(R.id.txt_type);
                txtType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A position of -1 ends the click without changing the list.
                        int position = mg();
                        if (position == -1) {
                            return;
                        }
                        AddIdCheckInfo info = infoList.get(position);
                        // Move the tapped optional field in front of the first field not yet added
                        for (int i = 0; i < infoList.size(); i++) {
                            // The tapped row is itself not added, so the loop always finds an
                            // index at or before it, and removing the tapped row first does not
                            // shift that index. For example, with [name, ID, phone, bank] where
                            // phone and bank are "add" rows, tapping bank (3) finds index 2, and
                            // the list becomes [name, ID, bank, phone].
                            if (!infoList.get(i).isAdded()) {
                                infoList.remove(position);
                                adapter.cE(position);
                                info.setAdded(true);
                                infoList.add(i, info);
                                adapter.cD(i);
                                break;
                            }
                        }
                        // A newly added row has no input yet, so the form cannot be complete and
                        // the button is turned off.
                        checkButton.setEnabled(false);
                        checkButton.setSelected(false);
                    }
                });
            }
        }

        class EditViewHolder extends RecyclerView.ViewHolder {
            TextView txtType;
            TextView txtContent;
            TextView deleteButton;

            EditViewHolder(View itemView) {
                super(itemView);
                txtType = (TextView) itemView.findViewById(R.id.txt_edit_type);
                txtContent = (TextView) itemView.findViewById(R.id.txt_edit_hint);
                deleteButton = (TextView) itemView.findViewById(R.id.txt_edit_delete);

                // The listener field is assigned by its initializer before this constructor body
                // runs, so it is already set when attached here.
                txtContent.setOnClickListener(clickListener);
                deleteButton.setOnClickListener(clickListener);
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mg() == -1) {
                        return;
                    }

                    int position = mg();
                    AddIdCheckInfo info = infoList.get(position);
                    switch (v.getId()) {
                        case R.id.txt_edit_hint:
                            // The editor's result returns through onActivityResult, which finds
                            // this row again by its edit type.
                            startActivityForResult(EditProfileActivity.newIntent(AddIdCheckActivity.this, info.getHint(), info.getInput(), info.getEditType()), requestCode);
                            break;
                        case R.id.txt_edit_delete:
                            // A removed optional field goes back to the end of the list as an "add" row
                            infoList.remove(position);
                            adapter.cE(position);
                            info.setAdded(false);
                            info.setInput(null);
                            infoList.add(info);
                            adapter.cD(infoList.size() - 1);
                            // Removing a row can make the remaining added rows complete, so the
                            // button state is recomputed rather than simply disabled.
                            updateSubmitButton();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }
}
