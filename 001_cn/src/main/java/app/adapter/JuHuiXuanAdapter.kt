/*
 * Adapts JuHuiXuanBean items to RecyclerView cards, each with a rounded-top product image and text
 * fields. Items whose sale has not started also get a countdown that updates every second. Each
 * ViewHolder keeps its running CountDownTimer, so a rebind cancels the old timer before a new one
 * starts. The adapter also collects timers in a SparseArray, so that cancelTimers can stop them
 * all. When a countdown ends, the bean is changed to status "03" and the whole list is refreshed;
 * row taps are debounced and passed to an optional BaseListAdapter.OnItemClickListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cn.lanrinix.kx.R
import android.widget.Checkable
import image.ImageLoader
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.target.BitmapImageViewTarget

class JuHuiXuanAdapter(private val context: Context, list: List<JuHuiXuanBean>):
        RecyclerView.Adapter<JuHuiXuanAdapter.ViewHolder>() {


    private var itemClickListener: BaseListAdapter.OnItemClickListener? = null
    /**
     * The constructor copies the given list, while setData later keeps the caller's list as it is.
     */
    private var items: List<JuHuiXuanBean> = ArrayList(list)
    private var countDownTimers: SparseArray<CountDownTimer>? = SparseArray<CountDownTimer>()
    /**
     * Card width is the screen width less 30 dp, and the image is half that. For example, a 1080
     * px screen with dp2px(30) returning 90 gives a width of 990 and an image height of 495
     * (integer division).
     */
    private var cardWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30)
    private var imageHeight =  cardWidth / 2

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        val ivProduct = holder.getImageView(R.id.ivProduct)
        val txtTitle = holder.getTextView(R.id.txtTitle)
        val txtDesc = holder.getTextView(R.id.txtDesc)
        val txtTime = holder.getTextView(R.id.txtTime)
        val txtActStatus = holder.getTextView(R.id.txtActStatus)
        val txtTimer = holder.getTextView(R.id.txtTimer)

        // The height is set on every bind, so each image keeps the 2:1 ratio before Glide fills
        // it.
        val layoutParams = ivProduct.layoutParams
        layoutParams.height = imageHeight
        ivProduct.layoutParams = layoutParams
        // Loads the image as a bitmap and rounds only the top corners, with radius dp2px(5) and
        // margin 0.
        Glide.with(context).asBitmap()
                .load(ImageLoader.getImageUrl(context, item.vcCjwjlj))
                .apply(RequestOptions.bitmapTransform(MultiTransformation(RoundedCornersTransformation(ScreenUtils.dp2px(context, 5), 0, RoundedCornersTransformation.CornerType.TOP))))
                .into(ImageLoadTarget(ivProduct))

        txtTitle?.text = item.vcFxzbt
        txtDesc?.text = item.vcFxmsxx
        txtTime?.text = item.vcYxrq
        txtActStatus?.text = item.vcZt

        // 处理倒计时。
        val oldTimer = holder.countDownTimer
        // A recycled holder may still carry the timer of the item it showed before; cancelling it
        // stops that timer from writing into this row's txtTimer.
        oldTimer?.cancel()
        holder.countDownTimer = null

        // ocZt "02" means sale not yet started. A start time already in the past flips the item to
        // "03" in place and rebinds everything once the list's layout is done, returning before
        // the click listener is set.
        if (item.ocZt == "02") {     // 未开售的。

            // 计算毫秒值。
            val endTime = DateUtils.parseToMillis(item.dtHdksrq, "yyyy-MM-dd HH:mm:ss")
            // Milliseconds left until dtHdksrq, parsed in the "yyyy-MM-dd HH:mm:ss" form; a result
            // of exactly 0 still starts a timer.
            val timeInterval = endTime - System.currentTimeMillis()
            if (timeInterval < 0) {
                // 这时候通知刷新列表，改变状态为：进行中。
                item.ocZt = "03"
                item.vcZt = "进行中"
                holder.itemView.post { notifyDataSetChanged() }
                return
            }

            // CountDownTimer.start returns the timer itself, so the holder stores the running
            // instance.
            holder.countDownTimer = SaleCountdownTimer(timeInterval, txtTimer, this, item).start()
            // Timers are keyed by holder, so each put replaces only that holder's previous entry,
            // and cancelTimers reaches every row's timer.
            countDownTimers?.put(System.identityHashCode(holder), holder.countDownTimer)
        } else {
            // For items that are not counting down, the timer field shows whether the user has
            // joined: "1" gives 已参与, and anything else, including null, gives 未参与.
            txtTimer?.text = if ("1" == item.ocYhcybz) "已参与" else "未参与"
        }

        // 点击事件。
        holder.itemView.setOnClickListener(ProductClickListener(holder.itemView, 500, this, holder))


    }

    /**
     * 取消所有的定时任务。
     */
    fun cancelTimers() {
        // Cancels every stored timer but leaves the entries in the array.
        val timers = countDownTimers
        if (timers != null) {
            var count = timers.size()
            if (count > 0) {
                var i:Int = 0
                while(i < count) {
                    timers.keyAt(i)
                    val timer = timers.valueAt(i)
                    timer.cancel()
                    i++
                }
            }
        }
    }

    /**
     * Every row uses the same layout, and the holder gets the adapter's context for its view
     * lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ju_hui_xuan, parent, false)
        return ViewHolder(context, view)
    }

    fun setData(list: List<JuHuiXuanBean>) {
        // Replaces the list reference without copying and rebinds all rows; a running timer is
        // cancelled only when its holder is rebound.
        items = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: BaseListAdapter.OnItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * ViewHolder保存有定时器。
     */
    inner class ViewHolder(ctx: Context, itemView: View): BaseViewHolder(ctx, itemView) {

        /**
         * Owned by this holder between binds; it is set to null whenever the bound item is not
         * counting down.
         */
        var countDownTimer: CountDownTimer? = null

    }

    class ProductClickListener(private val target:View, private val debounceMillis: Long, private val adapter: JuHuiXuanAdapter, val holder: ViewHolder): View.OnClickListener{

        override fun onClick(v: View?) {
            val currTime = System.currentTimeMillis()
            // Taps closer than debounceMillis to the last accepted tap are dropped, unless the
            // view is Checkable.
            if((currTime - target.lastClickTime) > debounceMillis || target is Checkable) {
                target.lastClickTime = currTime

                val listener = adapter.itemClickListener
                // The position is read at tap time and can be RecyclerView.NO_POSITION if the row
                // is no longer bound to data.
                listener?.onItemClick(target, holder.adapterPosition)

            }
        }

    }

    class ImageLoadTarget(view: ImageView): BitmapImageViewTarget(view)

    private fun padTime(time: Long): String {
        /**
         * Pads a single digit with a leading zero, e.g. 7 gives "07" and 12 gives "12".
         */
        return if (time < 10) "0$time" else "" + time
    }

    /**
     * 活动开始前的倒计时。
     */
    class SaleCountdownTimer(millisInFuture: Long, private val view: TextView?, private val adapter: JuHuiXuanAdapter, val bean: JuHuiXuanBean) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Changes the bean to the in-progress status and rebinds the list, so its row takes the
         * non-countdown branch on the next bind.
         */
        override fun onFinish() {
            bean.ocZt = "03"
            bean.vcZt = "进行中"
            adapter.notifyDataSetChanged()
        }

        /**
         * Splits the remaining time into hours, minutes and seconds. For example, 3,725,000 ms
         * gives 1 h with 125,000 ms left, then 2 min and 5 s, shown as 01:02:05. Hours are not
         * capped at 24, and a tick comes every 1000 ms.
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            val hours = millisUntilFinished / (60 * 60 * 1000)
            val minutes = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000)
            val seconds = millisUntilFinished % (60 * 60 * 1000) % (60 * 1000) / 1000

            view?.text = "倒计时  " + adapter.padTime(hours) + ":" + adapter.padTime(minutes) + ":" + adapter.padTime(seconds)
        }
    }
}
