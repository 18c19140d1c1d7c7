/*
 * Shows a gift event's goods as rows and places a two-column media grid under the last row.
 * setGoodsAndMedia stores the media and hands the goods to the base class. getItemCount derives
 * the row count from both lists. onBindViewHolder fills rows from mData and, on the last row only,
 * builds a GiftMediaAdapter whose item clicks go to the setItemClickListener listener.
 */
package app.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeGoodBean
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeMediaBean
import decoration.SpaceItemDecoration2

/**
 * @desc: 赠品活动商品列表
 */
class GiftGoodsAdapter(context: Context, list: MutableList<ChannelGiftEventTakeGoodBean>) :
    BaseListAdapter<ChannelGiftEventTakeGoodBean>(context, list) {

    /**
     * One decoration instance, shared by every bind of the last row.
     */
    private var itemDecoration: SpaceItemDecoration2? = null
    private var mediaList: MutableList<ChannelGiftEventTakeMediaBean>? = mutableListOf()

    private var itemClickListener: OnItemClickListener? = null

    fun setGoodsAndMedia(
        goodList: MutableList<ChannelGiftEventTakeGoodBean>?,
        media: MutableList<ChannelGiftEventTakeMediaBean>?
    ) {
        // The media list is stored before the goods reach the base class, because the row count
        // and the last row both depend on it.
        mediaList = media
        super.setData(goodList)
    }

    /**
     * 没有商品时,如有媒体内容仍保留一个item用于展示媒体列表
     */
    override fun getItemCount(): Int {
        // For example, 3 goods give 3 rows, no goods with 2 media give 1 row, and no goods with
        // null or empty media give 0.
        if (mData.size == 0) {
            //当商品列表没有对应的值,不视为列表有数据,考虑到媒体可能没有,需要多判断一次
            if (mediaList != null && mediaList?.size!! > 0) {
                return 1
            }
        } else {
            //当商品列表有对应的值,说明页面会有对应列表的item
            return super.getItemCount()
        }
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        val nameText = holder.getTextView(R.id.tv_name)
        val countText = holder.getTextView(R.id.tv_get_amt_money)
        val typeText = holder.getTextView(R.id.tv_title)
        val mediaRecycler = holder.getView(R.id.recycler_media) as RecyclerView
        val typeLayout = holder.getView(R.id.layout_type) as LinearLayout

        //有商品数据时显示商品信息,否则隐藏商品栏
        if (mData.size > 0) {
            val bean: ChannelGiftEventTakeGoodBean? = mData[i]
            typeText?.text = bean?.vcPlmc
            nameText?.text = bean?.vcGgmc
            countText?.text = bean?.nFs.toString() + "份/￥" + NumberUtils.formatMoneyString(bean?.nJe)
            typeLayout.visibility = View.VISIBLE

        } else {
            typeLayout.visibility = View.GONE
        }

        // With no goods, itemCount is 1, so row 0 is the last row and shows only the grid. A new
        // media adapter is built on each such bind.
        if (i == itemCount - 1) {
            val mediaAdapter = GiftMediaAdapter(mContext, mediaList)
            mediaRecycler.layoutManager = StaggeredGridLayoutManager(2, 1)

            if (itemDecoration == null) {
                itemDecoration = SpaceItemDecoration2()
            } else {
                // Removing before adding keeps a single copy of the spacing on a recycler whose
                // holder is bound again.
                mediaRecycler.removeItemDecoration(itemDecoration!!)
            }
            mediaRecycler.addItemDecoration(itemDecoration!!)
            mediaRecycler.adapter = mediaAdapter
            mediaRecycler.visibility = View.VISIBLE
            // The position passed on is the index in the media list, not the goods row.
            mediaAdapter.setOnItemClickListener { itemview: View?, position: Int ->
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(position)
                }
            }
        } else {
            mediaRecycler.visibility = View.GONE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.channel_item_gift_type
    }

    /**
     * Left empty: the onBindViewHolder override above does all the binding itself.
     */
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: ChannelGiftEventTakeGoodBean?) {
    }

}
