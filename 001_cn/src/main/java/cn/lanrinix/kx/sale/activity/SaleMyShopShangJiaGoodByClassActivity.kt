/*
 * Lets the user pick goods of one shop from a given set of classes and returns the picked codes
 * plus a joined name string to the caller. createIntent packs the shop id and both lists into
 * Intent extras, with the lists as JSON; onInitLayout reads them back. applyStatusBarIfEnabled
 * wires the adapter and the LiveData observer, then starts the first load. The search action and
 * pull-to-refresh query again with the typed name, and the right title action sends the result.
 * listGoodCheck is shared state: the adapter callback replaces it and doRightImageClick reads it.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.MyShopGoodAdapter2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import app.binding.RefreshListBinding8
import app.binding.SearchBarBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import keyboard.KeyboardUtils
import app.viewmodel.MyShopViewModel

/**
 * 描述：选择商品
 */
class SaleMyShopShangJiaGoodByClassActivity : BaseFragmentActivity(),ITitleHead {

    companion object {
        /**
         * Each extension property is stored as a string extra through the StringExtra delegate, so
         * lists must be passed as JSON text.
         */
        private var Intent.ocShopbm by StringExtra()
        private var Intent.listClass by StringExtra()
        private var Intent.listGoodCheck by StringExtra()

        fun createIntent(context: Context, ocShopbm: String?, listClass: List<String?>, listGoodCheck: List<String>): Intent {
            return Intent(context, SaleMyShopShangJiaGoodByClassActivity::class.java).apply {
                this.ocShopbm = ocShopbm
                this.listClass = JsonUtils.toJson(listClass)
                this.listGoodCheck = JsonUtils.toJson(listGoodCheck)
            }
        }
    }

    private lateinit var binding: RefreshListBinding8
    private var shopId: String? = ""
    private var listClass: List<String> = ArrayList()
    private var listGoodCheck: List<String> = ArrayList()
    private var datas: List<SaleJiShouMyShopGoodBean> = ArrayList()
    private val viewModel: MyShopViewModel by viewModels()
    private lateinit var bindingSearch: SearchBarBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding8.inflate(layoutInflater)
        // The search bar is bound from the same root view as the list layout, so it must be part
        // of that inflated layout.
        bindingSearch = SearchBarBinding.bind(binding.root)
        setContentView(binding.root)
        showTitleHeadFragment("选择商品",this)
        shopId = intent.ocShopbm
        // Decodes the JSON lists written by createIntent back into string lists.
        listClass = JsonUtils.toListBean(intent.listClass, String::class.java)
        listGoodCheck = JsonUtils.toListBean(intent.listGoodCheck, String::class.java)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        val actionText = bindingSearch.actionText
        actionText.setOnClickListener(DebounceClickListener(actionText, 500L, this))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        bindingSearch.searchEditText.setHint("请输入商品名称")
        // datas is still empty here; pre-setting the checked codes lets goods chosen earlier
        // appear checked once data arrives.
        val adapter = MyShopGoodAdapter2(this, datas, shopId, 1)
        adapter.setCheckedCodes(listGoodCheck)
        adapter.setListener(object : MyShopGoodAdapter2.MyShopGoodListener {
            override fun onCheckedCodesChanged(listCheck: List<String>) {
                super.onCheckedCodesChanged(listCheck)
                // The title count follows the adapter, e.g. three checked codes give "继续(3)".
                titleHeadFragment.setRightText("继续(${listCheck.size})")
                listGoodCheck = listCheck
            }

            override fun onCodeClicked(code: String?) {
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        // Loading and refresh are ended before the null check, so a null result stops the spinner
        // but keeps the current datas and list.
        viewModel.classGoodsList.observe(this) {
            showLoadingDialog(false)
            binding.refreshLayout.finishRefresh()
            if (it == null) return@observe
            datas = it
            adapter.setData(datas)
        }
        // Load-more is off; each request replaces the whole list.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            val name = EditTextUtils.getText(bindingSearch.searchEditText)
            viewModel.refreshClassGoodsList(listClass, shopId, name)
        }
        showLoadingDialog(true)
        // The first load uses an empty name, so it is not narrowed by search text.
        viewModel.refreshClassGoodsList(listClass, shopId, "")
    }


    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.strRight = "继续"
        headSetting.setLeftImageRes(R.drawable.img_00ee)
        return headSetting;
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        //继续
        if (listGoodCheck.isEmpty()){
            ToastUtils.showToast("请选择上架的商品")
            return
        }
        val stringBuffer= StringBuilder()
        // Only goods in the current datas add names, so a checked code missing from the current
        // search result still goes into "data" but not "dataName": with A and B checked and only A
        // listed, dataName holds only A's name.
        datas.forEach {
            if (listGoodCheck.contains(it.ocSjcpxbm)){
                stringBuffer.append(it.vcSjmc)
                stringBuffer.append("，")
            }
        }
        if (stringBuffer.isNotEmpty()) {
            // Drops the trailing full-width comma, turning "甲，乙，" into "甲，乙".
            stringBuffer.deleteAt(stringBuffer.length-1)
        }
        val intent = Intent()
        intent.putExtra("data",JsonUtils.toJson(listGoodCheck))
        intent.putExtra("dataName",stringBuffer.toString())
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Ignores clicks that follow the previous one within [interval] ms, then searches with the entered text.
     */
    private class DebounceClickListener(private val target: View, private val interval: Long, private val activity: SaleMyShopShangJiaGoodByClassActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // A click within interval of the last accepted one is dropped unless the target is
            // Checkable: with clicks at 1000 and 1300 ms and interval 500, the second is ignored
            // because 300 is not above 500.
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                val code = EditTextUtils.getText(activity.bindingSearch.searchEditText)
                activity.viewModel.refreshClassGoodsList(activity.listClass, activity.shopId, code)
                // Hides the keyboard through whichever view currently has focus.
                KeyboardUtils.hideKeyboard(activity.currentFocus)
            }
        }
    }
}
