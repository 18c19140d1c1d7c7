/*
 * Builds the order-confirmation page for goods checked out from the cart. The constructor parses
 * the cart JSON into detail beans and registers two address-picker launchers. createHeaderView
 * then splits the beans into shipped groups (datalist1), in-person groups (datalist3) and voucher
 * groups (datalist2) and starts AddressPicker; its callback writes the default address into the
 * shipped groups and builds the first cards. After that, refreshItemViews rebuilds one card per
 * bean whenever quantities, deletions or addresses change the groups. The address actions store
 * viewId, vcDzbm and vcKffbs before launching the picker, and the result callbacks read those
 * fields to find which group and good to move.
 */
package app.order.confirm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import api2.ShopApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.OrderConfirmAddressChoice
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean
import cn.lanrinix.kx.mychannel.utils.AddressPicker
import cn.lanrinix.kx.order.bean.OrderConfirmBean
import cn.lanrinix.kx.order.bean.ShoppingCartGoodAddressNumberBean
import cn.lanrinix.kx.order.bean.ShoppingCartGoodNumberBean
import cn.lanrinix.kx.order.bean.ShoppingCartGoodTypeGroupBean
import cn.lanrinix.kx.order.bean.ShoppingCartPostBean
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.bean.ShoppingCartGoodDetailBean
import image.ImageLoader
import org.greenrobot.eventbus.EventBus

/**
 * “确认订单”页面(购物车结算) - 主要职责：
 *
 * 1. **数据管理**：从传入的JSON字符串解析购物车商品数据，并按类型（快递配送、电子券、可当面）进行分组
 * 2. **界面构建**：为每个商品生成对应的列表项视图，支持删除、修改数量、更换地址等操作
 * 3. **地址管理**：处理收货地址选择、快递配送地址设置、提货地址选择
 * 4. **订单处理**：收集用户输入的信息（备注、发票等），构建订单数据并向服务器提交
 * 5. **导航管理**：通过Activity Result API处理地址选择页面的跳转和回调
 */
class OrderConfirmPresenter3(
    private val activity: BaseFragmentActivity,
    private val data: String, // 包含购物车中的信息
    private val orderConfirmAdapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {

    /**
     * Filled once in init and read only by createHeaderView, which distributes the same bean
     * instances into the group lists.
     */
    private var datalist: List<ShoppingCartGoodDetailBean> = ArrayList() // 解析到的原始商品列表
    /**
     * Each group pairs one addressBean with its spxxList, so goods sent to different addresses
     * live in separate groups of this list.
     */
    private var datalist1: MutableList<ShoppingCartGoodTypeGroupBean> = mutableListOf() // 快递配送类型的分组列表
    private var datalist2: MutableList<ShoppingCartGoodTypeGroupBean> = mutableListOf() // 电子券类型的分组列表
    private var datalist3: MutableList<ShoppingCartGoodTypeGroupBean> = mutableListOf() // 可当面类型的分组列表
    private var views: MutableList<View> = mutableListOf() // 商品视图列表
    /**
     * Address code of the group the user last acted on. Each launcher and the delete confirm set
     * it, and takeOneUnit and both picker callbacks match groups against it.
     */
    private var vcDzbm: String? = ""
    /**
     * Read by the picker callbacks: "1" makes them work on datalist3, and any other value makes
     * them work on datalist1.
     */
    private var vcKffbs: String? = ""
    private var viewId: String? = "" // 当前操作的商品编码
    private val orderRepository = ShopApi() // 订单仓库，用于处理与订单相关的操作
    /**
     * Decremented before each group that onAddressPickedAlt creates, giving -2, -3 and so on.
     * These sort ahead of the groups from createHeaderView, whose sortValue is a list index of 0
     * or more.
     */
    private var sortNumber: Int = -1  //排序值
    /**
     * Two launchers let one picker screen serve two outcomes: this one moves a whole group, and
     * the alternate one moves a single unit.
     */
    private var addressSelectLauncher: ActivityResultLauncher<Intent>? = null
    private var addressSelectLauncherAlt: ActivityResultLauncher<Intent>? = null

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this presenter
     * has to be constructed during the activity's creation.
     */
    init {
        // 初始化购物车商品数据
        datalist = JsonUtils.toListBean(
            data,
            ShoppingCartGoodDetailBean::class.java
        )
        //注册地址选择
        addressSelectLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onAddressPicked(it)
        }
        addressSelectLauncherAlt = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onAddressPickedAlt(it)
        }
    }

    /**
     * Returns itself, so the title bar takes its settings, title and button clicks from this
     * presenter.
     */
    override fun getTitleHead(): ITitleHead {
        return this
    }

    fun getActivity(): BaseFragmentActivity {
        return activity
    }

    fun getAdapter(): OrderConfirmAdapter {
        return orderConfirmAdapter
    }

    /**
     * 所有快递配送分组都已有地址时，发送地址已选择的事件
     */
    private fun canToEditAdressPage(){
        // Only shipped and in-person groups are checked, because voucher groups never need an
        // address.
        val datalist = ArrayList<ShoppingCartGoodTypeGroupBean>()
        datalist.addAll(datalist1)
        datalist.addAll(datalist3)
        for (item in datalist) {
            // A group that still has goods but no address stops the event. Groups emptied by
            // delete or by a move are ignored.
            if(item.addressBean == null && item.spxxList.size>0){
                return
            }
        }
        // Posted on every refreshItemViews that finds all goods addressed, so subscribers can
        // receive it more than once.
        EventBus.getDefault().post(OrderConfirmAddressChoice())

    }

    /**
     * 构造商品的视图
     *
     * 返回的view是一个商品的卡片
     */
    @SuppressLint("SetTextI18n")
    private fun goodView(
        isQuanActivity: Boolean,             //是否为电子券商品
        isShowBzxx: Boolean,                  //是否显示配送地址信息
        addressBean: AddressBean?,           //地址信息(可为null，例如电子券或提货)
        spcode: ShoppingCartGoodDetailBean
    ): View {
        // Inflated without a parent; the adapter receives the finished view through addItemViews.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_order_confirm, null)
        // 获取所有需要操作的UI组件引用
        val tvGoodsName = view.findViewById<TextView>(R.id.tv_goods_name)!! //商品名称
        val tv_goods_attr = view.findViewById<TextView>(R.id.tv_goods_attr)!! //商品描述信息
        val txdz = view.findViewById<TextView>(R.id.txdz)
        val shou = view.findViewById<TextView>(R.id.tv_shouhuoren)!! //收货人信息
        val button = view.findViewById<LinearLayout>(R.id.btConfirm) //“确认”按钮
        val linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)!! //主容器
        val tv_shouhuoren_phone = view.findViewById<TextView>(R.id.tv_shouhuoren_phone)!! //收货人手机号
        val tv_address = view.findViewById<RelativeLayout>(R.id.tv_address)!! //点击去修改地址
        val txdzbq = view.findViewById<TextView>(R.id.txdzbq)!! //收货地址
        val iv_goods_image = view.findViewById<ImageView>(R.id.iv_goods_image)     //商品图片
        val imgStoreGo = view.findViewById<ImageView>(R.id.imgStoreGo)!! //跳转图标(> 符号)
        val my_number_control = view.findViewById<SelectNumberLayout>(R.id.my_number_control)!! //购买数量控制组件
        val pp = view.findViewById<TextView>(R.id.pp)!! //= 商品价格
        val reselectButton = view.findViewById<TextView>(R.id.reselectButton)!! //“重选”按钮（更换地址）
        val deleteButton = view.findViewById<TextView>(R.id.deleteButton)!! //删除按钮
        val textView = view.findViewById<TextView>(R.id.textView)!! //电子券/提货标记或未选地址提示
        linearLayout.visibility = View.VISIBLE
        // On voucher cards, only a group's first card (isShowBzxx) shows the address row, disabled
        // and labelled. The reselect button and the arrow are hidden on every voucher card.
        if (isQuanActivity) {
            if (isShowBzxx){
                tv_address.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                textView.text = "电子券类商品"
                textView.setTextColor(ContextCompat.getColor(activity, R.color.qmk_text_m))
                tv_address.isEnabled = false
            } else {
                tv_address.visibility = View.GONE
            }
            reselectButton.visibility = View.GONE
            imgStoreGo.visibility = View.GONE
        } else {
            if (isShowBzxx){
                // 快递配送地址显示
                tv_address.visibility = View.VISIBLE
                // With no address, textView stays visible with whatever text the layout gives it,
                // serving as the not-yet-chosen prompt.
                if (addressBean == null){
                    // 无地址信息
                    textView.visibility = View.VISIBLE
                } else if (addressBean.ocDzbm == "FFBS"){
                    // 提货模式 - ocDzbm为"FFBS"表示用户选择提货
                    textView.visibility = View.VISIBLE
                    textView.text = addressBean.vcSjrxm
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.qmk_orange))
                } else {
                    // 快递配送 - 显示收货地址信息
                    textView.visibility = View.GONE
                    shou.text = "收货人：${addressBean.vcSjrxm}"
                    // Region name and detail address are joined with no separator.
                    txdzbq.text = addressBean.vcSzdqmc + addressBean.vcXzdz
                    tv_shouhuoren_phone.text = TextFormatUtils.maskMiddle(addressBean.vcSjrsjh)
                }
            } else {
                tv_address.visibility = View.GONE
            }
        }
        tvGoodsName.text = spcode.vcSjmc
        tv_goods_attr.text = spcode.vcSjmsxx
        ImageLoader.load(activity, spcode.vcTbwjlj, iv_goods_image)
        // Shows the unit amount nCpje, not the amount multiplied by the quantity.
        pp.text = "￥" + NumberUtils.formatMoneyString(spcode.nCpje)
        // 设置当前商品的购买数量
        spcode.nSl?.let { count ->
            my_number_control.setCurrentNumber(count)
        }
        // 设置数量控件最大值 = 商品剩余可售量 - 该商品在所有分组中已占用的数量 + 本卡片数量
        my_number_control.maxNumber = spcode.nSysl!! - getTotalQuantity(spcode.ocSjcpxbm) + (spcode.nSl ?: 0)
        // The bean is kept in the view's tag so the quantity listener can find every card showing
        // the same product code.
        view.setTag(R.id.my_number_control, spcode)
        // BEGIN SECTION: 数量控件监听器设置
        my_number_control.setOnSelectChangeListener(object :
            SelectNumberLayout.NumberChangeListener {
            // A quantity change only adjusts nSl and the max values of the cards; it does not
            // rebuild the cards.
            override fun onNumberChanged(number: Int) {
                /**
                 * 商品数量改变时的监听器
                 * @param number 变更后的新数量值
                 */

                // 步骤1: 更新当前商品的选中数量
                spcode.nSl = number

                // 步骤2: 重新计算全局商品总数量
                // 新总数 = 遍历所有分组中的商品，累加与当前商品编码相同的数量（注意：当前商品使用新数量值）
                val totalQuantity = collectGoodDetails().sumOf { goods ->
                    if (goods === spcode) {
                        // collectGoodDetails returns the live beans and spcode.nSl was just set,
                        // so this branch yields the same number the bean now holds.
                        number  // 使用新数量替换原数量
                    } else if (goods.ocSjcpxbm == spcode.ocSjcpxbm) {
                        goods.nSl!!  // 同一商品在其他分组中的数量
                    } else {
                        0  // 其他商品不计入
                    }
                }

                // 步骤3: 更新同一商品视图的数量控制组件最大值
                views.forEach {
                    // Scans the current views list, which refreshItemViews rebuilds, and skips
                    // cards of other product codes.
                    val goods = it.getTag(R.id.my_number_control) as? ShoppingCartGoodDetailBean
                    if (goods == null || goods.ocSjcpxbm != spcode.ocSjcpxbm) return@forEach
                    val my_number_control =
                        it.findViewById<SelectNumberLayout>(R.id.my_number_control)
                    // 最大可选 = 商品剩余可售量 - 总占用量 + 该卡片商品数量
                    val availableQuantity = spcode.nSysl!! - totalQuantity + goods.nSl!!
                    // Uses this card's nSysl for every card of the code. Example: stock 10, new
                    // total 6, and another card holding 2 gives that card a max of 10 - 6 + 2 = 6.
                    my_number_control.maxNumber = availableQuantity
                }

                // 步骤4: 刷新整个商品列表显示
                orderConfirmAdapter.requestPayInfo()  // 通知适配器更新视图
            }
        })
        // END SECTION: 数量控件监听器设置

        // BEGIN SECTION: 点击事件处理（500毫秒内的重复点击被忽略）
        button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 500 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis
                }
            }
        })

        // lastClickTime is a View extension. A click within 500 ms of the last accepted one is
        // dropped unless the view is Checkable, and the same guard is used on the delete and
        // reselect buttons.
        tv_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 500 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis

                    // The address row is shown only on a group's first card. The picker result
                    // later finds the group by matching this code against spxxList[0] together
                    // with vcDzbm.
                    viewId = spcode.ocSjcpxbm   //点击的商品编码

                    launchAddressSelect(addressBean?.ocDzbm, spcode.ocKffbs)
                }
            }
        })

        // BEGIN SECTION: 删除按钮点击事件处理
        deleteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 500 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis
                    // Counts beans across all groups, not units, so a single card holding a
                    // quantity of 5 still cannot be deleted.
                    val datalistCopy = collectGoodDetails()
                    //判断是否为最后一个结算商品
                    if (datalistCopy.size <= 1) {
                        ToastUtils.showToast("不能删除最后一个结算商品")
                    } else {
                        activity.showCancelableConfirmDialog(
                            "确认要删除该商品？",
                            object : ConfirmDialog.ConfirmDialogListener {
                                override fun onConfirm() {
                                    //待删除的商品信息
                                    viewId = spcode.ocSjcpxbm   //点击的商品编码
                                    // A group without an address yields null here, and takeOneUnit
                                    // then matches the first group whose address code is also
                                    // null.
                                    vcDzbm = addressBean?.ocDzbm
                                    val lists = ArrayList<ShoppingCartGoodTypeGroupBean>()
                                    lists.addAll(datalist1)
                                    lists.addAll(datalist3)
                                    lists.addAll(datalist2)
                                    //数量置为1，取出时会把该商品从分组中移除
                                    spcode.nSl = 1
                                    // With nSl forced to 1, takeOneUnit removes the whole bean
                                    // from the first matching group in the order shipped,
                                    // in-person, voucher. The one-unit copy it returns is not
                                    // used.
                                    takeOneUnit(lists)
                                    // An emptied group stays in its list with an empty spxxList,
                                    // so it produces no cards and is skipped by the address checks
                                    // and by submission.
                                    refreshItemViews()
                                    // 刷新整个商品列表的显示状态
                                    orderConfirmAdapter.requestPayInfo()
                                }
                            }
                        )
                    }

                }
            }
        })
        // END SECTION: 删除按钮点击事件处理

        reselectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 500 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis

                    // Routed to the alternate launcher, so only one unit of this good moves to the
                    // chosen address.
                    viewId = spcode.ocSjcpxbm   //点击的商品编码

                    //为一件商品重新选择地址
                    launchAddressSelectAlt(addressBean?.ocDzbm, spcode.ocKffbs)
                }
            }
        })
        // END SECTION: 点击事件处理


        return view
    }

    /**
     * Returns the live beans, not copies, in the order shipped, in-person, voucher.
     * requestPriceVer2 relies on that order when it reads element 0.
     */
    private fun collectGoodDetails(): List<ShoppingCartGoodDetailBean> {
        val datalistCopy = mutableListOf<ShoppingCartGoodDetailBean>()
        val lists = ArrayList<ShoppingCartGoodTypeGroupBean>()
        lists.addAll(datalist1)
        lists.addAll(datalist3)
        lists.addAll(datalist2)
        for (item in lists){
            val spxxList = item.spxxList
            for (item1 in spxxList){
                datalistCopy.add(item1)
            }
        }
        return datalistCopy
    }



    /**
     * 从地址编码为vcDzbm的分组中取出一件编码为viewId的商品：
     * 商品数量 > 1 时减少1，数量 = 1 时从分组中移除该商品
     * @param deliveryGroups        商品分组集合
     * @return 取出的商品副本（数量为1），未找到返回null
     */
    private fun takeOneUnit(
        deliveryGroups: List<ShoppingCartGoodTypeGroupBean>
    ): ShoppingCartGoodDetailBean? {
        // Stops at the first group whose address code equals vcDzbm and the first bean in it whose
        // code equals viewId. A null vcDzbm matches groups with no address.
        outer@ for (item in deliveryGroups) {
            if (item.addressBean?.ocDzbm==vcDzbm){
                for (item1 in item.spxxList){
                    if (item1.ocSjcpxbm==viewId){
                        val shoppingCartGoodTypeBean = item1
                        //地址一样递减数量
                        val number = shoppingCartGoodTypeBean.nSl!!

                        // Example: a bean at nSl 3 drops to 2, while a bean at 1 is removed from
                        // its group. Either way the returned data-class copy carries nSl 1 and is
                        // detached from the group.
                        if (number > 1) {
                            // 商品数量多于1：减少数量1
                            shoppingCartGoodTypeBean.nSl = number - 1
                        } else {
                            // 商品数量等于1：直接移除该商品项
                            item.spxxList.remove(shoppingCartGoodTypeBean)
                        }
                        //这里只是带走一个
                        return shoppingCartGoodTypeBean.copy(nSl = 1)
                    }
                }
            }
        }
        return null
    }

    /**
     * 根据商品编码获取其在所有分组中的数量
     *
     * @param targetSp 目标商品编码
     * @return 匹配商品的数量总和（未找到返回0）
     */
    private fun getTotalQuantity(
        targetSp: String?        //商品id
    ): Int {
        // Sums every card of the code across all groups. A bean with a null nSl throws.
        return collectGoodDetails()
            .filter { it.ocSjcpxbm == targetSp }  // 筛选匹配项
            .sumOf { it.nSl!! }                  // 累加数量
    }

    /**
     * 刷新商品视图列表
     * 完整重建商品视图显示逻辑：
     * 1. 清空现有视图缓存
     * 2. 合并商品集合并按排序值排序
     * 3. 遍历分组信息重建商品视图
     */
    private fun refreshItemViews() {
        // 清空旧视图缓存
        views.clear()
        // The view order follows sortValue, not the list each group sits in.
        val datalistCopy = mutableListOf<ShoppingCartGoodTypeGroupBean>()
        datalistCopy.addAll(datalist1)
        datalistCopy.addAll(datalist3)
        datalistCopy.addAll(datalist2)
        // 按排序值升序排列（确保视图顺序稳定）
        if (datalistCopy.size > 1) {
            // Ascending order puts picker-created groups (negative values) first and keeps header
            // groups in the order their first good appeared in the cart. sortWith is stable, so
            // equal values keep their list order.
            datalistCopy.sortWith { a,b->a.sortValue.compareTo(b.sortValue) }
        }

        for (item in datalistCopy) {
            // Only index 0 of each group gets the address row or voucher label, so each group
            // shows one address header above its cards.
            item.spxxList.forEachIndexed { index, goodInfo ->
                // 通过类型代码判断是否为电子券 05是电子券类型
                val isElectronicVoucher = goodInfo.ocQjfs == "05"
                // 只有第一个商品显示收货地址/电子券标记
                val showAddressAndVoucherFlag = index == 0
                val addressBean = item.addressBean
                val views =
                    activity?.let {
                        goodView(
                            isElectronicVoucher,
                            showAddressAndVoucherFlag,
                            addressBean,
                            goodInfo!!
                        )
                    } // 创建商品项视图
                // views is cleared and refilled in place, and the same list is then handed to
                // orderConfirmAdapter.addItemViews before the address check runs.
                if (views != null) {
                    this.views.add(views)  // 添加到视图列表
                }
            }
        }
        // 更新适配器数据集
        orderConfirmAdapter.addItemViews(views)
        //检查地址是否都已选择
        this.canToEditAdressPage()
    }



    /**
     * 接收地址信息并更新视图
     */
    private fun onReceivingModeChanged(mode: String, body: ReceivingModeBean?) {
        // A null body leaves the addresses untouched, but the cards are still rebuilt.
        body?.also {
            val parseAddressBean = body.parseAddressBean()
            // The default address goes to every shipped group. In-person groups keep whatever
            // address they already have.
            for (item in datalist1){
                item.addressBean = parseAddressBean
            }
        }
        // Cards are first built here, because refreshItemViews runs only from this callback, the
        // card actions and the picker results.
        refreshItemViews()
    }

    /**
     * vcDzbm and vcKffbs are stored before launching because the result arrives later and reads
     * them. Launching again before a result comes back overwrites them.
     */
    private fun launchAddressSelect(ocDzbm: String?, ocKffbs: String?) {
        vcDzbm = ocDzbm
        vcKffbs = ocKffbs
        val intent = AddressSelectActivity.createMultiIntent(
            activity,
            ocDzbm,
            ocKffbs
        )
        // The result goes to onAddressPicked, which moves the whole group.
        addressSelectLauncher?.launch(intent)
    }

    private fun launchAddressSelectAlt(ocDzbm: String?, ocKffbs: String?) {
        vcDzbm = ocDzbm
        vcKffbs = ocKffbs
        val intent = AddressSelectActivity.createMultiIntent(
            activity,
            ocDzbm,
            ocKffbs
        )
        // The result goes to onAddressPickedAlt, which moves a single unit.
        addressSelectLauncherAlt?.launch(intent)
    }

    private fun onAddressPicked(
        it: ActivityResult
    ) {
        // Any other result code, such as a cancel, leaves every group unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            //切换地址时，如果目标地址已有分组，则把当前分组的商品合并过去，
            //根据地址编号判断是不是同一个地址
            val intent = it.data
            // The chosen address arrives as JSON in the "dzxx" extra.
            val newAddress = JsonUtils.parseBean(intent?.getStringExtra("dzxx"), AddressBean::class.java)
            //如果你点击的地址就是当前的地址，直接返回
            if (newAddress.ocDzbm == vcDzbm) return

            // 创建新的数据列表合并数据
            val mnewList = mutableListOf<ShoppingCartGoodTypeGroupBean>()

            // Only the list the clicked good came from is searched, so a shipped group is never
            // merged into an in-person group or the reverse.
            val datalist: MutableList<ShoppingCartGoodTypeGroupBean> =
                when (vcKffbs) {
                    "1" -> datalist3   //可当面
                    else -> datalist1  //不可当面
                }
            // mnewList is a new list holding the same group objects, so merging into its items
            // changes the real groups.
            mnewList.addAll(datalist)

            //待切换的商品分组
            var shopItem1 =  ShoppingCartGoodTypeGroupBean()

            //目标地址是否已有分组
            var byeTake = false
            // Looks for the group with the old address whose first good is the clicked one. The
            // last match wins, and if none matches shopItem1 stays a new, empty group.
            outer@ for (item in mnewList) {
                if (item.addressBean?.ocDzbm == vcDzbm && item?.spxxList!![0].ocSjcpxbm==viewId){
                    shopItem1=item
                }
            }

            //查找目标地址
            for (item in mnewList) {

                // A target group that already has the new address absorbs the moving group's
                // goods.
                if (newAddress?.ocDzbm == item?.addressBean?.ocDzbm) {
                    //合并：相同商品累加数量，其余商品追加
                    var add = mutableListOf<ShoppingCartGoodDetailBean>()
                    // Example: source {A:2, B:1} merged into target {A:3} gives target {A:5, B:1},
                    // because matching codes add their quantities and new codes are appended.
                    for (item2 in shopItem1?.spxxList!!){
                        var isAdd = false
                        for (item3 in item?.spxxList!!){
                            if(item2.ocSjcpxbm == item3.ocSjcpxbm){
                                item3.nSl=item2.nSl!!+item3.nSl!!
                                isAdd=true
                            }

                        }
                        if(!isAdd){
                            add.add(item2)
                        }
                    }
                    if(add.size>0){
                        item?.spxxList!!.addAll(add)
                    }

                    //要从当前地址移除的
                    byeTake = true
                }
            }
            // After a merge the source group is dropped from whichever list holds it. Without a
            // merge the group just takes the new address.
            if (byeTake){
                //从当前的datalist1移除商品
                if(datalist1.contains(shopItem1)){
                    //移除
                    datalist1.remove(shopItem1)
                }
                //从当前的datalist3移除商品
                if(datalist3.contains(shopItem1)){
                    //移除
                    datalist3.remove(shopItem1)
                }
            }else{
                // Changes the address of every good in the group at once.
                shopItem1?.addressBean = newAddress
            }
            //刷新
            refreshItemViews()
        }

    }

    private fun onAddressPickedAlt(
        it: ActivityResult
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            //为一件商品切换地址：从原地址分组取出一件，
            //目标地址已有分组则合并，否则新建分组
            val intent = it.data
            // Parsed the same way as in onAddressPicked.
            var addressBean = JsonUtils.parseBean(intent?.getStringExtra("dzxx"), AddressBean::class.java)

            //如果你点击的地址就是当前的地址，直接返回
            if (addressBean.ocDzbm == vcDzbm) return

            // 创建新的数据列表合并数据
            val mnewList = mutableListOf<ShoppingCartGoodTypeGroupBean>()

            // Restricts the search to the clicked good's own list, chosen by vcKffbs.
            val datalist: MutableList<ShoppingCartGoodTypeGroupBean> =
                when (vcKffbs) {
                    "1" -> datalist3   //可当面
                    else -> datalist1  //不可当面
                }
            mnewList.addAll(datalist)


            //待切换的商品
            val shopItem1 =  takeOneUnit(mnewList)
            //查找目标地址
            var accpet = false
            // isAdd is declared outside the loop, so once any target group has added the unit,
            // later target groups skip the append.
            var isAdd = false
            // Before this loop, takeOneUnit has already taken one unit out of the source group,
            // either decrementing the bean or removing it.
            for (item in mnewList) {

                if (addressBean.ocDzbm == item?.addressBean?.ocDzbm) {
                    //地址一致，添加或递增
                    accpet = true
                    for (item3 in item?.spxxList!!){
                        if(shopItem1?.ocSjcpxbm == item3.ocSjcpxbm){
                            // Example: the target holds A at 3, so moving one unit of A makes it
                            // 4.
                            item3.nSl=item3.nSl!!+shopItem1?.nSl!!
                            isAdd=true
                        }
                    }
                    // If the target has no bean of this code, the one-unit copy is appended as a
                    // new bean.
                    if(!isAdd){
                        //添加
                        item?.spxxList!!.add(shopItem1)
                    }
                }
            }
            //目标地址在分组中不存在
            if(!accpet){
                // 创建新地址分组
                val newGroup = ShoppingCartGoodTypeGroupBean().apply {
                    // A new group is created when no group in the list has the chosen address yet.
                    this.addressBean = addressBean
                    spxxList.add(shopItem1)
                    // The first created group gets -2, the next -3, so the newest group sorts to
                    // the top.
                    sortValue = --sortNumber
                }
                //可以当面
                if (vcKffbs == "1") {
                    // Inserted at the front of the list as well; the display order still comes
                    // from the sort in refreshItemViews.
                    datalist3.add(0, newGroup)
                } else {
                    datalist1.add(0, newGroup)
                }
            }
            //刷新
            refreshItemViews()
        }

    }


    /**
     * 提交订单信息
     */
    override fun doRightImageClick() {
        // 合并快递配送的分组
        val datalist = ArrayList<ShoppingCartGoodTypeGroupBean>()
        // Shipped and in-person groups must each carry an address. Voucher groups are handled
        // separately below.
        datalist.addAll(datalist1)
        datalist.addAll(datalist3)
        //提交的信息，包含备注、发票信息
        val jsonObject = ShoppingCartPostBean()
        // The remark and the jlxxList entries come from the adapter's input fields at the time of
        // the click.
        jsonObject?.vcBzxx = orderConfirmAdapter.vcBzxx
        jsonObject?.jlxxList = orderConfirmAdapter.jlxxList.toMutableList()

        // The payload is only local, so an early return discards the entries built so far and
        // sends nothing.
        for (item in datalist) {
            // 判断是否有商品，是否有地址信息
            if(item.addressBean == null && item.spxxList.size>0){
                ToastUtils.showToast("请选择收货地址")
                return
            }
            // Each non-empty addressed group becomes one entry with type "01", its address code,
            // and the cart code and quantity of every bean.
            if(item.spxxList.size>0){
                val shopping = ShoppingCartGoodAddressNumberBean()
                shopping.ocQjfs="01"
                shopping.ocDzbm=item.addressBean!!.ocDzbm
                item.spxxList.forEach { sp->
                    run {
                        val spxx  = ShoppingCartGoodNumberBean(sp?.ocGwcspbm, sp?.nSl)
                        shopping.spxxList.add(spxx)
                    }
                }
                jsonObject.gmxxList?.add(shopping)
            }
        }
        //处理电子券
        for (item in datalist2) {
            if(item.spxxList.size>0){
                val shopping = ShoppingCartGoodAddressNumberBean()
                shopping.ocQjfs="05"
                item.spxxList.forEach { sp->
                    run {
                        val spxx  = ShoppingCartGoodNumberBean(sp?.ocGwcspbm, sp?.nSl)
                        shopping.spxxList.add(spxx)
                    }
                }
                jsonObject.gmxxList?.add(shopping)
            }
        }
        activity?.showLoadingDialog(true)
        // Both callbacks hide the loading dialog.
        orderRepository.addGwcSpxxOrder(jsonObject,object : HttpErrorSubscriber<Any>(){
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                activity.showLoadingDialog(false)
            }

            override fun onSuccess(jsonResult: String?) {
                activity.showLoadingDialog(false)
                // When the response carries an order, the adapter receives it; otherwise the
                // response's msg is shown.
                val data = JsonUtils.parseBean(jsonResult, OrderBean::class.java)
                data.order?.let {
                    orderConfirmAdapter.onOrderCreated(it)
                } ?: ToastUtils.showToast(data.msg)
            }
        } , activity)
    }

    /**
     * Shows a back icon on the left and a "提交" text on the right. Tapping the right text calls
     * doRightImageClick.
     */
    override fun getHeadSetting(): HeadSetting? {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.ic_back
        headSetting.strRight = "提交"
        return headSetting
    }

    override fun getTitle(): String? {
        return "确认订单"
    }

    override fun isTitleBarShown(): Boolean {
        return true
    }

    /** Each good keeps its own address row; the page's address is not sent. */
    override fun showAddress(): Boolean = false

    /**
     * Appends to the group lists rather than replacing them.
     */
    override fun createHeaderView(): View {
        // 创建不同类型的商品分组对象
        val inPersonGroup = ShoppingCartGoodTypeGroupBean()  //可当面的商品
        val couponGroup = ShoppingCartGoodTypeGroupBean()   //电子券商品
        val shippedGroup = ShoppingCartGoodTypeGroupBean()   //不可当面的物流商品
        // 遍历商品信息列表，填充各分组
        for ((index, temp) in datalist.withIndex()) {
            // Goods with ocQjfs "01" are split by ocKffbs, and every other ocQjfs value goes to
            // the voucher group.
            when (temp.ocQjfs) {  //判断商品类型
                "01" -> { //物流商品
                    when (temp.ocKffbs) {
                        "1" -> {
                            inPersonGroup.spxxList.add(temp) // 可当面
                            // Each group's sortValue is the cart index of its first good. Example:
                            // a cart of [voucher, shipped, in-person] gives the coupon group 0,
                            // the shipped group 1 and the in-person group 2.
                            if (inPersonGroup.sortValue == -1) inPersonGroup.sortValue = index  //用第一个商品的位置作为排序值
                        }

                        else -> {
                            shippedGroup.spxxList.add(temp)  //不可当面
                            if (shippedGroup.sortValue == -1) shippedGroup.sortValue = index
                        }
                    }
                }

                else -> {
                    //电子券
                    couponGroup.spxxList.add(temp)
                    if (couponGroup.sortValue == -1) couponGroup.sortValue = index
                }
            }
        }
        // 只保存非空分组
        if (shippedGroup.spxxList.size > 0) datalist1.add(shippedGroup)  // datalist1  不可当面
        // Groups are added only when non-empty, so a list can stay empty, for example when the
        // cart has no vouchers.
        if (inPersonGroup.spxxList.size > 0) datalist3.add(inPersonGroup)  // 可当面 datalist3
        if (couponGroup.spxxList.size > 0) datalist2.add(couponGroup)  //电子券
        // Started only after the groups exist, because the callback writes into datalist1 and
        // builds the cards.
        subscribeReceivingModeChanges()
        // An empty LinearLayout is returned as the header; the goods are shown through the
        // adapter's item views instead.
        return LinearLayout(activity)
    }

    /**
     * 监听收货模式变更并加载默认地址
     */
    private fun subscribeReceivingModeChanges() {
        // The callback calls onReceivingModeChanged, which applies the loaded address to the
        // shipped groups and rebuilds the cards.
        AddressPicker.create(activity).loadAddress { mode, body ->
            onReceivingModeChanged(mode, body)   //更新地址并刷新视图
        }
    }

    /**
     * 合并同一商品的数量后请求订单汇总信息，并把结果回传
     * @param httpResult
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        //合并同一个商品的数量，传递价格计算
        val goodDetails = collectGoodDetails()
        // One entry per bean, so the same cart code can appear once for each address group.
        val listGoodTemp = mutableListOf<ShoppingCartGoodNumberBean>()
        goodDetails.forEach {
            listGoodTemp.add(
                ShoppingCartGoodNumberBean(
                    it.ocGwcspbm,
                    it.nSl
                )
            )
        }

        // Example: A:2 at address X, A:1 at address Y and B:1 become [A:3, B:1]. A null nSl throws
        // inside reduce.
        val sumResults = listGoodTemp
            .groupBy { it.ocGwcspbm }  // 按购物车商品编码分组
            .values                    // 获取所有分组列表
            .map { group ->            // 对每组执行聚合操作
                group.reduce { acc, current -> // 使用reduce累加
                    ShoppingCartGoodNumberBean(
                        ocGwcspbm = acc.ocGwcspbm, // 保持编码不变
                        nSl = acc.nSl!! + current.nSl!!
                    )
                }
            } as MutableList<ShoppingCartGoodNumberBean>
        // The loading dialog is hidden in both callbacks.
        activity.showLoadingDialog(true)
        orderRepository.loadGwcSpxxDdHbxx(sumResults,object : HttpErrorSubscriber<Any>(){
            override fun onError(errorCode: String?, errorMsg: String?) {
                activity.showLoadingDialog(false)
                ToastUtils.showToast(errorMsg)
            }
            override fun onSuccess(jsonResult: String?) {
                activity.showLoadingDialog(false)
                // The first flattened bean comes from datalist1 if that list has any goods. Its
                // codes are the ones passed to httpResult.
                val showBargain = collectGoodDetails()[0]
                //计算总价：有会员价时按会员价乘以数量，否则按商品金额乘以数量
                var oneTotal = 0.0
                // goodDetails was captured before the request, but it holds the live beans, so any
                // quantity changed during the request is used here.
                goodDetails.forEach {
                    // A non-empty nHyje is multiplied by the quantity, otherwise nCpje is
                    // multiplied by it. For example, an nHyje of 5.0 with 3 units adds 15.0.
                    if (!TextUtils.isEmpty(it.nHyje)) {
                        oneTotal = NumberUtils.add2(
                            oneTotal,
                            NumberUtils.multiply2(
                                NumberUtils.parseDouble(it.nHyje),
                                it.nSl!!.toDouble()
                            )
                        )
                    } else {
                        oneTotal = NumberUtils.add2(oneTotal,
                            NumberUtils.multiply2(
                                NumberUtils.parseDouble(it.nCpje),
                                it.nSl!!.toDouble()
                            )
                        )
                    }
                }
                var order = JsonUtils.parseBean(jsonResult, OrderConfirmBean::class.java)
                // nHyje on the order is overwritten with nZje minus the computed total. Example:
                // nZje 100 and a total of 85 leave 15.
                order.nHyje =
                    NumberUtils.subtract2(order.nZje!!, oneTotal).toString()
                // Returns the modified order as JSON together with the first good's codes.
                httpResult.onResult(
                    JsonUtils.toJson(order),
                    ocCpqbm = showBargain.ocCpqbm,
                    ocSjcpxbm = showBargain.ocSjcpxbm,
                    ocShopbm = showBargain.ocShopbm
                )

            }
        },activity)
    }

    /**
     * List setup: no spacing, load-more on, fixed header, pull-to-refresh off.
     */
    override fun getSpaceHeight(): Int? {
        return 0
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isHeaderFixed(): Boolean {
        return true
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    /**
     * Back closes the page right away, with no confirmation and nothing submitted.
     */
    override fun doLeftImageClick() {
        activity?.finish()
    }

    override fun isFullScreen(): Boolean {
        return false
    }


}
