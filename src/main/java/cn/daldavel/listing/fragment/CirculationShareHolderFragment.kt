/*
 * Lists the circulating shareholders of the company passed in the fragment's arguments, for a date
 * chosen from outside. onAttach reads the company. setDate stores a date and calls refreshData.
 * requestList sends the reportId and that date to the IPO service API on the io scheduler, storing
 * the server's total in lastListSize. Unlike a paged request, it passes no page index or size. The
 * inner Adapter shows each holder's name, number, nature, scale and type. Names recognised as
 * companies are coloured blue and open a report when tapped.
 */
package cn.daldavel.listing.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.R
import cn.daldavel.listing.bean.CirculationShareHolderBean
import cn.daldavel.listing.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CirculationShareHolderFragment : BaseListFragment<CirculationShareHolderBean>() {
    private var companyInfo: CompanyInfo = CompanyInfo()
    /**
     * Stays empty until setDate is called, so an automatic refresh before that sends an empty
     * date.
     */
    private var date: String = ""
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.let {
            // Arguments are read in onAttach, before onCreate; the !! throws if "companyInfo" is
            // missing.
            companyInfo = it.getParcelable("companyInfo")!!
        }
    }

    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(throwable))
    }

    /**
     * Each call replaces the date and starts a refresh, even when the date is unchanged.
     */
    fun setDate(date: String) {
        this.date = date
        refreshData()
    }

    @SuppressLint("CheckResult")
    override fun createRefreshObservable(): Observable<List<CirculationShareHolderBean>> {
        return requestList()
    }

    @SuppressLint("CheckResult")
    override fun createLoadMoreObservable(): Observable<List<CirculationShareHolderBean>> {
        // Load-more issues the identical request, since nothing page-specific is passed.
        return requestList()
    }

    override fun createAdapter(): BaseListAdapter<CirculationShareHolderBean> {
        return Adapter(arrayListOf(), context!!)
    }

    private fun requestList(): Observable<List<CirculationShareHolderBean>> {
        return ApiHelper
                .getIpoServiceApi()
                .getACirculationShareHolders(companyInfo.reportId.toString(), date)
                .subscribeOn(Schedulers.io())
                .map {
                    // lastListSize gets the total from the response page, or 0 when data or page
                    // is null.
                    lastListSize = it.data?.page?.run {
                        total
                    } ?: 0
                    it.data.content
                }
    }


    inner class Adapter(data: List<CirculationShareHolderBean>, context: Context) :
            BaseListAdapter<CirculationShareHolderBean>(data, context) {

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data[position]
            if (holder is ViewHolder) {
                holder.run {
                    firmNameView.text = StringUtils.trimOrPlaceholder(bean.name)
                    // Only company holders are highlighted and open a report
                    val isCompany = StringUtils.isCompany(bean.name)
                    // The colour is set on every bind because holders are reused, so a recycled
                    // row never keeps the previous row's colour.
                    firmNameView.setTextColor(if (isCompany) ContextCompat.getColor(context!!, R.color.color_blue) else Color.parseColor("#000000"))
                    // Passing null for non-company names clears any listener left by an earlier
                    // company row in the same holder.
                    firmNameView.setOnClickListener(if (isCompany)
                        View.OnClickListener {
                            val provider = ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                            // Opens the REPORT application with a CompanyInfo built only from the
                            // holder's name.
                            provider.openApplication(PermissionEnum.REPORT, CompanyInfo(bean.name))
                        }
                    else null)
                    numView.text = StringUtils.trimOrPlaceholder(bean.num)
                    natureView.text = StringUtils.trimOrPlaceholder(bean.nature)
                    // Scale goes through the percent formatter instead of being trimmed like the
                    // other fields.
                    scaleView.text = StringUtils.formatPercentOrDefault(bean.scale)
                    typeView.text = StringUtils.trimOrPlaceholder(bean.type)
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // attachToRoot is false because RecyclerView attaches the row itself.
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circulation_share_holder, parent, false))
        }

        /**
         * Caches the five text views once per inflated row.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val firmNameView: TextView = itemView.findViewById(R.id.txt_firm_name)
            val natureView: TextView = itemView.findViewById(R.id.txt_nature)
            val typeView: TextView = itemView.findViewById(R.id.txt_type)
            val numView: TextView = itemView.findViewById(R.id.txt_num)
            val scaleView: TextView = itemView.findViewById(R.id.txt_scale)
        }
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }
}
