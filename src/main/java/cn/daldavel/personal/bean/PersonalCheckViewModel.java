/*
 * Holds one checked person's profile and controls which card number is shown. The cipher form
 * comes from the profile, and a plain form is fetched through the injected changeObservable and
 * then cached. Showing plain text starts a ten-second timer that switches back to cipher. Each
 * visible state change calls listener.onAdapterLoading(dataPosition) so the owner can refresh that
 * row. changeCardId is the public entry point, and both the request result and the timer are
 * observed on the main thread.
 */
package cn.daldavel.personal.bean;

import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.personal.bean.res.PersonalListBean;
import cn.daldavel.personal.port.AdapterLoadingListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PersonalCheckViewModel {
    public PersonalListBean personalProfile;
    public String plainTextCardId;
    public String cipherTextCardId;
    public boolean isPlainText;

    /**
     * This holds only the revert timer, which every new plain-text display or toggle replaces.
     */
    public Disposable disposable;

    /**
     * When this is null, no plain form can ever be fetched, so a toggle with nothing cached
     * changes nothing.
     */
    public Observable<BaseResponse<StringResponse>> changeObservable;

    public AdapterLoadingListener listener;
    public int dataPosition;

    public PersonalCheckViewModel(AdapterLoadingListener listener,
                                  Observable<BaseResponse<StringResponse>> changeObservable,
                                  PersonalListBean personalProfile, int dataPosition) {
        this.listener = listener;
        this.changeObservable = changeObservable;

        this.dataPosition = dataPosition;
        this.personalProfile = personalProfile;
        // Only the cipher form is known at first. plainTextCardId starts null and isPlainText
        // false.
        cipherTextCardId = personalProfile.getIdCard();
    }

    private void requestPlainText() {
        if (changeObservable == null) {
            return;
        }
        // 获取明文
        changeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<StringResponse>>() {
                    @Override
                    public void accept(BaseResponse<StringResponse> response) throws Exception {
                        // Every double-quote character is removed, so a result of "ab" wrapped in
                        // quotes is stored as ab.
                        plainTextCardId = response.getData().getResult().replace("\"", "");
                        isPlainText = true;
                        // Every switch to plain text schedules the switch back.
                        startTimer();
                        if (listener != null) {
                            listener.onAdapterLoading(dataPosition);
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void startTimer() {
        // Cancelling the old timer first means only one revert is pending, and each display gets
        // the full ten seconds.
        RxUtils.dispose(disposable);
        disposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        isPlainText = false;
                        if (listener != null) {
                            listener.onAdapterLoading(dataPosition);
                        }
                    }
                });
    }

    public void changeCardId() {
        // Any pending revert is cancelled first. Showing plain text hides it at once. With nothing
        // cached, a fetch starts and the listener is told only when the response arrives. With a
        // cached value, it is shown without a network call.
        RxUtils.dispose(disposable);
        if (isPlainText) {
            isPlainText = false;
            if (listener != null) {
                listener.onAdapterLoading(dataPosition);
            }
        } else if (StringUtils.isBlank(plainTextCardId)) {
            requestPlainText();
        } else {
            isPlainText = true;
            startTimer();
            if (listener != null) {
                listener.onAdapterLoading(dataPosition);
            }
        }
    }

    public String getCardId() {
        return isPlainText ? plainTextCardId : cipherTextCardId;
    }

    public PersonalListBean getPersonalProfile() {
        return personalProfile;
    }

    public boolean isPlainText() {
        return isPlainText;
    }
}
