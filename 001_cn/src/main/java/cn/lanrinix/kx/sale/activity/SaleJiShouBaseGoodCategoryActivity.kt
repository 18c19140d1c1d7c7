/*
 * Lets the user pick product categories from two flex-wrapped lists. The selected list is parsed
 * from a JSON extra. The candidate list is fetched from the server, minus anything already
 * selected. Tapping a selected item moves it to the front of the candidates, and tapping a
 * candidate moves it into the selection only while nothing is selected, so tapping can never
 * select more than one. A dialog submits a new category name to the server, and a "1" reply either
 * selects it or adds it to the candidates. The header's right button is enabled only while the
 * selection is non-empty, and it returns the selection as JSON under "data".
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import api2.ShopApi
import app.binding.ListPageBinding
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.CategoryAdapter
import keyboard.KeyboardUtils
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodCategoryBean
import com.google.android.flexbox.FlexboxLayoutManager

class SaleJiShouBaseGoodCategoryActivity : BaseFragmentActivity(), ITitleHead {

    companion object {
        /**
         * Read into sourceId for adding categories, and read again directly from the intent when
         * querying candidates.
         */
        var Intent.ocCpxlbm: String? by StringExtra()

        /**
         * JSON array of categories already chosen by the caller, parsed into selectedCategories in
         * onInitLayout.
         */
        var Intent.listAdd: String? by StringExtra()
    }

    private lateinit var binding: ListPageBinding


    //选中的品类列表
    private var selectedAdapter: CategoryAdapter? = null

    //候选的品类列表
    private var candidateAdapter: CategoryAdapter? = null

    // 新增品类输入框
    private var inputDialog: SimpleDialog? = null

    private var categoryInput: EditText? = null

    private var presenter: ShopApi? = null

    private var sourceId: String? = null

    /**
     * Accessed by adapter position in the click listeners, so every change here must be mirrored
     * in selectedAdapter to keep the indexes aligned.
     */
    private var selectedCategories: MutableList<SaleJiShouGoodCategoryBean> = mutableListOf()

    /**
     * Replaced by each successful server response in loadSelectedCategories, then handed to
     * candidateAdapter with setData.
     */
    private var candidateCategories: MutableList<SaleJiShouGoodCategoryBean> = mutableListOf()

    /**
     * One shared instance: onInitLayout sets isRightEnabled from the initial selection, and
     * getHeadSetting adds the icon and text to it.
     */
    private val headSetting = HeadSetting()

    /**
     * Builds the adapters before starting the request, because the success callback passes its
     * data to candidateAdapter.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        initRecyclerViews()
        loadSelectedCategories()
    }

    override fun onInitListeners() {
        // The adapters are null-safe here, so their listeners attach only if initRecyclerViews has
        // already created them.
        super.onInitListeners()
        // 选中品类适配器的点击事件
        selectedAdapter?.setOnItemClickListener { _, position ->
            val category = selectedCategories[position]
            // Removes the item from the list and the adapter at the same position, so later taps
            // still index the right item.
            selectedCategories.removeAt(position)
            selectedAdapter?.remove(position)

            // 将移除的品类加入候选品类列表
            candidateCategories.add(0, category)
            // Inserted at index 0: removing A while the candidates are [B, C] gives [A, B, C].
            candidateAdapter?.add(0, category)
            refreshRightEnabled()
        }

        candidateAdapter?.setOnItemClickListener { _, position ->
            if(selectedCategories.size>=1){
                ToastUtils.showToast("只能选择1个品类")
                return@setOnItemClickListener
            }
            val category = candidateCategories[position]
            candidateCategories.removeAt(position)
            candidateAdapter?.remove(position)
            selectCategory(category)
        }

        // 新增品类按钮
        binding.actionButton.setOnClickListener(object : ThrottledShowDialogClickListener(binding.actionButton) {
            // Taps within 500 ms of the last accepted one are ignored, unless the button is
            // Checkable.
            override fun onDialogClick() {
                showInputDialog()
            }
        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = ShopApi()
        sourceId = intent?.ocCpxlbm
        val data = intent?.listAdd
        // This parsed list backs selectedAdapter and decides the header's initial enabled state.
        selectedCategories = JsonUtils.toListBean(data, SaleJiShouGoodCategoryBean::class.java)
        // Set before the title fragment is shown, so the right button starts enabled only when a
        // selection was passed in.
        headSetting.isRightEnabled = selectedCategories.isNotEmpty()
        showTitleHeadFragment("选择商品品类", this)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerViews() {
        // 初始化选中品类适配器
        selectedAdapter = CategoryAdapter(this, selectedCategories, 2)
        // flexWrap = 1 is the flexbox wrap mode, so category chips flow onto new lines.
        binding.listPrimary.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = 1
        }

        binding.listPrimary.adapter = selectedAdapter

        // 初始化候选品类适配器
        candidateAdapter = CategoryAdapter(this, candidateCategories, 1)
        binding.listSecondary.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = 1
        }
        binding.listSecondary.adapter = candidateAdapter
    }

    /**
     * 加载候选品类列表，并去掉已选中的品类
     */
    private fun loadSelectedCategories() {
        showLoadingDialog(true)
        presenter?.queryCpxlPlpzs(intent.ocCpxlbm, "", object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                candidateCategories = JsonUtils.toListBean(value, SaleJiShouGoodCategoryBean::class.java)
                // Drops candidates equal to a selected bean, relying on the bean's equals; a
                // server list [A, B, C] with selection [B] leaves [A, C].
                candidateCategories.removeAll(selectedCategories)
                candidateAdapter?.setData(candidateCategories)
            }
        }, this)
    }

    /**
     * 选中
     */
    private fun selectCategory(bean: SaleJiShouGoodCategoryBean) {
        // Guards against duplicates: a bean equal to one already selected only triggers a toast.
        if (!selectedCategories.contains(bean)) {
            selectedCategories.add(bean)
            selectedAdapter?.setData(selectedCategories)
        } else {
            ToastUtils.showToast("已添加")
        }
        // Runs in both branches, so the header button always matches the current selection size.
        refreshRightEnabled()
    }

    /**
     * 显示新增品类输入框
     */
    private fun showInputDialog() {
        // The dialog and its views are built only once; later calls reuse them and call show().
        if (null == inputDialog) {
            inputDialog = SimpleDialog(this, R.layout.dialog_sale_category_input)
            categoryInput = inputDialog?.findViewById(R.id.xwd_text_view) as XzbqAndHzzsEditText
            val submitView = inputDialog?.findViewById(R.id.yds_1) as TextView
            submitView.setOnClickListener(object : ThrottledSubmitClickListener(submitView) {
                override fun onDialogClick() {
                    submitCategory()
                }
            })
        } else {
            inputDialog?.show()
        }
        // Requests the keyboard for the input on every call, with a delay argument of 150.
        KeyboardUtils.showKeyboard(categoryInput, 150)
    }

    /**
     * 提交新增品类
     */
    private fun submitCategory() {
        val cpxlbm = EditTextUtils.getText(categoryInput)
        // Empty input stops here, before any request is sent.
        if (TextUtils.isEmpty(cpxlbm)) {
            ToastUtils.showToast("品类名称不能为空")
            return
        }
        showLoadingDialog(true)
        presenter?.addCpxlPlpz(sourceId, cpxlbm, object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                // Only the reply "1" counts as accepted; any other value is reported as an
                // existing category.
                if (value == "1") {
                    val category = SaleJiShouGoodCategoryBean(cpxlbm)
                    // 已有选中品类时加入候选列表，否则直接选中
                    if(selectedCategories.size>=1) {
                        // Appended at the end, unlike categories removed from the selection, which
                        // go to the front.
                        candidateCategories.add(category)
                        candidateAdapter?.setData(candidateCategories)
                    } else{
                        selectCategory(category)
                    }
                    // Clears the field so the reused dialog opens empty the next time.
                    categoryInput?.setText("")
                    inputDialog?.dismiss()
                } else {
                    ToastUtils.showToast("该品类已存在")
                }
            }
        }, this)
    }


    /**
     * Sends the full selection back as a JSON string under "data" with RESULT_OK.
     */
    override fun doRightImageClick() {
        val intent = Intent()
        val json = JsonUtils.toJson(selectedCategories)
        intent.putExtra("data", json)
        setResult(RESULT_OK, intent);
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.apply {
            setLeftImageRes(R.drawable.ic_left_back)
            strRight = "完成"
        }
        return headSetting
    }

    private fun refreshRightEnabled() {
        // Enabled exactly when at least one category is selected.
        getTitleHeadFragment().setRightEnabled(selectedCategories.size > 0)
    }

    override fun doLeftImageClick() {
        finish()
    }

}
