/*
 * Shows a dialog for naming a group and sends the name to the server, either creating a new group
 * or renaming an existing one. Constructing the class builds and shows the dialog at once. Its
 * confirm button checks the trimmed name and then calls submitGroup, which picks the update or add
 * endpoint depending on whether an existing group bean was passed. Results reach the caller
 * through OnAddCollectGroupCallBack, and an optional SwipeRefreshLayout spins while the request
 * runs. Each subscription is added to the caller's disposable list, and after a login round trip
 * the same submission is sent again.
 */
package cn.daldavel.group.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ResultInteger;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.group.R;
import cn.daldavel.group.bean.request.AddGroupRequest;
import cn.daldavel.group.bean.request.ChangeGroupRequest;
import cn.daldavel.group.network.ApiHelper;
import cn.daldavel.group.port.OnAddCollectGroupCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupUtil {

    /**
     * Create mode: the bean is null, so the dialog is titled "新建分组" and submitGroup later calls
     * addGroup.
     */
    public GroupUtil(Context context, OnAddCollectGroupCallBack callBack, List<CollectGroupBean> groups, SwipeRefreshLayout swipeRefreshLayout, List<Disposable> disposables) {
        showGroupDialog(context, callBack, groups, swipeRefreshLayout, disposables, null);
    }

    /**
     * Rename mode: the given group's id becomes the path segment for updateGroup, and the title
     * reads "修改分组名称".
     */
    public GroupUtil(Context context, OnAddCollectGroupCallBack callBack, List<CollectGroupBean> groups, SwipeRefreshLayout swipeRefreshLayout, List<Disposable> disposables,CollectGroupBean bean) {
        showGroupDialog(context, callBack, groups, swipeRefreshLayout, disposables, bean);
    }

    /**
     * 是否包含分组相同名字
     */
    public final boolean containsGroupName(String string, List<CollectGroupBean> beans) {
        // Compares exactly, including case, so callers pass an already trimmed name. An empty list
        // gives false, and an entry whose name is null never matches.
        for (CollectGroupBean bean : beans) {
            if (string.equals(bean.getGroupName())) {
                return true;
            }
        }
        return false;
    }

    public final void showGroupDialog(Context context, final OnAddCollectGroupCallBack callBack, final List<CollectGroupBean> groups,
                                 SwipeRefreshLayout swipeRefreshLayout, final List<Disposable> disposables, final CollectGroupBean bean) {
        // Copied into a final local so the anonymous click listener below can capture it.
        final SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect_dialog, null);
        final EditText editTextAddCollect = view.findViewById(R.id.edit_group_name);
        TextView textTitle = view.findViewById(R.id.txt_title);
        editTextAddCollect.setHint("请输入分组名称");
        textTitle.setText(bean==null?"新建分组":"修改分组名称");
        //字符过滤
        editTextAddCollect.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(12)});
        AlertDialog.Builder alertAddCollectBuilder = new AlertDialog.Builder(context);
        // The positive button gets a null listener here and its real listener is set after show().
        // A listener set through the builder would dismiss the dialog on every click, even when
        // validation fails. Because setCancelable(false) is used, only the two buttons can close
        // the dialog.
        alertAddCollectBuilder
                .setTitle("")
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The empty body is enough: the dialog dismisses itself after a
                    // builder-registered button is clicked.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setView(view).setCancelable(false);

        final AlertDialog dialog = alertAddCollectBuilder.create();
        dialog.show();

        //弹出键盘
        InputManagerUtil.showKeyboard(context, editTextAddCollect);

        // finalContext1 and finalContext hold the same context and are used interchangeably by the
        // listener.
        final Context finalContext1 = context;
        final Context finalContext = context;
        // getButton returns null until the dialog is shown, so this must run after dialog.show()
        // above.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order on the trimmed text. For example, "  " stops with the
                // hint toast, and "work" stops with the "already exists" toast when groups already
                // holds "work". In rename mode that includes the group's own current name. Only a
                // name that passes all three checks is submitted, and only then is the dialog
                // dismissed.
                if (editTextAddCollect.getText().toString().trim().isEmpty()) {
                    Toast.makeText(finalContext1, "请输入分组名称", Toast.LENGTH_SHORT).show();
                } else if (editTextAddCollect.getText().toString().trim().length() > 12) {
                    Toast.makeText(finalContext, "分组名称不能超过12个字", Toast.LENGTH_SHORT).show();
                } else if (hasGroupName(GroupUtil.this, editTextAddCollect.getText().toString().trim(), groups)) {
                    Toast.makeText(finalContext, "当前分组已经存在", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes right away while the request keeps running; the result is
                    // delivered only through callBack.
                    retrySubmitGroup(GroupUtil.this, finalContext, editTextAddCollect.getText().toString().trim(), callBack, refreshLayout, disposables, bean);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A non-static inner class, so it needs a GroupUtil instance. Only the newly inserted segment
     * source[start, end) is examined, and text already in the field is left alone. Returning null
     * keeps the input as typed; otherwise the segment without its spaces replaces it. For example,
     * pasting "a b" inserts "ab". Only the ASCII space character is removed.
     */
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            LogUtil.logDebug("filter",source.toString());
            String text = source.subSequence(start, end).toString();
            if (text.contains(" ")) {
                return text.replace(" ", "");
            }
            return null;
        }
    }

    /**
     * A static bridge to the instance check, so the anonymous listener can pass GroupUtil.this
     * explicitly.
     */
    public static boolean hasGroupName(GroupUtil groupUtil, String trim, List<CollectGroupBean> groups) {
        return groupUtil.containsGroupName(trim, groups);
    }

    /**
     * A static entry point to submitGroup, used both by the confirm button and by the doAfterLogin
     * retries.
     */
    public static void retrySubmitGroup(GroupUtil groupUtil, Context context, String groupName, OnAddCollectGroupCallBack callBack, SwipeRefreshLayout refreshLayout, List<Disposable> disposables,CollectGroupBean bean) {
        groupUtil.submitGroup(context, groupName, callBack, refreshLayout, disposables, bean);
    }

    /**
     * The group bean decides the endpoint: non-null renames that group through updateGroup, and
     * null creates a group through addGroup. Both paths stop the refresh indicator before
     * reporting to callBack.
     */
    public final void submitGroup(final Context context, final String groupName, final OnAddCollectGroupCallBack callBack, SwipeRefreshLayout swipeRefreshLayout, final List<Disposable> disposables,final CollectGroupBean bean) {
        final SwipeRefreshLayout refreshLayout = swipeRefreshLayout;

        // A null refresh layout is allowed; every later use checks for null first.
        if (swipeRefreshLayout != null) {
            //在刷新
            swipeRefreshLayout.setRefreshing(true);
        }
        //bean存在则为修改分组
        Disposable disposable;
        if(bean!=null){
            ChangeGroupRequest request = new ChangeGroupRequest();
            request.setGroupName(groupName);
            // The request runs on the io scheduler and the result is observed on the main thread,
            // because the callbacks touch views and show toasts.
            disposable = ApiHelper.getServiceApi().updateGroup(request,String.valueOf(bean.getGroupId())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<StringResponse>>() {
                        @Override
                        public void accept(BaseResponse<StringResponse> groupInfoResponseBaseResponse) throws Exception {
                            if(refreshLayout!=null){
                                refreshLayout.setRefreshing(false);
                            }
                            // The server's StringResponse is not read. The callback gets a new
                            // bean built from the typed name and the original id, with the count
                            // set to 0.
                            CollectGroupBean groupBean = new CollectGroupBean();
                            groupBean.setGroupName(groupName);
                            groupBean.setGroupId(bean.getGroupId());
                            groupBean.setCount(0);
                            callBack.onAddResult(0, groupBean);
                        }
                    }, new NetworkExceptionHandler() {
                        @Override
                        public void onError(Throwable e) {
                            if(refreshLayout!=null){
                                refreshLayout.setRefreshing(false);
                            }
                            // Failure is reported as code 1 with a null bean before the error
                            // toast appears.
                            callBack.onAddResult(1, null);
                            Toast.makeText(context, ShowErrorHelper.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void doAfterLogin() {
                            if(refreshLayout!=null){
                                refreshLayout.setRefreshing(false);
                            }
                            // After a login round trip, the same arguments are submitted again.
                            // The new subscription is also added to disposables.
                            retrySubmitGroup(GroupUtil.this, context, groupName, callBack, refreshLayout, disposables,bean);
                        }
                    });
        }else{
            AddGroupRequest request = new AddGroupRequest();
            request.setGroupName(groupName);
            disposable = ApiHelper.getServiceApi().addGroup(request).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<ResultInteger>>() {
                        @Override
                        public void accept(BaseResponse<ResultInteger> groupInfoResponseBaseResponse) throws Exception {
                            if(refreshLayout!=null){
                                refreshLayout.setRefreshing(false);
                            }
                            CollectGroupBean groupBean = new CollectGroupBean();
                            groupBean.setGroupName(groupName);
                            // The new group's id is taken from the result inside the response
                            // data; the count starts at 0.
                            groupBean.setGroupId(groupInfoResponseBaseResponse.getData().getResult());
                            groupBean.setCount(0);
                            callBack.onAddResult(0, groupBean);
                        }
                    }, new NetworkExceptionHandler() {
                        @Override
                        public void onError(Throwable e) {
                            if(refreshLayout!=null){
                                refreshLayout.setRefreshing(false);
                            }
                            callBack.onAddResult(1, null);
                            Toast.makeText(context, ShowErrorHelper.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void doAfterLogin() {
                            if(refreshLayout!=null){
                                refreshLayout.setRefreshing(false);
                            }
                            // The retry passes null explicitly, so it stays on the create path.
                            retrySubmitGroup(GroupUtil.this, context, groupName, callBack, refreshLayout, disposables,null);
                        }
                    });
        }
        // Disposables may be null; otherwise the caller owns the list and is expected to dispose
        // its entries.
        if (disposables != null) {
            disposables.add(disposable);
        }

    }

}
