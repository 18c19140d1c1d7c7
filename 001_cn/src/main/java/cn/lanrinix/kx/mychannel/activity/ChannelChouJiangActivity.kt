/*
 * Runs a lucky-draw screen for one activity whose data arrives as JSON in the launching Intent. A
 * click on the header advances a small state machine held in prizeState: first click starts a
 * rolling animation over the prize list, second click calls joinActivity for the result, and a won
 * prize opens a claim screen. On layout, if the passed bean lacks jppz, details are fetched and
 * copied onto it before the state is derived. A private debounced listener reads and writes the
 * activity's private fields directly to drive these steps.
 */
package cn.lanrinix.kx.mychannel.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.JuHuiXuanStatusChanged
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.R
import cn.lanrinix.kx.mychannel.bean.HongBaoChouJiangInfoBean
import cn.lanrinix.kx.mychannel.bean.HongBaoJiangPinBean
import cn.lanrinix.kx.mychannel.bean.HongBaoJiangPinDetailBean
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import app.api2.ActivityApi
import app.http.HttpErrorSubscriber
import app.binding.PageItemBinding
import image.ImageLoader
import app.extras.StringExtra
import app.viewmodel.ShareRepository
import org.greenrobot.eventbus.EventBus

//活动信息
class ChannelChouJiangActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        /**
         * Intent extras read and written through the StringExtra delegate; bean carries the
         * JuHuiXuanBean serialized by JsonUtils, so readers must parse it back.
         */
        var Intent.bean: String? by StringExtra()
        var Intent.ocYhpdbm: String? by StringExtra()

        fun createIntent(context: Context, bean: JuHuiXuanBean, ocYhpdbm: String? = ""): Intent {
            return Intent(context, ChannelChouJiangActivity::class.java).apply {
                this.bean = JsonUtils.toJson(bean)
                this.ocYhpdbm = ocYhpdbm
            }
        }
    }

    private lateinit var binding: PageItemBinding
    private var juHuiXuan: JuHuiXuanBean? = null
    /**
     * 0 ready to roll, 1 no prize, 2 won and not yet claimed, 3 rolling and waiting for the draw
     * click, 4 claimed; only 0, 2 and 3 react to clicks.
     */
    private var prizeState = 0
    private var animator: ValueAnimator? = null
    private var prizeDetail: HongBaoJiangPinDetailBean? = null
    private var ocYhpdbm: String? = ""

    private val repository = ActivityApi()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; RESULT_OK from the claim screen switches the display to
     * claimed.
     */
    @SuppressLint("SetTextI18n")
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r: ActivityResult ->
        if (r.resultCode == Activity.RESULT_OK) {
            //领取成功
            showPrizeCollected()
        }
    }

    /**
     * Replaced wholesale when loadPrizes succeeds; until then it is empty and rolling shows
     * nothing.
     */
    private var prizes: MutableList<HongBaoJiangPinBean> = ArrayList()

    private fun startRolling() {
        //启动动画

        var luckIndex = 0
        // The 0-to-1 int range is never read; the 100 ms infinite repeat serves only as a ticker,
        // and each repeat shows the next prize name and subtitle.
        animator = ValueAnimator.ofInt(0, 1).apply {
            duration = 100
            repeatCount = ValueAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                @SuppressLint("SetTextI18n")
                override fun onAnimationRepeat(animation: Animator) {
                    // Guard needed because getPrizeAt takes a modulo by prizes.size, which would
                    // be zero before the prize list loads.
                    if (prizes.size > 0) {
                        val bean = getPrizeAt(luckIndex)
                        binding.subtitleText.text = bean.vcMc + "\n" + bean.vcSjmc
                        luckIndex++
                    }
                }
            })
        }

        animator?.start()
    }

    private val viewModel by viewModels<ShareRepository>()

    private fun getPrizeAt(position: Int): HongBaoJiangPinBean {
        // Wraps the ever-growing counter onto the list, e.g. 3 prizes plus the appended entry
        // gives size 4, so index 5 shows prizes[1].
        val i = position % prizes.size
        return prizes[i]
    }

    private fun drawPrize() {
        //抽奖
        showLoadingDialog(true)
        // Result type "1" means won, with the prize in jppz; any other type is shown as no prize.
        repository.joinActivity(juHuiXuan?.ocHdbm, juHuiXuan?.ocSlbm, juHuiXuan?.ocFxhbbm, ocYhpdbm, object : HttpErrorSubscriber<Any?>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                animator?.cancel()
                val choujiangInfo = JsonUtils.fromJson(t, HongBaoChouJiangInfoBean::class.java)
                if (choujiangInfo.type == "1") {
                    prizeDetail = choujiangInfo.jppz
                    //中奖
                    showPrizeWon()
                } else { //未中奖
                    showNoPrize()
                }
                // After any successful draw the header offers sharing and other screens are told
                // this activity's status is now "1".
                titleHeadFragment.setRightText("分享")
                EventBus.getDefault().post(JuHuiXuanStatusChanged(juHuiXuan?.ocHdbm, "1", ""))
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                // prizeState stays 3 here, so the next header click calls drawPrize again without
                // rolling.
                animator?.cancel()
                showLoadingDialog(false)

            }

        }, this)

    }

    /**
     * Shared header configuration: updateButtonState sets the right-side text and getHeadSetting
     * adds the back icon to the same instance.
     */
    private val headSetting = HeadSetting()
    private fun updateButtonState() {
        // With nCycs 0 the screen shows the stored outcome from jppz; any other value is shown as
        // a number and prizeState stays 0, so a click can start a draw.
        if (juHuiXuan?.nCycs == 0) { //可以抽奖
            prizeDetail = juHuiXuan?.jppz
            if (prizeDetail == null) {
                showNoPrize()
            } else {
                // ocLqbs "1" marks the prize as already claimed; anything else leaves it
                // claimable.
                if (prizeDetail?.ocLqbs == "1") {
                    showPrizeCollected()
                } else {
                    showPrizeWon()
                }
            }
            headSetting.strRight = "分享"
        } else {
            binding.titleText.text = juHuiXuan?.nCycs.toString()
            binding.contentLayout.visibility = View.VISIBLE
        }
        showTitleHeadFragment("活动详情", this)
    }

    @SuppressLint("SetTextI18n")
    private fun showPrizeCollected() {
        binding.subtitleText.text = "您已领取奖品\n${prizeDetail?.vcMc}"
        prizeState = 4
    }

    @SuppressLint("SetTextI18n")
    private fun showPrizeWon() {
        binding.subtitleText.text = "恭喜您获得奖品\n${prizeDetail?.vcMc}\n点击领取"
        prizeState = 2
    }

    @SuppressLint("SetTextI18n")
    private fun showNoPrize() {
        binding.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        binding.subtitleText.text = "很遗憾，没有抽中\n感谢您的参与"
        prizeState = 1
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        share(juHuiXuan?.ocHdbm)
    }

    private fun share(id: String?) {
        // Observer is attached once; later share clicks only issue new requests and reuse it.
        if (!viewModel.shareData.hasObservers()) {
            viewModel.shareData.observe(this) {
                ShareHelper.getInstance().share(this, it, juHuiXuan?.ocSlbm ?: "")
            }
        }
        // Falls back to a key built from the id when ocFxhbbm is empty, e.g. ocHdbm "A1" requests
        // "A1_JHX".
        viewModel.requestShare(if (TextUtils.isEmpty(juHuiXuan?.ocFxhbbm)) "${id}_JHX" else juHuiXuan?.ocFxhbbm, juHuiXuan?.ocSlbm)
    }

    private fun loadActivityInfo() {
        showLoadingDialog(true)
        repository.queryJoinedActivityDetails(juHuiXuan?.ocHdbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                val juhuixuan = JsonUtils.fromJson(t, JuHuiXuanBean::class.java)
                // Only nCycs and jppz are copied; every other field keeps the value parsed from
                // the Intent.
                juHuiXuan?.setnCycs(juhuixuan.getnCycs())
                juHuiXuan?.jppz = juhuixuan.jppz
                updateButtonState()
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)

            }

        }, this)
    }


    private fun startTakePrizeActivity() {
        // The claim screen result returns through resultLauncher, which marks the prize as
        // claimed.
        val intent = ChannelChouJiangTakeActivity.newIntent(this, prizeDetail, juHuiXuan?.ocHdbm, juHuiXuan?.ocFxyhbm)
        resultLauncher.launch(intent)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Prizes load in parallel with the detail request, so rolling may start before the list
        // arrives.
        loadPrizes()
        val header = binding.headerLayout
        header.setOnClickListener(DebouncedClickListener(header, 500, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = PageItemBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        juHuiXuan = JsonUtils.fromJson(intent.bean, JuHuiXuanBean::class.java)
        ocYhpdbm = intent.ocYhpdbm
        ImageLoader.loadImage(this, juHuiXuan?.vcCjwjlj, binding.image)
        // Details are fetched only when the Intent bean has no prize configuration; otherwise
        // state is derived immediately.
        if (juHuiXuan?.jppz == null) {
            showTitleHeadFragment("活动详情", this)
            loadActivityInfo()
        } else {
            updateButtonState()
        }
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.sale_bb_daohang_zuojiantou
        return headSetting
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite repeat so its listener no longer updates views after the
        // activity is gone.
        animator?.cancel()
    }

    private fun loadPrizes() {
        repository.queryActivityPrizes(juHuiXuan?.ocHdbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(t: String?) {
                prizes = JsonUtils.toListBean(t, HongBaoJiangPinBean::class.java)
                // The appended entry adds a no-prize slot to the rolling cycle and ensures the
                // list is non-empty even if the server returns none.
                prizes.add(HongBaoJiangPinBean("谢谢", "感谢您的参与"))
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }

        }, this)
    }


    // Ignores clicks that come within [interval] ms of the previous one on the same view
    private class DebouncedClickListener(private val target: View, private val interval: Long = 500, private val activity: ChannelChouJiangActivity) : View.OnClickListener {

        override fun onClick(v: View?) {

            val currentTime = System.currentTimeMillis()
            // With interval 500 and a last click at 1000 ms, a click at 1400 is ignored and one at
            // 1600 passes; Checkable targets always pass.
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime

                onDebouncedClick(value = target as RelativeLayout)
            }
        }

        fun onDebouncedClick(value: RelativeLayout) {
            // States 1 and 4, and any other value, fall through with no action, so finished draws
            // ignore clicks.
            when (activity.prizeState) {
                //待抽奖
                0 -> {
                    // Hides the content layout while rolling, then moves to state 3 so the next
                    // click performs the draw.
                    activity.binding.contentLayout.visibility = View.GONE
                    activity.startRolling()
                    activity.prizeState = 3
                }
                //待领取
                2 -> activity.startTakePrizeActivity()
                //抽奖
                3 -> activity.drawPrize()
            }
        }

    }
}
