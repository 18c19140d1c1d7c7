/*
 * Lists the user's classes in item_myclass rows whose root view is a SwipeMenuLayout, showing each
 * class's review state. bindData fills the text, then uses ocZt to decide whether the row can be
 * swiped open. The dismiss button and the content area each get a debounced listener that passes
 * the bound item to the adapter's single OnClassActionListener, which is looked up at click time.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyClassInfoBean
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class MyClassAdapter(context: Context, list: List<MyClassInfoBean>) : BaseListAdapter<MyClassInfoBean>(context, list) {

    override fun getItemLayoutId(mViewType: Int): Int = R.layout.item_myclass

    /**
     * Set through setOnClassActionListener. While it is null, clicks pass the debounce but are
     * dropped.
     */
    private var listener: OnClassActionListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindData(mViewHolder: BaseViewHolder?, mPosition: Int, mData: MyClassInfoBean?) {
        val tvTitle = mViewHolder?.getTextView(R.id.tv_classname)
        val tvTip = mViewHolder?.getTextView(R.id.tv_type)
        val llStatus = mViewHolder?.getImageView(R.id.ll_status)
        val tvDismiss = mViewHolder?.getButton(R.id.tb_dismissclass)
        // The non-null cast throws if the holder or the view is missing, and it lets the lines
        // below use mViewHolder without ?.
        val llContent = mViewHolder?.getView<LinearLayout>(R.id.ll_content) as LinearLayout
        val command = mViewHolder.getTextView(R.id.tv_command)

        command?.text = "${mData?.vcMc}${mData?.vcFzjgmc}"
        tvTitle?.text = mData?.vcBjmc

        tvDismiss?.setOnClickListener(ActionButtonClickListener(tvDismiss, 500, mData, this))
        llContent.setOnClickListener(ItemClickListener(llContent, 500, mData, this))

        // ocZt "1" enables the status view, hides the tip and turns swipe off. "0" shows 待审核 with
        // swipe off. Any other value, null included, shows the rejection reason vcShxx, and only
        // this case lets the row swipe.
        if (mData?.ocZt == "1") {
            llStatus?.isEnabled = true
            tvTip?.visibility = View.GONE
            (mViewHolder.itemView as SwipeMenuLayout).setSwipeEnable(false)
        } else {
            llStatus?.isEnabled = false
            tvTip?.visibility = View.VISIBLE
            if (mData?.ocZt == "0") {
                tvTip?.text = "待审核"
                (mViewHolder.itemView as SwipeMenuLayout).setSwipeEnable(false)
            } else {
                tvTip?.text = "未通过审核，原因为：${mData?.vcShxx}"
                (mViewHolder.itemView as SwipeMenuLayout).setSwipeEnable(true)
            }
        }
        (mViewHolder.itemView as SwipeMenuLayout).quickClose() // 关闭侧滑按钮
    }

    fun setOnClassActionListener(listener: OnClassActionListener) {
        this.listener = listener
    }

    interface OnClassActionListener {
        fun onActionButtonClick(mBean: MyClassInfoBean)
        fun onItemClick(mBean: MyClassInfoBean)
    }

    /**
     * Accepts a click only after more than mDelay ms since the last accepted click on this view,
     * with Checkable views always passing. It then hands the non-null bean to onActionButtonClick.
     */
    class ActionButtonClickListener(private val mView: View, private val mDelay: Long, private val mBean: MyClassInfoBean?, private val mAdapter: MyClassAdapter) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mView.lastClickTime > mDelay || mView is Checkable) {
                mView.lastClickTime = currentTime
                val tvComments = mView as Button
                if (mBean != null)
                    mAdapter.listener?.onActionButtonClick(mBean)

            }
        }
    }

    /**
     * Applies the same debounce to the content area; a null bean makes the click do nothing.
     */
    class ItemClickListener(private val mView: View, private val mDelay: Long, private val mBean: MyClassInfoBean?, private val mAdapter: MyClassAdapter) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mView.lastClickTime > mDelay || mView is Checkable) {
                mView.lastClickTime = currentTime
                val tvComments = mView as LinearLayout
                if (mBean != null)
                    mAdapter.listener?.onItemClick(mBean)

            }
        }
    }


}
