/*
 * Turns a share or red-packet event record (JuHuiXuanBean) into navigation. routeEvent switches on
 * ocFxhbly, checks type or a payload field for each case, and then either starts the matching page
 * or toasts bean.msg. routeByFkxx and routeBySkxx first fetch the record by ocByjslbm through
 * queryShareHbDetails while a loading dialog shows. They then call routeEvent, passing the
 * ByjSkxxRes along for the red-packet case. openGoodTake also fills missing codes in the nested
 * product before starting its page for a result.
 */
package cn.lanrinix.kx.sale.utils

import android.text.TextUtils
import app.api2.ActivityApi as HongbaoApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.activity.ChannelChouJiangActivity
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelGiftEventActivity
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoTakeDetailActivity
import cn.lanrinix.kx.mychannel.activity.hongbao.JuHuiXuanEventDetailActivity
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventDetailBean
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import cn.lanrinix.kx.mychannel.bean.OfflineEventInviteBean
import cn.lanrinix.kx.mychannel.utils.HongbaoReceiver
import cn.lanrinix.kx.qmk.model.ByjFkxxRes
import cn.lanrinix.kx.qmk.model.ByjSkxxRes
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsDetailActivity
import cn.lanrinix.kx.zlty.activity.MyOrderFenFaGoodTakeActivity
import cn.lanrinix.kx.zlty.activity.ZltyMyOfflineEventInviteHandleActivity
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenJoinInfoActivity
import cn.lanrinix.kx.zlty.activity.vip.MyVipChuJieInfoActivity
import cn.lanrinix.kx.zlty.activity.vip.MyVipTeamInviteJoinActivity
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail

/**
 * 统一处理快信红包/活动等事件的路由，支持根据事件类型跳转到不同页面。
 */
class ShareEventRouter(private val context: BaseFragmentActivity) {

    private var presenter = HongbaoApi()

    fun routeEvent(
        bean: JuHuiXuanBean,
        fromWhere: String?,
        byjSkxxRes: ByjSkxxRes?
    ) {
        // Any ocFxhbly value not listed, including null, falls to the else branch and is treated
        // as an ordinary event.
        when (bean.ocFxhbly) {
            "09" -> {
                // Only type "1" opens the VIP info page. Any other type, including null, shows the
                // server message.
                if (bean.type == "1") {
                    openVipChuJie(bean)
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            "07" -> {
                // Articles are routed on wzxx alone, without checking type.
                if (bean.wzxx == null) {
                    ToastUtils.showToast(bean.msg)
                } else {
                    openShopNews(bean)
                }
            }

            "01" -> {
                // Type "1" shows the receive dialog with the caller's ByjSkxxRes, which is null
                // when routeEvent is called directly with null. Type "2" opens the take details
                // only when that record is present; otherwise nothing happens and no toast
                // appears.
                if (bean.type == "1") {
                    HongbaoReceiver(context).show(byjSkxxRes)
                } else if (bean.type == "2") {
                    byjSkxxRes?.let { openHongbaoTake(it) }
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            "15" -> bean.zshdxx?.let { openGiftEvent(it) }
                ?: ToastUtils.showToast(bean.msg)

            "08", "10" -> {
                if (bean.type == "1") {
                    // Copies the outer ocRlbm into the nested product before opening it. The ?.
                    // skips the copy when sjcpxx is null.
                    bean.sjcpxx?.ocRlbm = bean.ocRlbm
                    openGoodTake(bean)
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            "05" -> openGoodTake(bean)
            "06" -> {
                if (bean.orderFflqxxRes != null) {
                    openOrderTake(bean)
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
            "12" -> openOfflineInvite(bean.zxfwdYao)
            "11" -> openVipTeamInvite(bean.ocTdbm)
            "13" -> openLevelJoin(bean.ocCpqbm)
            else -> {
                // Only types "1", "2" and "6" are routed here. Category ocHdlb "04" goes to the
                // lucky-draw page and every other category to the generic detail; for example,
                // type "2" with ocHdlb "01" opens JuHuiXuanEventDetailActivity.
                if (bean.type == "1" || bean.type == "2" || bean.type == "6") {
                    if (bean.ocHdlb == "04") {
                        openLuckyDraw(bean, fromWhere)
                    } else {
                        openEventDetail(bean, fromWhere)
                    }
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }
    }

    fun routeByFkxx(kaxinBean: ByjFkxxRes, fromWhere: String?) {
        // Converts the payment record into a receive record, so both entry points share
        // requestEventDetail and the "01" branch receives a ByjSkxxRes.
        val skxx = ByjFkxxRes.createByjSkxxRes(kaxinBean)
        requestEventDetail(skxx.ocByjslbm, fromWhere, skxx)
    }

    fun routeBySkxx(kaxinBean: ByjSkxxRes, fromWhere: String?) {
        requestEventDetail(kaxinBean.ocByjslbm, fromWhere, kaxinBean)
    }

    private fun requestEventDetail(ocByjslbm: String?, fromWhere: String?, skxxRes: ByjSkxxRes?) {
        // Both callbacks switch the dialog off, so a request that completes either way clears it.
        context.showLoadingDialog(true)
        presenter.queryShareHbDetails(ocByjslbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(content: String?) {
                context.showLoadingDialog(false)
                // The parsed record is routed at once, and the ByjSkxxRes passed in reaches
                // routeEvent unchanged.
                val bean = JsonUtils.toBean(content, JuHuiXuanBean::class.java)
                routeEvent(bean, fromWhere, skxxRes)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                context.showLoadingDialog(false)
            }
        }, context)
    }

    private fun openLuckyDraw(juHuiXuanBean: JuHuiXuanBean, fromWhere: String?) {
        context.startActivity(ChannelChouJiangActivity.createIntent(context, juHuiXuanBean, fromWhere))
    }

    private fun openEventDetail(juHuiXuanBean: JuHuiXuanBean, fromWhere: String?) {
        JuHuiXuanEventDetailActivity.start(context, juHuiXuanBean, fromWhere)
    }

    private fun openGiftEvent(eventDetailBean: ChannelGiftEventDetailBean?) {
        context.startActivity(
            ChannelGiftEventActivity.createIntent(
                context,
                eventDetailBean?.ocHdbm
            )
        )
    }

    private fun openVipChuJie(juHuiXuanBean: JuHuiXuanBean) {
        context.startActivity(
            MyVipChuJieInfoActivity.createIntent(
                context,
                juHuiXuanBean.ocFxhbbm,
                juHuiXuanBean.userHykRes
            )
        )
    }

    private fun openShopNews(juHuiXuanBean: JuHuiXuanBean) {
        // ocWzlx "01" is shown as an article page. Any other value, including null, is played as a
        // video built from the same wzxx.
        if (juHuiXuanBean.wzxx?.ocWzlx == "01") {
            MyCompanyNewsDetailActivity.start(context, juHuiXuanBean.wzxx)
        } else {
            openVideo(juHuiXuanBean.wzxx)
        }
    }

    private fun openVideo(wzxx: CompanyNewsDetail?) {
        context.startActivity(
            PlayVideoActivity.createIntentWithContent(
                context,
                wzxx?.vcFdwjxxs,
                1,
                wzxx?.vcTitle
            )
        )
    }

    private fun openHongbaoTake(byjSkxxRes: ByjSkxxRes) {
        context.startActivity(
            ChannelHongbaoTakeDetailActivity.createIntent(
                context,
                byjSkxxRes.ocByjslbm,
                byjSkxxRes.vcFxrxm,
                byjSkxxRes.vcTxwjlj,
                byjSkxxRes.vcSxrxm
            )
        )
    }

    private fun openGoodTake(juHuiXuanBean: JuHuiXuanBean) {
        // Copies the outer shop and event codes only where the product's own are empty, so codes
        // already on the product win. The product object is changed in place, and the caller's
        // bean sees the change.
        if (TextUtils.isEmpty(juHuiXuanBean.sjcpxx?.ocShopbm)) {
            juHuiXuanBean.sjcpxx?.ocShopbm = juHuiXuanBean.ocShopbm
        }
        if (TextUtils.isEmpty(juHuiXuanBean.sjcpxx?.ocHdbm)) {
            juHuiXuanBean.sjcpxx?.ocHdbm = juHuiXuanBean.ocHdbm
        }
        val qyzsMch = juHuiXuanBean.ocQyzsFfbm
        // The hosting activity receives request code 222 in onActivityResult when this page
        // returns.
        context.startActivityForResult(
            SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(
                context,
                juHuiXuanBean.sjcpxx,
                juHuiXuanBean.ocRlbm,
                juHuiXuanBean.nCycs,
                juHuiXuanBean.ocZymxbm,
                qyzsMch
            ),
            222
        )
    }

    private fun openOrderTake(juHuiXuanBean: JuHuiXuanBean) {
        context.startActivity(
            MyOrderFenFaGoodTakeActivity.createIntent(
                context,
                juHuiXuanBean.orderFflqxxRes
            )
        )
    }

    private fun openOfflineInvite(offlineEventInviteBean: OfflineEventInviteBean?) {
        context.startActivity(
            ZltyMyOfflineEventInviteHandleActivity.createIntent(
                context,
                offlineEventInviteBean
            )
        )
    }

    private fun openLevelJoin(ocCpqbm: String?) {
        context.startActivity(MyCyleFenJoinInfoActivity.createIntent(context, ocCpqbm))
    }

    private fun openVipTeamInvite(ocTdbm: String?) {
        context.startActivity(MyVipTeamInviteJoinActivity.createIntent(context, ocTdbm))
    }

    companion object
}
