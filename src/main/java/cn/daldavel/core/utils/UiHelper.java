/*
 * Navigation and dialog helpers: routes to a search screen through ARouter, opens a web address in
 * whatever activity handles VIEW, and asks for confirmation before opening the dialer with a
 * number.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.util.List;

import cn.daldavel.core.IProvider.ISearchProvider;
import cn.daldavel.core.R;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class UiHelper {

    /**
     * Three fixed year strings, newest first.
     */
    public static final String[] yearOptions = new String[]{"2016", "2015", "2014"};


    public static void navigateSearch(PermissionEnum permissionEnum) {
        // Only the six listed permissions navigate, and any other value does nothing; a null
        // argument throws in the switch.
        switch (permissionEnum) {
            case RISK_SCAN:
            case NETWORK:
            case MONITOR:
            case OPERATE_INDEX:
            case TAX_CHECK:
            case REPORT:{
                // The provider is resolved through ARouter on each call. It supplies both the
                // route path and the argument bundle, here for SearchType.ALL with the general
                // hint and the permission that triggered it.
                ISearchProvider mISearchProvider = ARouter.getInstance().navigation(ISearchProvider.class);
                Postcard postcard = ARouter.getInstance().build(mISearchProvider.getSearchPath());
                postcard.with(mISearchProvider.createSearchBundle(SearchType.ALL, R.string.info_search_hint_all,permissionEnum));
                postcard.navigation();
            }break;
            default:
                break;
        }
    }

    public static void openUrl(Context context, String url) {
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            url = "http://"+url;
        }
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);
        // The activity is started only if at least one activity resolves the intent, so with no
        // browser nothing happens instead of an ActivityNotFoundException.
        if (resolveInfos.size() > 0) {
            context.startActivity(it);
        }
    }

    public static void showCallDialog(final Context context, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.action_click_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle("确定拨打");
        // Shows the number as given; valueOf renders null as "null".
        builder.setMessage(String.valueOf(phone));
        builder.create().show();

    }
}
