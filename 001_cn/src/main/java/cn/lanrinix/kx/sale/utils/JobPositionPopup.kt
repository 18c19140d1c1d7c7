/*
 * Shows a popup listing the salesman positions returned by queryXsfwGwxxsByUser for the
 * constructor's search type and codes, and keeps the chosen position code in selectedGwdm. The
 * first call to show builds the popup, later calls reuse it, and every call reloads the list. The
 * adapter, the click handler and the load callback all share the loaded list and selectedGwdm. A
 * default set through setDefaultGwdm, or a click, therefore decides which entry the listener hears
 * about on the next load.
 */
package cn.lanrinix.kx.sale.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.common.utils.ScreenUtils
import api2.ActivityApi
import app.http.HttpErrorSubscriber
import popup.BottomPopup
import popup.PopupBuilder
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.bean.SalesmanIdBean
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei
import chat.SalesmanAdapter
import org.greenrobot.eventbus.EventBus

class JobPositionPopup(
    private val context: BaseFragmentActivity,
    private val searchType: String = "",
    private val ocCpqbm: String? = "",
    private val ocShopbm: String? = ""
) {

    /**
     * Starts empty and is replaced, not appended to, on each successful load. Click positions
     * index into it, so it must stay the same list the adapter shows.
     */
    private var salesmanList: List<SalesmanIdBean> = mutableListOf()
    private var adapter: SalesmanAdapter? = null
    private var popup: BottomPopup? = null
    private var listener: OnSalesmanSelectedListener? = null
    /**
     * Null until setDefaultGwdm, a load or a click sets it.
     */
    private var selectedGwdm: String? = null

    private var presenter = ActivityApi()

    interface OnSalesmanSelectedListener {
        fun onSelected(salesman: SalesmanIdBean)
    }

    fun setOnSelectedListener(listener: OnSalesmanSelectedListener) {
        this.listener = listener
    }

    fun show(anchor: View) {
        popup?.show(anchor) ?: run {
            buildPopup(anchor)
        }
        loadSalesmen()
    }

    private fun buildPopup(view: View) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_list, null).apply {
            val rv = findViewById<RecyclerView>(R.id.recyclerview)!!
            rv.layoutManager = LinearLayoutManager(context)
            rv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            // The adapter starts with the current list, which may still be empty, and the current
            // selection. loadSalesmen later swaps in fresh data through updateData.
            adapter = SalesmanAdapter(context, salesmanList, selectedGwdm) // selectedGwdm is used here
            rv.adapter = adapter
            adapter?.setOnItemClickListener { itemView, position ->
                handleItemClick(itemView, position)
            }
        }
        popup = PopupBuilder.create(context, ScreenUtils.dp2px(context, 150))
            .setContentView(contentView)
            .setGravity(Gravity.LEFT)
            .setAnimationStyle(0)
            .setCancelable(true)
            .setDimAmount(0.6f)
            .setOffsetX(ScreenUtils.dp2px(context, 5))
            .setOffsetY(ScreenUtils.dp2px(context, 5))
            .show(view)
    }

    private fun handleItemClick(view: View, position: Int) {
        val salesman = salesmanList[position]
        if (selectedGwdm != salesman.ocGwdm) { // selectedGwdm is read and written here
            selectedGwdm = salesman.ocGwdm
        }
        // The listener runs before the EventBus post and before dismissal, and both see the
        // updated selectedGwdm.
        listener?.onSelected(salesman)
        EventBus.getDefault().post(EventChangeGangWei(salesman))
        popup?.dismiss()
    }

    fun loadSalesmen() {
        presenter.queryXsfwGwxxsByUser(
            searchType,
            ocCpqbm,
            ocShopbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(value: String?) {
                    salesmanList = JsonUtils.toListBean(value, SalesmanIdBean::class.java)
                    // selectedGwdm is read in the following logic
                    if (TextUtils.isEmpty(selectedGwdm) && salesmanList.isNotEmpty()) {
                        salesmanList.first().also {
                            selectedGwdm = it.ocGwdm // Writes selectedGwdm
                            listener?.onSelected(it) // Reads listener
                        }
                    } else {
                        salesmanList.forEach {
                            if (it.ocGwdm == selectedGwdm) { // Reads selectedGwdm
                                listener?.onSelected(it) // Reads listener
                            }
                        }
                    }
                    // Runs after every successful load, including an empty result.
                    adapter?.updateData(salesmanList, selectedGwdm) // Reads selectedGwdm and refreshes adapter
                }
            },
            context // Use the context property
        )
    }

    fun setDefaultGwdm(gwdm: String?) {
        // Null or empty input is ignored, so this cannot clear a selection. It steers the default
        // only if called before the next load.
        if (!TextUtils.isEmpty(gwdm)) {
            selectedGwdm = gwdm // Writes selectedGwdm
        }
    }
}
