/*
 * Shows a dialog listing collect groups fetched from the group service API and applies one of
 * three operations to the group that is tapped. In onCreate the arguments pick the OperateEnum
 * mode and supply either the resource ids to move or the company to collect. A placeholder
 * add-group row is inserted before loadGroups appends the fetched groups. Tapping a normal row
 * calls operate, which routes to moveGroup, addToCollect or moveCollect. Tapping the placeholder
 * creates a group through GroupUtil and then operates on it. Every request's Disposable goes into
 * one list that onDestroy releases.
 */
package cn.daldavel.group.view

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.IProvider.ICollectProvider
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.port.IOperateListener
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.VerticalItemDecoration
import cn.daldavel.group.R
import cn.daldavel.group.bean.request.MoveBatchRequest
import cn.daldavel.group.network.ApiHelper
import cn.daldavel.group.port.OnAddCollectGroupCallBack
import cn.daldavel.group.util.GroupUtil

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GroupOperateDialogFragment : DialogFragment() {
    /**
     * Each subscription started here is added to this list. The list is also handed to GroupUtil,
     * and onDestroy passes it to RxUtils.disposeAll.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()

    /**
     * Receives onGroupOperate after a successful operation. onCreate replaces it with the host
     * context or the parent fragment when either implements IOperateListener, and the parent
     * fragment wins if both do.
     */
    var listener: IOperateListener? = null

    /**
     * Adapter rows: the placeholder add-group entry comes first, added in onCreate, followed by
     * the groups that loadGroups appends.
     */
    private val groupList: ArrayList<CollectGroupBean> = ArrayList()
    /**
     * Ids from the moveResource argument, sent by the MOVE and COLLECT_MOVE paths. The list stays
     * empty when the argument is absent.
     */
    private val moveResources: ArrayList<String> = ArrayList()

    private val adapter = CollectAdapter()
    private var operateEnum = OperateEnum.INCREASE

    /**
     * Read only by addToCollect. It stays a default CompanyInfo unless the companyInfo argument is
     * present.
     */
    private var companyInfo: CompanyInfo = CompanyInfo()

    /**
     * Taken from the operateEnum argument. It decides the title text and which request operate
     * sends.
     */
    enum class OperateEnum {
        MOVE, INCREASE, COLLECT_MOVE
    }

    inner class CollectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 1 marks the placeholder row and gets the add layout through an anonymous
            // subclass of the open CollectAddVH. Every other type gets a CollectVH.
            return when(viewType) {
                1 -> {
                    object : CollectAddVH(layoutInflater.inflate(R.layout.item_collect_group_pop_add, parent, false)) {}
                }
                else -> {
                    CollectVH(
                        layoutInflater.inflate(
                            R.layout.item_collect_group_pop,
                            parent,
                            false
                        )
                    )
                }
            }

        }

        override fun getItemCount(): Int =
            if (groupList.isEmpty())
                0
            else
                groupList.size

        override fun getItemViewType(position: Int): Int {
            val groupBean = groupList[position]
            // A row is the placeholder only when its name equals the text set in
            // addCreateGroupItem and its groupId is -1. A real group with the same name therefore
            // still gets the default type 0.
            return if ("添加分组" == groupBean.groupName && groupBean.groupId == -1) {
                1
            } else {
                super.getItemViewType(position)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CollectVH) {
                // Splitting on an empty string yields a leading empty element, so take(2).last()
                // is the first character. For example, "abc" gives ["", "a", "b", "c", ""], then
                // ["", "a"], then "a".
                val groupBean = groupList[position]
                // Tag shows the first character of the group name, or a default mark for blank names
                holder.tagView.text = if (groupBean.groupName.trim { it <= ' ' }.isEmpty()) "默" else groupBean.groupName.split("").take(2).last()
                holder.groupNameView.text = groupBean.groupName
                holder.itemView.setOnClickListener {
                    operate(groupBean)
                }
            }
            // Opens GroupUtil with the current groupList. When its callback reports code 0, the
            // returned new group immediately becomes the operate target; any other code does
            // nothing here.
            if (holder is CollectAddVH) {
                holder.itemView.setOnClickListener {
                    GroupUtil(context, object : OnAddCollectGroupCallBack {
                        override fun onAddResult(code: Int, data: CollectGroupBean?) {
                            if (code == 0) operate(data!!)
                        }
                    }, groupList, null, disposables)
                }
            }
        }


        open inner class CollectAddVH(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class CollectVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tagView: TextView = itemView.findViewById(R.id.tv_tag)
            val groupNameView: TextView = itemView.findViewById(R.id.tv_group_name)

            /**
             * Hides the arrow and selection icons of the shared row layout, leaving only the tag
             * and the name.
             */
            init {
                itemView.apply {
                    findViewById<View>(R.id.image_right_arrow).visibility = View.GONE
                    findViewById<ImageView>(R.id.image_select).visibility = View.GONE
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        arguments?.apply {
            // The cast throws if operateEnum is missing, so callers must always put it in the
            // arguments, as both GroupProvider factories do.
            operateEnum = this.getSerializable("operateEnum") as OperateEnum
            val arrayList = this.getStringArrayList("moveResource")
            moveResources.addAll(arrayList ?: arrayListOf())
            this.getParcelable<CompanyInfo>("companyInfo")?.let { companyInfo = it }
            if (context != null && context!! is IOperateListener) {
                listener = context!! as IOperateListener
            }
            if (parentFragment != null && parentFragment is IOperateListener) {
                listener = parentFragment as IOperateListener
            }
            // The placeholder is added here, before loadGroups runs in onViewCreated, so it stays
            // at index 0. With null arguments no placeholder row is added.
            addCreateGroupItem()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_operate_group,container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription this fragment added to the shared list.
        RxUtils.disposeAll(disposables)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UiUtils.setupDialogWindow(context, dialog.window)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MOVE and COLLECT_MOVE share the move title, while INCREASE uses the collect title.
        view.findViewById<TextView>(R.id.tv_title).text = when(operateEnum) {
            OperateEnum.MOVE -> "移动到分组"
            OperateEnum.INCREASE -> "收藏到分组"
            OperateEnum.COLLECT_MOVE -> "移动到分组"
        }

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            VerticalItemDecoration(context)
        )
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<ConstraintLayout>(R.id.container).setOnClickListener { dismiss() }

        // Groups are fetched each time the view is created and appended after the placeholder row.
        loadGroups()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadGroups() {
        // Results arrive on the main thread, so groupList and the adapter are updated there. A
        // failure shows an error toast, and doAfterLogin re-runs the whole load.
        val disposable = ApiHelper.getServiceApi().getGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<BaseListResponse<CollectGroupBean>>>{
                override fun accept(t: BaseResponse<BaseListResponse<CollectGroupBean>>?) {
                    groupList.addAll(t!!.data.content)
                    adapter.notifyDataSetChanged()
                }
            }, object : NetworkExceptionHandler(){
                override fun onError(throwable: Throwable) {
                    ShowErrorHelper.showErrorToast(context, throwable)
                }

                override fun doAfterLogin() {
                    loadGroups()
                }
            })
        disposables.add(disposable)
    }

    private fun operate(collectGroupBean: CollectGroupBean){
        // On success each branch calls listener?.onGroupOperate with the chosen group, shows a
        // toast and dismisses. On failure it shows an error toast and stays open, and doAfterLogin
        // repeats the call with the same group.
        when (operateEnum) {
            OperateEnum.MOVE -> {
                moveGroup(collectGroupBean)
            }

            OperateEnum.INCREASE -> {
                addToCollect(collectGroupBean)
            }

            OperateEnum.COLLECT_MOVE -> {
                moveCollect(collectGroupBean = collectGroupBean)
            }
        }
    }

    private fun moveCollect(collectGroupBean: CollectGroupBean) {
        // The request comes from ICollectProvider, looked up through ARouter. No schedulers are
        // applied here, so threading follows the Observable that moveCollectGroup returns.
        val disposable = ARouter.getInstance().navigation(ICollectProvider::class.java)
            .moveCollectGroup(moveResources, collectGroupBean.groupId.toString())
            ?.subscribe(object : Consumer<BaseResponse<String>>{
                override fun accept(t: BaseResponse<String>?) {
                    listener?.onGroupOperate(collectGroupBean)
                    Toast.makeText(context, "移动分组成功", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }, object : NetworkExceptionHandler(){
                override fun onError(throwable: Throwable) {
                    ShowErrorHelper.showErrorToast(context, throwable)
                }

                override fun doAfterLogin() {
                    moveCollect(collectGroupBean)
                }
            })
        disposables.add(disposable!!)
    }

    private fun addToCollect(collectGroupBean: CollectGroupBean) {
        // Passes companyInfo, true and the group id as a string to
        // ICollectProvider.collectCompany. As in moveCollect, no schedulers are applied here.
        val disposable = ARouter.getInstance()
            .navigation(ICollectProvider::class.java)
            .collectCompany(companyInfo, true, collectGroupBean.groupId.toString())
            .subscribe(object : Consumer<BaseResponse<String>> {
                override fun accept(bean: BaseResponse<String>?) {
                    listener?.onGroupOperate(collectGroupBean)
                    Toast.makeText(context, "添加收藏成功", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }, object : NetworkExceptionHandler() {
                override fun onError(throwable: Throwable) {
                    ShowErrorHelper.showErrorToast(context, throwable)
                }

                override fun doAfterLogin() {
                    addToCollect(collectGroupBean)
                }
            })
        disposables.add(disposable!!)
    }

    private fun moveGroup(collectGroupBean: CollectGroupBean) {
        // Sends the group id as a string together with all moveResources in one MoveBatchRequest.
        // The request runs on io and its result is observed on the main thread.
        val disposable = ApiHelper.getServiceApi()
            .moveBatch(MoveBatchRequest(collectGroupBean.groupId.toString(), moveResources))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<String>>{
                override fun accept(t: BaseResponse<String>?) {
                    listener?.onGroupOperate(collectGroupBean)
                    Toast.makeText(context, "移动分组成功", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }, object : NetworkExceptionHandler(){
                override fun onError(throwable: Throwable) {
                    ShowErrorHelper.showErrorToast(context, throwable)
                }

                override fun doAfterLogin() {
                    moveGroup(collectGroupBean)
                }
            })
        disposables.add(disposable)
    }

    /**
     * Builds the placeholder row. Its groupId of -1 and this exact name are what getItemViewType
     * checks to give it view type 1.
     */
    private fun addCreateGroupItem(){
        groupList.add(CollectGroupBean().apply {
            this.groupId = -1
            this.count = 0
            this.groupName = "添加分组"
        })
    }

}
