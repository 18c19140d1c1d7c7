/*
 * Shows the product categories a user may sell within one product group, fetched from ShopApi
 * using the group and shop codes passed in the intent. The results are split by status: entries
 * with status "02" fill the top list, and all others fill the bottom list, whose items open a
 * sale-condition dialog or the submit screen. Condition texts are cached per category code. A
 * successful return from the submit screen under request code 1 reloads both lists.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.binding.DualRecyclerBinding
import app.dialog.SimpleDialog
import app.extras.IntExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.GoodTypeAdapter
import app.sale.adapter.GoodTypeNameAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleQualificationGoodTypeBean

class SaleQualificationGoodTypeActivity : BaseFragmentActivity() {
    /**
     * Inflated in onInitLayout; because it is lateinit, any read before that throws.
     */
    private lateinit var binding: DualRecyclerBinding
    private var selectedAdapter: GoodTypeNameAdapter? = null
    private var otherAdapter: GoodTypeAdapter? = null
    private var api: ShopApi? = null
    private var dialog: SimpleDialog? = null

    /**
     * Read from the launching intent in applyStatusBarIfEnabled; groupCode and maxQuantity are
     * forwarded to the submit screen, while shopCode is used only by the query.
     */
    private var groupCode = ""
    private var shopCode = ""
    private var maxQuantity = 0

    /**
     * Backing lists handed to the two adapters; splitGoodsByStatus clears and refills them in
     * place, so each adapter keeps the same list instance.
     */
    private val selectedGoods = mutableListOf<SaleQualificationGoodTypeBean>()
    private val otherGoods = mutableListOf<SaleQualificationGoodTypeBean>()
    /**
     * Maps a category code to its sale-condition text; only non-null server replies are stored, so
     * a null reply is fetched again next time.
     */
    private val nameCache = mutableMapOf<String, String>()

    /**
     * Reads the intent arguments and wires both lists before loadGoods, since the query uses those
     * codes and its callback fills the adapters' lists.
     */
    override fun applyStatusBarIfEnabled() {
        groupCode = intent.ocCpqbm
        shopCode = intent.ocShopbm
        maxQuantity = intent.nMaxYxwjsl

        api = ShopApi()
        binding.recyclerTop.setLayoutManager(LinearLayoutManager(this))
        selectedAdapter = GoodTypeNameAdapter(this, selectedGoods)
        binding.recyclerTop.setAdapter(selectedAdapter)
        binding.recyclerBottom.setLayoutManager(LinearLayoutManager(this))
        otherAdapter = GoodTypeAdapter(this, otherGoods)
        binding.recyclerBottom.setAdapter(otherAdapter)

        loadGoods()
    }

    override fun onInitListeners() {
        // Calls the base applyStatusBarIfEnabled explicitly, because this class's override does
        // not call super.
        super.applyStatusBarIfEnabled()
        super.onInitListeners()
        // Only the bottom list gets click handling; top-list entries have no listener here.
        otherAdapter?.setListener(object : GoodTypeAdapter.GoodTypeListener {
            override fun onContentTipsClick(item: SaleQualificationGoodTypeBean?) {
                loadGoodTypeText(item?.ocCplxbm)
            }

            override fun onItemClick(item: SaleQualificationGoodTypeBean?) {
                // A null item is ignored rather than opening the submit screen.
                startApplyActivity(item ?: return)
            }
        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = DualRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        showOnlyBackTitle("可销售商品品类")
    }

    private fun loadGoods() {
        showLoadingDialog(true)
        val currentApi = api ?: return
        currentApi.queryUserXsCpflxx(groupCode, shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // Parses the raw JSON reply into beans before they are split by status.
                val list = JsonUtils.toListBean(result, SaleQualificationGoodTypeBean::class.java)
                splitGoodsByStatus(list)
            }
        }, this)
    }

    private fun splitGoodsByStatus(list: List<SaleQualificationGoodTypeBean>) {
        selectedGoods.clear()
        otherGoods.clear()
        for (bean in list) {
            // Example: statuses "02", "01" and null give one top entry and two bottom ones; with
            // the literal first, a null status falls to the bottom list.
            if ("02" == bean.ocZt) {
                selectedGoods.add(bean)
            } else {
                otherGoods.add(bean)
            }
        }
        otherAdapter?.setData(otherGoods)
        selectedAdapter?.setData(selectedGoods)
    }

    private fun loadGoodTypeText(code: String?) {
        code ?: return
        // An empty cached text counts as a miss and triggers a new query.
        if (!TextUtils.isEmpty(nameCache[code])) {
            showConditionDialog(nameCache[code]!!)
            return
        }
        val currentApi = api ?: return
        currentApi.queryFxtjxx(code, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // A null reply shows the placeholder "无" without caching it.
                if (result != null) {
                    nameCache[code] = result
                    showConditionDialog(result)
                } else {
                    showConditionDialog("无")
                }
            }

            // Here code is the error code, shadowing the category code parameter.
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, this)
    }

    private fun showConditionDialog(condition: String) {
        // The dialog is built once and reused; later calls only refresh its texts and rebind its
        // listeners.
        if (dialog == null) {
            // resource id of the dialog's content
            dialog = SimpleDialog(this, R.layout.dialog_sale_qualification_apply_tips, true)
        }

        val tvTitle = dialog!!.findViewById(R.id.tv_title) as TextView
        val ivClose = dialog!!.findViewById(R.id.iv_close) as ImageView
        val tvContent = dialog!!.findViewById(R.id.tv_content) as TextView
        val tvFinish = dialog!!.findViewById(R.id.tv_finish) as TextView

        tvTitle.text = "销售条件"
        tvContent.text = condition

        tvFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignores repeat taps within 500 ms of the last accepted one, with the time kept
                // per view; for example, taps at 1000 and 1300 ms dismiss once. Checkable views
                // bypass this check.
                if (currentTimeMillis - tvFinish.lastClickTime > 500L || tvFinish is Checkable) {
                    tvFinish.lastClickTime = currentTimeMillis
                    dialog?.dismiss()
                }
            }
        })
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ivClose.lastClickTime > 500L || ivClose is Checkable) {
                    ivClose.lastClickTime = currentTimeMillis
                    dialog?.dismiss()
                }
            }
        })

        dialog?.show()
    }

    private fun startApplyActivity(bean: SaleQualificationGoodTypeBean) {
        val intent = Intent(this, SaleQualificationApplyGoodSubmitActivity::class.java)
        intent.ocCpqbm = groupCode
        // Brings SaleQualificationApplyGoodSubmitActivity's companion extensions into scope, so
        // these three extras use that screen's keys; ocCpqbm and nMaxYxwjsl outside the block
        // resolve to this class's IntentArgs.
        with(SaleQualificationApplyGoodSubmitActivity) {
            intent.ocCpxlbm = bean.ocCplxbm
            intent.ocSqxxbm = bean.ocSqxxbm
            intent.ocSqzt = bean.ocZt
        }
        intent.nMaxYxwjsl = maxQuantity
        // Request code 1 is the value onActivityResult checks before reloading.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancel, leaves the lists unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            loadGoods()
        }
    }

    /**
     * Intent extension properties for this screen's arguments, backed by StringExtra and IntExtra;
     * callers set them on the launching intent, and applyStatusBarIfEnabled reads them back.
     */
    companion object IntentArgs {
        var Intent.ocCpqbm by StringExtra()
        var Intent.ocShopbm by StringExtra()
        var Intent.nMaxYxwjsl by IntExtra()
    }
}
