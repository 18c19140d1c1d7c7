/*
 * Shows a read-only view of one after-sales request, picked by a code carried in the launching
 * Intent. onInitLayout inflates the layout, hides the main container and reads that code.
 * applyStatusBarIfEnabled then builds the three-column image grid and calls loadDetail, which
 * needs both the binding and the code set earlier. When the server answers, refreshDetail fills
 * the rows, unhides the container and picks one of three meanings for the last row. Tapping an
 * image opens a scrolling viewer at that image, and tapping an exchange order number fetches that
 * order and opens its detail screen.
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.api3.OrderApi
import app.binding.SelectionListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.ImagePickerAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.OrderAftercareDetailBean
import cn.lanrinix.kx.sale.activity.ImageShowScrollActivity
import cn.lanrinix.kx.zlty.model.Order

class MyOrderAftercareDetailActivity : BaseFragmentActivity() {

    private val api = OrderApi()
    private lateinit var binding: SelectionListBinding
    /**
     * Code of the request to show. It is read from the Intent in onInitLayout and passed as-is,
     * even when null, to the detail query.
     */
    private var ocShbm: String? = ""
    /**
     * Image paths for the grid, replaced by the list from the response. The click handler reads
     * this field at tap time, so a tap indexes the list the adapter was last given.
     */
    private var imageList = ArrayList<String>()
    private var detailAdapter: ImagePickerAdapter? = null

    companion object IntentHelper {
        private val intentExtraStore = StringExtra()

        /**
         * Delegated extension property: reads and writes go through the shared StringExtra
         * delegate, so createIntent and onInitLayout use the same extra.
         */
        var Intent.ocShbm: String? by intentExtraStore

        fun createIntent(context: Context, ocShbm: String?): Intent {
            return Intent(context, MyOrderAftercareDetailActivity::class.java).apply {
                this.ocShbm = ocShbm
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SelectionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("退款/售后查看")
        // Stays hidden until refreshDetail has data, so empty rows are not shown while the request
        // is loading.
        binding.containerOne.visibility = View.GONE
        ocShbm = intent.ocShbm
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Built here because it uses the binding created in onInitLayout. loadDetail is started
        // only after the adapter exists, so the response always has an adapter to fill.
        detailAdapter = ImagePickerAdapter(this, imageList, 6, false)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = detailAdapter

        detailAdapter?.setOnItemClickListener { view, position ->
            showImages(imageList, position)
        }
        loadDetail()
    }

    private fun loadDetail() {
        showLoadingDialog(true)
        // Both callbacks close the loading dialog. Only success goes on to parse and render; an
        // error just shows the server's message.
        api.queryOrderShclApp(ocShbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToast(errorMessage)
                showLoadingDialog(false)
            }

            override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(t, OrderAftercareDetailBean::class.java)
                refreshDetail(bean)
            }
        }, this)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDetail(bean: OrderAftercareDetailBean) {
        binding.containerOne.visibility = View.VISIBLE
        binding.itemFive.apply {
            setItemEnable(false)
            setArrowVisible(false)
            setContent(bean.vcShlx)
        }
        binding.itemThree.apply {
            setItemEnable(false)
            setArrowVisible(false)
            setContent(bean.vcSqyy)
        }
        binding.selectNumber.visibility = View.GONE
        binding.textView.text = "　　数量：${bean.nSqsl}"
        binding.itemOne.apply {
            setItemEnable(false)
            setContent(bean.vcMsxx)
        }

        // With no attachments, the image section is hidden and itemTwo is switched with
        // setRightContainerMode(0). Otherwise the grid is given the returned list.
        if (bean.fdwjList.isEmpty()) {
            binding.containerTwo.visibility = View.GONE
            binding.itemTwo.setRightContainerMode(0)
        } else {
            imageList = bean.fdwjList as ArrayList<String>
            detailAdapter?.setData(imageList)
        }
        binding.itemTwo.setContent(bean.vcSjh)
        binding.itemTwo.setItemEnable(false)

        // The last row shows at most one item, checked in this order: exchange order number
        // (clickable), then refund amount, then review message. If all three are empty, the row is
        // hidden. For example, a response with both ocGlOrderbm and nThje set shows only the
        // exchange number.
        if (!TextUtils.isEmpty(bean.ocGlOrderbm)) {
            binding.itemFour.visibility = View.VISIBLE
            binding.itemFour.setLeftTips("换货订单号：")
            binding.itemFour.setContent(bean.ocGlOrderbm)
            binding.itemFour.setContentColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding.itemFour.setArrowVisible(true)
            val itemFourView: View = binding.itemFour
            itemFourView.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                // For example, taps at 1000 ms and 1400 ms run loadOrder only once, because 400 is
                // not over 500. A view that is Checkable skips this time check.
                if (currentTimeMillis - itemFourView.lastClickTime > 500L || itemFourView is Checkable) {
                    itemFourView.lastClickTime = currentTimeMillis
                    loadOrder(bean.ocGlOrderbm)
                }
            }
        } else if (!TextUtils.isEmpty(bean.nThje)) {
            binding.itemFour.visibility = View.VISIBLE
            binding.itemFour.setLeftTips("已退款：")
            // The refund amount goes through NumberUtils.formatMoneyString and is prefixed with
            // the yuan sign.
            binding.itemFour.setContent("￥${NumberUtils.formatMoneyString(bean.nThje)}")
            binding.itemFour.setContentColor(ContextCompat.getColor(this, R.color.color_aa0a20))
            binding.itemFour.setArrowVisible(false)
        } else if (!TextUtils.isEmpty(bean.vcShxx)) {
            binding.itemFour.visibility = View.VISIBLE
            binding.itemFour.setLeftTips("审核信息：")
            binding.itemFour.setContent(bean.vcShxx)
            binding.itemFour.setContentColor(ContextCompat.getColor(this, R.color.colorAccent))
            binding.itemFour.setArrowVisible(false)
        } else {
            binding.itemFour.visibility = View.GONE
        }
    }

    /**
     * Fetches the full order for an exchange number and, on success, opens its purchase detail
     * screen. An error shows the server message and stays on this screen.
     */
    private fun loadOrder(orderBm: String?) {
        showLoadingDialog(true)
        api.findOrder(orderBm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToast(errorMessage)
                showLoadingDialog(false)
            }

            override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                val order = JsonUtils.fromJson(t, Order::class.java)
                openOrderDetail(order)
            }
        }, this)
    }

    private fun showImages(images: List<String>, position: Int) {
        // Opens the scrolling image viewer on the tapped position of the given list.
        startActivity(ImageShowScrollActivity.createIntent(this, images, position, false))
    }

    private fun openOrderDetail(order: Order) {
        startActivity(MyOrderChanPinDetailBuyActivity.createIntent(this, order))
    }
}
