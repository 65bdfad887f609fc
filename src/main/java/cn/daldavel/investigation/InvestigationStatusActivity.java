/*
 * Shows one background investigation's status screen. It starts from a detail passed in the
 * launching Intent, optionally reloads it from the investigation API, and then either embeds a
 * report fragment or fills the status panel with fields and status-dependent text and actions.
 * Each user action (cancel, create report, send an authorization code) runs as an RxJava chain:
 * the request subscribes on the io scheduler, views update on the main thread, and its Disposable
 * goes into the shared disposables list that onDestroy disposes. The shared investigationResponse
 * field feeds the bindings and is either replaced by loadStatus or edited locally after a cancel.
 * The send-code dialog and its resend countdown coordinate through a "true"/"false" tag on
 * dialogSendText.
 */
package cn.daldavel.investigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.AddInvestigationResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.bean.enums.InvestigationStatus;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.investigation.bean.AddInvestigationRequest;
import cn.daldavel.investigation.fragment.InvestigationReportFragment;
import cn.daldavel.investigation.network.ApiHelper;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class InvestigationStatusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Builds the launch Intent from a detail. With needLoad false, onCreate shows that detail as
     * is and disables pull-to-refresh; with true, it fetches a fresh copy first.
     */
    public static Intent createIntent(Context context, AddInvestigationResponse detail, boolean needLoad) {
        Intent intent = new Intent(context, InvestigationStatusActivity.class);
        intent.putExtras(buildExtras(detail, needLoad));
        return intent;
    }

    /**
     * Variant for callers that already hold a Bundle; it should carry the keys buildExtras writes,
     * because onCreate reads only those two.
     */
    public static Intent intentWithExtras(Context context, Bundle bundle) {
        Intent intent = new Intent(context, InvestigationStatusActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    public FrameLayout reportPanel;
    public ErrorLayout errorLayout;
    public TextView content0Text;
    public TextView content1Text;
    public TextView content2Text;
    public TextView content3Text;
    public TextView statusText;
    public TextView statusReasonText;
    public TextView actionText;
    public TextView createText;
    public LinearLayout sendPanel;
    public TextView sendText;
    public ImageView authImage;
    /**
     * Current detail that the bindings read; loadStatus replaces it with the server copy and
     * cancelBackAuthorization changes its status in place.
     */
    public AddInvestigationResponse investigationResponse;
    /**
     * Collects each subscription this screen starts so onDestroy can dispose them; it is created
     * in onCreate before the first load is posted.
     */
    public List<Disposable> disposables;
    public DialogUtil dialogUtil;
    /**
     * Built lazily on the first showSendCodeDialog call and then reused, together with the dialog
     * view fields that follow.
     */
    public AlertDialog sendCodeDialog;
    public TextView dialogNameText;
    public TextView dialogSendText;
    public FrameLayout dialogSendPanel;
    public ImageView loadingImage;
    public ImageView closeImage;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout contentPanel;

    /**
     * Length of the resend countdown in seconds; startResendCountdown resets it to 60, and its map
     * step reads it on every tick.
     */
    public long countdownSeconds = 60L;
    /**
     * True until the first refreshLoading call, which uses it to post the initial load instead of
     * only toggling the spinner.
     */
    public boolean initialLoad = true;

    /**
     * These keys must match the ones onCreate reads; the detail is stored as a Parcelable and
     * needLoad as a boolean.
     */
    public static Bundle buildExtras(AddInvestigationResponse detail, boolean needLoad) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", detail);
        b.putBoolean("BUNDLE_KEY_BOOLEAN", needLoad);
        return b;
    }

    /**
     * The same action text serves two roles chosen by status. While PENDING_AUTH it asks for
     * confirmation and then cancels the investigation; otherwise it opens AddInvestigationActivity
     * prefilled with the current name. showPendingStatus relabels the text to match the cancel
     * role.
     */
    public void onInvestigationAction() {
        if (InvestigationStatus.PENDING_AUTH == investigationResponse.getStatus()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否取消背调？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelBackAuthorization();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            Intent intent = AddInvestigationActivity.createIntent(this,
                    new AddInvestigationRequest(investigationResponse.getName()));
            startActivity(intent);
        }
    }

    /**
     * Fetches the detail by id on the io scheduler and handles the reply on the main thread. On
     * success the spinner stops and pull-to-refresh is disabled through refreshLoading(false,
     * false). On error, refresh stays enabled so the user can retry by pulling.
     */
    public void loadStatus() {
        Disposable disposable = ApiHelper.getInvestigationApi()
                .getDetail(investigationResponse.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<AddInvestigationResponse>>() {
                               // Replaces the stored detail with the server copy before branching,
                               // so every later binding and action sees the fresh status and id.
                               @Override
                               public void accept(BaseResponse<AddInvestigationResponse> response) throws Exception {
                                   refreshLoading(false, false);
                                   investigationResponse = response.getData();
                                   // A created report is shown by adding
                                   // InvestigationReportFragment into report_panel with the detail
                                   // id as its argument; contentPanel is not made visible in this
                                   // branch. commitAllowingStateLoss lets the commit go through
                                   // even if the reply arrives after the activity has saved its
                                   // state.
                                   if (InvestigationStatus.REPORT_CREATED == investigationResponse.getStatus()) {
                                       reportPanel.setVisibility(View.VISIBLE);
                                       Fragment fragment = new InvestigationReportFragment();
                                       Bundle args = new Bundle();
                                       args.putLong("BUNDLE_KEY_DETAIL_ID", investigationResponse.getId());
                                       fragment.setArguments(args);
                                       FragmentTransaction fTx = getSupportFragmentManager().beginTransaction();
                                       fTx.add(R.id.report_panel, fragment);
                                       fTx.commitAllowingStateLoss();
                                   } else {
                                       contentPanel.setVisibility(View.VISIBLE);
                                       bindDetail();
                                   }
                               }
                           }, new NetworkExceptionHandler() {
                               // After a re-login the same load is simply started again.
                               @Override
                               public void doAfterLogin() {
                                   loadStatus();
                               }

                               // Hides the content and hands the error type, as mapped by
                               // ShowErrorHelper, to errorLayout.
                               @Override
                               public void onError(Throwable e) {
                                   refreshLoading(false, true);
                                   contentPanel.setVisibility(View.GONE);
                                   errorLayout.setData(ShowErrorHelper.getErrorType(e));
                               }
                           }

                );
        disposables.add(disposable);
    }

    /**
     * Deletes the investigation on the server. doOnSubscribe sits below subscribeOn(io) and above
     * subscribeOn(mainThread), so the progress dialog is shown on the main thread. The request
     * itself still subscribes on io, because the subscribeOn nearest the source decides the source
     * thread.
     */
    public final void cancelBackAuthorization() {
        Disposable disposable = ApiHelper.getInvestigationApi()
                .deleteInvestigation(investigationResponse.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        dialogUtil.showProgressCancelable(0, false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               // On success, other screens listening for the local
                               // "REFRESH_ACTION" broadcast are told to refresh. This screen does
                               // not reload: it sets the status to BACK_CANCEL locally and
                               // rebinds, which hides the send panel and swaps the action label
                               // back.
                               @Override
                               public void accept(String result) {
                                   LocalBroadcastManager.getInstance(InvestigationStatusActivity.this).sendBroadcast(new Intent("REFRESH_ACTION"));
                                   dialogUtil.dismissProgress();
                                   investigationResponse.setStatus(InvestigationStatus.BACK_CANCEL);
                                   bindDetail();
                               }
                           },
                        new NetworkExceptionHandler(true) {
                            @Override
                            public void doAfterLogin() {
                                cancelBackAuthorization();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogUtil.dismissProgress();
                            }

                            @Override
                            public void onDialogCancel() {
                                dialogUtil.dismissProgress();
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Checks whether the investigation module is available and only then submits the report
     * request. The string that reaches the subscriber decides between opening the report screen
     * and showing an unavailable notice. Threading of the progress dialog works as in
     * cancelBackAuthorization.
     */
    public void createReport() {
        Disposable disposable = CoreApiHelper.getServiceApi()
                .getModuleInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogUtil.showProgressCancelable(R.string.create_ing, false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<BaseListResponse<ModuleAvailableInfo>>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(BaseResponse<BaseListResponse<ModuleAvailableInfo>> response) {
                        for (ModuleAvailableInfo info : response.getData().getContent()) {
                            if (ModuleAvailableInfo.ModuleInfo.INVESTIGATION != info.getModule()) {
                                continue;
                            }
                            if (info.isAvailable()) {
                                return ApiHelper.getInvestigationApi()
                                        .submitInvestigation(investigationResponse.getId());
                            }
                            break;
                        }

                        // Emits only the sentinel "false", which the subscriber reads as "module
                        // not available".
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) {
                                emitter.onNext("false");
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               // Any value other than "false" counts as success, so a submit reply
                               // that is itself the string "false" also leads to the unavailable
                               // notice. On success the list is told to refresh, this activity is
                               // finished through AppManager, and InvestigationReportActivity is
                               // opened with the name and id.
                               @Override
                               public void accept(String s) {
                                   dialogUtil.dismissProgress();
                                   if (!"false".equals(s)) {
                                       LocalBroadcastManager.getInstance(InvestigationStatusActivity.this).sendBroadcast(new Intent("REFRESH_ACTION"));
                                       AppManager.getInstance().finishCurrentActivity();
                                       startActivity(InvestigationReportActivity.createIntent(InvestigationStatusActivity.this,
                                               investigationResponse.getName(), investigationResponse.getId()));
                                   } else {
                                       AlertDialog.Builder builder = new AlertDialog.Builder(InvestigationStatusActivity.this);
                                       builder.setMessage(R.string.info_hint_non_available);
                                       builder.setPositiveButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               dialog.dismiss();
                                           }
                                       });
                                       builder.create().show();
                                   }
                               }
                           },
                        new NetworkExceptionHandler(true) {
                            @Override
                            public void doAfterLogin() {
                                createReport();
                            }

                            // Besides closing the progress dialog, the failure is logged through
                            // LogUtil.
                            @Override
                            public void onError(Throwable e) {
                                dialogUtil.dismissProgress();
                                LogUtil.logException(e);
                            }

                            @Override
                            public void onDialogCancel() {
                                dialogUtil.dismissProgress();
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout. The three
     * clickable views all route to onClick.
     */
    public final void bindViews() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        contentPanel = findViewById(R.id.content_panel);
        reportPanel = findViewById(R.id.report_panel);
        errorLayout = findViewById(R.id.error_layout);
        content0Text = findViewById(R.id.txt_content_0);
        content1Text = findViewById(R.id.txt_content_1);
        content2Text = findViewById(R.id.txt_content_2);
        content3Text = findViewById(R.id.txt_content_3);
        statusText = findViewById(R.id.txt_status);
        statusReasonText = findViewById(R.id.txt_status_reason);
        actionText = findViewById(R.id.txt_action);
        createText = findViewById(R.id.txt_create);
        sendPanel = findViewById(R.id.send_panel);
        sendText = findViewById(R.id.txt_send);
        authImage = findViewById(R.id.img_auth);
        actionText.setOnClickListener(this);
        createText.setOnClickListener(this);
        findViewById(R.id.btn_send_again).setOnClickListener(this);
    }

    /**
     * The first call inflates the dialog, fills the name and mobile line, shows it and wires its
     * buttons; later calls only reshow a hidden dialog. The name and mobile are written only at
     * creation, so a later loadStatus that changes them does not update the dialog.
     */
    public void showSendCodeDialog() {
        if (sendCodeDialog == null) {
            View dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_investigation_send_code, null);
            dialogNameText = (TextView) dialogView.findViewById(R.id.txt_name);
            dialogSendText = (TextView) dialogView.findViewById(R.id.txt_send);
            dialogSendPanel = (FrameLayout) dialogView.findViewById(R.id.btn_send);
            loadingImage = (ImageView) dialogView.findViewById(R.id.img_loading);
            closeImage = (ImageView) dialogView.findViewById(R.id.btn_close);
            dialogNameText.setText(investigationResponse.getName());
            dialogNameText.append(" ");
            dialogNameText.append(investigationResponse.getMobile());
            // Blue send label; the same text is restored on a send failure and when the countdown
            // ends.
            dialogSendText.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_blue), "发送授权码"));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            sendCodeDialog = builder.create();
            sendCodeDialog.show();

            // One listener serves both dialog buttons by view id: the send panel starts
            // sendAuthCode, and the close icon dismisses the dialog if it is showing.
            View.OnClickListener codeDialogClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int vid = v.getId();
                    if (vid == R.id.btn_send) {
                        sendAuthCode();
                    } else if (vid == R.id.btn_close) {
                        if (sendCodeDialog != null && sendCodeDialog.isShowing()) {
                            sendCodeDialog.dismiss();
                        }
                    }
                }
            };
            dialogSendPanel.setOnClickListener(codeDialogClickListener);
            closeImage.setOnClickListener(codeDialogClickListener);
            sendCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Marks the dialog as closed; showing it again sets "false". The countdown
                    // checks this tag before writing to dialogSendText.
                    if (dialogSendText != null) {
                        dialogSendText.setTag("true");
                    }
                }
            });
        } else if (!sendCodeDialog.isShowing()) {
            // Reopening sets the tag back to "false", so a countdown still running resumes writing
            // its seconds into the dialog.
            dialogSendText.setTag("false");
            sendCodeDialog.show();
        }
    }

    /**
     * Requests an authorization code for the current id. On subscribe, which runs on the main
     * thread as in cancelBackAuthorization, the tag is set to "false", the label is hidden and
     * loadingImage starts spinning. Success hands over to startResendCountdown; failure restores
     * the send button.
     */
    public void sendAuthCode() {
        Disposable disposable = ApiHelper.getInvestigationApi()
                .createCode(investigationResponse.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        dialogSendText.setTag("false");
                        dialogSendText.setVisibility(View.INVISIBLE);
                        loadingImage.setVisibility(View.VISIBLE);
                        // One linear full turn around the image centre every 300 ms, repeated
                        // until the animation is cleared.
                        RotateAnimation animation = new RotateAnimation(0, 360,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(300);
                        animation.setRepeatCount(RotateAnimation.INFINITE);
                        loadingImage.setAnimation(animation);
                        loadingImage.startAnimation(animation);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) {
                                   // Only the animation is cleared here; startResendCountdown then
                                   // hides the image, shows the label and disables the send panel.
                                   loadingImage.setAnimation(null);
                                   startResendCountdown();
                               }
                           }, new NetworkExceptionHandler() {
                               @Override
                               public void doAfterLogin() {
                                   sendAuthCode();
                               }

                               // Puts the dialog back in its ready state: spinner stopped and
                               // hidden, panel enabled, blue send label shown, and the error shown
                               // as a toast.
                               @Override
                               public void onError(Throwable e) {
                                   loadingImage.setAnimation(null);
                                   loadingImage.setVisibility(View.GONE);
                                   dialogSendPanel.setEnabled(true);
                                   dialogSendText.setVisibility(View.VISIBLE);
                                   dialogSendText.setText(UiUtils.colorSpan(ContextCompat.getColor(InvestigationStatusActivity.this, R.color.color_blue), "发送授权码"));
                                   ShowErrorHelper.showErrorToast(InvestigationStatusActivity.this, e);
                               }
                           }

                );
        disposables.add(disposable);
    }

    // Pull-to-refresh callback
    @Override
    public void onRefresh() {
        // Turns the spinner on with refresh enabled, then reloads. Once initialLoad is cleared,
        // refreshLoading starts no load itself, so this call is the one that reloads.
        refreshLoading(true, true);
        loadStatus();
    }

    /**
     * Resets every status-dependent view to its default before the branches, because the same
     * views are rebound as the status changes. Example: after a cancel the status moves from
     * PENDING_AUTH to BACK_CANCEL, and the reset hides the send panel and restores the
     * add-investigation label that showPendingStatus had replaced.
     */
    public final void bindDetail() {
        content0Text.setText(investigationResponse.getName());
        content1Text.setText(investigationResponse.getMobile());
        content2Text.setText(investigationResponse.getIdNo());
        content3Text.setText(DateUtils.formatDateWithFallback(investigationResponse.getInvestDate(), "yyyy.MM.dd HH:mm"));

        // The default status text is the enum's description; statuses with no branch below keep
        // it, together with the default add action and reason line.
        statusText.setText(investigationResponse.getStatus().getStatusDesc());
        actionText.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_blue),
                getResources().getString(R.string.action_click_add_investigation)));
        actionText.setVisibility(View.VISIBLE);
        statusReasonText.setVisibility(View.VISIBLE);
        createText.setVisibility(View.GONE);
        sendPanel.setVisibility(View.GONE);
        authImage.setVisibility(View.GONE);


        // Authorized: the auth image and the create-report action replace the add action and the
        // reason line.
        if (InvestigationStatus.AUTHORIZED == investigationResponse.getStatus()) {
            authImage.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.GONE);
            createText.setVisibility(View.VISIBLE);
            statusReasonText.setVisibility(View.GONE);
        } else if (InvestigationStatus.PENDING_AUTH == investigationResponse.getStatus()) {
            showPendingStatus();
        } else if (InvestigationStatus.REJECTED == investigationResponse.getStatus()) {
            // The expired states all show the same status text and differ only in the reason line.
            statusText.setText("已失效");
            statusReasonText.setText("被调查人拒绝授权");
        } else if (InvestigationStatus.BACK_TIMEOUT == investigationResponse.getStatus()) {
            statusText.setText("已失效");
            statusReasonText.setText("授权超时");
        } else if (InvestigationStatus.BACK_CANCEL == investigationResponse.getStatus()) {
            statusText.setText("已失效");
            statusReasonText.setText("您已取消该背调");
        } else if (InvestigationStatus.BACK_UNABLED == investigationResponse.getStatus()) {
            statusText.setText("已失效");
            statusReasonText.setText("余额不足，创建失败");
        }
    }

    /**
     * Colours the status, shows the "code sent" line with name and mobile, relabels the action as
     * cancel, and writes the expiry moment taken from DateUtils.getNextDay of the invest date.
     */
    public final void showPendingStatus() {
        statusText.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_yellow_dark),
                investigationResponse.getStatus().getStatusDesc()));
        sendPanel.setVisibility(View.VISIBLE);
        sendText.setText("已将授权码发送至 ");
        sendText.append(investigationResponse.getName());
        sendText.append(" " + investigationResponse.getMobile());

        actionText.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_black_lightest),
                getResources().getString(R.string.action_click_cancel_investigation)));

        // If no next day can be computed, the reason line is not written here and keeps whatever
        // text it held before.
        Calendar calendar = DateUtils.getNextDay(investigationResponse.getInvestDate());
        if (calendar != null) {
            String dateString = new SimpleDateFormat("yyyy.MM.dd ", Locale.getDefault())
                    .format(calendar.getTime());
            statusReasonText.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_yellow_dark), dateString));
            // Hour and minute are appended as plain ints without zero padding, so a moment of 9:05
            // shows hour 9 and minute 5.
            statusReasonText.append(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_yellow_dark), calendar.get(Calendar.HOUR_OF_DAY) + ""));
            statusReasonText.append("时");
            statusReasonText.append(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_yellow_dark), calendar.get(Calendar.MINUTE) + ""));
            statusReasonText.append("分后，对方还未同意则失效");
        }
    }

    /**
     * The first call only clears initialLoad and posts a runnable that starts the spinner and the
     * first loadStatus, ignoring isLoading. Later calls set the spinner to isLoading.
     * Pull-to-refresh stays enabled if either flag is true, so (false, false) after a successful
     * load disables it, while (false, true) after an error keeps it.
     */
    public final void refreshLoading(boolean isLoading, boolean enabled) {
        if (initialLoad) {
            initialLoad = false;
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadStatus();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(isLoading);
        }
        swipeRefreshLayout.setEnabled(isLoading || enabled);
    }

    /**
     * Disables the send panel and counts down from 60 seconds. interval with take(60) emits 0 to
     * 59, one per second starting a second after subscribing, and the map turns these into 60 down
     * to 1. The label therefore reads 60s first and 1s last before completion restores the send
     * button.
     */
    public final void startResendCountdown() {
        dialogSendPanel.setEnabled(false);
        loadingImage.setVisibility(View.GONE);
        dialogSendText.setVisibility(View.VISIBLE);
        dialogSendText.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_black_main), "已发送"));
        countdownSeconds = 60;
        Disposable countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return countdownSeconds - aLong;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long second) {
                                   // The tag is "false" from the start of a send until the dialog
                                   // is dismissed, and again once it is shown; the remaining
                                   // seconds show while the dialog is open.
                                   if ("false".equals(dialogSendText.getTag())) {
                                       dialogSendText.setText("重新发送 " + second + "s");
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                               }
                           }, new Action() {
                               @Override
                               public void run() {
                                   // When the 60 ticks end the send panel is re-enabled, also
                                   // while the dialog is hidden, so a reopened dialog can send again.
                                   dialogSendPanel.setEnabled(true);
                                   dialogSendText.setText(UiUtils.colorSpan(ContextCompat.getColor(InvestigationStatusActivity.this, R.color.color_blue), "发送授权码"));
                               }
                           }
                );
        disposables.add(countdownDisposable);
    }

    /**
     * Blue status bar with light text, matching the blue header set in onCreate.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.color_blue;
    }

    @Override
    public boolean isStatusBarDarkText() {
        return false;
    }

    /**
     * Routes the three views wired in bindViews: the action text, the create text and the
     * send-again button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_action) {
            onInvestigationAction();
        } else if (v.getId() == R.id.txt_create) {
            createReport();
        } else if (v.getId() == R.id.btn_send_again) {
            showSendCodeDialog();
        }
    }

    /**
     * The header back button finishes through AppManager, the same as the back key.
     */
    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, whose finishCurrentActivity is what this screen's back and
        // create paths call.
        AppManager.getInstance().push(this);
        boolean needLoad = true;
        // Without extras an empty detail is used so later bindings still have an object to read,
        // and needLoad stays true.
        if (getIntent() != null && getIntent().getExtras() != null) {
            investigationResponse = getIntent().getExtras().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
            needLoad = getIntent().getExtras().getBoolean("BUNDLE_KEY_BOOLEAN");
        } else {
            investigationResponse = new AddInvestigationResponse();
        }
        setContentView(R.layout.activity_investigation_status);
        setTitleAndShadow(investigationResponse.getName(), false);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        pageHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        pageHeader.setTitleColor(Color.WHITE);
        // bindViews needs the layout set above. dialogUtil and disposables are created before any
        // request can start.
        bindViews();
        dialogUtil = new DialogUtil(this);
        this.disposables = new ArrayList<>();
        errorLayout.setListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // With needLoad true, the first refreshLoading posts the initial load; otherwise the
        // passed detail is bound directly with refresh disabled.
        if (needLoad) {
            refreshLoading(true, true);
        } else {
            swipeRefreshLayout.setEnabled(false);
            contentPanel.setVisibility(View.VISIBLE);
            bindDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing every subscription stops pending replies and the countdown from touching views
        // after destroy.
        RxUtils.disposeAll(this.disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: hides the keyboard, finishes through AppManager and returns true so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputManagerUtil.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
