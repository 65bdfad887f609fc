/*
 * ARouter provider contract with a permission check returned as an Observable of Boolean and two
 * helpers that take and return a Bundle. It also has key and value getters, two path strings and
 * two boolean flags.
 */
package cn.daldavel.core.IProvider;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IMarketingProvider extends IProvider {

    /**
     * isShowMessage is a boxed Boolean, so null can be passed as well as true or false.
     */
    Observable<Boolean> checkMarketingPermission(Context context, Boolean isShowMessage);

    String[] getMarketingValues();

    String getSelectAreaKey();

    Bundle createMarketingBundle(Bundle bundle, String title, boolean isCardIndex);

    Bundle addMarketingTags(Bundle bundle, ArrayList<String> tags);

    String getAreaSettingDialogPath();

    String getMarketingAreaCenterPath();

    boolean isMarketingEnabled();

    boolean isMarketingVisible();
}
