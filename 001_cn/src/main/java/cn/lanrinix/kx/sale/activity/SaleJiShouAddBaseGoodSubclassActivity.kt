/*
 * Lets the user pick a goods subclass in two steps and hands the choice back as an activity
 * result. Page 1 loads the top-level groups from one of two ShopApi queries. Tapping a group
 * relaunches this same activity as page 2, with that group's xlList passed as JSON. Page 2 returns
 * the tapped entry as JSON under "data", and page 1 forwards that result to its own caller and
 * finishes. showPage, copied from the intent in onInitLayout, selects the behaviour both when the
 * list is filled and on each tap.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerTitleBinding
import app.extras.IntExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.GoodSubclassAdapter
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleJiShouShopDetailActivity.IntentExtras.ocShopCode
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean
import decoration.SpaceItemDecoration2

class SaleJiShouAddBaseGoodSubclassActivity : BaseFragmentActivity() {

    companion object IntentHelper {
        /**
         * 1 means the groups are fetched from the network, 2 means the list arrives in the list
         * extra.
         */
        var Intent.showPage by IntExtra()

        var Intent.ocCpqbm by StringExtra()

        var Intent.list by StringExtra()

        /**
         * ocShopCode may be null or empty, in which case loadGoods queries by ocCpqbm instead.
         * context is cast to Activity, so any other Context throws ClassCastException.
         */
        fun launchForShop(context: Context, ocShopCode: String?, ocCpqbm: String?, requestCode: Int) {
            val intent = Intent(context, SaleJiShouAddBaseGoodSubclassActivity::class.java)
            intent.ocShopCode = ocShopCode
            intent.ocCpqbm = ocCpqbm
            intent.showPage = 1
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        /**
         * The list travels as a JSON string because the extra is a StringExtra.
         */
        fun launchWithList(context: Context, list: List<SaleJiShouGoodSubclassBean>, requestCode: Int) {
            val intent = Intent(context, SaleJiShouAddBaseGoodSubclassActivity::class.java)
            intent.list = JsonUtils.toJson(list)
            intent.showPage = 2
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: RecyclerTitleBinding
    private var adapter: GoodSubclassAdapter? = null
    /**
     * Each load assigns a new list here before calling setData. The click listener indexes into
     * beans, so it must stay the same list the adapter shows.
     */
    private var beans: MutableList<SaleJiShouGoodSubclassBean> = mutableListOf()
    private var showPage: Int = 1;

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("选择商品小类")
        showPage = intent.showPage
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Built over the still-empty beans; the data arrives later through setData.
        adapter = GoodSubclassAdapter(this, beans)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(SpaceItemDecoration2())
        binding.list.adapter = adapter

        when (showPage) {
            1 -> {
                loadGoods()
            }
            else -> {
                // Any showPage other than 1 is treated as the list page.
                beans = JsonUtils.toListBean(intent.list, SaleJiShouGoodSubclassBean::class.java)
                adapter?.setData(beans)
            }
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        adapter?.setOnItemClickListener { _, i ->
            when (showPage) {
                1 -> {
                    // Groups whose xlList is null do nothing when tapped.
                    beans[i].xlList?.let { openSubclassPicker(it) }
                }
                else -> {
                    returnSelectedBean(beans[i])
                }
            }
        }
    }

    private fun loadGoods() {
        showLoadingDialog(true)
        // TextUtils.isEmpty treats null and "" alike, so both route to the ocCpqbm query.
        if (TextUtils.isEmpty(intent.ocShopCode)) {
            fetchByOcCode()
        } else {
            fetchByShopId()
        }
    }

    private fun fetchByOcCode() {
        val ocCpqbm = intent.ocCpqbm
        ShopApi().queryQcyhCpxlxxs(ocCpqbm, object : HttpErrorSubscriber<String?>() {
            override fun onSuccess(value: String?) {
                // The loading dialog is closed on both success and error, so it never stays up
                // after a reply.
                showLoadingDialog(false)
                beans = JsonUtils.toListBean(value, SaleJiShouGoodSubclassBean::class.java)
                adapter?.setData(beans)
            }

            override fun onError(errorCode: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this)
    }

    private fun fetchByShopId() {
        ShopApi().queryJsCpxlxxs(intent.ocShopCode, object : HttpErrorSubscriber<String?>() {
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                beans = JsonUtils.toListBean(value, SaleJiShouGoodSubclassBean::class.java)
                adapter?.setData(beans)
            }

            override fun onError(errorCode: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this)
    }

    private fun openSubclassPicker(list: List<SaleJiShouGoodSubclassBean>) {
        // Request code 1 is the one onActivityResult checks to forward page 2's choice.
        launchWithList(this, list, 1)
    }

    private fun returnSelectedBean(bean: SaleJiShouGoodSubclassBean) {
        val intent = Intent().apply {
            // The caller reads the chosen bean back from this JSON under the key "data".
            putExtra("data", JsonUtils.toJson(bean))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the second page's choice is passed straight back to the caller
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
