/*
 * Lets the user pick one product from a paged, searchable list for a shop, then returns it as JSON
 * under the extra "data". onInitLayout reads the shop code and any earlier choice from the intent,
 * creates ActivityApi and starts the first load. applyStatusBarIfEnabled hands the adapter the
 * same productList that loadProducts fills. Pull-to-refresh, load-more and a tap on the empty text
 * all call loadProducts and share pageNumber. onSuccess uses pageNumber to replace or append, and
 * onError uses it to roll back. The "继续" header button starts disabled, is enabled after the first
 * check change, and confirms the choice.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ActivityApi
import app.adapter3.ProductSelectAdapter2
import app.binding.SearchListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyActivity
import cn.lanrinix.kx.zlty.model.EventCustomChanPinBean
import decoration.SpaceItemDecoration2

/**
 * 自定义活动创建-产品选择
 */
class ZltyEventManagerCustomCreateChanPinActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * 界面视图
     */
    private lateinit var binding: SearchListBinding

    /**
     * 接口
     */
    private var productPresenter: ActivityApi? = null

    /**
     * 产品适配器
     */
    private var productAdapter: ProductSelectAdapter2? = null

    /**
     * 分页参数
     */
    private var pageNumber = 1
    /**
     * Shop code sent with every product query, read from the intent in onInitLayout.
     */
    private var shopCode: String? = ""

    /**
     * 数据源
     */
    private var productList = mutableListOf<EventCustomChanPinBean>()

    /**
     * 当前选中的产品
     */
    private var selectedProduct: EventCustomChanPinBean? = null

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // 初始化适配器
        productAdapter = ProductSelectAdapter2(this, productList, selectedProduct 
            )
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ZltyEventManagerCustomCreateChanPinActivity)
            addItemDecoration(SpaceItemDecoration2())
            adapter = productAdapter
        }
        // 设置监听 
        productAdapter?.setOnCheckedChangeListener(object:ProductSelectAdapter2.ProductSelectListener{
            override fun onCheckedChanged(bean: EventCustomChanPinBean?) {
                // Stores whatever the adapter reports and enables the button either way;
                // doRightImageClick checks for null again.
                selectedProduct = bean
                titleHeadFragment.setRightEnabled(true)
            }

        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // 绑定刷新事件
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is increased before loading; onError lowers it again, so the failed page is
            // asked for again on the next load-more.
            pageNumber++
            loadProducts()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Page 1 makes onSuccess clear the list before adding results.
            pageNumber = 1
            loadProducts()
        }

        // 重新刷新
        binding.emptyText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val nowTime = System.currentTimeMillis()
                // Skips taps within 500 ms of the last one on the same view, using a per-view
                // timestamp; Checkable views are never skipped.
                if (nowTime - v.lastClickTime > 500 || v is Checkable) {
                    v.lastClickTime = nowTime
                    pageNumber=1;
                    loadProducts() 
                }
            }
        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchListBinding.inflate(layoutInflater);
        setContentView(binding.root);
        showTitleHeadFragment("选择商品", this);
        // with brings the Intent.ocShopbm extension of SaleQualificationApplyActivity into scope;
        // createIntent writes through the same extension.
        shopCode = with(SaleQualificationApplyActivity) { intent.ocShopbm }
        // 尝试解析之前的选择
        if(!TextUtils.isEmpty(intent.mCheckBean)){
            selectedProduct =  JsonUtils.fromJson(intent.mCheckBean,EventCustomChanPinBean::class.java)
        }
        productPresenter = ActivityApi();
        // 开始加载
        loadProducts()
    }

    /**
     * 加载产品
     */
    private fun loadProducts(){
        // The keyword is read on each load, so both refresh and load-more use the search text as
        // it stands at that moment.
        val searchKeyword = EditTextUtils.getText(binding.searchInput)
        productPresenter?.queryActivityParentProducts(shopCode, searchKeyword,pageNumber, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                stopRefreshing()
                // For example, if load-more fails on page 3, pageNumber goes back to 2 and the
                // next load-more asks for 3 again; page 1 is never decreased.
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
            }
            override fun onSuccess(`object`: String?) {
                // Page 1 replaces the list, and higher pages are appended to it.
                if (pageNumber == 1) {
                    productList.clear();
                }
                val listPage = JsonUtils.fromJsonList(`object`, EventCustomChanPinBean::class.java);
                productList.addAll(listPage);
                productAdapter?.let {
                    it.setData(productList)
                }
                // Both indicators are stopped, because either a refresh or a load-more may have
                // started this request.
                stopRefreshing();
            }
        }, this);
    }


    /**
     * 确认
     */
    override fun doRightImageClick() {
       if(selectedProduct ==null){
           ToastUtils.showToast("请选择要关联的产品")
            return;
       }
        val intent = Intent()
        // The caller reads the chosen product as JSON from the "data" extra.
        intent.putExtra("data",JsonUtils.toJson( selectedProduct))
        setResult(RESULT_OK,intent)
        finish()
    }

    override fun doLeftImageClick() {
        finish()
    }


    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        headSetting.strRight = "继续"
        // The button stays disabled until the adapter reports a check change.
        headSetting.isRightEnabled = false;
        return headSetting;
    }

    /**
     * 停止刷新加载状态
     */
    private fun stopRefreshing(){
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    companion object ChanPinNavigator {
        private val mCheckBeanStore = StringExtra();
        var Intent.mCheckBean: String? by mCheckBeanStore;

        fun createIntent(context: Context,  ocShopbm:String, mCheckBean: EventCustomChanPinBean?) : Intent {
            val intent = Intent(context, ZltyEventManagerCustomCreateChanPinActivity::class.java);
            // The shop code is stored under the key that onInitLayout reads with the same
            // extension.
            with(SaleQualificationApplyActivity) { intent.ocShopbm = ocShopbm }
            intent.mCheckBean = JsonUtils.toJson(mCheckBean);
            return intent;
        }
    }

}
