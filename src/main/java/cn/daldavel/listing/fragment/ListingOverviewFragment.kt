/*
 * Shows a listed company's overview as grouped label and value rows, taking its data from one of
 * two sources picked by stock type. onAttach reads the company and stock type from the arguments.
 * createObservable then fetches either the NEEQ basic info or the A/B-share basic info on the IO
 * scheduler and maps the response through a build function. Each build function calls one fill
 * method per group, indexed by the group names, and appends the rows that fill stored in
 * groupedItems. The inner Adapter renders those rows in two layouts, shows a group header only on
 * the first row of each group, and posts an event when that header is tapped.
 */
package cn.daldavel.listing.fragment

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.daldavel.core.base.BaseExpandDetailFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.ExpandBean
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.event.OnClickExpandDetailEvent
import cn.daldavel.core.utils.RxBus
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.R
import cn.daldavel.listing.bean.StockABasicInfoBean
import cn.daldavel.listing.bean.StockXSBBasicInfoBean
import cn.daldavel.listing.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ListingOverviewFragment : BaseExpandDetailFragment<ExpandBean>() {
    /**
     * Throws if the fragment has no context when the color is requested, because of the !!.
     */
    override fun getErrorBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    /**
     * These defaults stay if the fragment is attached without arguments. With StockType.NON,
     * createObservable takes the A-share branch, and the code and short-name lookups yield empty
     * strings.
     */
    private var companyInfo: CompanyInfo = CompanyInfo()
    private var stockType: StockType = StockType.NON

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // With no arguments bundle the defaults are kept. When a bundle exists, a missing
        // companyInfo fails on the !!, and a missing stockType fails the cast to the non-null
        // StockType, so callers must supply both keys.
        val arguments = arguments ?: return
        companyInfo = arguments.getParcelable<CompanyInfo>("companyInfo")!!
        stockType = arguments.getSerializable("stockType") as StockType
    }

    override fun createObservable(): Observable<List<ExpandBean>> {
        // Only NEEQ uses the XSB endpoint and the two-group layout; A, B and any other type share
        // the A-share endpoint. Both requests pass the report id as a string and run the network
        // call on the IO scheduler.
        return if (stockType == StockType.NEEQ) {
            ApiHelper.getIpoServiceApi().getXsbBasicInfo(companyInfo.reportId.toString())
                    .subscribeOn(Schedulers.io())
                    .map {
                        // A null data payload is accepted and produces an empty list.
                        buildXSBList(it.data as StockXSBBasicInfoBean?)
                    }
        } else {
            ApiHelper.getIpoServiceApi().getABasicInfo(companyInfo.reportId.toString())
                    .subscribeOn(Schedulers.io())
                    .map {
                        buildABasicList(it.data as StockABasicInfoBean?)
                    }
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = Adapter()

    /**
     * The position of each name fixes which section that index feeds in the build functions. For
     * NEEQ, index 0 gets the XSB publish fields and index 1 the XSB basic fields. Otherwise,
     * indices 0 to 4 get the basic, stock, management, contact and publish fields.
     */
    override fun getGroupNames(): Array<String> {
        return if (stockType == StockType.NEEQ) {
            arrayOf("证券资料",
                "公司资料")
        } else {
            arrayOf("基本信息",
                "股票信息",
                "重要人员",
                "联系方式",
                "发行相关")
        }

    }

    override fun getStickyLayoutId(): Int = R.layout.item_type_header

    /**
     * Returns an empty list when bean is null. Each section is filled first, which stores its rows
     * in groupedItems under the group name, and then appended. That keeps the !! on the lookup
     * valid and keeps each group's rows contiguous.
     */
    private fun buildABasicList(bean: StockABasicInfoBean?): List<ExpandBean> {
        return arrayListOf<ExpandBean>().apply {
            bean?.let {
                groupNames[0].let { group ->
                    fillBasicSection(it.basic, group)
                    addAll(groupedItems[group]!!)
                }
                groupNames[1].let { group ->
                    fillStockSection(it.basic, group)
                    addAll(groupedItems[group]!!)
                }
                groupNames[2].let { group ->
                    fillManagementSection(it.basic, group)
                    addAll(groupedItems[group]!!)
                }
                groupNames[3].let { group ->
                    fillContactSection(it.basic, group)
                    addAll(groupedItems[group]!!)
                }
                // Only this last group reads bean.publish; the four before it all read bean.basic.
                groupNames[4].let { group ->
                    fillPublishSection(it.publish, group)
                    addAll(groupedItems[group]!!)
                }
            }
        }
    }

    /**
     * Picks the A-share or B-share code to match stockType, and returns an empty string for any
     * other type. With A or B and a null basic, it returns null. Example: stockType B gives
     * basic.getbShareCode().
     */
    private fun getStockCode(basic: StockABasicInfoBean.Basic?): String? {
        return when (stockType) {
            StockType.A -> basic?.getaShareCode()
            StockType.B -> basic?.getbShareCode()
            else -> ""
        }
    }

    /**
     * Makes the same choice as getStockCode, applied to the short name; fillStockSection puts the
     * two results in one paired row.
     */
    private fun getStockAbbName(basic: StockABasicInfoBean.Basic?): String? {
        return when (stockType) {
            StockType.A -> basic?.getaShareAbbName()
            StockType.B -> basic?.getbShareAbbName()
            else -> ""
        }
    }

    /**
     * Has the same shape as buildABasicList, but with two groups. A null bean yields an empty
     * list. Publish and basic go to fill methods with non-null parameters, unlike the A-share
     * fills, which accept a null section and then read null for every field.
     */
    private fun buildXSBList(bean: StockXSBBasicInfoBean?): List<ExpandBean> {
        return arrayListOf<ExpandBean>().apply {
            bean?.let {
                groupNames[0].let { group ->
                    fillXSBPublishSection(it.publish, group)
                    addAll(groupedItems[group]!!)
                }
                groupNames[1].let { group ->
                    fillXSBBasicSection(it.basic, group)
                    addAll(groupedItems[group]!!)
                }
            }
        }
    }

    /**
     * Each fill method records a size in groupCounts, builds its rows already expanded, and stores
     * them in groupedItems under the group name, replacing any earlier list for that group. ITEM_01
     * rows pair two fields side by side. ITEM_02 rows hold a single field, used here for names
     * that can run long.
     */
    private fun fillBasicSection(basic: StockABasicInfoBean.Basic?, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 6

            // The first four rows use the single-field layout, one name each; the last two rows
            // pair two fields.
            ExpandBean(group, 6).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "公司名称", basic?.companyName)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 6).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "英文名称", basic?.companyEngname)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 6).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "上市曾用名", basic?.usedName)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 6).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "工商登记", basic?.businessRegistration)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 6).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "注册资本(元)", basic?.registeredCapital, "所属行业", basic?.sfcIndustry)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 6).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "雇员人数", basic?.staffsNumber, "管理人员人数", basic?.leadersNumber)
                it.isExpand = true
                list.add(it)
            }

            // The list is stored only after all rows are added, so the caller's lookup right after
            // this call gets the complete group.
            groupedItems[group] = list
        }
    }

    /**
     * Builds eleven rows: eight paired rows, then office address, main business and company
     * introduction as single-field rows. Fields are read directly because basic is non-null here.
     */
    private fun fillXSBBasicSection(basic: StockXSBBasicInfoBean.Basic, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 11

            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "公司全称", basic.companyName, "注册资本(亿元）", basic.registeredCapital)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "成立日期", basic.establishDate, "组织形式", basic.organizationalForm)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "实际控制人", basic.actualController, "员工总数", basic.employeesNumber)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "法人代表", basic.legalRepresentative, "公司董秘", basic.companySecretaries)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "公司电话", basic.companyPhone, "公司传真", basic.companyFax)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "公司邮箱", basic.companyEmail, "公司网址", basic.companyWebsite)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "会计事务所", basic.accountingFirm, "律师事务所", basic.lawFirm)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "注册地址", basic.registerAddress, "行业分类", basic.industryKind)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "办公地址", basic.officeAddress)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "主营业务", basic.mainBusiness)
                it.isExpand = true
                list.add(it)
            }
            ExpandBean(group, 11).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "公司简介", basic.companyIntroduce)
                it.isExpand = true
                list.add(it)
            }

            groupedItems[group] = list
        }
    }

    /**
     * Builds five rows: three pairs (phone and email, fax and website, area and postal code), then
     * the registered address and the office address each on a row of its own.
     */
    private fun fillContactSection(basic: StockABasicInfoBean.Basic?, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 5

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "联系电话", basic?.contactNumber, "电子信箱", basic?.email)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "传真", basic?.fax, "公司网址", basic?.website)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "区域", basic?.area, "邮政编码", basic?.postalCode)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "注册地址", basic?.registeredAddress)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "办公地址", basic?.officeAddress)
                it.isExpand = true
                list.add(it)
            }

            groupedItems[group] = list
        }
    }

    /**
     * Builds nine rows, all paired except the last, which holds the pricing rate alone. Every
     * field is read with ?., so a null publish gives rows whose values are all null.
     */
    private fun fillPublishSection(publish: StockABasicInfoBean.Publish?, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 5

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "成立日期", publish?.foundingTime, "上市日期", publish?.timeMarket)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "发行市盈率(倍)", publish?.profitRate, "网上发行日期", publish?.onlineDate)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "发行方式", publish?.distributionMode, "每股面值(元)", publish?.shareValue)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "发行量(股)", publish?.circulation, "每股发行价(元)", publish?.issuePrice)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "发行费用(元)", publish?.distributionCost, "发行总市值(元)", publish?.totalValue)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "募集资金净额(元)", publish?.raisedFunds, "首日开盘价(元)", publish?.openPrice)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "首日收盘价(元)", publish?.closePrice, "首日换手率", publish?.turnoverRate)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "首日最高价(元)", publish?.maxPrice, "网下配售中签率", publish?.signingRate)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_02, "定价中签率", publish?.pricingRate)
                it.isExpand = true
                list.add(it)
            }

            groupedItems[group] = list
        }
    }

    /**
     * Builds three paired rows of people fields; a null basic leaves every value null.
     */
    private fun fillManagementSection(basic: StockABasicInfoBean.Basic?, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 3

            ExpandBean(group, 3).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "总经理", basic?.generalManager, "法人代表", basic?.legalPerson)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 3).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "董秘", basic?.secretary, "董事长", basic?.chairman)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 3).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "证券事务代表", basic?.workDeputy, "独立董事", basic?.independentDirector)
                it.isExpand = true
                list.add(it)
            }

            groupedItems[group] = list
        }
    }

    /**
     * Builds five paired rows from the non-null publish section, read without null checks.
     */
    private fun fillXSBPublishSection(publish: StockXSBBasicInfoBean.Publish, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 5

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "证券代码", publish.securitiesCode, "证券简称", publish.securitiesAbbreviation)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "挂牌日期", publish.listingDate, "首次交易日", publish.firstTransactionDate)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "转让方式", publish.transferType, "市场分层", publish.marketStratification)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "总股本(万股)", publish.total, "流通股本(元)", publish.circulationTotal)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 5).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "推荐挂牌券商", publish.recommendedListingBroker, "持续督导券商", publish.steeringBroker)
                it.isExpand = true
                list.add(it)
            }

            groupedItems[group] = list
        }
    }

    /**
     * The first row's values come from getStockCode and getStockAbbName, so they depend on
     * stockType rather than on a single fixed field.
     */
    private fun fillStockSection(basic: StockABasicInfoBean.Basic?, group: String) {
        arrayListOf<ExpandBean>().let { list ->
            groupCounts[group] = 3

            ExpandBean(group, 3).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "股票代码", getStockCode(basic), "股票简称", getStockAbbName(basic))
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 3).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "证券类别", basic?.stockType, "上市交易所", basic?.stockExchange)
                it.isExpand = true
                list.add(it)
            }

            ExpandBean(group, 3).also {
                it.detail = ItemBean(ItemType.TYPE_LISTING_OVERVIEW_ITEM_01, "会计师事务所", basic?.accountingFirm, "律师事务所", basic?.lawOffice)
                it.isExpand = true
                list.add(it)
            }

            groupedItems[group] = list
        }
    }

    /**
     * Reads rows from the items list. Each row's detail is cast to ItemBean, which holds for every
     * row that the build functions produce.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

            // Every typed holder wraps the same header container. The row content is laid out
            // below header_panel and appended to that container.
            val view = LayoutInflater.from(context).inflate(R.layout.item_type_header_container, parent, false) as RelativeLayout
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.BELOW, R.id.header_panel)

            return when (viewType) {
                ItemType.TYPE_LISTING_OVERVIEW_ITEM_01.ordinal -> {
                    val content = LayoutInflater.from(context).inflate(R.layout.item_types_of_01, parent, false)
                    content.layoutParams = params
                    // onBindViewHolder takes child 1 of itemView as this content, so it relies on
                    // the container holding exactly one child before this add.
                    view.addView(content)
                    ItemOneViewHolder(view)
                }
                ItemType.TYPE_LISTING_OVERVIEW_ITEM_02.ordinal -> {
                    val content = LayoutInflater.from(context).inflate(R.layout.item_types_of_02, parent, false)
                    content.layoutParams = params
                    view.addView(content)
                    ItemTwoViewHolder(view)
                }
                else -> BaseViewHolder(TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this@ListingOverviewFragment.resources, 30f))
                })
            }
        }

        /**
         * Treats a null or empty items list as zero rows.
         */
        override fun getItemCount(): Int = if (items.isNullOrEmpty()) 0 else items.size

        override fun getItemViewType(position: Int): Int {
            // The view type is the ItemType ordinal, matching the branches in onCreateViewHolder;
            // other style types fall back to the default view type.
            return (items[position].detail as ItemBean).styleType.run {
                when (this) {
                    ItemType.TYPE_LISTING_OVERVIEW_ITEM_01 -> ItemType.TYPE_LISTING_OVERVIEW_ITEM_01.ordinal
                    ItemType.TYPE_LISTING_OVERVIEW_ITEM_02 -> ItemType.TYPE_LISTING_OVERVIEW_ITEM_02.ordinal
                    else -> super.getItemViewType(position)
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val bean = items[position]
            val type = bean.type

            // The expand label is always hidden here, while the arrow still reflects the row's
            // isExpand state.
            holder.expandText.visibility = View.GONE
            holder.arrowImage.setImageResource(if (bean.isExpand) R.mipmap.ic_arrow_up_expand else R.mipmap.ic_arrow_down_expand)

            // Shows the header only on the first row of a group: at position 0, or where the group
            // name differs from the previous row's. Example: groups [A, A, B] give visible, gone,
            // visible. This relies on the build functions keeping each group's rows contiguous.
            holder.headerPanel.visibility = if (position == 0) View.VISIBLE else if (TextUtils.equals(type, items[position - 1].type)) View.GONE else View.VISIBLE
            holder.stickHeader.text = bean.type
            holder.topDivider.visibility = View.VISIBLE
            // The tag carries the group name into the click event.
            holder.headerPanel.tag = bean.type

            // The position is captured at bind time and looked up again in items when clicked. The
            // event is posted only when that row's typeCount is positive and RxBus has at least
            // one subscriber.
            holder.headerPanel.setOnClickListener {
                if (items[position].typeCount > 0 && RxBus.getInstance().hasSubscribers()) {
                    RxBus.getInstance().post(OnClickExpandDetailEvent(it, position, it.tag as String))
                }
            }

            holder.itemView.contentDescription = type
            val groupContainer = (holder.itemView as ViewGroup).getChildAt(1)

            // A collapsed row hides its content and skips binding the text. An expanded row must
            // be set VISIBLE again, because the holder may be reused from a collapsed row.
            if (!bean.isExpand) {
                groupContainer.visibility = View.GONE
                return
            } else {
                groupContainer.visibility = View.VISIBLE
            }

            // values holds the strings passed to ItemBean after the style type, in order: name,
            // value, then a second name and value for the paired layout.
            val itemBean = bean.detail as ItemBean
            when (holder) {
                is ItemOneViewHolder -> {
                    holder.leftLabelName.text = StringUtils.trimOrPlaceholder(itemBean.values[0])
                    holder.leftLabelValue.text = StringUtils.trimOrPlaceholder(itemBean.values[1])
                    holder.rightLabelName.text = StringUtils.trimOrPlaceholder(itemBean.values[2])
                    holder.rightLabelValue.text = StringUtils.trimOrPlaceholder(itemBean.values[3])
                }
                is ItemTwoViewHolder -> {
                    holder.labelName.text = StringUtils.trimOrPlaceholder(itemBean.values[0])
                    holder.labelValue.text = StringUtils.trimOrPlaceholder(itemBean.values[1])
                }
            }
        }

        /**
         * Every lookup uses !!, so construction throws unless itemView contains each of these ids;
         * the header container layout supplies them.
         */
        open inner class BaseViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val headerPanel: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.header_panel)!!
            val stickHeader: TextView = itemView.findViewById<TextView>(R.id.basic_stick_header)!! //标题
            val arrowImage: ImageView = itemView.findViewById<ImageView>(R.id.img_arrow)!! //箭头展开或者收起
            val expandText: TextView = itemView.findViewById<TextView>(R.id.txt_expand)!!
            val topDivider: TextView = itemView.findViewById<TextView>(R.id.txt_top_divider)!!
        }

        /**
         * These ids come from item_types_of_01, which onCreateViewHolder adds into the container.
         */
        inner class ItemOneViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val leftLabelName: TextView = itemView.findViewById<TextView>(R.id.txt_left_label_name)!!
            val leftLabelValue: TextView = itemView.findViewById<TextView>(R.id.txt_left_label_value)!!
            val rightLabelName: TextView = itemView.findViewById<TextView>(R.id.txt_right_label_name)!!
            val rightLabelValue: TextView = itemView.findViewById<TextView>(R.id.txt_right_label_value)!!
        }

        /**
         * These ids come from item_types_of_02, which onCreateViewHolder adds into the container.
         */
        inner class ItemTwoViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val labelName: TextView = itemView.findViewById<TextView>(R.id.txt_label_name)!!
            val labelValue: TextView = itemView.findViewById<TextView>(R.id.txt_label_value)!!
        }
    }

    /**
     * Both features are off for this screen; every row is built with isExpand already true, so all
     * content shows.
     */
    override fun isStickyEnabled(): Boolean = false

    override fun isExpandEnabled(): Boolean = false
}
