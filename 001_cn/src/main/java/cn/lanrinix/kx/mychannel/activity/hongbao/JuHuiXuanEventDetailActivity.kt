/*
 * Shows the detail page of one event: the launching Intent carries the event as JSON plus a store
 * code, and the event's image is shown at once. A take controller is chosen from ocHdlb and
 * handles the actual taking. It reports back through the IJuHuiXuanEventDetail callbacks, which
 * update the adapter and the action text and post JuHuiXuanStatusChanged on EventBus so other
 * screens can follow. Group rows and the joined count are fetched through ActivityApi. All of
 * these steps write to the shared juHuiXuanBean, which the adapter also holds.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.JuHuiXuanDetailAdapter
import app.api2.ActivityApi
import app.binding.ImageListBinding2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.viewmodel.ShareRepository
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.JuHuiXuanStatusChanged
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.R
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventDetail
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventTake
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import cn.lanrinix.kx.sale.bean.EventTakeInfoBean
import cn.lanrinix.kx.sale.bean.SaleEventGroupIdBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import image.ImageLoader
import org.greenrobot.eventbus.EventBus

class JuHuiXuanEventDetailActivity : BaseFragmentActivity(), ITitleHead, IJuHuiXuanEventDetail {
    private lateinit var binding: ImageListBinding2
    private var juHuiXuanBean: JuHuiXuanBean? = null
    private var adapter: JuHuiXuanDetailAdapter? = null
    /**
     * Starts empty and is swapped wholesale by either group load; the item click indexes into it,
     * so it must stay the same list last passed to adapter.setData.
     */
    private var eventGroups: List<SaleEventGroupIdBean> = ArrayList()

    private val viewModel: ShareRepository by viewModels()

    /**
     * Passed unchanged to every take call; with no extra set it becomes whatever the Intent
     * delegate returns.
     */
    private var storeCode: String? = ""
    private var repository : ActivityApi? = null

    /**
     * Stays null when ocHdlb is not "01", "02" or "05"; every take and use click then does
     * nothing.
     */
    private var takeHandler: IJuHuiXuanEventTake? = null
    private var hongbaoConfigCode: String? = ""
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Reads the lateinit binding, so the base class must call onInitLayout before this hook or
        // it throws.
        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter = JuHuiXuanDetailAdapter(this, eventGroups, juHuiXuanBean)
        binding.recycler.adapter = adapter
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // If this hook runs before the adapter exists, the safe call leaves no click listener
        // attached.
        adapter?.setOnItemClickListener { _, pos ->
            takeEvent(eventGroups[pos].ocTjdm)
        }
    }

    private fun takeEvent(tjdm:String?) {
        takeHandler?.take(tjdm, storeCode)
    }


    override fun onInitLayout() {
        super.onInitLayout()
        repository = ActivityApi()

        binding = ImageListBinding2.inflate(layoutInflater);
        setContentView(binding.root)
        // Every later step reads this parsed bean, so a failed parse leaves each ?. chain null and
        // each branch falls through.
        juHuiXuanBean =
            JsonUtils.fromJson(intent.juHuiXuanInfo, JuHuiXuanBean::class.java)
        storeCode = intent.ocYhpdbm
        // A missing joined flag is filled in from type: for type "6" it becomes "1", so joined
        // details are loaded below and getHeadSetting offers sharing; for type "3" it becomes "0".
        if (TextUtils.isEmpty(juHuiXuanBean?.ocYhcybz)) {
            juHuiXuanBean?.ocYhcybz =
                if (juHuiXuanBean?.type == "2" || juHuiXuanBean?.type == "6") "1" else "0"
        }
        showTitleHeadFragment("活动详情", this)

        ImageLoader.display(
            this@JuHuiXuanEventDetailActivity,
            juHuiXuanBean?.vcCjwjlj,
            binding.image
        )
        // Branch order matters: ocTjszbs "1" wins and loads groups behind a loading dialog;
        // otherwise ocZybs "1" loads them silently. Only when neither flag holds does the image
        // itself act as the take button, with an empty condition code.
        if ("1" == juHuiXuanBean?.ocTjszbs) {
            loadGroupIdsWithLoading()
        } else if (juHuiXuanBean?.ocZybs == "1") {
            loadGroupIds()
        } else {
            val imageView = binding.image
            imageView.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view skips the 500 ms debounce, so every tap on it goes through.
                if (currentTimeMillis - imageView.lastClickTime > 500L || imageView is Checkable) {
                    imageView.lastClickTime = currentTimeMillis
                    takeEvent("")
                }
            }
        }
        val actionText = binding.actionText
        actionText.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - actionText.lastClickTime > 500L || actionText is Checkable) {
                actionText.lastClickTime = currentTimeMillis
                takeHandler?.useYouHuiQuan()
            }
        }

        // Assigned after the click listeners exist; this is harmless because the listeners read
        // takeHandler only when tapped.
        takeHandler = when (juHuiXuanBean?.ocHdlb) {
            "01" -> {
                HongBaoTakeController()
            }
            "02" -> {
                ShopGoodTakeController()
            }
            "05" -> {
                JuHuiXuanTakeHelper()
            }
            else -> {
                null
            }
        }
        // The activity is passed both as context and as the callback target for the detail
        // interface.
        takeHandler?.init(
            this@JuHuiXuanEventDetailActivity,
            juHuiXuanBean,
            this@JuHuiXuanEventDetailActivity
        )

        if (juHuiXuanBean?.ocYhcybz == "1") {
            loadJoinedDetails()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showHasTakeNumber(bean: EventTakeInfoBean) {
        hongbaoConfigCode = bean.ocHbpzbm
        // With nLqsl 2 and nSysl 3 the button reads taken 2, use now, 3 left and stays tappable.
        // With nSysl 0 it shows taken and used, and it is disabled.
        if (bean.getnSysl() > 0) binding.actionText.text =
            "已领取${bean.getnLqsl()}张 马上使用 还剩${bean.getnSysl()}张" else {
            binding.actionText.text = "已领取${bean.getnLqsl()}张 已使用"
            binding.actionText.isEnabled = false
        }
        binding.actionText.visibility = View.VISIBLE
    }

    override fun takeChoiceCondition(eventBean: JuHuiXuanBean?) {
        // Refreshes the adapter, broadcasts the current joined flag and condition code, then
        // reloads the participation count.
        adapter?.setBean(juHuiXuanBean)
        EventBus.getDefault()
            .post(
                JuHuiXuanStatusChanged(
                    juHuiXuanBean?.ocHdbm,
                    juHuiXuanBean?.ocYhcybz,
                    juHuiXuanBean?.ocTjdm
                )
            )
        loadJoinedDetails()
    }

    override fun takeComplete(coupon: JuHuiXuanBean?, isSend: Boolean, isAuto: Boolean) { //完成
        // When isSend is true, the confirm dialog's action broadcasts joined status "1" and closes
        // the page. When only isAuto is true, the page updates in place. When neither is true,
        // nothing happens.
        if (isSend)
            showConfirmDialog(
                "已成功参与活动并获取到优惠券，请到奖励账户中查看"
            ) {
                EventBus.getDefault()
                    .post(
                        JuHuiXuanStatusChanged(
                            juHuiXuanBean?.ocHdbm,
                            "1",
                            juHuiXuanBean?.ocTjdm
                        )
                    )
                finish()
            }
        else if (isAuto) onShareSuccess()

    }

    private fun onShareSuccess() {
        EventBus.getDefault()
            .post(
                JuHuiXuanStatusChanged(
                    juHuiXuanBean?.ocHdbm,
                    "1",
                    juHuiXuanBean?.ocTjdm
                )
            )
        // Marks the event joined locally so the adapter and header match the broadcast without a
        // reload.
        juHuiXuanBean?.ocYhcybz = "1"
        adapter?.setBean(juHuiXuanBean)
        getTitleHeadFragment().setRightText("分享")
        loadJoinedDetails()
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.arrow_left
        // The share entry appears only for a joined event whose ocZt is not "04".
        if (juHuiXuanBean?.ocYhcybz  == "1") {
            if("04" == juHuiXuanBean?.ocZt) {
            // no share entry for status "04"
            } else {
                headSetting.strRight = "分享"
            }
        }
        return headSetting
    }

    override fun doLeftImageClick() {
       finish()
    }

    override fun doRightImageClick() {
        doShare(juHuiXuanBean?.ocHdbm)

    }
    private fun doShare(ocHdbm: String?) {
        // The guard attaches one observer per activity; later taps only issue a new request, and
        // each emission opens the share sheet.
        if (!viewModel.shareData.hasObservers()) {
            viewModel.shareData.observe(this) {
                ShareHelper.getInstance().share(this,it)
            }
        }
            // With ocFxhbbm empty and ocHdbm "A1", the share code sent is "A1_JHX"; a null ocHdbm
            // would give "null_JHX".
            viewModel.requestShare(
                if (TextUtils.isEmpty(juHuiXuanBean?.ocFxhbbm)) ocHdbm + "_JHX" else juHuiXuanBean?.ocFxhbbm,
                juHuiXuanBean?.ocSlbm
            )
    }

    private fun loadGroupIdsWithLoading() {
        showLoadingDialog(true)
        repository?.queryActivityFilterStats(
            juHuiXuanBean?.ocHdbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    // The loading dialog is closed on both outcomes before anything else, so it
                    // never stays up.
                    eventGroups = JsonUtils.toListBean(
                        result,
                        SaleEventGroupIdBean::class.java
                    )
                    adapter?.setData(eventGroups)
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            },
            this@JuHuiXuanEventDetailActivity
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the controller release whatever it set up in init.
        takeHandler?.onDestroy()
    }

    companion object Launcher {
        /**
         * Both extras are String properties stored on the Intent through the StringExtra delegate.
         */
        var Intent.juHuiXuanInfo by StringExtra()
        var Intent.ocYhpdbm by StringExtra()

        fun start(context: Context, juHuiXuanBean: JuHuiXuanBean, ocYhpdbm:String?="") {
            val intent = Intent(context, JuHuiXuanEventDetailActivity::class.java)
            // The bean travels as a JSON string and is parsed again in onInitLayout.
            intent.juHuiXuanInfo = JsonUtils.toJson(juHuiXuanBean)
            intent.ocYhpdbm = ocYhpdbm
            context.startActivity(intent)
        }
    }

    private fun loadGroupIds() {
        repository?.queryActivityStatistics(
            juHuiXuanBean?.ocHdbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(result: String?) {
                    // Same parse as the loading variant, but with no dialog and no dismiss step.
                    eventGroups = JsonUtils.toListBean(
                        result,
                        SaleEventGroupIdBean::class.java
                    )
                    adapter?.setData(eventGroups)
                }

                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                }
            },
            this@JuHuiXuanEventDetailActivity
        )
    }

    //用于获取我参与后的状态
    private fun loadJoinedDetails() {
        repository?.queryJoinedActivityDetails(
            juHuiXuanBean?.ocHdbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(result: String?) {
                    val bean =
                        JsonUtils.fromJson(result, JuHuiXuanBean::class.java)
                    // Only nCycs is copied from the response; every other field of the current
                    // bean, including local flag changes, is kept.
                    juHuiXuanBean?.setnCycs(bean.getnCycs())
                    adapter?.setBean(juHuiXuanBean)
                }

                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                }
            },
            this@JuHuiXuanEventDetailActivity
        )
    }

}
