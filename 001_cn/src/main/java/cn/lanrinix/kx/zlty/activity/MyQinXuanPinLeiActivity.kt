/*
 * Shows one level of a category tree passed in as JSON and returns the chosen leaf. Tapping an
 * item with children opens another instance of this activity for those children, with the same
 * reference bean; a leaf is returned as JSON under "data" with RESULT_OK. Each parent forwards a
 * child's OK result unchanged and finishes, so a pick at any depth unwinds the whole chain back to
 * the first caller.
 */
package cn.lanrinix.kx.zlty.activity

import app.adapter3.CategoryAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.model.QinXuanApplyPinLeiBean
import contract.IntentResultContract
import app.binding.RecyclerTitleBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra

class MyQinXuanPinLeiActivity : BaseFragmentActivity() {
    private lateinit var binding: RecyclerTitleBinding
    private var adapter: CategoryAdapter? = null
    private var items: List<QinXuanApplyPinLeiBean> = ArrayList()
    private var bean: QinXuanApplyPinLeiBean? = null
    /**
     * Code the adapter marks as current. It stays "" when the list is empty or the first item's
     * ocLx is not "1", "2" or "3", and it becomes null if no bean was passed.
     */
    private var selectedCode: String? = ""

    /** 点击事件 */
    private fun onItemClick(view: View, position: Int) {
        val childList = items[position].childList
        // An empty child list counts as a leaf, the same as null.
        if (childList != null && childList.size > 0) {
            openChildList(childList)
        } else {
            val intent = Intent()
            intent.putExtra("data", JsonUtils.toJson(items[position]))
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            onResultReceived(result)
        }

    /** 结果 */
    private fun onResultReceived(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Passes the child's intent on as it is, so the leaf's "data" extra reaches the first
            // caller.
            setResult(result.resultCode, result.data)
            finish()
        }
    }

    private fun openChildList(list: List<QinXuanApplyPinLeiBean>) {
        val intent = createIntent(
            this,
            list,
            bean
        )
        resultLauncher.launch(intent)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Uses items and selectedCode as set in onInitLayout; if that had not run yet, the adapter
        // would get the empty list and "".
        adapter = CategoryAdapter(
            this,
            items,
            selectedCode
        )
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(SpaceItemDecoration2())
        binding.list.adapter = adapter
        adapter?.setOnItemClickListener { view: View, position: Int -> onItemClick(view, position) }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        items = JsonUtils.fromJsonList(
            intent.list,
            QinXuanApplyPinLeiBean::class.java
        )
        if (intent.bean != null) {
            bean = JsonUtils.fromJson(
                intent.bean, QinXuanApplyPinLeiBean::class.java
            )
        }
        // The first item's ocLx picks the title and the bean field that is highlighted. For
        // example, ocLx "2" titles the page 产品小类 and selects bean.ocCpxlbm.
        if (items.size > 0) {
            val ocLx = items[0].ocLx
            when (ocLx) {
                "1" -> {
                    showOnlyBackTitle("产品大类")
                    selectedCode = bean?.ocCpdlbm
                }

                "2" -> {
                    showOnlyBackTitle("产品小类")
                    selectedCode = bean?.ocCpxlbm

                }

                "3" -> {
                    showOnlyBackTitle("产品类别")
                    selectedCode = bean?.ocBm

                }
            }
        }
    }


    companion object {
        var Intent.list: String? by StringExtra()

        var Intent.bean: String? by StringExtra()

        fun createIntent(
            context: Context,
            list: List<QinXuanApplyPinLeiBean>,
            qinXuanApplyPinLeiBean: QinXuanApplyPinLeiBean?
        ): Intent {
            val intent = Intent(context, MyQinXuanPinLeiActivity::class.java)
            intent.list = JsonUtils.toJson(list)
            intent.bean = JsonUtils.toJson(qinXuanApplyPinLeiBean)
            return intent
        }
    }

}
