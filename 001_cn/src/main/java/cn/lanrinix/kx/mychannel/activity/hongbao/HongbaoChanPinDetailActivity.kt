/*
 * Shows the detail page of one red-packet product and lets the user take it or open its tracking
 * page. onInitLayout decodes the HbxxRes passed as JSON in the intent, fills in the price,
 * quantity limit and button visibility, then starts the presenter. applyStatusBarIfEnabled calls
 * loadDetail, which queries the product by its code from that HbxxRes and binds the banner and
 * detail image list. Tapping an image opens ImageScaleActivity at that position. The two nested
 * debounced listeners read the activity's fields to call the presenter or open the tracking
 * screen.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import app.sale.adapter.ScaledImageAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeHeaderBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseMvpActivity
import cn.lanrinix.kx.mychannel.bean.HongbaoCPDetailBean
import cn.lanrinix.kx.mychannel.bean.HongbaoEventDetail
import cn.lanrinix.kx.sale.activity.HongbaoEventView
import cn.lanrinix.kx.sale.activity.ImageScaleActivity
import cn.lanrinix.kx.sale.activity.ImageScaleActivity.Companion.imageList
import cn.lanrinix.kx.sale.activity.ImageScaleActivity.Companion.imagePosition
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity
import cn.lanrinix.kx.zlty.model.HbxxRes
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import app.extras.BooleanExtra
import app.extras.IntExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.sale.presenter.HongbaoEventPresenter
import app.api2.ActivityApi

class HongbaoChanPinDetailActivity : BaseMvpActivity<HongbaoEventView, HongbaoEventPresenter>(),
    HongbaoEventView {
    /**
     * Decoded from the hongbaoData extra; stays null when the extra is absent, which hides
     * relativeLayout and leaves loadDetail with a null product code.
     */
    private var hbxxRes: HbxxRes? = null
    private var ocXjhbbm: String? = null
    private var activityApi: ActivityApi? = null
    private var api: ActivityApi? = null
    private var isEventGroup = false
    /**
     * Starts at 1 and follows the number selector; BuyClickListener sends it to the presenter as a
     * string.
     */
    private var selectNumber = 1
    private var ocHdbm: String? = ""
    private lateinit var binding: HomeHeaderBinding
    /**
     * Read from the intent; 1 triggers the page-view event, and the value is also passed to
     * presenter.setMode.
     */
    private var pageType = 1

    override fun createPresenter(): HongbaoEventPresenter {
        return HongbaoEventPresenter()
    }

    override val context: BaseFragmentActivity get() {
        return this
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The detail request runs after the base status bar setup.
        loadDetail()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Keeps selectNumber in step with the selector, so a buy click always uses the number last
        // shown.
        binding.selectNumberLayout.setOnSelectChangeListener(object : SelectNumberLayout.NumberChangeListener {
            override fun onNumberChanged(number: Int) {
                selectNumber = number
            }
        })
        // Both buttons ignore repeat taps within 500 ms.
        binding.firstText.setOnClickListener(BuyClickListener(binding.firstText, 500, this))
        binding.lastText.setOnClickListener(TrackClickListener(binding.lastText, 500, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // binding is lateinit, so any access before this line throws
        // UninitializedPropertyAccessException.
        binding = HomeHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityApi = ActivityApi()
        api = ActivityApi()
        showOnlyBackTitle("产品详情")
        val hbxxResJson = intent.hongbaoData
        if (hbxxResJson != null) {
            hbxxRes = JsonUtils.fromJson(hbxxResJson, HbxxRes::class.java)
        }
        ocXjhbbm = intent.ocXjhbbm
        ocHdbm = intent.ocHdbm
        isEventGroup = intent.isEventGroup
        pageType = intent.pageType
        if (hbxxRes == null) {
            binding.relativeLayout.visibility = View.GONE
        } else {
            // The formatted amount gets a ￥ prefix before it is shown.
            val moneyString = "￥" + NumberUtils.formatMoneyString(hbxxRes?.vcYhgje)
            binding.labelThree.text = moneyString
            // The selector's upper bound is the per-user limit, falling back to 0 when the getter
            // yields null.
            binding.selectNumberLayout.maxNumber = hbxxRes?.getnYhgZdfs() ?: 0
            // secondLayout shows only for an event group whose status equals OCZT_NO_TAKE; every
            // other combination hides it.
            binding.secondLayout.visibility = if (isEventGroup) if (hbxxRes?.ocZt == HbxxRes.OCZT_NO_TAKE) View.VISIBLE else View.GONE else View.GONE
            binding.firstText.visibility = if (hbxxRes?.ocZt == HbxxRes.OCZT_NO_TAKE) View.VISIBLE else View.GONE
            // Only type "06" shows the bought count, and only when it is positive; for example 3
            // gives "已购买3个", while 0 hides thirdLayout.
            if (hbxxRes?.ocHblx == "06") {
                hbxxRes?.let {
                    val nYhgYlqsl = it.getnYhgYlqsl()
                    binding.thirdLayout.visibility = if (nYhgYlqsl > 0) View.VISIBLE else View.GONE
                    val s = "已购买" + nYhgYlqsl + "个"
                    binding.labelTwo.text = s
                }
            }
        }
        // init runs before setMode, and the mode is the pageType from the intent.
        presenter.init()
        presenter.setMode(pageType)
        trackPageView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled: the OK result is passed back to the
        // caller and this page closes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun trackPageView() {
        if (pageType == 1) {
            // The event is sent only when pageType is 1.
            EventSender.getInstance().sendSingleData(getString(R.string.chanpin_detail_in_jhx))
        }
    }

    override fun onRefresh() {}
    private fun loadDetail() {
        showLoadingDialog(true)
        // The product code comes from hbxxRes; on error the dialog is closed and the server's
        // message is toasted.
        activityApi?.queryProductDetails(hbxxRes?.ocCpbm, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // The raw result string is parsed into the bean before binding.
                val bean = JsonUtils.fromJson(result, HongbaoCPDetailBean::class.java)
                bindDetail(bean)
            }
        }, this)
    }

    private fun bindDetail(bean: HongbaoCPDetailBean) {
        binding.labelOne.text = bean.vcCpmsxx
        binding.labelFour.text = bean.vcCpmc
        // The banner shows zstpList, loading each URL through ImageLoader; the lifecycle observer
        // ties the banner to this activity.
        binding.banner
            .setAdapter(object : BannerImageAdapter<String>(bean.zstpList) {
                override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                    ImageLoader.loadImage(this@HongbaoChanPinDetailActivity, data, holder?.imageView)
                }
            })
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
        // A banner tap opens the viewer on zstpList at the tapped position.
        binding.banner.setOnBannerListener(OnBannerListener<String> { data, position -> //处理图片的放大
            openImageScale(bean.zstpList, position)
        })
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Detail images from xqtpList are listed vertically; a tap opens the viewer on that list.
        val adapter: BaseListAdapter<String> = ScaledImageAdapter(this, bean.xqtpList)
        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { view, position -> //处理图片的放大
            openImageScale(bean.xqtpList, position)
        }
    }

    /**
     * The list is serialized to JSON for the string extra, and position picks the first image
     * shown.
     */
    private fun openImageScale(xqtpList: List<String?>?, position: Int) {
        val intent = Intent(this, ImageScaleActivity::class.java)
        intent.imageList = JsonUtils.toJson(xqtpList)
        intent.imagePosition = position
        startActivity(intent)
    }


    /**
     * The event detail callback is left empty on this page.
     */
    override fun showEventDetail(bean: HongbaoEventDetail) {}

    /*
     *
     * 点击事件防抖动
     */
    class BuyClickListener(
        private val target: View, private val interval: Long,
        private val activity: HongbaoChanPinDetailActivity
    ) : View.OnClickListener {
        /**
         * A click passes only if more than interval ms have gone by since the last accepted click
         * stored on the target view; for example, with 500 ms, clicks at 1000 and 1300 keep only
         * the first, and one at 1600 passes because 600 > 500.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // A Checkable target skips the time check and always passes.
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                val v = target as AlphaTextView
                // Hands the decoded packet, ocXjhbbm, the chosen quantity and the group flag to
                // the presenter.
                activity.presenter
                    .receiveHongbao(
                        activity.hbxxRes,
                        activity.ocXjhbbm,
                        activity.selectNumber.toString(),
                        activity.isEventGroup
                    )
            }
        }

    }

    /**
     * Uses the same debounce rule as BuyClickListener, but it opens the tracking screen instead of
     * calling the presenter.
     */
    class TrackClickListener(
        private val target: View, private val interval: Long,
        private val activity: HongbaoChanPinDetailActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                val v = target as AlphaTextView
                activity.startActivity(Intent(activity, SaleEventHongbaoTrackActivity::class.java))
            }
        }

    }
    /**
     * Typed Intent extension properties backed by extras; both Boolean extras default to false
     * when not set.
     */
    companion object IntentArgs {
        var Intent.hongbaoData by StringExtra()
        var Intent.ocXjhbbm by StringExtra()
        var Intent.ocHdbm by StringExtra()
        var Intent.pageType by IntExtra()
        var Intent.isEventGroup by BooleanExtra(null, false)
        var Intent.fromSaleOrder by BooleanExtra(null, false)
    }
}
