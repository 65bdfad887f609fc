package cn.daldavel.tower.sc.mine.fragment

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.daldavel.core.utils.DensityUtils
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.activities.DetailsActivity
import cn.daldavel.tower.sc.activities.HtmlMarketingActivity
import cn.daldavel.tower.sc.base.BaseFragment
import cn.daldavel.tower.sc.data.MessageRepository
import cn.daldavel.tower.sc.messages.MessageActivity
import cn.daldavel.tower.sc.mine.ExpensesRecordActivity
import cn.daldavel.tower.sc.mine.UserManager
import cn.daldavel.tower.sc.mine.UserProfileActivity
import cn.daldavel.tower.sc.models.enums.AccountType
import cn.daldavel.tower.sc.network.ApiClient
import cn.daldavel.tower.sc.network.RequestCallback
import cn.daldavel.tower.sc.settings.KotlinSettingsActivity
import cn.daldavel.tower.sc.share.ShareDialogFragment
import com.tendcloud.tenddata.TCAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 我的的主界面
 */


class KotlinTabMineFragment : BaseFragment() {

    /**
     * Layout that every requireView lookup below is resolved against.
     */
    override fun getContentLayoutId(): Int = R.layout.fragment_mine

    private var updateReceiver: UpdateBroadcastReceiver? = null

    private var disposable: Disposable? = null

    /**
     * Reruns onContentViewCreated on "ACTION_UPDATE_PROFILE", so the profile views are bound again
     * from the current UserManager data.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("ACTION_UPDATE_PROFILE" == intent?.action) {
                onContentViewCreated()
            }
        }
    }

    override fun initViews() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(true,activity,R.color.color_white)
        // Without an activity the receiver is neither created nor registered. onDestroy checks the
        // same nulls before unregistering.
        if (activity == null) return
        updateReceiver = UpdateBroadcastReceiver()
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(updateReceiver!!, IntentFilter("ACTION_UPDATE_PROFILE"))

    }

    override fun onContentViewCreated() {
        // With a null accountType the profile section is left as it is, and only the row listeners
        // below are set.
        if (UserManager.getInstance().userInfo.accountType != null) {
            //体验账号类型
            val isExperience = AccountType.BUSINESS != UserManager.getInstance().userInfo.accountType
            val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metric = DisplayMetrics()
            windowManager.getDefaultDisplay().getMetrics(metric)

            //体验版背景图
            requireView().findViewById<ImageView>(R.id.experience_bg).visibility = when (isExperience) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            val btn_mine_user_info = requireView().findViewById<ConstraintLayout>(R.id.btn_mine_user_info)
            val ll_upgrade = requireView().findViewById<LinearLayout>(R.id.ll_upgrade)
            val image_right = requireView().findViewById<ImageView>(R.id.image_right)
            //右邊跳转
            ll_upgrade.visibility = when (isExperience) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            image_right.visibility = when (isExperience) {
                true -> View.GONE
                else -> View.VISIBLE
            }

            //账号类型
            requireView().findViewById<TextView>(R.id.tv_account_type).text = when (isExperience) {
                true -> "体验账号"
                else -> "企业账号"
            }
            requireView().findViewById<TextView>(R.id.tv_account_type).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_contact)
                    .maxWidth = when (isExperience) {
                // Width left for the contact text after fixed margins and views. For example, on a
                // 720px-wide screen with one pixel per dp, an experience account gets 720 - (30 +
                // 118 + 56 + 20) = 496px and a business account gets 720 - (45 + 56) = 619px.
                true ->
                    metric.widthPixels - (DensityUtils.dpToPx(resources, 15f) * 2 + DensityUtils.dpToPx(resources, 118f) +
                            DensityUtils.dpToPx(resources, 56f) + DensityUtils.dpToPx(resources, 20f))
                false -> metric.widthPixels - (DensityUtils.dpToPx(resources, 15f) * 3 + DensityUtils.dpToPx(resources, 56f))
            }
            //1.设置联系人信息
            requireView().findViewById<TextView>(R.id.tv_contact)
                    .text = UserManager.getInstance().userInfo.contact
            //2.设置邮箱
            requireView().findViewById<TextView>(R.id.tv_email).text =
                    UserManager.getInstance().userInfo.userAccount

            // The profile row opens only for business accounts and the upgrade row only for
            // experience accounts. Passing null clears any listener set by an earlier run after a
            // profile-update broadcast.
            btn_mine_user_info.setOnClickListener(when (isExperience) {
                true -> null
                else -> this
            })
            ll_upgrade.setOnClickListener(when (isExperience) {
                true -> this
                else -> null
            })
        }

        //我的消息
        requireView().findViewById<ConstraintLayout>(R.id.btn_mine_message).setOnClickListener(this)
        //我的收藏
        requireView().findViewById<ConstraintLayout>(R.id.btn_mine_collect).setOnClickListener(this)

        //消费记录
        requireView().findViewById<ConstraintLayout>(R.id.btn_mine_record).setOnClickListener(this)

        //邀请好友
        requireView().findViewById<ConstraintLayout>(R.id.btn_mine_share).setOnClickListener(this)

        //我的设置
        requireView().findViewById<ConstraintLayout>(R.id.btn_mine_setting).setOnClickListener(this)
    }

    fun refreshMessageNum() {
        //加载消息
        val msgRepos = MessageRepository.getInstance(activity)
        val unreadCount = msgRepos.getUnreadCount(UserManager.getInstance().userInfo.id)
        // An unread count of zero shows empty text instead of "0".
        requireView().findViewById<TextView>(R.id.tv_message_num).text =
                if (unreadCount == 0) "" else unreadCount.toString()
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(context, "我的")
        refreshMessageNum()
        loadCollectNum()
        // The pulse replays on every resume: 0.9–1.1 scale, ±10 degrees, 1000 ms.
        playPulse(requireView().findViewById(R.id.image_animator), 0.9f, 1.1f, 10f, 1000)
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(context, "我的")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the receiver was never registered, this early return also skips disposing the collect
        // request.
        if (activity == null || updateReceiver == null) return
        RxUtils.dispose(disposable)
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(updateReceiver!!)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        var intent: Intent? = null
        // v must not be null here, or this throws.
        when (v!!.id) {
            R.id.btn_mine_user_info -> {
                intent = Intent(context, UserProfileActivity::class.java)
            }
            R.id.btn_mine_message -> {
                intent = Intent(context, MessageActivity::class.java)
            }

            R.id.btn_mine_collect -> {
                intent = DetailsActivity.newIntent(context)
            }

            R.id.btn_mine_record -> {
                intent = Intent(context, ExpensesRecordActivity::class.java)
            }

            // Opens a dialog and leaves intent null, so no activity is started.
            R.id.btn_mine_share -> {
                val inviteFragment = ShareDialogFragment()
                inviteFragment.arguments = ShareDialogFragment.linkShareArguments()
                inviteFragment.show(childFragmentManager, "SHARE_DIALOG_FRAGMENT_DOWNLOAD")
            }

            R.id.btn_mine_setting -> {
                intent = Intent(context, KotlinSettingsActivity::class.java)
            }

            R.id.ll_upgrade -> {
                //升级成为企业用户
                intent = HtmlMarketingActivity.getUpgradeEnterpriseIntent(context)
            }
        }

        if (intent != null) {
            startActivity(intent)
        }
    }

    private fun loadCollectNum() {
        // Only totalElements is read from the response. Keeping the Disposable lets onDestroy
        // cancel the request.
        disposable = ApiClient.getService().getCollectList("", 1, 1)
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .subscribe({ collectResponse ->
                    val totalElements = collectResponse.totalElements
                    // A total of zero shows empty text.
                    requireView().findViewById<TextView>(R.id.tv_collect_num).text =
                            if (totalElements == 0) "" else totalElements.toString()
                }, object : RequestCallback() {
                    override fun onError(tr: Throwable) {
                        // On failure the count is cleared so that no old value stays on screen.
                        requireView().findViewById<TextView>(R.id.tv_collect_num).text = ""
                    }

                    // After login the whole request runs again, reassigning disposable.
                    override fun doAfterLogin() {
                        loadCollectNum()
                    }
                })
    }

    private fun playPulse(iv: View,
                          scaleSmall: Float,
                          scaleBig: Float,
                          rotateRange: Float,
                          duration: Long
    ) {

        // Scale goes from 1 down to scaleSmall at 25%, up to scaleBig at 50%, holds until 75%,
        // then returns to 1. With 1000 ms that is 250, 500, 750 and 1000 ms.
        val scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleSmall), Keyframe.ofFloat(0.5f, scaleBig),
                Keyframe.ofFloat(0.75f, scaleBig), Keyframe.ofFloat(1f, 1f)
        )

        val scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleSmall), Keyframe.ofFloat(0.5f, scaleBig),
                Keyframe.ofFloat(0.75f, scaleBig), Keyframe.ofFloat(1f, 1f)
        )

        // Rotation flips sign every 10% and starts and ends at 0. With rotateRange 10 and 1000 ms,
        // it swings between -10 and 10 degrees every 100 ms.
        val rotateHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -rotateRange),
                Keyframe.ofFloat(0.2f, rotateRange), Keyframe.ofFloat(0.3f, -rotateRange),
                Keyframe.ofFloat(0.4f, rotateRange), Keyframe.ofFloat(0.5f, -rotateRange),
                Keyframe.ofFloat(0.6f, rotateRange), Keyframe.ofFloat(0.7f, -rotateRange),
                Keyframe.ofFloat(0.8f, rotateRange), Keyframe.ofFloat(0.9f, -rotateRange),
                Keyframe.ofFloat(1f, 0f))
        // All three holders share one animator, so scale and rotation run over the same duration.
        val animator = ObjectAnimator.ofPropertyValuesHolder(iv, scaleXHolder, scaleYHolder, rotateHolder)
        animator.duration = duration
        animator.start()
    }


}
