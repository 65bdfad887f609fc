/*
 * Lists a company's managers, using a stock type from the arguments to choose both the endpoint
 * and the row layout. onCreate reads the StockType and CompanyInfo from the arguments.
 * fetchManagers calls the NEEQ endpoint or the other endpoint with the company's reportId and
 * unwraps the returned content. Only a refresh observable is supplied here, with no paging
 * parameters. The Adapter fills the basic fields for every row, and shows the hold-share and
 * resume fields only for NEEQ.
 */
package cn.daldavel.listing.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.R
import cn.daldavel.listing.bean.reponse.StockManagerBean
import cn.daldavel.listing.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

public class StockManagerListFragment : BaseListFragment<StockManagerBean>() {

    /**
     * The default NON is kept only when arguments are null. In that case fetchManagers takes the
     * non-NEEQ branch and the rows hide the NEEQ-only fields.
     */
    private var stockType: StockType = StockType.NON
    /**
     * This stays the empty CompanyInfo() when no company is passed. Its reportId is then what gets
     * sent as the request id.
     */
    private var companyInfo: CompanyInfo = CompanyInfo()

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun getDefaultBackgroundColor(): Int {
        // context!! requires the fragment to be attached when the colour is resolved.
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    /**
     * Only a refresh source is defined. The manager requests take just the company id, with no
     * page index or size.
     */
    override fun createRefreshObservable(): Observable<List<StockManagerBean>>? {
        return fetchManagers()
    }

    override fun createAdapter(): BaseListAdapter<StockManagerBean> {
        return Adapter(ArrayList<StockManagerBean>(), context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist but the key is missing, the type falls back to NEEQ, not NON.
            // So a bundle with only company info uses the NEEQ endpoint.
            stockType = it.getSerializable("BUNDLE_KEY_STOCK_TYPE") as StockType? ?: StockType.NEEQ
            // A missing company parcelable resets to an empty CompanyInfo instead of keeping the
            // field's value.
            companyInfo = it.getParcelable("BUNDLE_KEY_COMPANY_INFO") ?:  CompanyInfo()
        }
    }

    override fun showError(e: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(e))
    }

    fun fetchManagers(): Observable<List<StockManagerBean>> {
        // Any type other than NEEQ, including NON, goes to the non-NEEQ managers endpoint.
        return if(stockType == StockType.NEEQ)
            ApiHelper.getIpoServiceApi().getXsbManagers(companyInfo.reportId.toString())
                .subscribeOn(Schedulers.io())
                    .map {
                    // Both branches need data to be non-null. The request runs on the io
                    // scheduler.
                    it.data!!.content
                }
            else
                ApiHelper.getIpoServiceApi().getAManagers(companyInfo.reportId.toString())
                        .subscribeOn(Schedulers.io())
                        .map { it.data!!.content }

    }

    inner class Adapter(data: List<StockManagerBean>, context: Context) : BaseListAdapter<StockManagerBean>(data, context) {

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows that are not this adapter's ViewHolder are left untouched.
            if (holder !is ViewHolder) {
                return
            }
            val viewHolder = holder
            viewHolder.nameView.text = StringUtils.trimOrPlaceholder(data[position].name)
            viewHolder.sexView.text = StringUtils.trimOrPlaceholder(data[position].sex)
            viewHolder.ageView.text = StringUtils.trimOrPlaceholder(data[position].age)
            viewHolder.educationView.text = StringUtils.trimOrPlaceholder(data[position].education)
            viewHolder.positionView.text =  StringUtils.trimOrPlaceholder(data[position].position)

            // Visibility is set explicitly in both branches, so a row's NEEQ-only fields always
            // match stockType whatever the layout's defaults are.
            if(stockType == StockType.NEEQ)
            {
                viewHolder.holdShareTitleView.visibility = View.VISIBLE
                viewHolder.holdShareView.visibility = View.VISIBLE
                viewHolder.resumeTitleView.visibility = View.VISIBLE
                viewHolder.resumeView.visibility = View.VISIBLE
                // hold-share and resume are normalised through trimOrPlaceholder like the basic
                // fields.
                viewHolder.holdShareView.text =  StringUtils.trimOrPlaceholder(data[position].holdShare)
                viewHolder.resumeView.text =  StringUtils.trimOrPlaceholder(data[position].resume)
            }else{
                // In this branch the hold-share and resume text is never assigned, only hidden
                // along with their titles.
                viewHolder.holdShareTitleView.visibility = View.GONE
                viewHolder.holdShareView.visibility = View.GONE
                viewHolder.resumeTitleView.visibility = View.GONE
                viewHolder.resumeView.visibility = View.GONE
            }

        }

        override fun createDataViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
            // The row is inflated without attaching to the parent, because RecyclerView adds it
            // when laying out.
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_manager, group, false))
        }


        /**
         * The views are looked up once per inflated row, so rebinding only reassigns text and
         * visibility.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.txt_name)
            val sexView: TextView = itemView.findViewById(R.id.txt_sex)
            val ageView: TextView = itemView.findViewById(R.id.txt_age)
            val educationView: TextView = itemView.findViewById(R.id.txt_edu)
            val positionView: TextView = itemView.findViewById(R.id.txt_position)
            val holdShareTitleView: TextView = itemView.findViewById(R.id.txt_holder_share_title)
            val holdShareView: TextView = itemView.findViewById(R.id.txt_holder_share)
            val resumeTitleView: TextView = itemView.findViewById(R.id.txt_resume_title)
            val resumeView: TextView = itemView.findViewById(R.id.txt_resume)
        }
    }

}
