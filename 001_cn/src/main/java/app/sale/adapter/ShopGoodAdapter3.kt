/*
 * Renders shop product cards in a linear or a staggered-grid layout, chosen by the manager passed
 * to setLayoutManager. getItemLayoutId and bindData both read that stored manager, so it must be
 * set before rows are created for the linear layout to be picked. bindData picks one of two price
 * blocks by whether nHyje is empty and shows or hides the shop strip by vcShopnc. In grid mode it
 * also sizes the product image to a square of the precomputed itemWidth. addData appends rows and
 * reports the inserted range, and setPriceLabel supplies the prefix for the crossed-out maximum
 * price.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.activity.SaleBuyShopActivity
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import app.helper.UiUtils
import image.ImageLoader

/**
 * 店铺商品列表适配器
 * 支持列表和网格两种显示方式
 */
class ShopGoodAdapter3(context: Context, list: MutableList<ShopGoodBean>) :
    BaseListAdapter<ShopGoodBean>(context, list) {

    /**
     * Prefix for the crossed-out price; it stays empty until setPriceLabel is called, and that
     * method puts 原价： in place of a null or empty label.
     */
    private var originalPriceLabel: String? = ""
    /**
     * Null until setLayoutManager is called; while null, getItemLayoutId picks the grid layout and
     * bindData loads images without resizing them.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var itemWidth = 0

    /**
     * Computed once from the screen width at construction. If the 30 dp padding converts to 90 px
     * on a 1080 px wide screen, each column gets (1080 - 90) / 2 = 495 px.
     */
    init {
        // 计算网格项宽度：屏幕宽度减去边距，再除以2（两列）
        val horizontalPadding = UiUtils.dpToPxApp(30f)
        itemWidth = (ScreenUtils.getScreenWidth(context) - horizontalPadding) / 2
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // Any manager that is not a LinearLayoutManager, including null and
        // StaggeredGridLayoutManager, gets the grid layout; GridLayoutManager subclasses
        // LinearLayoutManager and would get the linear one.
        return if (layoutManager is LinearLayoutManager) {
            R.layout.item_sale_shop_goods_linear2
        } else {
            R.layout.item_sale_shop_goods_grid2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: ShopGoodBean?) {
        // The cast throws if holder is null. All these lookups run unconditionally, so both layout
        // variants must contain every one of these ids.
        val ivImage = holder?.getView(R.id.forum_content_image_view) as ImageView
        val hyj = holder!!.getView(R.id.iv_hyj) as ImageView
        val name = holder.getView(R.id.tv_goods_name) as TextView
        val wutuPrice = holder.getView(R.id.wutu_price) as TextView
        val mPrice = holder.getView(R.id.tv_price) as TextView
        val gShop = holder.getView(R.id.g_shop) as LinearLayout
        val ivProductImg = holder.getImageView(R.id.iv_product_img)
        val tvProductRemark = holder.getTextView(R.id.tv_product_remark)
        val tvProductSign = holder.getTextView(R.id.tv_product_sign)
        val tvHYJPrice = holder.getTextView(R.id.tv_hyj_price)
        val price_info = holder.getTextView(R.id.price_info)
        val ll_price_info = holder.getView(R.id.ll_price_info) as LinearLayout
        val ll_price = holder.getView(R.id.ll_price) as LinearLayout

        ImageLoader.loadImage(mContext, item?.vcHyjYxwjlj, hyj)
        var mShowNew = false
        // With an empty member price, the plain block is shown: nCpje as the current price, and
        // nCpjeMax crossed out when present.
        if (TextUtils.isEmpty(item?.getnHyje())) {
            ll_price_info.setVisibility(View.VISIBLE)
            ll_price.setVisibility(View.GONE)
            if (TextUtils.isEmpty(item?.getnCpje())) {
                wutuPrice.setVisibility(View.GONE)
            } else {
                wutuPrice.setVisibility(View.VISIBLE)
                wutuPrice.setText("￥" + NumberUtils.formatMoneyString(item?.getnCpje()))
            }
            if (!TextUtils.isEmpty(item?.getnCpjeMax())) {
                mPrice.setVisibility(View.VISIBLE)
                mPrice.setText(originalPriceLabel + "￥" + NumberUtils.formatMoneyString(item?.getnCpjeMax()))
                // setFlags replaces all paint flags with strike-through alone, which is why the
                // next line turns antialiasing back on.
                mPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                mPrice.getPaint().setAntiAlias(true) //抗锯齿
            } else {
                mPrice.setVisibility(View.GONE)
            }
        } else {
            // With a member price present, the member block shows nHyje, and next to it nCpje
            // followed by a fixed suffix.
            ll_price_info.setVisibility(View.GONE)
            ll_price.setVisibility(View.VISIBLE)
            tvHYJPrice.setText("￥" + NumberUtils.formatMoneyString(item?.getnHyje()))
            price_info.setText("￥" + NumberUtils.formatMoneyString(item?.getnCpje()) + " 竹兮价")
        }

        // Without a shop nickname the shop strip is hidden. With one it shows the shop icon, name
        // and vcJl, and mShowNew becomes true, which limits the product name to a single line.
        if (TextUtils.isEmpty(item?.vcShopnc)) {
            gShop.setVisibility(View.GONE)
            mShowNew = false
        } else {
            gShop.setVisibility(View.VISIBLE)
            ImageLoader.loadImage(mContext, item?.vcShopTbwjlj, ivProductImg)
            tvProductRemark.setText(item?.vcShopnc)
            tvProductSign.setText(item?.vcJl)
            //限制点击多次
            if (!TextUtils.isEmpty(item?.ocShopbm)) {
                // Clicks on gShop within 500 ms of its last accepted click are dropped before the
                // shop page is opened.
                gShop.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - gShop.lastClickTime > 500L || gShop is Checkable) {
                        gShop.lastClickTime = currentTimeMillis
                        startShopActivity(item)
                    }
                }
            }
            mShowNew = true
        }
        name.setSingleLine(mShowNew)

        // 如果是网格布局，调整图片宽度
        val manager = layoutManager
        // Grid mode forces the image view to an itemWidth square and loads the image at that size,
        // while other managers keep the layout's own image size.
        if (manager is StaggeredGridLayoutManager) {
            val lp = ivImage.layoutParams
            lp.width = itemWidth
            lp.height = itemWidth
            ivImage.layoutParams = lp
            ImageLoader.loadImageSized(mContext, item?.vcTbwjlj, ivImage, itemWidth, itemWidth)
        } else {
            ImageLoader.loadImage(mContext, item?.vcTbwjlj, ivImage)
        }
        name.setText(item?.vcSjmc)
    }

    /**
     * 跳转到店铺详情页面
     */
    private fun startShopActivity(item: ShopGoodBean?) {
        // The shop code, shop name and ocCpqbm are passed to SaleBuyShopActivity.createIntent, and
        // the activity is started from mContext.
        val intent = SaleBuyShopActivity.createIntent(
            mContext,
            item?.ocShopbm,
            item?.vcShopnc,
            item?.ocCpqbm
        )
        mContext.startActivity(intent)
    }

    /**
     * 添加数据
     */
    fun addData(list: MutableList<ShopGoodBean>) {
        mData.addAll(list)
        // mData.size - list.size is the index of the first appended item. For example, 10 existing
        // plus 5 new gives 10, and the 5 rows from there are reported.
        notifyItemRangeInserted(mData.size - list.size, list.size)
    }

    /**
     * 设置布局管理器
     */
    fun setLayoutManager(manager: RecyclerView.LayoutManager) {
        this.layoutManager = manager
        // Reports every existing row as changed so each is bound again under the new manager; with
        // no data the reported range is empty.
        notifyItemRangeChanged(0, mData.size)
    }

    /**
     * 设置价格标签
     */
    fun setPriceLabel(label: String?) {
        this.originalPriceLabel = label
        // A null or empty label falls back to the default, so the prefix is never empty after this
        // call.
        if (TextUtils.isEmpty(label)) {
            this.originalPriceLabel = "原价："
        }
    }
}
