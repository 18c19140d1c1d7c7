/*
 * Binds each CyleFenUserBean into an item_join_circle row showing its name, mobile, company, job
 * and status text, and passes taps on tv_submit to the listener set through setListener. Two
 * values fixed when the adapter is built decide which buttons appear: the ocPtcybs flag, and the
 * signed-in user's ocYhbm read once from UserInfoHelper.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenUserBean

class CircleUserAdapter(context: Context, list: MutableList<CyleFenUserBean>?, ocPtcybs: String?) :
    BaseListAdapter<CyleFenUserBean>(context, list) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: CyleFenUserBean?) {
        val tvName = holder?.getTextView(R.id.tv_name)
        val tvMobile = holder?.getTextView(R.id.tv_mobile)
        val tvCompany = holder?.getTextView(R.id.tv_company)
        val tvJob = holder?.getTextView(R.id.tv_job)
        val tvStatus = holder?.getTextView(R.id.tv_status)
        val tvSubmit = holder?.getTextView(R.id.tv_submit)
        // The holder must be non-null and must supply ll_btn, since the cast here has no null
        // fallback.
        val llBtn = holder?.getView<LinearLayout>(R.id.ll_btn) as LinearLayout

        tvName?.text = bean?.vcYhmc
        tvMobile?.text = bean?.vcSjh
        tvCompany?.text = bean?.vcDwmc
        tvJob?.text = bean?.vcZwmc
        tvStatus?.text = bean?.vcZt

        // the button row is hidden when the flag is "1"
        if ("1" != viewFlag) {
            llBtn.visibility = View.VISIBLE
            // the button is only offered on other users' entries
            if (currentUserCode != bean?.ocYhbm) {
                tvSubmit?.visibility = View.VISIBLE
            } else {
                // Equal codes include both being null, so a bean with no ocYhbm hides the button
                // when no user code is stored either.
                tvSubmit?.visibility = View.GONE
            }
        } else {
            llBtn.visibility = View.GONE
            tvSubmit?.visibility = View.GONE
        }
        tvSubmit?.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view passes whatever the timing; otherwise a second tap 300 ms after the
            // first is dropped, while one 600 ms after goes through.
            if (currentTimeMillis - tvSubmit.lastClickTime > 500L || tvSubmit is Checkable) {
                tvSubmit.lastClickTime = currentTimeMillis
                // With no listener set, the tap still updates lastClickTime and then does nothing.
                listener?.onUserSelected(bean)
            }
        }
    }

    interface CircleUserListener {
        fun onUserSelected(bean: CyleFenUserBean?)
    }


    private var listener: CircleUserListener? = null
    fun setListener(listener: CircleUserListener) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_join_circle


    /**
     * A null flag is not "1", so the button row is shown.
     */
    private val viewFlag = ocPtcybs

    /**
     * Read once at construction, so a later change of signed-in user is not seen by this adapter.
     */
    private val currentUserCode: String? = UserInfoHelper(context).getUserInfo().ocYhbm
}
