/*
 * Shows a list of config items as rows of six kinds, chosen by each item's ocLx, and gathers,
 * restores and checks the values entered in them. Edit-style rows register their EditText under
 * the item's ocSxbm. A TextWatcher copies the text into editValues, so the values outlive recycled
 * views. Option rows store their SelectableStringAdapter in optionAdapters. buildPostList and
 * checkRequiredFilled read these two stores, and fillValues writes saved values back through them.
 * A scan tap records selectedKey so that a later setSelectedValue call fills that row.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SimpleDialog
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText
import cn.lanrinix.kx.sale.activity.SaleJiShouAddBaseGoodActivity
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodConfigInfoBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodConfigInfoBean

class GoodConfigAdapter(
    context: Context,
    list: List<SaleJiShouGoodConfigInfoBean>,
    private val isCanEdit: Boolean
) : BaseListAdapter<SaleJiShouGoodConfigInfoBean>(context, list) {
    /**
     * =====================配置项列表======================
     */

    fun setSelectedValue(value: String?) {
        // Does nothing if no scan tap has set selectedKey or if no EditText is registered under
        // it. setText fires the row's watcher, so editValues is updated too.
        editTexts[selectedKey]?.setText(value)
    }

    //记录当前的选中的编辑框
    private var selectedKey: String? = null
    /**
     * Maps each ocSxbm to the EditText now showing it. registerEditText first removes the view
     * from any other key, so one view is listed under at most one key.
     */
    private var editTexts = mutableMapOf<String?, EditText>()
    private var optionAdapters = mutableMapOf<String?, SelectableStringAdapter>()
    /**
     * Holds the latest text for each key, apart from any view. Build and required checks read from
     * here.
     */
    private val editValues = mutableMapOf<String?, String>()
    /**
     * Keeps the watcher attached to each EditText so it can be detached when the view is rebound
     * to another item.
     */
    private val editWatchers = mutableMapOf<EditText, TextWatcher>()

    /**
     * The old watcher is removed before setText. Otherwise, filling a recycled view would write
     * this item's text into the previous item's entry. The new watcher is added only after the
     * fill, so the fill itself writes nothing back. A null key still gets its text set, but it is
     * never tracked.
     */
    private fun registerEditText(key: String?, edText: EditText) {
        editWatchers.remove(edText)?.let { edText.removeTextChangedListener(it) }
        editTexts.values.remove(edText)
        edText.setText(editValues[key])
        if (key == null) return
        editTexts[key] = edText
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                editValues[key] = s?.toString() ?: ""
            }
        }
        edText.addTextChangedListener(watcher)
        editWatchers[edText] = watcher
    }
    /**
     * Returns null when the adapter is hosted elsewhere, and then a scan tap has no effect.
     */
    private fun getActivity(): SaleJiShouAddBaseGoodActivity? {
        return if (mContext is SaleJiShouAddBaseGoodActivity) {
            mContext as SaleJiShouAddBaseGoodActivity
        } else {
            null
        }
    }

    /**
     * Returns the first bean with an equal ocSxbm, or null. A null argument matches a bean whose
     * ocSxbm is null.
     */
    private fun List<PostSaleJiShouGoodConfigInfoBean>.findPostBean(ocSxbm: String?): PostSaleJiShouGoodConfigInfoBean? {
        for (bean in this) {
            if (bean.ocSxbm == ocSxbm) {
                return bean
            }
        }
        return null
    }

    /**
     * View types 2 and 3 become selection modes 1 and 2. Types 0 and 1 share one binder and differ
     * only in layout.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouGoodConfigInfoBean?) {
        val s = getItemViewType(position)
        when (s) {
            2 -> {
                bindOptionRow(holder, 1, bean)
            }

            3 -> {
                bindOptionRow(holder, 2, bean)
            }

            0 -> {
                bindEditRow(holder, bean)
            }

            1 -> {
                bindEditRow(holder, bean)
            }

            4 -> {
                bindImageRow(holder, bean)
            }

            5 -> {
                bindEditRowWithImage(holder, bean)
            }
        }
    }

    companion object

    //type 为选项列表的选择模式
    private fun bindOptionRow(
        holder: BaseViewHolder?,
        type: Int,
        bean: SaleJiShouGoodConfigInfoBean?
    ) {
        val title = holder?.getTextView(R.id.tv_config_name)
        val recyclerView = holder?.getView(R.id.LimitRecycler) as RecyclerView
        val image = holder?.getImageView(R.id.iv_config_rule)
        if (TextUtils.isEmpty(bean?.vcMsxx)) {
            image?.visibility = View.GONE
        } else {
            image?.visibility = View.VISIBLE
        }
        image?.setOnDebouncedClick {
            showDetailDialog(bean)
        }

        title?.text = bean?.vcMc
        // vcDmsj is parsed as a JSON list of strings. A new adapter is built on every bind and
        // replaces the one stored for this key, so reads use the adapter bound last.
        val itemList: List<String> =
            JsonUtils.jsonToList(bean?.vcDmsj, String::class.java)
        val adapter =
            SelectableStringAdapter(mContext, itemList, isCanEdit)
        adapter.setSelectionMode(type)

        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // Items without ocSxbm are not stored. Build then yields "" for them, and the required
        // check passes them.
        bean?.ocSxbm?.let {
            optionAdapters[it] = adapter
        }

    }

    /**
     * Image rows only show a toast when tapped and record no value, so buildPostList leaves their
     * vcVal unset.
     */
    private fun bindImageRow(holder: BaseViewHolder?, bean: SaleJiShouGoodConfigInfoBean?) {
        val title = holder?.getTextView(R.id.tv_config_name)
        val image = holder?.getImageView(R.id.iv_scan)
        title?.text = bean?.vcMc
        holder?.itemView?.setOnDebouncedClick {
            ToastUtils.showToast("选择图片")
        }
    }

    private fun bindEditRowWithImage(
        holder: BaseViewHolder?,
        bean: SaleJiShouGoodConfigInfoBean?
    ) {
        val title = holder?.getTextView(R.id.tv_config_name)
        val image = holder?.getImageView(R.id.LimitImg)
        val edText = holder?.getEditText(R.id.et_config_param) as XzbqAndHzzsEditText
        //记录当前编辑框的位置 在扫描返回的时候回显扫描数据

        title?.text = bean?.vcMc
        // The limit is halved by integer division, e.g. nXzMax 20 gives setHzNum(10) and 1 gives
        // 0. A value of 0 or less skips the call.
        bean?.nXzMax?.let {
            val limit = it.toInt()
            if (limit > 0) {
                edText.setHzNum(limit / 2)
            }
        }
        // The key is recorded before the scanner opens, so the scan result reaches this row
        // through setSelectedValue.
        image?.setOnDebouncedClick {
            selectedKey = bean?.ocSxbm
            getActivity()?.openScanner()
        }
        registerEditText(bean?.ocSxbm, edText)
        edText.hint = bean?.vcMsxx

        // isCanEdit is fixed for the adapter, so every row is bound in the same enabled state.
        if (!isCanEdit) {
            edText.isEnabled = false
            image?.visibility = View.INVISIBLE
        }
    }

    private fun bindEditRow(holder: BaseViewHolder?, bean: SaleJiShouGoodConfigInfoBean?) {
        val title = holder?.getTextView(R.id.tv_config_name)
        val edText = holder?.getEditText(R.id.et_config_param) as XzbqAndHzzsEditText

        title?.text = bean?.vcMc
        bean?.nXzMax?.let {
            val limit = it.toInt()
            if (limit > 0) {
                edText.setHzNum(limit / 2)
            }
        }
        registerEditText(bean?.ocSxbm, edText)
        edText.hint = bean?.vcMsxx
        if (!isCanEdit) {
            edText.isEnabled = false
        }
    }

    /**
     * Shows the item name as the title and vcMsxx as the body. The button closes the dialog.
     */
    private fun showDetailDialog(bean: SaleJiShouGoodConfigInfoBean?) {
        val simpleDialog = SimpleDialog(mContext, R.layout.item_config_param_show, true)
        val title = simpleDialog.findViewById(R.id.tv_title) as TextView
        val content = simpleDialog.findViewById(R.id.tv_content) as TextView
        val button = simpleDialog.findViewById(R.id.btn_cancel) as TextView
        title.text = bean?.vcMc
        content.text = bean?.vcMsxx
        button.setOnDebouncedClick {
            simpleDialog.dismiss()
        }
    }

    /**
     * The views are cleared first, while their watchers are still attached, which writes "" into
     * editValues. The clear that follows then removes those entries too.
     */
    override fun setData(data: List<SaleJiShouGoodConfigInfoBean>?) {
        editTexts.forEach { (_, v) ->
            v.setText("")
        }
        editValues.clear()
        super.setData(data)
    }


    /**
     * Any other ocLx, including null, falls back to type 0, a plain edit row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mData[position].ocLx) {
            "01" -> 0
            "02" -> 1
            "03" -> 2
            "04" -> 3
            "05" -> 4
            "06" -> 5
            else -> 0
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_config_param
            1 -> R.layout.item_sale_ji_shou_good_config_info_text_multiline
            2, 3 -> R.layout.item_config_option
            4 -> R.layout.item_config_param_image
            5 -> R.layout.item_config_param_limit
            else -> R.layout.item_config_param
        }
    }

    /**
     * ===========构建提交列表=============
     */

    fun buildPostList(): MutableList<PostSaleJiShouGoodConfigInfoBean> {
        // Builds one post bean per item, in list order. Image rows are included but carry no
        // vcVal.
        val list = mutableListOf<PostSaleJiShouGoodConfigInfoBean>()
        mData.forEachIndexed { index, item ->
            val postBean = PostSaleJiShouGoodConfigInfoBean()
            postBean.vcMc = item.vcMc
            postBean.ocLx = item.ocLx
            postBean.ocSxbm = item.ocSxbm
            var tempStr: String? = null
            var chooseStr: String = ""

            when (getItemViewType(index)) {
                0, 1, 5 -> {
                    // Reads the text last entered for this ocSxbm, kept even after its row is
                    // scrolled off.
                    tempStr = editValues[item.ocSxbm] ?: ""
                    postBean.vcVal = tempStr
                }

                4 -> {
                    //图片类型不处理
                }

                2, 3 -> {
                    postBean.vcMsxx = item.vcMsxx
                    // Selected items are joined with commas and the last comma is trimmed, e.g.
                    // ["A","B"] gives "A,B". No selection, or no stored adapter, gives "".
                    val chooseBuilder = StringBuilder()
                    optionAdapters[item.ocSxbm]?.getSelectedItems()?.forEach {
                        chooseBuilder.append("$it,")
                    }
                    //去除结尾的,
                    if (chooseBuilder.endsWith(",")) {
                        chooseBuilder.deleteCharAt(chooseBuilder.length - 1)
                    }
                    chooseStr = chooseBuilder.toString()
                    postBean.vcVal = chooseStr
                }
            }
            list.add(postBean)
        }
        return list
    }

    /**
     * Only rows that currently have a registered EditText or a stored option adapter receive a
     * value.
     */
    fun fillValues(list: List<PostSaleJiShouGoodConfigInfoBean>?) {
        mData.forEachIndexed { index, item ->
            when (getItemViewType(index)) {
                0, 1, 5 -> {
                    // setText goes through the row's watcher, so editValues follows. When no
                    // matching post bean exists, the text is set to null, which clears the field.
                    editTexts[item.ocSxbm]?.let {
                        val  tempStr = list?.findPostBean(item.ocSxbm)?.vcVal
                        it.setText(tempStr)
                    }
                }

                4 -> {

                }

                2, 3 -> {
                    // The selection is applied only when a matching bean with a non-null vcVal
                    // exists.
                    list?.findPostBean(item.ocSxbm)?.let {
                        it.vcVal?.let { list ->
                            optionAdapters[item.ocSxbm]?.setSelectedValue(list)
                        }
                    }
                }
            }
        }
    }

    //必填项未填写时提示并返回false
    fun checkRequiredFilled(): Boolean {
        // Only items whose ocKbbs is "0" are checked; all others are skipped. The check stops at
        // the first unfilled item, shows a toast and returns false.
        mData.forEachIndexed { index, item ->
            if (item.ocKbbs != "0") {
                return@forEachIndexed
            }

            val type = getItemViewType(index)
            when (type) {
                0, 1, 5 -> {
                    if (TextUtils.isEmpty(editValues[item.ocSxbm])) {
                        // drop(1) removes the first character of the name before showing it, e.g.
                        // "XName" becomes "Name". A null name shows as "null".
                        ToastUtils.showToast("请填写${item.vcMc?.drop(1)}")
                        return false
                    }
                }

                4 -> {
                    //这里没处理
                }

                2, 3 -> {
                    val config= optionAdapters[item.ocSxbm]
                    // A row with no stored adapter passes, because a null result is not equal to
                    // true.
                    if (config?.getSelectedItems()?.isEmpty() == true) {
                        ToastUtils.showToast("请选择${item.vcMc?.drop(1)}")
                        return false
                    }
                }
            }
        }
        // Reached only when every checked item has text or at least one selection.
        return true
    }





}
