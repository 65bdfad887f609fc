/*
 * Exposes the group module through IGroupProvider and registers it with ARouter under a route path
 * so other modules can look it up. It fetches the collect-group list and builds
 * GroupOperateDialogFragment instances. The argument bundles it builds select either the move mode
 * or the add-to-group mode.
 */
package cn.daldavel.group.provider

import android.content.Context
import android.os.Bundle

import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.group.network.ApiHelper
import cn.daldavel.group.view.GroupOperateDialogFragment

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

@Route(path = "/group/GroupProvider")
class GroupProvider : IGroupProvider {
    /**
     * The request runs on the io scheduler and delivers its results on the Android main thread, so
     * subscribers can update views directly.
     */
    override fun getCollectGroups(): Observable<BaseResponse<BaseListResponse<CollectGroupBean>>> {
        return ApiHelper.getServiceApi().getGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun init(context: Context?) {
    }

    override fun getGroupPath(): String {
        return "/group/GroupListActivity"
    }

    /**
     * The bundle keys must match the ones GroupOperateDialogFragment.onCreate reads. In MOVE mode
     * the listed ids become the resources of the batch-move request.
     */
    override fun createGroupSelectDialog(list: ArrayList<String>): GroupOperateDialogFragment {
        return GroupOperateDialogFragment().apply {
            this.arguments = Bundle().apply {
                this.putSerializable("operateEnum", GroupOperateDialogFragment.OperateEnum.MOVE)
                this.putStringArrayList("moveResource", list)
            }
        }
    }

    /**
     * INCREASE mode makes the dialog collect the given company into whichever group is tapped.
     */
    override fun createAddToGroupDialog(info: CompanyInfo): GroupOperateDialogFragment {
        return GroupOperateDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("operateEnum", GroupOperateDialogFragment.OperateEnum.INCREASE)
                putParcelable("companyInfo", info)
            }
        }
    }
}
