/*
 * Shows a shop's goods as tabs, one ShopGoodsFragment page per subclass fetched from ShopApi.
 * lazyLoad and changeShop both go through loadSubclasses, whose success callback rebuilds the
 * pager in setupTabs. The shop code is stored in the arguments bundle, read on each use. Before a
 * rebuild, the selected tab index and that page's subclass position are read so the new pager can
 * reopen at the same place.
 */
package cn.lanrinix.kx.sale.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api2.ShopApi
import app.titlehead.LazyFragment
import app.binding.TabPagerBinding
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.LogUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean
import app.http.HttpErrorSubscriber
import app.adapter3.TabPagerAdapter

/**
 * 商家商品界面
 */
class SaleJiShouShopTabFragment() : LazyFragment() {

    constructor(ocShopbm: String) : this() {
        arguments = bundleOf("shopCode" to ocShopbm)
    }

    private lateinit var binding: TabPagerBinding
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Backed by the arguments bundle, and the getter throws if the code is missing or null.
     */
    private var shopCode: String
        get() = requireArguments().getString("shopCode")!!
        set(value) = requireArguments().putString("shopCode", value)
    private val presenter = ShopApi()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabPagerBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    fun changeShop(ocShopbm: String) {
        if (isAdded) {
            // The tabs are hidden only when the shop changes, so stale pages are not shown; they
            // become visible again only when setupTabs runs on success, and an error leaves them
            // hidden.
            if (shopCode != ocShopbm) {
                shopCode = ocShopbm
                binding.viewPager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
            }
            // The reload also runs when the code is unchanged, which refreshes the current shop.
            loadSubclasses()
        }
    }

    private fun setupTabs(list: List<SaleJiShouGoodSubclassBean>) {

        binding.viewPager.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        val titles: MutableList<String> = ArrayList()
        val fragments: MutableList<Fragment> = ArrayList()

        //值是下标
        val currentItem = binding.viewPager.currentItem

        //默认0
        var currentSubclassPosition = 0
        // Reads the inner position from the selected page before the adapter is replaced. For
        // example, with four old pages, tab 2 selected and its position at 5, only the new page at
        // index 2 gets 5 and all other pages get 0.
        if (pagerAdapter != null) {
            //制作一个备份的，因为重复初始化的时候不会出现该值
            if (pagerAdapter!!.count > currentItem) {
                // The cast holds because every page this class creates is a
                // ShopGoodsFragment.
                val currentFragment = pagerAdapter?.getItem(currentItem) as ShopGoodsFragment
                currentSubclassPosition = currentFragment.getSubclassPosition()
                LogUtils.logHttps("currentSubclassPosition111 = $currentSubclassPosition")
            }
        }

        for (bean in list) {
            // A null subclass name throws here.
            titles.add(bean.vcCplxmc!!)
            if (list.indexOf(bean) == currentItem) {
                fragments.add(ShopGoodsFragment(shopCode, "1", bean, currentSubclassPosition))
            } else {
                fragments.add(ShopGoodsFragment(shopCode, "1", bean, 0))
            }
        }

        //需要在重置之前 保存一个值
        if (pagerAdapter != null) {
            // Old views and tabs are cleared only when an earlier adapter exists, meaning this is
            // a rebuild.
            binding.viewPager.removeAllViews()
            binding.tabLayout.removeAllTabs()
        }
        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        binding.viewPager.adapter = pagerAdapter

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        //表示对象还存在
        if (list.size > currentItem) {
            binding.viewPager.currentItem = currentItem
        }
    }

    private fun loadSubclasses() {
        // The flag is set before the request and cleared on both error and success.
        setActivityFlag(true)
        presenter.queryKcgCpxlxxs(shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
                setActivityFlag(false)
            }

            override fun onSuccess(json: String?) {
                setActivityFlag(false)
                val list = JsonUtils.parseList(json, SaleJiShouGoodSubclassBean::class.java)
                setupTabs(list)
            }
        }, this)
    }

    /**
     * 加载时有哪些事件,包括网络请求
     */
    override fun lazyLoad() {
        loadSubclasses()
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

}
