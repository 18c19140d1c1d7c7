/*
 * Hosts a SaleGoodsFragment child that lists goods for one category code, and supplies its data
 * and navigation through a callback. The category code is kept in the fragment arguments, and
 * every callback reads it from there. Goods requests go to ClassApiClient.queryCourseProducts with
 * the child's keyword, sort type, page and ocCpxlbm. Tapping a good opens
 * SaleJiShouShopGoodDetailActivity.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.api3.ClassApiClient
import app.titlehead.LazyFragment
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleBuyGoodTypeActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import cn.lanrinix.kx.sale.fragment.SaleGoodsFragment
import app.binding.DualFrameBinding
import app.http.HttpErrorSubscriber

/**
 * @description 展示类的商品列表
 */
class ShopGoodListFragment() : LazyFragment() {

    /**
     * Stores the code in arguments so that a copy recreated through the no-argument constructor
     * still has it.
     */
    constructor(categoryCode: String) : this() {
        arguments = bundleOf("categoryCode" to categoryCode)
    }

    /**
     * Read on each access. It throws if the arguments are missing or lack categoryCode, so the
     * fragment must be built through the categoryCode constructor.
     */
    private val categoryCode get() = requireArguments().getString("categoryCode")!!
    private var binding: DualFrameBinding? = null
    private val presenter = ClassApiClient()

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DualFrameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun lazyLoad() {
        val fragment = SaleGoodsFragment()
        fragment.setCallback(object : SaleGoodsFragment.SaleFragmentCallback {
            override fun onGoodClick(bean: ShopGoodBean) {
                openGoodDetail(bean)
            }

            override fun requestGoods(
                keyword: String?,
                sortType: String,
                page: Int,
                callback: HttpErrorSubscriber<Any>,
                ocCpxlbm: String?
            ) {
                // The qualified this passes the host fragment; a plain this here would be the
                // anonymous callback object.
                presenter.queryCourseProducts(
                    categoryCode, ocCpxlbm, keyword, page, sortType, callback, this@ShopGoodListFragment
                )
            }

            override fun createIntent(ocCpxlbm: String?): Intent? {
                // context!! throws if the fragment is detached when the child asks for the intent.
                return SaleBuyGoodTypeActivity.buildShopDetailIntent(
                    context!!, categoryCode, ocCpxlbm
                )
            }

            override fun canSelect(): Boolean {
                return true
            }
        })
        // commitAllowingStateLoss does not throw when state has already been saved, but the added
        // child can then be lost on restore.
        childFragmentManager.beginTransaction()
            .add(R.id.content_layout, fragment)
            .commitAllowingStateLoss()


    }

    override fun onVisible() {

    }


    private fun openGoodDetail(bean: ShopGoodBean) {
        // The good's identifiers are passed together with this list's category code, and context!!
        // throws if the fragment is detached.
        startActivity(
            SaleJiShouShopGoodDetailActivity.createGoodIntent(
                context!!,
                bean.ocSjcpxbm,
                bean.ocShopbm,
                bean.ocSjbm,
                categoryCode
            )
        )
    }

    override fun onInvisible() {

    }


}
