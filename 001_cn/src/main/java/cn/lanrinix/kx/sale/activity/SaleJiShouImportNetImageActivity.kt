/*
 * Shows a list of image paths in a 3-column grid, lets the user select up to a maximum, and
 * returns the selection as JSON. newIntent stores the maximum through an IntExtra delegate and
 * stores the list through SaleJiShouAddBaseGoodSubclassActivity's list extension. onInitLayout
 * reads both of them back. applyStatusBarIfEnabled then builds the adapter from binding,
 * selectedPaths and maxCount, so onInitLayout has to run first.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import app.binding.RecyclerTitleBinding
import app.extras.IntExtra
import app.sale.adapter.ImageSelectAdapter

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R

import decoration.SpaceItemDecoration2

class SaleJiShouImportNetImageActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        /**
         * Backs the nNumberMax extension property, which reads and writes an int extra on an
         * Intent.
         */
        private val maxCountStore = IntExtra()

        var Intent.nNumberMax: Int by maxCountStore

        fun newIntent(context: Context, list: List<String>, nNumberMax: Int): Intent {
            val intent = Intent(context, SaleJiShouImportNetImageActivity::class.java)
            intent.nNumberMax = nNumberMax
            with(SaleJiShouAddBaseGoodSubclassActivity) {
                intent.list = JsonUtils.toJson(list)
            }
            return intent
        }
    }

    private lateinit var binding: RecyclerTitleBinding
    private var adapter: ImageSelectAdapter? = null
    /**
     * Holds the paths parsed from the intent extra; they are handed to the adapter.
     */
    private var selectedPaths: MutableList<String> = ArrayList()
    /**
     * A copy of the latest selection from the adapter; the done button returns this list.
     */
    private val resultList: MutableList<String> = mutableListOf()
    /**
     * 9 is used only until onInitLayout overwrites it with the intent's nNumberMax.
     */
    private var maxCount = 9

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        adapter = ImageSelectAdapter(
            this,
            selectedPaths,
            maxCount
        );
        binding.list.layoutManager = GridLayoutManager(this, 3);
        binding.list.addItemDecoration(SpaceItemDecoration2())

        binding.list.adapter = adapter;
        adapter?.setSelectionListener(object : ImageSelectAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(listCheck: MutableList<String>) {
                // A callback that reports the same count as the stored selection is treated as
                // going over the limit, and the title is left unchanged.
                if (listCheck.size == resultList.size) {
                    ToastUtils.showToast("超出最大数量");//说明超标了
                    return
                }
                resultList.clear()
                resultList.addAll(listCheck);
                // For example, 2 of a maximum of 9 selected gives the text "完成(2/9)". The button
                // is enabled only while at least one image is selected.
                val doneTitle = "完成(${resultList.size}/${maxCount})"
                getTitleHeadFragment().setRightEnabled(resultList.size > 0)
                getTitleHeadFragment().setRightText(doneTitle)
            }
        });
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root);
        showTitleHeadFragment(
            "选择图片",
            this@SaleJiShouImportNetImageActivity
        )
        val intent = this.intent;
        maxCount = intent.nNumberMax;
        //导入网络图片需要解析实体进行初始化
        val imageStr = with(SaleJiShouAddBaseGoodSubclassActivity) { intent.list }
        // The list is reassigned before the adapter is created, so the adapter receives this list
        // object.
        selectedPaths = JsonUtils.toListBean(imageStr, String::class.java)

    }

    override fun doRightImageClick() {
        val intent = Intent()
        // The selection goes back as JSON under "data", the format the upload screen parses with
        // toListBean.
        intent.putExtra("data", JsonUtils.toJson(resultList))
        // Setting RESULT_OK matters because the upload screen ignores results with any other code.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        // This plain label stays until the first selection change replaces it with the counted
        // text.
        headSetting.strRight = "完成"
        return headSetting
    }

    /**
     * The screen finishes without setResult, so the caller gets a cancelled result and keeps its
     * images.
     */
    override fun doLeftImageClick() {
        finish()
    }
}
