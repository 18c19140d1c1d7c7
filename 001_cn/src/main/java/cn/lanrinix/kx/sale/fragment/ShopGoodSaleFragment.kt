/*
 * Shows a shop's on-sale goods on top of BaseSaleGoodsFragment and wires the list's actions to
 * requests and screens. A shelf toggle asks for confirmation, then calls the presenter to take the
 * good off shelf and refreshes the host's second tab. The edit action opens a share dialog, and
 * when that dialog asks for data, the fragment builds a JSON payload, requests share data and
 * hands the parsed ShareBean back through the stored listener. The two header texts open the
 * base-good check screen with request code 1, and its result decides which host tab is refreshed.
 */
package cn.lanrinix.kx.sale.fragment

import app.sale.adapter.OnSaleGoodAdapter
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.sale.activity.SaleJiShouShopBaseGoodCheckActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopDetailActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean
import cn.lanrinix.kx.sale.bean.ShareBean
import app.http.HttpErrorSubscriber
import java.io.File

class ShopGoodSaleFragment : BaseSaleGoodsFragment {

    constructor() : super()

    constructor(
        ocShopCode: String?,
        pageType: String = "1",
        ocCpqbm: String
    ) : super(ocShopCode, pageType, ocCpqbm)

    /**
     * Stored by the share dialog's data callback just before shareGood runs; the request's success
     * goes to whichever listener was stored last, and is dropped while this is null.
     */
    private var shareListener: ShareUtils.ShareBeanListener? = null

    private fun shareGood(bean: SaleJiShouGoodInSalesBean?) {
        // Five bean and shop fields are serialized into one JSON string sent under "fxData"; null
        // bean fields go in as null values, and the file map stays empty, so no files are
        // uploaded.
        val strMap: MutableMap<String, Any?> = HashMap()
        val fullParams: MutableMap<String, String> = HashMap()
        val map: Map<String, File> = HashMap()
        strMap["vcTbwjlj"] = bean?.vcTbwjlj
        strMap["ocSjcpxbm"] = bean?.ocSjcpxbm
        strMap["ocShopbm"] = ocShopCode
        strMap["vcSjmc"] = bean?.vcSjmc
        strMap["vcSjmsxx"] = bean?.vcSjmsxx
        val data = JsonUtils.toJsonString(strMap)
        fullParams["fxData"] = data
        presenter?.loadSjcpWxfx(fullParams, map, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String?) {
                val shareBean = JsonUtils.fromJson(result, ShareBean::class.java)
                shareListener?.onShareBean(shareBean)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, this)
    }

    fun takeOffShelf(ocSjbm: String) {
        // The flag is set before the request and cleared in both callbacks, so it is reset whether
        // the call fails or succeeds.
        setActivityFlag(true)
        presenter?.doJscpXjcl(ocShopCode, ocSjbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                setActivityFlag(false)
            }

            override fun onSuccess(result: String?) {
                setActivityFlag(false)
                // Only the exact result "1" counts as success; any other value, including null,
                // shows the failure toast and leaves the tabs untouched.
                if ("1" == result) {
                    ToastUtils.showToast("下架成功")
                    shopDetailActivity?.refreshSecondTab()
                } else {
                    ToastUtils.showToast("下架失败")
                }
            }
        }, this)
    }

    private fun showShareDialog(bean: SaleJiShouGoodInSalesBean?) {
        ShareUtils.create(activity as BaseFragmentActivity)
            .addShareType(1)
            .setOnShareDataListener(object : ShareUtils.ShareDataListener {
                // The share request runs only when the dialog calls back here, not when the dialog
                // is built.
                override fun onShareData(listener: ShareUtils.ShareBeanListener) {
                    shareListener = listener
                    shareGood(bean)
                }
            })
            .show(null)
    }

    private fun openGoodDetail(ocSjcpxbm: String?) {
        // Returning early on a detached fragment or an empty code keeps the two `!!` below from
        // throwing.
        if (activity == null || TextUtils.isEmpty(ocSjcpxbm)) {
            return
        }
        startActivity(
            SaleJiShouShopGoodDetailActivity.createGoodIntent(
                activity!!, ocShopbm = ocShopCode, ocSjcpxbm = ocSjcpxbm!!
            )
        )
    }

    override fun lazyLoad() {
        super.lazyLoad()
        binding.firstText.setOnDebouncedClick {
            openBaseGoodCheck()
        }
        binding.secondText.setOnDebouncedClick {
            openBaseGoodCheck()
        }
        // If the adapter is still null here, no action listener is attached and list actions do
        // nothing.
        adapter?.setActionListener(object : OnSaleGoodAdapter.OnActionListener {
            override fun onShelfToggle(bean: SaleJiShouGoodInSalesBean?) {
                // Goods without an ocSjbm get no confirmation dialog at all.
                if (!TextUtils.isEmpty(bean?.ocSjbm)) {
                    shopDetailActivity?.showCancelableConfirmDialog("是否要下架该商品？") {
                        takeOffShelf(bean?.ocSjbm!!)
                    }
                }
            }

            override fun onEdit(bean: SaleJiShouGoodInSalesBean?) {
                showShareDialog(bean)
            }
        })
    }

    override fun onGoodClick(bean: SaleJiShouGoodInSalesBean) {
        openGoodDetail(bean.ocSjcpxbm)
    }

    fun openBaseGoodCheck() {
        // 校验基础商品
        if (shopDetailActivity != null) {
            // The count check only runs while the host activity is known; with no host, the check
            // screen opens anyway.
            if (shopDetailActivity!!.baseGoodsCount <= 0) {
                ToastUtils.showToast("请先添加基础商品")
                return
            }
        }
        if (context != null) {
            // Request code 1 is the one onActivityResult matches.
            startActivityForResult(
                SaleJiShouShopBaseGoodCheckActivity.createIntent(
                    context!!,
                    ocShopCode,
                    ocCpqbm,
                    shopDetailActivity?.cgdyxzbs
                ), 1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold, so a cancelled check screen or a different host
        // refreshes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && activity is SaleJiShouShopDetailActivity) {
            // A result of "2" reloads the on-sale tab (and with it the first four lists); any other or missing value only
            // refreshes the third tab.
            if (data?.getStringExtra("data") == "2") {
                (activity as SaleJiShouShopDetailActivity).refreshSecondTab()
            } else {
                (activity as SaleJiShouShopDetailActivity).refreshThirdTab()
            }
        }
    }
}
