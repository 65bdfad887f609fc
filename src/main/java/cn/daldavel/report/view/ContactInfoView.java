/*
 * Shows one line of a company's contact details, fetched asynchronously by company name.
 * setCompanyName stores the name and starts the request, and the result goes to setData. setData
 * shows the first contact, else the first dom entry, else the first web URL, else the first email,
 * and hides the view when all are empty. The loading and loaded flags allow one request at a time
 * and none after a success. Detaching disposes pending requests, and reattaching retries while
 * loaded is still false. Tapping the text acts on the contact type, and tapping the arrow opens
 * the full contact screen.
 */
package cn.daldavel.report.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.AMapActivity;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.report.ContactInfoActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ContactInfo;
import cn.daldavel.report.bean.ContactInfoResponse;
import cn.daldavel.report.enums.ContactEnum;
import cn.daldavel.report.network.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoView extends ConstraintLayout {
    public TextView titleView;
    public ImageView iconView;

    /**
     * Holds every subscription made by loadContactInfo so that onDetachedFromWindow can dispose
     * them.
     */
    public List<Disposable> disposables = new ArrayList<>();
    /**
     * loading blocks a second request while one is in flight. loaded blocks all further requests
     * once one has succeeded, even if its data was empty.
     */
    public boolean loading = false;
    public boolean loaded = false;
    public String companyName;

    /**
     * Set by setData for TEL, LOCATION and WEB matches, and read by the title's click handler.
     */
    public ContactEnum contactType;

    public ContactInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.txt_info);
        iconView = findViewById(R.id.image_label);
        TextView txtArrow = findViewById(R.id.txt_arrow);
        txtArrow.setText("更多信息");
        // Hidden until a response with at least one entry arrives.
        setViewVisibility(View.GONE);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A load that the last detach cancelled starts again.
        if (companyName != null) {
            loadContactInfo(companyName);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing cancels in-flight requests so their callbacks no longer update this view.
        // Loading is reset so the next attach can start a new request.
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
        loading = false;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        loadContactInfo(companyName);
    }

    public void setDataResource(ContactInfoResponse response) {
        setData(response);
    }

    private void setData(ContactInfoResponse contactInfoResponse) {
        if (contactInfoResponse == null) {
            setViewVisibility(View.GONE);
        } else {
            List<String> strList;
            List<ContactInfo> resultList = contactInfoResponse.getContacts();
            // Each branch checks for null and empty before taking element 0, so a missing list
            // falls through to the next kind. The order sets priority: a response with both
            // contacts and emails shows the first contact.
            if (null != resultList && !resultList.isEmpty()) {
                showContact(R.mipmap.ic_contact_info_tel, resultList.get(0).getContact());
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                contactType = ContactEnum.TEL;
                setViewVisibility(VISIBLE);
            } else if (null != (strList = contactInfoResponse.getDoms()) && !strList.isEmpty()) {
                showContact(R.mipmap.ic_contact_info_location, strList.get(0));
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                contactType = ContactEnum.LOCATION;
                setViewVisibility(VISIBLE);
            } else if (null != (strList = contactInfoResponse.getWebUrls()) && !strList.isEmpty()) {
                showContact(R.mipmap.ic_contact_info_web, strList.get(0));
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                contactType = ContactEnum.WEB;
                setViewVisibility(VISIBLE);
            } else if (null != (strList = contactInfoResponse.getEmails()) && !strList.isEmpty()) {
                showContact(R.mipmap.ic_contact_info_email, strList.get(0));
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_main));
                setViewVisibility(VISIBLE);
            } else {
                setViewVisibility(GONE);
            }
        }
        // Listeners are replaced on every setData call, so they always capture the latest
        // response.
        findViewById(R.id.txt_arrow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(ContactInfoActivity.Companion.createIntent(getContext(), contactInfoResponse));
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContactEnum.TEL == contactType) {
                    UiHelper.showCallDialog(getContext(), titleView.getText().toString());
                } else if (ContactEnum.LOCATION == contactType) {
                    // Passes zero coordinates along with the address text shown in the title.
                    getContext().startActivity(AMapActivity.createIntent(getContext(), 0.0, 0.0, titleView.getText().toString(), false));
                } else if (ContactEnum.WEB == contactType) {
                    UiHelper.openUrl(getContext(), titleView.getText().toString());
                }
            }
        });
    }

    public final void loadContactInfo(String companyName) {
        if (!loading && !loaded) {
            loading = true;
            // The request runs on the IO scheduler and its callbacks on the main thread, since
            // they update views.
            Disposable disposable = ApiHelper.getReportServiceApi().getContactInfo(companyName, PermissionEnum.REPORT.name())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ContactInfoResponse>>() {
                        @Override
                        public void accept(BaseResponse<ContactInfoResponse> response) throws Exception {
                            setData(response.getData());
                            // loaded is set even when setData hid the view, so an empty result is
                            // not fetched again on reattach.
                            loaded = true;
                            loading = false;
                        }
                    }, new NetworkExceptionHandler() {
                        @Override
                        public void onError(Throwable e) {
                            // A failure hides the view and clears loading but leaves loaded false.
                            // The next attach or setCompanyName call therefore retries.
                            setViewVisibility(GONE);
                            loading = false;
                        }

                        @Override
                        public void doAfterLogin() {
                            // loading must be cleared first, or the guard in the recursive call
                            // would skip the retry.
                            loading = false;
                            loadContactInfo(companyName);
                        }
                    });
            disposables.add(disposable);
        }
    }

    public final void showContact(int iconId, String info) {
        iconView.setImageResource(iconId);
        titleView.setText(info);
    }

    public final void setViewVisibility(int visibilityState) {
        setVisibility(visibilityState);
    }
}
