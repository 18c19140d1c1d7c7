/*
 * Binds each product bean into a card showing its image, code, category, counts, prices, pickup
 * method and review reason. The bean's ocSslx switches the card between a self-run layout and a
 * consignment layout. The adapter-wide ocLx picks the price line and decides whether the button
 * reads 上架 or 下架. Taps reach the hosting screen only through the two listener interfaces, so with
 * none registered they do nothing.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import cn.lanrinix.kx.user.bean.UserReq
import image.ImageLoader

class ShopGoodAdapter(context: Context, list: MutableList<SaleJiShouMyShopGoodBean>?, private var ocLx :String?) : BaseListAdapter<SaleJiShouMyShopGoodBean>(context, list) {

    private var actionListener: OnGoodActionListener?=null

    private var priceUpdateListener : OnPriceUpdateListener?= null

    /**
     * Fetched once when the adapter is built. Each consignment row compares its ocTjyhbm with this
     * user's ocYhbm to colour the title.
     */
    private var userReq: UserReq = UserInfoHelper(context).user

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouMyShopGoodBean?) {
        // holder must not be null, since the !! throws.
        val imgTb = holder!!.getImageView(R.id.img_tb) as ImageView
        val imgTx = holder.getImageView(R.id.img_tx) as ImageView
        val titleTB = holder.getTextView(R.id.tb_title)
        val tbDate = holder.getTextView(R.id.tb_date)
        val tbZt = holder.getTextView(R.id.tb_zt)
        val tbMc = holder.getTextView(R.id.tb_mc)
        val tbMs = holder.getTextView(R.id.tb_ms)
        val tbFs = holder.getTextView(R.id.tb_fs)
        val tbSl = holder.getTextView(R.id.tb_sl)
        val tbZqfs = holder.getTextView(R.id.tb_zqfs)
        val stateView = holder.getTextView(R.id.tb_zt_pc)
        val reason = holder.getTextView(R.id.tb_shzt)
        val tbBm = holder.getTextView(R.id.tb_bm)
        val tbMb = holder.getTextView(R.id.tb_mb)
        val tbBtn = holder.getTextView(R.id.tb_btn)
        val btnUpdatePrice = holder.getTextView(R.id.tb_update_price)
        val imgView = holder.getView(R.id.ll_pc_imgview) as LinearLayout

        ImageLoader.loadImage(mContext, bean?.vcTbwjlj, imgTb)
        tbDate.text = bean?.dtCzrq
        tbBm?.text = "商品编码：${bean?.ocSjcpxbm}"
        tbMb?.text = "商品类别：${bean?.vcCplbxx}"
        tbMc.text = bean?.vcSjmc
        tbMs.text = bean?.vcSjmsxx
        tbFs.text = "上架数量/已售出：${bean?.getnFfsl()}/${bean?.getnScsl()}"

        // Only a bean with ocSslx "01" shown under ocLx "3" gets the single price. Every other
        // case, including a null bean, shows the target income and the price together.
        if (bean?.ocSslx.equals("01") &&  ocLx.equals("3")){
            tbSl.text = "售卖标价：￥" + NumberUtils.formatMoneyString(bean?.getnCpje())
        }else {
            tbSl.text = "收入目标值/售卖标价：￥" + NumberUtils.formatMoneyString(bean?.getnYhmbje()) + "/￥" + NumberUtils.formatMoneyString(bean?.getnCpje())
        }
        var qjfs = ""
        // An unlisted or null ocQjfs leaves qjfs empty, so the label appears with nothing after
        // the colon.
        when(bean?.ocQjfs){
            "01" -> qjfs = "邮寄"
            "02" -> qjfs = "自取"
            "03" -> qjfs = "送货上门"
            "04" -> qjfs = "电子发送"
            "05" -> qjfs = "电子券"
        }
        tbZqfs.text = "取件方式：$qjfs"

        // Both branches below set the visibility of the image strip, the action button, the status
        // text and the price button. This keeps a recycled row from carrying over the state of its
        // previous bean.
        stateView.visibility = View.VISIBLE
        if (bean?.ocSslx.equals("01")){
            //自营
            stateView.text = "自营"
            if (ocLx.equals("3")){
                tbBtn.text = "上架"
                // The price button needs both ocLx "3" and ocSpjeXgbs "1"; in any other case it is
                // hidden.
                btnUpdatePrice.visibility = if (bean?.ocSpjeXgbs.equals("1")) View.VISIBLE else View.GONE
            }else{
                tbBtn.text = "下架"
                btnUpdatePrice.visibility = View.GONE
            }
            imgView.visibility = View.GONE
            tbBtn.visibility = View.VISIBLE
            tbZt.visibility = View.GONE

        }else{
            //寄售
            stateView.text = "寄售"
            titleTB.text = bean?.vcNc
            ImageLoader.loadAvatar(mContext, bean?.vcTxwjlj, imgTx)
            //判断是否是自己的商品
            if(userReq.ocYhbm == bean?.ocTjyhbm){
                // When the codes match, the row belongs to the signed-in user and the title turns
                // orange; otherwise it is black.
                titleTB.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange))
            }else{
                titleTB.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            }
            // The status text appears only when vcZt is non-empty, and a null value counts as
            // empty.
            if(TextUtils.isEmpty(bean?.vcZt)){
                tbZt.visibility = View.GONE
            }else{
                tbZt.visibility = View.VISIBLE
                tbZt.text = bean?.vcZt
            }
            imgView.visibility = View.VISIBLE
            tbBtn.visibility = View.GONE
            btnUpdatePrice.visibility = View.GONE
        }

        // The review reason follows the same rule and is prefixed with 原因：.
        if(TextUtils.isEmpty(bean?.vcShxx)){
            reason.visibility = View.GONE
        }else{
            reason.visibility = View.VISIBLE
            reason.text = "原因：${bean?.vcShxx}"
        }


        // This fires only while the button is visible, which happens in the ocSslx "01" branch.
        // The type sent matches the label set above.
        tbBtn.setOnDebouncedClick {
            if (ocLx.equals("3")){
                //上架
                actionListener?.onAction(bean?.ocSjbm ,"1")
            }else{
                //下架
                actionListener?.onAction(bean?.ocSjbm ,"0")
            }
        }

        btnUpdatePrice.setOnDebouncedClick {
            // Passes the whole bean, which may be null, so the listener gets every field of the
            // row.
            priceUpdateListener?.onPriceUpdated(bean)
        }

    }

    /**
     * 操作监听
     */
    interface OnGoodActionListener {
        /**
         * ocSjbm identifies the item, and type is "1" for 上架 or "0" for 下架, as the button click
         * sends them.
         */
        fun onAction(ocSjbm : String? ,type : String)
    }

    /**
     * 设置
     */
    fun  setActionListener(listener: OnGoodActionListener){
        this.actionListener = listener
    }

    /**
     * 修改价格的监听
     */
    interface OnPriceUpdateListener{
        fun onPriceUpdated(bean: SaleJiShouMyShopGoodBean?)
    }

    fun  setPriceUpdateListener(onUpdateGoodPriceListener: OnPriceUpdateListener){
        this.priceUpdateListener = onUpdateGoodPriceListener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_shop_good
    }

    companion object

}
