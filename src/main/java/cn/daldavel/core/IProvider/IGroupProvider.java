/*
 * ARouter provider contract for collection groups: an Observable of the group list wrapped in
 * BaseResponse and BaseListResponse, two DialogFragment factories and a path string.
 */
package cn.daldavel.core.IProvider;

import android.support.v4.app.DialogFragment;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.event.CollectGroupBean;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IGroupProvider extends IProvider {
    Observable<BaseResponse<BaseListResponse<CollectGroupBean>>> getCollectGroups();

    DialogFragment createAddToGroupDialog(CompanyInfo companyInfo);

    DialogFragment createGroupSelectDialog(ArrayList<String> group);

    String getGroupPath();
}
