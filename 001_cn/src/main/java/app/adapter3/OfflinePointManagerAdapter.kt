/*
 * Reuses OfflinePointAdapter's row binding, then changes three of its views: the expected-count
 * line shows nSlYy, the enrolled line is hidden, and tv_enter is relabelled and wired to the
 * parent's listener.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean
import android.content.Context

class OfflinePointManagerAdapter(context: Context, list: MutableList<OfflineEventPointManagerBean>) :
    OfflinePointAdapter(context, list) {

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: OfflineEventPointManagerBean?) {
        // The parent binds first, so the text and visibility set below are applied after it.
        super.bindData(holder, position, bean)
        val tvExpectedNumPeople = holder?.getTextView(R.id.tv_expectedNumPeople)
        val tvHaveEnrolled = holder?.getTextView(R.id.tv_haveEnrolled)
        val tvEnter = holder?.getTextView(R.id.tv_enter)

        tvExpectedNumPeople?.text = "　应邀人数：${bean?.nSlYy}"
        tvHaveEnrolled?.visibility = View.GONE
        tvEnter?.text = "邀约管理"

        tvEnter?.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvEnter.lastClickTime > 500L || tvEnter is Checkable) {
                tvEnter.lastClickTime = currentTimeMillis
                // Taps go to whatever listener the parent holds; with none set, nothing happens.
                getListener()?.onEnterClick(bean)
            }
        }
    }

}
