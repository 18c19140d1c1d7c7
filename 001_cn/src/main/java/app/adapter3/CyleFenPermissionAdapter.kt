/*
 * Shows a group title in each row and, under it, a four-column grid of that group's permission
 * entries, backed by a new ModelAdapter on every bind. The selection listener stored here is
 * passed to each nested adapter during bind. Rows bound before setListener is called keep the old
 * listener until they are bound again.
 */
package app.adapter3

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenPermissionBean

class CyleFenPermissionAdapter(context: Context, list: MutableList<CyleFenPermissionBean>) :
    BaseListAdapter<CyleFenPermissionBean>(context, list) {

    private var listener: ModelAdapter.OnModelSelectedListener? = null

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: CyleFenPermissionBean?) {
        var rvQx = holder?.getView<RecyclerView>(R.id.rv_qx) as RecyclerView
        var tvTitle = holder?.getTextView(R.id.tv_fzmc)
        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // group's entries.
        var modelAdapter = ModelAdapter(mContext, bean?.qxList);

        // With a span count of 4 the grid places four entries per line; for example, 10 entries
        // take three lines of 4, 4 and 2.
        rvQx?.layoutManager = GridLayoutManager(mContext, 4)
        rvQx?.adapter = modelAdapter

        tvTitle?.text = bean?.vcFzmc


        //监听点击
        modelAdapter.setListener(listener)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_model_fallower
    }

    fun setListener(listener: ModelAdapter.OnModelSelectedListener?) {
        this.listener = listener
    }
}
