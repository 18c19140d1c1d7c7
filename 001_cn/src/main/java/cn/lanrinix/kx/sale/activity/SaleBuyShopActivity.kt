/*
 * Shows one shop's goods under a title bar whose right "more" button opens a menu built from the
 * user's follow status for that shop. initViews reads the shop code and name, then loadFollowInfo
 * fetches the status. buildPopupItems turns that status into coded menu entries, and showPopupMenu
 * dispatches each tap by its code. Following or unfollowing calls loadFollowInfo again, so the
 * menu is rebuilt after each change. Sharing first lets the user pick a platform in ShareHelper,
 * then fetches the share data and hands it back through the listener.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.view.View
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.popup.PopupItemBean
import cn.lanrinix.common.widget.popup.PopupView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.bean.ShopFollowInfoBean
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import data.ChannelRequest

/**
 * 店铺商品
 */
class SaleBuyShopActivity : SaleShopBaseActivity(), ITitleHead {

    companion object IntentExtras {

        var Intent.ocCpqbm : String? by StringExtra()


        /**
         * The shop code and name use SaleJiShouShopDetailActivity's extension properties (in scope
         * through with), so they share that activity's extra keys; only ocCpqbm uses this class's
         * own property.
         */
        fun createIntent(context: Context, ocShopbm: String?, vcShopName: String?,ocCpqbm : String?): Intent {
            val intent = Intent(context, SaleBuyShopActivity::class.java)
            with(SaleJiShouShopDetailActivity) {
                intent.ocShopCode = ocShopbm
                intent.vcShopName = vcShopName
            }
            intent.ocCpqbm = ocCpqbm
            return intent
        }
    }


    private var ocCpqbm: String? = null
    /**
     * Set only by buildPopupItems from the follow info; it stays null until that request succeeds
     * and is what queryChannelInfo sends.
     */
    private var ocYhpdbm: String? = null
    private var ocShopbm: String? = null
    private var vcShopName: String? = null


    override fun initViews() {
        with(SaleJiShouShopDetailActivity) {
            ocShopbm = intent.ocShopCode
            vcShopName = intent.vcShopName
        }
        ocCpqbm = intent.ocCpqbm

        // Passing this as ITitleHead supplies getHeadSetting and the left/right click callbacks.
        showTitleHeadFragment(vcShopName, this)
        // Until this succeeds, popupItems is empty and no right image has been set.
        loadFollowInfo()


    }

    override fun requestGoods(vcCpmN: String?, mSortType: String, page: Int, httpCallback: HttpErrorSubscriber<Any>, ocCpxlbm: String?) {
        pageHelper?.queryShopKcgSjxxCpfls(ocShopbm, ocCpxlbm, vcCpmN, page, mSortType, httpCallback, this)

    }

    override fun onGoodClick(bean: ShopGoodBean) {
        // Uses this screen's ocShopbm rather than the good's own shop code.
        startActivity(SaleJiShouShopGoodDetailActivity
            .createGoodIntent(this, bean.ocSjcpxbm, ocShopbm, bean.ocSjbm,"", bean.ocSjcplx))
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    /**
     * 查询关注信息
     */
    private fun loadFollowInfo() {
        pageHelper?.queryUserShopFspdxx(ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                val decodeBean = JsonUtils.fromJson(value, ShopFollowInfoBean::class.java)
                buildPopupItems(decodeBean)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
            }

        }, this)
    }


    /**
     * Only the back icon is set here; the "more" icon is added later by buildPopupItems once
     * follow info arrives.
     */
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.mipmap.ic_back)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        val headView = titleHeadFragment.rightImageButton
        showPopupMenu(headView)
    }

    /**
     * Shared by buildPopupItems (writer) and showPopupMenu (reader); each item's code string
     * decides the action taken on tap.
     */
    private var popupItems: MutableList<PopupItemBean> = mutableListOf()

    /**
     * 构建弹框
     */
    private fun buildPopupItems(bean: ShopFollowInfoBean) {
        // Cleared first, so a reload after following or unfollowing replaces the entries instead
        // of adding duplicates.
        popupItems.clear()
        ocYhpdbm = bean.ocYhpdbm
        titleHeadFragment.setRightImage(R.mipmap.icon_more)
        //分享
        popupItems.add(PopupItemBean("分享", "5"))
        // Share is always present. "0" adds nothing, "1" adds follow, "2" adds channel then
        // unfollow, "3" adds the pending notice, and any other value adds nothing. For example,
        // ocZt "2" gives 分享, 粉丝频道, 取消关注.
        when (bean.ocZt) {
            "0" -> {}
            "1" -> {
                popupItems.add(PopupItemBean("关注", "1"))
            }
            "2" -> {//关注用户
                popupItems.add(PopupItemBean("粉丝频道", "3"))
                popupItems.add(PopupItemBean("取消关注", "2"))
            }
            "3" -> {//审核中
                popupItems.add(PopupItemBean("审核中", "4"))
            }
        }

    }

    /**
     * 显示菜单
     */
    private fun showPopupMenu(view: View) {
        val popupView = PopupView(this)
        popupView.setItemBeanList(popupItems)
        popupView.setOnPopupItemClick(object : PopupView.OnPopupItemListener {
            override fun onPopupClick(index: Int) {
                // The tapped index points back into popupItems, and the item's code, not its
                // position, chooses the action.
                when (popupItems[index].popupItemCode) {
                    "1" -> followShop()
                    "2" -> unfollowShop()
                    "3" -> queryChannelInfo(ocYhpdbm)
                    "4" -> ToastUtils.showToast("店铺粉丝频道关注处理审核中，请耐心等待")
                    "5" -> startShare(ocShopbm)
                }
            }

        })
        popupView.show(view)
    }

    /**
     * 去发起关注
     */
    private fun followShop() {
        showLoadingDialog(true)
        // The loading dialog is hidden on both paths. Only type "1" counts as success; any other
        // type shows the server's msg.
        pageHelper?.doShopFspdGz(ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                val decodeBean = JsonUtils.fromJson(value, TypeMsgBean::class.java)
                if (decodeBean.type == "1") {
                    ToastUtils.showToast("已成功关注店铺粉丝频道")
                    // Reloading updates ocZt, so the menu switches, e.g. from 关注 to 审核中 or 粉丝频道.
                    loadFollowInfo()
                } else {
                    ToastUtils.showToast(decodeBean.msg)
                }
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

        }, this)
    }

    /**
     * 去取消关注
     */
    private fun unfollowShop() {
        showLoadingDialog(true)
        pageHelper?.doShopFspdQxgz(ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                val decodeBean = JsonUtils.fromJson(value, TypeMsgBean::class.java)
                if (decodeBean.type == "1") {
                    ToastUtils.showToast("已成功取消关注店铺粉丝频道")
                    loadFollowInfo()
                } else {
                    ToastUtils.showToast(decodeBean.msg)
                }
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

        }, this)
    }

    //查询粉丝频道信息
    private fun queryChannelInfo(ocYhpdbm: String?) {
        showLoadingDialog(true)
        // The channel lookup goes through ChannelRequest rather than pageHelper, using the
        // ocYhpdbm saved from the last follow info.
        ChannelRequest().queryYhpdxx(ocYhpdbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                val channelBean = JsonUtils.fromJson(value, YhpdxxRes::class.java)
                openChannelList(channelBean)
            }

            override fun onError(code: String, message: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

        }, this)
    }

    private fun openChannelList(res: YhpdxxRes) {
        val intent = ChannelKxlistActivity.newMyChannelIntent(this, res)
        startActivity(intent)
    }

    //开始分享,先点击平台，再调用分享接口
    private fun startShare(ocShopBm: String?) {
        // Nothing is fetched until the user picks a platform; onShareSelected then starts
        // loadShareInfo with the listener ShareHelper supplies.
        ShareHelper.getInstance().shareGood(this,
            object : ShareHelper.ShareGoodListener {
                override fun onShareSelected(ocFxlx: String, listener: ShareUtils.ShareBeanListener?) {
                    loadShareInfo(ocShopBm, listener)
                }
            }, false)
    }

    //调取分享接口
    private fun loadShareInfo(ocShopBm: String?, listener: ShareUtils.ShareBeanListener?) {
        showLoadingDialog(true)
        pageHelper?.doShopFxcl(ocShopBm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.fromJson(value, ShareBean::class.java)
                // The decoded ShareBean is handed to ShareHelper's listener; when that listener is
                // null, the fetched data is not used.
                listener?.onShareBean(shareBean)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

        }, this)
    }

    override fun buildDetailIntent(ocCpxlbm: String?): Intent {
        // The category page is scoped to this shop's code plus the chosen category.
        return SaleBuyGoodTypeActivity.buildDeptIntent(this,ocShopbm,ocCpxlbm)
    }

}
