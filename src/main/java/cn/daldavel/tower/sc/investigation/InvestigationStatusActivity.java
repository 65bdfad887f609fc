/*
 * Shows one investigation and lets the user act on it according to its status. The investigation
 * arrives through the intent extras and is either shown as is or fetched again by id through
 * ApiClient. Once a report exists, it is shown by a report fragment; otherwise the detail fields
 * are filled in. Depending on the status, the user can cancel it, start a new one with the same
 * name, create a report, or send an authorization code from a dialog with a 60-second resend
 * countdown. Every request and the countdown keep their Disposable in one list, which is disposed
 * when the activity is destroyed.
 */
package cn.daldavel.tower.sc.investigation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.investigation.fragment.InvestigationReportFragment;
import cn.daldavel.tower.sc.models.enums.InvestigationStatus;
import cn.daldavel.tower.sc.models.request.AddInvestigationRequest;
import cn.daldavel.tower.sc.models.response.AddInvestigationResponse;
import cn.daldavel.tower.sc.models.response.ModuleAvailableInfo;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.view.dialog.LoadingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the pull-to-refresh listener, so a swipe on refreshLayout re-fetches the investigation
 * through onRefresh.
 */
public class InvestigationStatusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.txt_content_0)
    TextView txtName;
    @BindView(R.id.txt_content_1)
    TextView txtPhone;
    @BindView(R.id.txt_content_2)
    TextView txtCardId;
    @BindView(R.id.txt_content_3)
    TextView txtAddTime;

    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_status_reason)
    TextView txtReason;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.txt_create)
    TextView txtCreate;
    @BindView(R.id.img_auth)
    ImageView imgAuth;
    @BindView(R.id.send_panel)
    LinearLayout sendPanel;
    @BindView(R.id.txt_send)
    TextView txtSend;

    @BindView(R.id.error_layout)
    ErrorLayout errorLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.content_panel)
    FrameLayout contentPanel;
    @BindView(R.id.report_panel)
    FrameLayout reportPanel;


    /**
     * These dialog views stay null until openSendDialog first inflates the dialog layout.
     * sendAuthCode and startTimer use them, and those are only reached from that dialog's send
     * button.
     */
    TextView dialogNameText;
    TextView dialogSendText;
    FrameLayout dialogSendButton;
    ImageView dialogLoadingImage;
    ImageView dialogCloseButton;


    /**
     * Built once by openSendDialog and then reused, so its views, tag and countdown label keep
     * their state between openings.
     */
    AlertDialog dialog;
    LoadingHelper loadingHelper;
    /**
     * Each request and the countdown add their Disposable here, and nothing removes one before
     * onDestroy disposes them all.
     */
    List<Disposable> disposables;

    /**
     * Seeded from the intent extras and replaced by each successful refresh.
     * cancelBackInvestigation also changes its status in place.
     */
    AddInvestigationResponse investigation;

    /**
     * Returns an intent whose extras come from createArguments, so onCreate can read them back.
     */
    public static Intent newIntent(Context context, AddInvestigationResponse investigation, boolean isRefresh) {
        Intent intent = new Intent(context, InvestigationStatusActivity.class);
        intent.putExtras(createArguments(investigation, isRefresh));
        return intent;
    }

    /**
     * Copies the given bundle into the extras as is, so the bundle must use the same keys as
     * createArguments for onCreate to find the investigation and the flag.
     */
    public static Intent newIntentFromBundle(Context context, Bundle arguments) {
        Intent intent = new Intent(context, InvestigationStatusActivity.class);
        intent.putExtras(arguments);
        return intent;
    }

    /**
     * The boolean tells onCreate whether to fetch the investigation again. With true it loads from
     * the server; with false it shows the passed object directly and disables pull-to-refresh.
     */
    public static Bundle createArguments(AddInvestigationResponse investigation, boolean isRefresh) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", investigation);
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN", isRefresh);
        return bundle;
    }

    /**
     * Starting value of the resend countdown; startTimer sets it back to 60 before each run.
     */
    long countdownSeconds = 60;
    /**
     * Stays true until setLoading first runs, which then schedules the initial fetch instead of
     * only toggling the spinner.
     */
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras this stays true, so an activity started with no arguments still fetches,
        // using the id of a fresh AddInvestigationResponse.
        boolean anotherSearch = true;
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        if (getIntent() == null || getIntent().getExtras() == null) {
            investigation = new AddInvestigationResponse();
        } else {
            investigation = getIntent().getExtras().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
            anotherSearch = getIntent().getExtras().getBoolean("BUNDLE_KEY_BOOLEAN");
        }

        setContentView(R.layout.activity_investigation_status);
        ButterKnife.bind(this);

        setHeaderTitle(investigation.getName(), false);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        mActivityHeader.setBackgroundColor(ThemeColors.COLOR_HEADER);
        mActivityHeader.setTitleColor(Color.WHITE);

        loadingHelper = new LoadingHelper(this);
        disposables = new ArrayList<>();

        errorLayout.setOnActionClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        // With a refresh requested, setLoading schedules the first onRefresh. Otherwise the passed
        // data is bound at once and pull-to-refresh stays off.
        if (anotherSearch) {
            setLoading(true, true);
        } else {
            refreshLayout.setEnabled(false);
            contentPanel.setVisibility(View.VISIBLE);
            bindDetails();
        }
    }

    /**
     * Returns false when no investigation is set. Otherwise it compares ids with ==, which works
     * on numbers here.
     */
    public boolean matchesId(long id) {
        return investigation != null && investigation.getId() == id;
    }

    /**
     * The retry action on the error layout turns the spinner back on and fetches again. firstLoad
     * is already false after a failed load, so setLoading only toggles the spinner here.
     */
    @Override
    public void onErrorActionClick(View view) {
        setLoading(true, true);
        onRefresh();
    }

    /**
     * Fetches the investigation by its current id. On success it shows either the report fragment
     * or the detail panel; on failure it hides the content and shows the error.
     */
    @Override
    public void onRefresh() {
        Disposable disposable = ApiClient.getInstance().getInvestigation(investigation.getId())
                .d(Schedulers.zs()).c(AndroidSchedulers.mainThread())
                .a(new Consumer<AddInvestigationResponse>() {
                    @Override
                    public void accept(AddInvestigationResponse addInvestigationResponses) {
                        // Passing false for the next state disables pull-to-refresh once the data
                        // has loaded, so a successful screen cannot be swiped to refresh again.
                        setLoading(false, false);
                        investigation = addInvestigationResponses;
                        // With a created report, only reportPanel is made visible and contentPanel
                        // is left as it was. The new InvestigationReportFragment carries the id
                        // under BUNDLE_KEY_DETAIL_ID and is committed against report_panel.
                        if (InvestigationStatus.REPORT_CREATED == investigation.getStatus()) {
                            reportPanel.setVisibility(View.VISIBLE);
                            Fragment fragment = new InvestigationReportFragment();
                            Bundle arguments = new Bundle();
                            arguments.putLong("BUNDLE_KEY_DETAIL_ID", investigation.getId());
                            fragment.setArguments(arguments);
                            cl().cs()
                                    .a(R.id.report_panel, fragment)
                                    .commit();
                        } else {
                            contentPanel.setVisibility(View.VISIBLE);
                            bindDetails();
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure, pull-to-refresh stays enabled through the true next state,
                        // so the user can retry by swiping as well as through the error action.
                        setLoading(false, true);
                        contentPanel.setVisibility(View.GONE);
                        errorLayout.setError(ErrorMessages.fromThrowable(e));
                    }

                    @Override
                    public void doAfterLogin() {
                        // Re-runs the same fetch when the callback reports that a login has
                        // completed.
                        onRefresh();
                    }
                });
        // Kept so that onDestroy can dispose the request if it is still running.
        disposables.add(disposable);
    }

    /**
     * The same action label works two ways. In PENDING_AUTH it asks for confirmation and cancels
     * the investigation; in every other status it opens AddInvestigationActivity with a request
     * holding only the current name.
     */
    @OnClick(R.id.txt_action)
    void add() {
        if (InvestigationStatus.PENDING_AUTH == investigation.getStatus()) {
            new AlertDialog.Builder(InvestigationStatusActivity.this)
                    .j("是否取消背调？")
                    .a("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelBackInvestigation();
                        }
                    })
                    .b("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .fA();
        } else {
            // Only the name is carried over to the new request; the phone and ID number are not
            // passed.
            startActivity(AddInvestigationActivity.newIntent(this, new AddInvestigationRequest(investigation.getName())));
        }
    }

    /**
     * Checks module availability before asking for a report. The string "false" is the marker for
     * an unavailable module, and any other string counts as a created report.
     */
    @OnClick(R.id.txt_create)
    void create() {
        Disposable disposable = ApiClient.getInstance().getModuleAvailability()
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        loadingHelper.show(R.string.create_ing, false);
                    }
                }).d(AndroidSchedulers.mainThread())
                .a(new Function<List<ModuleAvailableInfo>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(List<ModuleAvailableInfo> response) {
                        // The report is only requested when the investigation module is available
                        for (ModuleAvailableInfo availableInfo : response) {
                            // Only the first INVESTIGATION entry decides. If it is available the
                            // report is requested; if not, the loop stops. A list with no such
                            // entry also ends up at the "false" marker below.
                            if (ModuleAvailableInfo.ModuleInfo.INVESTIGATION == availableInfo.getModule()) {
                                if (availableInfo.isAvailable()) {
                                    return ApiClient.getInstance().createReport(investigation.getId());
                                } else {
                                    break;
                                }
                            }
                        }
                        // Emits only the "false" marker and no completion, so the consumer shows
                        // the unavailable dialog. For example, a list with one INVESTIGATION entry
                        // whose isAvailable is false leads here.
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) {
                                e.onNext("false");
                            }
                        });
                    }
                })
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String response) {

                        loadingHelper.dismiss();

                        // A real report response could only be mistaken for this case if the
                        // server returned exactly the string "false".
                        if ("false".equals(response)) {
                            new AlertDialog.Builder(InvestigationStatusActivity.this)
                                    .bn(R.string.info_hint_non_available)
                                    .a(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .fz()
                                    .show();
                        } else {
                            // Other screens listening for REFRESH_ACTION are told to reload. This
                            // screen is then finished through AppManager and replaced by the
                            // report screen for the same name and id.
                            LocalBroadcastManager.getInstance(InvestigationStatusActivity.this)
                                    .c(new Intent("REFRESH_ACTION"));
                            AppManager.getInstance().finishCurrentActivity();
                            startActivity(InvestigationReportActivity.newIntent(InvestigationStatusActivity.this, investigation.getName(), investigation.getId()));
                        }
                    }
                }, new RequestCallback(true) {
                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is always closed on failure; the error itself is only
                        // printed to the log.
                        loadingHelper.dismiss();
                        e.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        create();
                    }

                    @Override
                    public void onDialogCancel() {
                        loadingHelper.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Builds the send-code dialog on first use and afterwards just shows it again if it is hidden.
     * A second tap while it is showing does nothing.
     */
    @OnClick(R.id.txt_send)
    void openSendDialog() {
        if (dialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_investigation_send_code, null);
            dialogNameText = (TextView) contentView.findViewById(R.id.txt_name);
            dialogSendText = (TextView) contentView.findViewById(R.id.txt_send);
            dialogSendButton = (FrameLayout) contentView.findViewById(R.id.btn_send);
            dialogLoadingImage = (ImageView) contentView.findViewById(R.id.img_loading);
            dialogCloseButton = (ImageView) contentView.findViewById(R.id.btn_close);

            // The name and mobile are read once, when the dialog is built, so later changes to
            // investigation are not reflected in a reused dialog.
            dialogNameText.setText(investigation.getName());
            dialogNameText.append(" ");
            dialogNameText.append(investigation.getMobile());
            dialogSendText.setText(DensityUtils.colorText(ThemeColors.COLOR_ACTION, "发送授权码"));

            dialog = new AlertDialog.Builder(this).aG(contentView).fz();
            dialog.show();

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_send:
                            sendAuthCode();
                            break;
                        case R.id.btn_close:
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            break;
                    }
                }
            };
            dialogSendButton.setOnClickListener(onClickListener);
            dialogCloseButton.setOnClickListener(onClickListener);
            // The tag on dialogSendText is the flag the countdown reads. Dismissing sets it to
            // "true", and starting a send or reopening the dialog sets it to "false".
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialogSendText != null) {
                        dialogSendText.setTag("true");
                    }
                }
            });
        } else if (!dialog.isShowing()) {
            // Setting the flag back to "false" lets a countdown that is still running write its
            // label again after the dialog is reopened.
            dialogSendText.setTag("false");
            dialog.show();
        }
    }

    /**
     * Asks the server to send an authorization code. A spinner replaces the send label while
     * waiting, and success starts the resend countdown.
     */
    void sendAuthCode() {
        Disposable disposable = ApiClient.getInstance().sendAuthCode(investigation.getId())
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Setting the tag to "false" here, before the countdown exists, means the
                        // first ticks may update the label, even if the dialog was dismissed and
                        // reopened earlier.
                        dialogSendText.setTag("false");
                        dialogSendText.setVisibility(View.INVISIBLE);
                        dialogLoadingImage.setVisibility(View.VISIBLE);
                        // Spins the loading image around its own center, one full turn every 300
                        // ms at a constant speed, with no end, until the animation is cleared.
                        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(300L);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        dialogLoadingImage.setAnimation(rotateAnimation);
                        dialogLoadingImage.startAnimation(rotateAnimation);
                    }
                })
                .d(AndroidSchedulers.mainThread())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Only the animation is cleared here. startTimer hides the image and shows
                        // the "sent" label.
                        dialogLoadingImage.setAnimation(null);
                        startTimer();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure, the image is hidden, the button is enabled again and the
                        // original send label is restored, so the user can try again at once.
                        dialogLoadingImage.setAnimation(null);
                        dialogLoadingImage.setVisibility(View.GONE);
                        dialogSendButton.setEnabled(true);
                        dialogSendText.setVisibility(View.VISIBLE);
                        dialogSendText.setText(DensityUtils.colorText(ThemeColors.COLOR_ACTION, "发送授权码"));
                        ErrorMessages.showError(InvestigationStatusActivity.this, e);
                    }

                    @Override
                    public void doAfterLogin() {
                        sendAuthCode();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Cancels the investigation on the server. On success, other screens are told to refresh and
     * this screen is updated locally without fetching again.
     */
    private void cancelBackInvestigation() {
        Disposable disposable = ApiClient.getInstance().cancelInvestigation(investigation.getId())
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        loadingHelper.show(0, false);
                    }
                }).d(AndroidSchedulers.mainThread())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        LocalBroadcastManager.getInstance(InvestigationStatusActivity.this).c(new Intent("REFRESH_ACTION"));
                        loadingHelper.dismiss();
                        // The status is set locally to BACK_CANCEL so that bindDetails shows the
                        // cancelled text and hides the send panel without a new request.
                        investigation.setStatus(InvestigationStatus.BACK_CANCEL);
                        bindDetails();
                    }
                }, new RequestCallback(true) {
                    @Override
                    public void onError(Throwable e) {
                        loadingHelper.dismiss();
                    }

                    @Override
                    public void onDialogCancel() {
                        loadingHelper.dismiss();
                    }

                    @Override
                    public void doAfterLogin() {
                        cancelBackInvestigation();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Fills in the detail panel from investigation. It first sets every status-dependent view to
     * its default and then changes them per status, so calling it again after a status change
     * leaves nothing from the previous state.
     */
    private void bindDetails() {
        txtName.setText(investigation.getName());
        txtPhone.setText(investigation.getMobile());
        txtCardId.setText(investigation.getIdNo());
        txtAddTime.setText(DateFormatUtil.format(investigation.getInvestDate(), "yyyy.MM.dd HH:mm"));

        txtStatus.setText(investigation.getStatus().getStatusDesc());
        // Defaults: the add action is shown with its reason line, while the create button, send
        // panel and auth icon are hidden. Statuses not listed in the switch keep exactly this
        // layout.
        txtAction.setText(DensityUtils.colorText(ThemeColors.COLOR_ACTION, getResources().getString(R.string.action_click_add_investigation)));
        txtAction.setVisibility(View.VISIBLE);
        txtReason.setVisibility(View.VISIBLE);
        txtCreate.setVisibility(View.GONE);
        sendPanel.setVisibility(View.GONE);
        imgAuth.setVisibility(View.GONE);

        // REJECTED, BACK_TIMEOUT and BACK_CANCEL all replace the status description with the same
        // text and differ only in the reason line.
        switch (investigation.getStatus()) {
            case AUTHORIZED:
                imgAuth.setVisibility(View.VISIBLE);
                txtAction.setVisibility(View.GONE);
                txtCreate.setVisibility(View.VISIBLE);
                txtReason.setVisibility(View.GONE);
                break;
            case PENDING_AUTH:
                bindPendingState();
                break;
            case REJECTED:
                txtStatus.setText("已失效");
                txtReason.setText("被调查人拒绝授权");
                break;
            case BACK_TIMEOUT:
                txtStatus.setText("已失效");
                txtReason.setText("授权超时");
                break;
            case BACK_CANCEL:
                txtStatus.setText("已失效");
                txtReason.setText("您已取消该背调");
                break;
        }
    }

    /**
     * Shows the pending state: a highlighted status, the panel naming where the code was sent, the
     * action relabeled as cancel, and a reason line built from investDate.
     */
    private void bindPendingState() {
        txtStatus.setText(DensityUtils.colorText(ThemeColors.COLOR_HIGHLIGHT, investigation.getStatus().getStatusDesc()));

        sendPanel.setVisibility(View.VISIBLE);
        txtSend.setText("已将授权码发送至 ");
        txtSend.append(investigation.getName());
        txtSend.append(" " + investigation.getMobile());

        txtAction.setText(DensityUtils.colorText(ThemeColors.COLOR_CANCEL, getResources().getString(R.string.action_click_cancel_investigation)));

        // When investDate cannot be turned into a Calendar, the reason text is left as it was,
        // while bindDetails has already made it visible.
        Calendar calendar = DateFormatUtil.toCalendar(investigation.getInvestDate());
        if (calendar != null) {
            String str = new SimpleDateFormat("yyyy.MM.dd ", Locale.getDefault()).format(calendar.getTime());
            txtReason.setText(DensityUtils.colorText(ThemeColors.COLOR_HIGHLIGHT, str));
            // Hour and minute are plain ints turned into strings without padding. A time of 9:05
            // gives "9" and "5", each highlighted and followed by its own unit text.
            txtReason.append(DensityUtils.colorText(ThemeColors.COLOR_HIGHLIGHT, calendar.get(Calendar.HOUR_OF_DAY) + ""));
            txtReason.append("时");
            txtReason.append(DensityUtils.colorText(ThemeColors.COLOR_HIGHLIGHT, calendar.get(Calendar.MINUTE) + ""));
            txtReason.append("分后，对方还未同意则失效");
        }
    }

    /**
     * Switches the dialog to the sent state and runs the resend countdown. The button stays
     * disabled until the countdown completes.
     */
    private void startTimer() {
        dialogLoadingImage.setVisibility(View.GONE);

        // Disabling the button prevents a second send, and a second countdown, while one is
        // running.
        dialogSendButton.setEnabled(false);
        dialogSendText.setVisibility(View.VISIBLE);
        dialogSendText.setText(DensityUtils.colorText(ThemeColors.COLOR_SENT, "已发送"));

        // Reset here so that every send counts down from the full 60 seconds.
        countdownSeconds = 60;
        // Counts down once per second before sending is allowed again
        Disposable disposable = Observable.c(1, TimeUnit.SECONDS)
                .be(60)
                .d(Schedulers.zs())
                .b(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        // Turns the tick value n into the seconds left as 60 - n. The value 0
                        // shows 60, and 59 shows 1.
                        return countdownSeconds - aLong;
                    }
                })
                .d(AndroidSchedulers.mainThread())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Ticks only rewrite the label while the tag is "false". Otherwise the
                        // label set by startTimer is left as is.
                        if ("false".equals(dialogSendText.getTag())) {
                            dialogSendText.setText(String.valueOf("重新发送 " + aLong + "s"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // On completion the send button is re-enabled and its label restored,
                        // also while the dialog is hidden, so a reopened dialog can send again.
                        dialogSendButton.setEnabled(true);
                        dialogSendText.setText(DensityUtils.colorText(ThemeColors.COLOR_ACTION, "发送授权码"));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * With loading as the spinner state and nextSate as the wanted refresh state, swiping stays
     * enabled whenever either one is true. The first call only schedules the spinner and the first
     * onRefresh.
     */
    private void setLoading(boolean loading, boolean nextSate) {
        // The first call starts the initial load once the layout is ready
        if (firstLoad) {
            firstLoad = false;
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        } else {
            refreshLayout.setRefreshing(loading);
        }
        // For example, (true, true) enables swiping, (false, true) after an error keeps it
        // enabled, and (false, false) after a successful load disables it.
        refreshLayout.setEnabled(loading || nextSate);
    }

    /**
     * Colors the status bar with the darker blue resource, to match the header set in onCreate.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.color_blue_darker;
    }

    /**
     * Keeps the header visible, since it carries the title and the back button.
     */
    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    /**
     * The header's back button closes this screen through AppManager, the same way as the back
     * key.
     */
    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }


    /**
     * The back key hides the keyboard and finishes through AppManager instead of the default
     * handling. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disposes every subscription collected in disposables, so that no request or countdown
     * callback touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(disposables);
    }
}
