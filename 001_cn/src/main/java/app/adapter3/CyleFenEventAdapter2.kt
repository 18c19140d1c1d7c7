/*
 * Binds event list rows and decides which action buttons each row shows, based on the list-wide
 * eventType and the row's own ocZt. Every bind first fills the text fields, then hides all buttons
 * and turns some back on, because rows are reused and would otherwise keep buttons from an earlier
 * item. Each button and the whole row forward clicks to an EventActionListener, ignoring repeat
 * clicks on the same view within 500 ms. eventType comes from the constructor and can be replaced
 * through updateData together with the list.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean

public class CyleFenEventAdapter2
								(context: Context, list: List<CyleFenEventListBean>?,
									ocLx: String?) :
	BaseListAdapter<CyleFenEventListBean?>(context, list) {

	// Selects which group of button rules bindData applies; updateData can change it after
	// construction.
	private var eventType: String? = ocLx

	// Read when a click happens, not when a row is bound, so a listener set after binding still
	// receives clicks; while it is null, clicks are dropped.
	private var listener: EventActionListener? = null


	fun updateData(list: List<CyleFenEventListBean>?, type: String?) {
		// The type is assigned before the list is handed over, so rows bound for the new list use
		// the new type.
		eventType = type
		super.setData(list)
	}

	fun setEventActionListener(listener: EventActionListener?) {
		this.listener = listener
	}

	override fun getItemLayoutId(sViewType: Int): Int {
		return R.layout.item_cylefen_shiwu
	}

	@SuppressLint("SetTextI18n")
	override fun bindData(sHolder: BaseViewHolder?, sPosition: Int, sBean: CyleFenEventListBean?) {
		val tv_mc = sHolder?.getTextView(R.id.tv_mc)

		val tv_kssj = sHolder?.getTextView(R.id.tv_kssj)
		val tv_status = sHolder?.getTextView(R.id.tv_status)
		val tv_lx = sHolder?.getTextView(R.id.tv_lx)
		val tv_address =sHolder?.getTextView(R.id.tv_address)
		val tv_fqr =sHolder?.getTextView(R.id.tv_fqr)
		val tv_bmjzrq =sHolder?.getTextView(R.id.tv_bmjzrq)
		val tv_shyj = sHolder?.getTextView(R.id.tv_shyj)


		val tv_detail = sHolder?.getTextView(R.id.tv_detail)				//查看详情
		val tv_share_qita =sHolder?.getTextView(R.id.tv_share_qita)			//分享
		val tv_pay_qita =sHolder?.getTextView(R.id.tv_pay_qita)				//支付
		val tv_sign_qita =sHolder?.getTextView(R.id.tv_sign_qita)			//签到
		val tv_comment_qita = sHolder?.getTextView(R.id.tv_comment_qita) 	//评论
		val tv_viewdetail_qita =sHolder?.getTextView(R.id.tv_viewdetail_qita)//查看详情
		val tv_cancel_qita = sHolder?.getTextView(R.id.tv_cancel_qita)		//取消
		val tv_join = sHolder?.getTextView(R.id.tv_join)                 	//加入
		val tv_slyy = sHolder?.getTextView(R.id.tv_sl_yy)                 	//说明
		val ll_comment = sHolder?.getView<LinearLayout>(R.id.ll_event_comment) as LinearLayout
		val ll_logother = sHolder.getView<LinearLayout>(R.id.ll_event_log_other) as LinearLayout
		val ll_slyy = sHolder.getView<LinearLayout>(R.id.ll_event_slyy) as LinearLayout

		tv_mc?.text = sBean?.vcMc
		tv_kssj?.text = "${sBean?.vcKssj}至${sBean?.vcJssj}"
		tv_lx?.text = sBean?.vcHdlx
		tv_address?.text = "${sBean?.vcSzdqmc}${sBean?.vcXzdz}"
		tv_fqr?.text = sBean?.vcHdZrr
		tv_bmjzrq?.text = sBean?.vcYyjzsj
		tv_status?.text = sBean?.vcZt

		//审核信息为空时隐藏该区域
		tv_slyy?.text = sBean?.nSlYy
		// TextUtils.isEmpty treats both null and an empty vcShxx as empty, which hides the comment
		// area.
		if (TextUtils.isEmpty(sBean?.vcShxx)) {
			ll_comment?.visibility = View.GONE
		} else {
			ll_comment?.visibility = View.VISIBLE
			tv_shyj?.text = sBean?.vcShxx
		}

		//首先都显示该区域后，才一一控制隐藏相关按钮
		ll_logother.visibility =View.VISIBLE
		// All buttons start hidden and ll_logother starts visible on every bind, so the eventType
		// rules below only need to show buttons or hide the row.
		tv_join?.visibility=View.GONE
		tv_detail?.visibility=View.GONE
		tv_pay_qita?.visibility = View.GONE
		tv_share_qita?.visibility = View.GONE
		tv_cancel_qita?.visibility = View.GONE
		tv_sign_qita?.visibility = View.GONE						//签到
		tv_comment_qita?.visibility = View.GONE						//评论
		tv_viewdetail_qita?.visibility = View.GONE					//查看详情

		val parseInt = NumberUtils.parseInt(sBean?.nSlYy)
		// The same nSlYy test also controls the cancel button under eventType "04". A value of "2"
		// shows ll_slyy; "0" hides it.
		if (parseInt>0){
			ll_slyy?.visibility = View.VISIBLE
		}else{
			ll_slyy?.visibility = View.GONE
		}


		//不同列表外层控制相关按钮显示隐藏
		when (eventType) {
			"01" -> {
				// Under eventType "01", only the sign button can appear, and only for ocZt "05";
				// ocZt "07" or "09" hides the whole ll_logother row. Any eventType other than
				// "01", "03" or "04" leaves every button hidden.
				when (sBean?.ocZt){
					"05" ->		{
						 tv_sign_qita?.visibility = View.VISIBLE		//签到
					}
					"07" ->		ll_logother.visibility =View.GONE
					"09" ->		ll_logother.visibility =View.GONE
				}
			}
			"03" -> {
				// Under eventType "03", cancel always shows, join shows only when ocYhpdbm is
				// non-empty, and view-detail shows only for ocZt "10".
				tv_cancel_qita?.visibility = View.VISIBLE
				when {
					TextUtils.isEmpty(sBean?.ocYhpdbm) ->{
						tv_join?.visibility = View.GONE
					}
					else -> {
						tv_join?.visibility = View.VISIBLE
					}
				}
				if (sBean?.ocZt == "10") {
					tv_viewdetail_qita?.visibility = View.VISIBLE
				}
			}
			"04" -> {
				when {
					// Under eventType "04", cancel follows the same nSlYy count as ll_slyy: it
					// shows only when the count is above zero.
					NumberUtils.parseInt(sBean?.nSlYy) >0 -> {
						tv_cancel_qita?.visibility = View.VISIBLE
					}
					else -> {
						tv_cancel_qita?.visibility = View.GONE
					}
				}
				when {
					TextUtils.isEmpty(sBean?.ocYhpdbm) ->{
						tv_join?.visibility = View.GONE
					}
					else -> {
						tv_join?.visibility = View.VISIBLE
					}
				}
						// The ocZt value picks the extra buttons. "01" gets detail, share and pay;
						// "04" gets share and pay; "06" gets comment. Any other value adds none.
						when (sBean?.ocZt) {
							"01" -> {
								tv_detail?.visibility = View.VISIBLE
								tv_share_qita?.visibility = View.VISIBLE
								tv_pay_qita?.visibility = View.VISIBLE
							}
							"04" -> {
								tv_share_qita?.visibility = View.VISIBLE
								tv_pay_qita?.visibility = View.VISIBLE
							}
							"06" -> {
								tv_comment_qita?.visibility = View.VISIBLE
							}
						}
					}
		}

		//500 毫秒内的重复点击不处理
		tv_detail?.setOnClickListener( View.OnClickListener {
			// lastClickTime is updated only when a click is accepted, so the window counts from
			// the last accepted click. With accepted clicks at 1000 ms, a click at 1300 ms is
			// dropped (300 is not above 500), while one at 1600 ms fires. A Checkable view skips
			// the wait. Listeners are set again on every bind, so each one captures the sBean of
			// the row it now shows.
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_detail.lastClickTime > 500L || tv_detail is Checkable) {
				tv_detail.lastClickTime = currentTimeMillis
				listener?.onDetailClick(sBean)
			}
		})
		tv_share_qita?.setOnClickListener( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_share_qita.lastClickTime > 500L || tv_share_qita is Checkable) {
				tv_share_qita.lastClickTime = currentTimeMillis
				listener?.onShareClick(sBean)
			}
		})
		tv_pay_qita?.setOnClickListener( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_pay_qita.lastClickTime > 500L || tv_pay_qita is Checkable) {
				tv_pay_qita.lastClickTime = currentTimeMillis
				listener?.onPayClick(sBean)
			}
		})
		tv_sign_qita?.setOnClickListener( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_sign_qita.lastClickTime > 500L || tv_sign_qita is Checkable) {
				tv_sign_qita.lastClickTime = currentTimeMillis
				listener?.onSignClick(sBean)
			}
		})
		tv_comment_qita?.setOnClickListener( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_comment_qita.lastClickTime > 500L || tv_comment_qita is Checkable) {
				tv_comment_qita.lastClickTime = currentTimeMillis
				listener?.onCommentClick(sBean)
			}
		})
		tv_viewdetail_qita?.setOnClickListener( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_viewdetail_qita.lastClickTime > 500L || tv_viewdetail_qita is Checkable) {
				tv_viewdetail_qita.lastClickTime = currentTimeMillis
				listener?.onViewDetailClick(sBean)
			}
		})
		tv_cancel_qita?.setOnClickListener ( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_cancel_qita.lastClickTime > 500L || tv_cancel_qita is Checkable) {
				tv_cancel_qita.lastClickTime = currentTimeMillis
				listener?.onCancelClick(sBean)
			}
		})
		tv_join?.setOnClickListener( View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - tv_join.lastClickTime > 500L || tv_join is Checkable) {
				tv_join.lastClickTime = currentTimeMillis
				listener?.onJoinClick(sBean)
			}
		})

		// A tap on the whole row uses the same 500 ms rule. Whatever the eventType, ocZt "01"
		// routes to onPayClick, like the pay button, and every other status routes to
		// onOtherClick.
		val itemView = sHolder.itemView
		itemView.setOnClickListener(View.OnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
				itemView.lastClickTime = currentTimeMillis
				if (sBean?.ocZt == "01") {
					listener?.onPayClick(sBean)
				} else {
					listener?.onOtherClick(sBean)
				}
			}
		})
	}

	// Provides one callback per action button plus onOtherClick for row taps. Each receives the
	// bean bound to that row, which may be null.
	interface EventActionListener {
		fun onDetailClick(bean: CyleFenEventListBean?)
		fun onShareClick(bean: CyleFenEventListBean?)
		fun onPayClick(bean: CyleFenEventListBean?)
		fun onSignClick(bean: CyleFenEventListBean?)
		fun onCommentClick(bean: CyleFenEventListBean?)
		fun onViewDetailClick(bean: CyleFenEventListBean?)
		fun onCancelClick(bean: CyleFenEventListBean?)
		fun onJoinClick(bean: CyleFenEventListBean?)
		fun onOtherClick(bean: CyleFenEventListBean?)
	}
}
