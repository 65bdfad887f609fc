/*
 * Controls whether one list item shows a person's card id in cipher or plain form. changeCardId
 * toggles the form. The first switch to plain fetches the plain id through the supplied source and
 * caches it, and a timer then switches back. Every switch calls the listener with the item's
 * position. The pending timer is held in one field and disposed at the start of each toggle.
 */
package cn.daldavel.tower.sc.models.view;

import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.h_2;

import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.models.response.PersonalListBean;
import cn.daldavel.tower.sc.personalcheck.listener.NodeLoadingListener;

import java.util.concurrent.TimeUnit;

public class PersonalCheckViewModel {
    private int dataPosition;
    private Disposable disposable;
    private boolean isPlainText;
    private String cipherTextCardId;
    private String plainTextCardId;
    private h_2<String> changeObservable;
    private NodeLoadingListener listener;

    private PersonalListBean.ContentBean personalProfile;

    /**
     * personalProfile must not be null, since its id card is read here as the cipher form.
     */
    public PersonalCheckViewModel(NodeLoadingListener loadingListener, h_2<String> observable, PersonalListBean.ContentBean personalProfile, int dataPosition) {
        this.listener = loadingListener;
        this.changeObservable = observable;
        this.dataPosition = dataPosition;
        this.personalProfile = personalProfile;
        this.cipherTextCardId = personalProfile.getIdCard();
    }

    public PersonalListBean.ContentBean getPersonalProfile() {
        return personalProfile;
    }

    public String getCardId() {
        return isPlainText ? plainTextCardId : cipherTextCardId;
    }

    public boolean isPlainText() {
        return isPlainText;
    }

    public void changeCardId() {
        // Cancels any running timer first, so a stale timer cannot hide a value the user has just
        // toggled.
        RxUtils.dispose(disposable);
        if (isPlainText) {
            isPlainText = false;
            if (listener != null) {
                listener.onDataChanged(dataPosition);
            }
        } else {
            // The plain id is requested only while none is cached; later toggles reuse it without
            // a new request.
            if (StringUtils.isEmpty(plainTextCardId)) {
                requestPlainText();
            } else {
                isPlainText = true;
                startTimer();
                if (listener != null) {
                    listener.onDataChanged(dataPosition);
                }
            }
        }
    }

    private void requestPlainText() {
        // Without a source nothing happens and the id stays in cipher form.
        if (changeObservable == null) return;

        changeObservable.d(a.a.i.a_2.zs()).c(a.a.a.b.a_2.yC()).a(new Consumer<String>() {
            @Override
            public void accept(String response) {
                // Double quotes are stripped before caching, so a response of "123" is stored as
                // 123.
                plainTextCardId = response.replace("\"", "");
                isPlainText = true;
                startTimer();
                if (listener != null) {
                    listener.onDataChanged(dataPosition);
                }
            }
        }, new RequestCallback() {
            @Override
            public void doAfterLogin() {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    // Hides the plain card id again after ten seconds
    private void startTimer() {
        // Stores the new subscription in disposable so that the next changeCardId can cancel it.
        disposable = h_2.d(10L, TimeUnit.SECONDS).c(a.a.a.b.a_2.yC()).a(new Consumer<Long>() {
            @Override
            public void accept(Long seconds) {
                isPlainText = false;
                if (listener != null) {
                    listener.onDataChanged(dataPosition);
                }
            }
        });
    }
}
