/*
 * Lets other modules reach business and recommendation screens without depending on them directly,
 * through routing. It opens the business detail screen, returns fixed route paths, and builds the
 * argument bundles for those routes. Callers pair a path getter with a bundle builder, as
 * BusinessHeadView does with the assigned-to-me path and createRecommendBundle.
 */
package cn.daldavel.business.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.os.Bundle

import cn.daldavel.business.BusinessDetailActivity
import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.bean.CompanyInfo

@Route(path = "/companyRecommend/CompanyRecommendProvider")
class CompanyRecommendProvider : ICompanyRecommendProvider {
    override fun openBusinessDetail(context: Context?, cardBean: CompanyInfo?, businessId: String?,
                                      groupName: String?, status: String?) {
        // status must be the exact name of a BusinessStatusEnum constant, because valueOf throws
        // IllegalArgumentException for any other string; a null status skips the lookup and passes
        // null on.
        val businessStatusEnum = if (status != null) BusinessStatusEnum.valueOf(status) else null
        // With a null context the safe call skips both createIntent and startActivity, so nothing
        // opens.
        context?.startActivity(BusinessDetailActivity.createIntent(context, cardBean, businessId, groupName, businessStatusEnum))
    }

    override fun getTagsPath(): String = "/companyRecommend/TagsActivity"

    override fun getRecommendPath(): String = "/companyRecommend/RecommendActivity"

    override fun getNewCompanyRecommendPath(): String = "/companyRecommend/NewCompanyRecommendActivity"

    override fun getNearbyPath(): String = "/companyRecommend/NearbyActivity"

    override fun getNewRegisterEntPath(): String = "/companyRecommend/NewRegisterEntActivity"

    override fun getAssignedToMeBusinessPath(): String = "/companyRecommend/AssignedToMeBusinessActivity"

    override fun getQualityCompanyPath(): String = "/companyRecommend/QualityCompanyActivity"

    /**
     * The keys do not follow the parameter names: isAssignment is stored under IS_PENDING and
     * isIntelligentRecommend under IS_TODAY.
     */
    override fun createRecommendBundle(isAssignment: Boolean, isIntelligentRecommend: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("IS_PENDING", isAssignment)
        bundle.putBoolean("IS_TODAY", isIntelligentRecommend)
        return bundle
    }

    override fun createLocationBundle(LAT: Double, LNG: Double, title: String): Bundle {
        val bundle = Bundle()
        bundle.putDouble("BUNDLE_KEY_LAT", LAT)
        bundle.putDouble("BUNDLE_KEY_LNG", LNG)
        bundle.putString("BUNDLE_KEY_TITLE", title)
        return bundle
    }

    override fun init(context: Context?) {}


}
