/*
 * Shows the contact record passed in the fragment arguments as a sectioned list of headings and
 * tappable entries. The rows are built on the device from the "contactInfo" parcelable and emitted
 * once by the observable returned from createRefreshObservable. ContactInfoAdapter inflates one
 * layout per row. Each row's ContactEnum type decides whether the heading or the entry part is
 * visible and what a tap does. A missing argument, or one whose lists are all empty, yields an
 * empty list.
 */
package cn.daldavel.report.fragment

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.UiHelper
import cn.daldavel.report.R
import cn.daldavel.report.bean.ContactInfoBean
import cn.daldavel.report.bean.ContactInfoResponse
import cn.daldavel.report.enums.ContactEnum

import io.reactivex.Observable

/**
 *联系方式
 */

class ContactInfoFragment : BaseListFragment<ContactInfoBean>() {
    override fun isAutoRefresh(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = false

    override fun isAlwaysShowFooter(): Boolean = true

    override fun getLoadCompleteText(): String = ""

    /**
     * Emits the complete list once and then completes. The list is built at subscription time on
     * the subscribing thread. An exception thrown while building reaches the subscriber's onError
     * through Observable.create.
     */
    private fun contactObservable() = Observable.create<List<ContactInfoBean>> { emitter ->
        emitter.onNext(buildContactList())
        emitter.onComplete()
    }

    override fun createRefreshObservable(): Observable<List<ContactInfoBean>> =
        contactObservable()


    /**
     * The adapter starts empty, and rows arrive through the refresh observable. context!! throws
     * if the fragment is not attached at this point.
     */
    override fun createAdapter(): BaseListAdapter<ContactInfoBean> = ContactInfoAdapter(
        ArrayList(), context!!
    )

    override fun getDefaultBackgroundColor(): Int =
        ContextCompat.getColor(context!!, R.color.color_background_gray)

    /**
     * Every error goes through ShowErrorHelper with ErrorType.noQueryResult supplied alongside it.
     */
    override fun showError(e: Throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.noQueryResult))
    }

    /**
     * Builds a flat row list in a fixed section order: phones, addresses, websites, then emails.
     * Each non-empty section adds one TITLE row followed by one row per item. Null or empty
     * sections add nothing. For example, 2 phones and 1 email give 5 rows: title, tel, tel, title,
     * email.
     */
    private fun buildContactList(): List<ContactInfoBean> {
        // Missing arguments become an empty Bundle, so the lookup returns null and an empty list
        // is returned.
        val bundle = arguments ?: Bundle()
        val contactInfo = bundle.getParcelable<ContactInfoResponse>("contactInfo")
        val list = ArrayList<ContactInfoBean>()

        contactInfo?.apply {
            // Phone rows take their text from each item's contact field. The other sections use
            // plain strings.
            if (!contacts.isNullOrEmpty()) {
                list.add(ContactInfoBean(title = "电话信息", type = ContactEnum.TITLE))
                contacts.forEach { item ->
                    list.add(
                        ContactInfoBean(
                            label = R.mipmap.ic_contact_info_tel,
                            info = item.contact,
                            type = ContactEnum.TEL
                        )
                    )
                }
            }
            if (!doms.isNullOrEmpty()) {
                list.add(ContactInfoBean(title = "地址信息", type = ContactEnum.TITLE))
                doms.forEach { item: String ->
                    list.add(
                        ContactInfoBean(
                            label = R.mipmap.ic_contact_info_location,
                            info = item,
                            type = ContactEnum.LOCATION
                        )
                    )
                }
            }

            if (!webUrls.isNullOrEmpty()) {
                list.add(ContactInfoBean(title = "网站信息", type = ContactEnum.TITLE))
                webUrls.forEach { item ->
                    list.add(
                        ContactInfoBean(
                            label = R.mipmap.ic_contact_info_web,
                            info = item,
                            type = ContactEnum.WEB
                        )
                    )
                }
            }


            if (!emails.isNullOrEmpty()) {
                list.add(ContactInfoBean(title = "邮箱信息", type = ContactEnum.TITLE))
                emails.forEach { item ->
                    list.add(
                        ContactInfoBean(
                            label = R.mipmap.ic_contact_info_email,
                            info = item,
                            type = ContactEnum.EMAIL
                        )
                    )
                }
            }


        }

        return list

    }

    /**
     * Each bean's type selects both its layout half and its tap action.
     */
    class ContactInfoAdapter(data: ArrayList<ContactInfoBean>, context: Context) :
        BaseListAdapter<ContactInfoBean>(data, context) {

        /**
         * All rows share one layout, and the bind step picks which container is visible.
         */
        override fun createDataViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context!!).inflate(R.layout.item_contact_info, viewGroup, false)
            return ContactInfoVH(view)
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders of any other type are skipped.
            if (holder !is ContactInfoVH) return
            val d: ContactInfoBean = data[position]
            when (d.type) {

                // Both containers are set on every bind because a recycled holder keeps the
                // visibility from its previous row.
                ContactEnum.TITLE -> {
                    holder.apply {
                        titleContainer.visibility = View.VISIBLE
                        infoContainer.visibility = View.GONE
                        titleText.text = d.title
                    }
                }
                else -> {
                    holder.apply {
                        titleContainer.visibility = View.GONE
                        infoContainer.visibility = View.VISIBLE
                        // label holds a drawable resource id, and only non-TITLE rows set it.
                        labelImage.setImageResource(d.label)
                        infoText.text = d.info
                        // The arrow shows only for LOCATION and WEB rows. TEL rows hide it even
                        // though they still react to taps.
                        arrowImage.visibility = when (d.type) {
                            ContactEnum.LOCATION, ContactEnum.WEB -> View.VISIBLE
                            else -> View.GONE
                        }
                    }

                }
            }

            // The listener is replaced on every bind and captures this row's bean. TITLE and EMAIL
            // rows get a listener that does nothing.
            holder.itemView.setOnClickListener {
                when (d.type) {
                    ContactEnum.TEL -> UiHelper.showCallDialog(context, d.info)
                    // Passes zero coordinates together with the address text.
                    ContactEnum.LOCATION -> context!!.startActivity(
                        AMapActivity.createIntent(
                            context,
                            0.0, 0.0, d.info, false
                        )
                    )
                    ContactEnum.WEB -> UiHelper.openUrl(context, d.info)
                    else -> {
                    }
                }
            }


        }

        /**
         * Each lookup uses !!, so a layout missing any of these ids fails when the holder is
         * created, not later when it is bound.
         */
        inner class ContactInfoVH(item: View) : RecyclerView.ViewHolder(item) {
            val titleContainer: ConstraintLayout = item.findViewById<ConstraintLayout>(R.id.title_container)!!
            val titleText: TextView = item.findViewById<TextView>(R.id.txt_title)!!

            val infoContainer: ConstraintLayout = item.findViewById<ConstraintLayout>(R.id.info_container)!!
            val labelImage: ImageView = item.findViewById<ImageView>(R.id.image_label)!!
            val arrowImage: ImageView = item.findViewById<ImageView>(R.id.image_arrow)!!
            val infoText: TextView = item.findViewById<TextView>(R.id.txt_info)!!
        }
    }
}
