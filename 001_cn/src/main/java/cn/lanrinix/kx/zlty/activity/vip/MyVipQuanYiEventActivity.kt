/*
 * Shows one product group, chosen from a list passed in the launching Intent, as a horizontal
 * strip of membership events above a paged list of rights for the selected event. The selected
 * event is found by taking the strip position modulo the event count. Showing an event fetches its
 * card status and reloads rights from page one. Scrolling the strip or tapping the arrows selects
 * a new event, and picking another group from the title popup reloads the events. An OK result
 * from a launched screen also reloads them.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter3.ProductGroupAdapter
import app.adapter3.VipCardRightsAdapter
import app.adapter3.VipEquityEventAdapter
import app.api3.JserviceApi
import app.binding.RecyclerViewBinding
import app.binding.SmartRefreshListBinding
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.ScreenUtils
import popup.PopupBuilder
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyVipCardDetailQuanYiBean
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.UserChanPinQunBean
import cn.lanrinix.kx.zlty.model.VipQuanYiEventBean
import app.extras.StringExtra

class MyVipQuanYiEventActivity : BaseFragmentActivity(), ITitleHead {

    //事件轴适配器
    private var eventAdapter: VipEquityEventAdapter? = null
    //卡状态
    private var cardStatus: MyVipCardStatusBean? = null
    //产品群
    private var chanPinQun: UserChanPinQunBean?=null
    //事件选中位置
    private var position=0
    //卡适配器
    private var cardAdapter: VipCardRightsAdapter? = null

    /**
     * Assigned in onInitLayout; any earlier access throws UninitializedPropertyAccessException, so
     * every setup method that touches views relies on onInitLayout having run first.
     */
    private lateinit var binding: SmartRefreshListBinding

    //选中事件
    private var event: VipQuanYiEventBean?=null
    //事件列表
    private var events = mutableListOf<VipQuanYiEventBean>()
    //产品群列表
    private var chanPinQunList = mutableListOf<UserChanPinQunBean>()
    private var dataSource = JserviceApi()
    /**
     * Shared with cardAdapter and cleared and refilled in place, so the adapter keeps its
     * reference to this same list.
     */
    private var cards: MutableList<MyVipCardDetailQuanYiBean> = mutableListOf()
    /**
     * One-based page number of the rights list. It is incremented on load-more, reset to 1 on
     * refresh or when the event changes, and stepped back when a later page fails.
     */
    private var page = 1
    private val headSetting = HeadSetting()

    companion object COMPANION {
        // The group list travels as a JSON string extra, written by createIntent and parsed back
        // in onInitLayout.
        var Intent.list:String? by StringExtra()

        fun createIntent(context: Context,list: List<UserChanPinQunBean>?):
                Intent{
            val intent= Intent(context, MyVipQuanYiEventActivity::class.java)
            intent.list=JsonUtils.toJson(list)
            return intent
        }
    }

    /**
     * Builds the event strip and the rights list, then starts the first event load. It reads
     * binding, so the layout must already be inflated.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        //事件轴
        eventAdapter = VipEquityEventAdapter(this, events)
        val layoutManager=LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.recyclerBottom.layoutManager=layoutManager
        binding.recyclerBottom.adapter = eventAdapter
        // Snapping settles the strip one item at a time, so the first visible item is the selected
        // event.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerBottom)
        binding.recyclerBottom.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reacts only when the first visible item differs from the stored position, so
                // scrolls that stay on the same item trigger no reload. For example, going from
                // 300 to 301 selects event 1 of 3 and refetches its data.
                if(events.isNotEmpty() && position!=layoutManager.findFirstVisibleItemPosition()){
                    position=layoutManager.findFirstVisibleItemPosition()
                    refreshArrows()
                    showEvent(events[currentIndex()])
                }
            }
        })
        //card
        cardAdapter = VipCardRightsAdapter(this, cards)
        binding.recyclerTop.layoutManager = LinearLayoutManager(this)
        binding.recyclerTop.adapter = cardAdapter
        cardAdapter?.setListener(object: VipCardRightsAdapter.OnRightsSelectedListener {
            override fun onRightsSelected(item: MyVipCardDetailQuanYiBean?) {
                openCardDetail(item)
            }
        })
        // Here position is the tapped row index, which shadows the field of the same name.
        cardAdapter?.setOnItemClickListener{ v, position ->
            val bean = cards[position]
            //03类型需带上产品群编码
            if (bean.ocQylx == "03") {
                openTakeActivity(
                    bean.ocQyzbm,
                    chanPinQun?.ocCpqbm,
                    bean.ocQylx,
                    bean.ocJlbm
                )
            } else {
                openTakeActivity(
                    bean.ocQyzbm,
                    "",
                    bean.ocQylx,
                    bean.ocJlbm
                )
            }
        }
        loadCards()
    }

    private fun refreshArrows() {
        // Reduces the raw adapter position to an event index from 0 to size minus 1. With 3
        // events, position 300 gives 0 and disables the left arrow, 302 gives 2 and disables the
        // right arrow, and 301 enables both.
        val wrongPosition=if (events.isEmpty()) 0 else position%events.size
        binding.imageLeft.isEnabled=wrongPosition!=0
        binding.imageRight.isEnabled=wrongPosition!=events.size-1
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.imageRight.setOnClickListener { view ->
            if (wasNotClickedRecently(view) || view is Checkable) {
                updateLastClickTime(view)
                // Moves the strip by one raw position; onScrolled then updates the selection and
                // the arrows.
                binding.recyclerBottom.smoothScrollToPosition(position + 1)
            }
        }
        binding.imageLeft.setOnClickListener { view ->
            if (wasNotClickedRecently(view) || view is Checkable) {
                updateLastClickTime(view)
                binding.recyclerBottom.smoothScrollToPosition(position - 1)
            }
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The increment happens before the request; loadCardPage rolls it back if the request
            // fails.
            page++
            loadCardPage()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadCardPage()
        }
    }

    private fun finishRefreshing(){
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * An OK result reloads the events, which reselects the current one and reloads its rights from
     * page one.
     */
    private val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()){result->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            loadCards()
        }
    }
    private val takeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            loadCards()
        }
    }
    override fun onInitLayout() {
        super.onInitLayout()
        binding = SmartRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The list must hold at least one group, because the first one becomes the initial
        // selection and its name becomes the second title.
        chanPinQunList = JsonUtils.toListBean(intent.list, UserChanPinQunBean::class.java)
        chanPinQun=chanPinQunList[0]
        headSetting.secTitle = chanPinQun?.vcCpqmc
        showTitleHeadFragment("专属服务活动",this)
    }

    private fun openCardDetail(item: MyVipCardDetailQuanYiBean?) {
        // Blanks ocQyczlx on the passed bean before opening the detail. cardStatus is whatever the
        // last status request stored and may still be null.
        item?.ocQyczlx = ""
        startActivity(MyVipQuanYiDetailActivity.createIntent(this,item,cardStatus,event?.ocHykbm))
    }

    private fun loadCards(){
        showLoadingDialog(true)
        dataSource.queryHdHykxxs(chanPinQun?.ocCpqbm,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                events = JsonUtils.toListBean(t, VipQuanYiEventBean::class.java)
                eventAdapter?.setData(events)
                // With exactly one event both arrows are hidden; any other count shows them.
                if (events.size == 1) {
                    binding.imageLeft.visibility = View.INVISIBLE
                    binding.imageRight.visibility = View.INVISIBLE
                } else {
                    binding.imageLeft.visibility = View.VISIBLE
                    binding.imageRight.visibility = View.VISIBLE
                }
                // With no events, currentIndex returns 0 and this check fails, so nothing is
                // shown.
                if (events.size > currentIndex()) {
                    showEvent(events[currentIndex()])
                    refreshArrows()
                }
                // Taken on the first load and after a group change. size times 100 is a multiple
                // of size, so the selection stays on event 0. With 4 events, for example, the
                // strip jumps to 400 and 400 % 4 = 0, which leaves room to scroll both ways.
                if(currentIndex()==0){
                    //跳到较远的位置，选中项按取模计算
                    binding.recyclerBottom.layoutManager?.scrollToPosition(events.size*100)
                }
            }
        },this)
    }

    private fun loadCardPage(){
        // Asks for 20 rights per page for the selected event within the current group.
        dataSource.queryUserHykQyzs(event?.ocHykbm,chanPinQun?.ocCpqbm,page,20,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // Page 1 is never decremented. A failed page 3 drops back to 2, so the next
                // load-more asks for page 3 again.
                if (page > 1) {
                    page--
                }
                finishRefreshing()
            }

            override fun onSuccess(t: String?) {
                finishRefreshing()
                val newList = JsonUtils.toListBean(t, MyVipCardDetailQuanYiBean::class.java)
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    cards.clear()
                }
                cards.addAll(newList)
                cardAdapter?.setData(cards)
            }
        },this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes= R.drawable.img_00ee
        headSetting.strRight="查看"
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    private fun openTakeActivity(
        qyzbm: String?,
        cpqbm: String?,
        ocQylx: String?,
        jlbm: String?
    ) {
        detailLauncher.launch(MyVipQuanYiHasTakeActivity.createIntent(this,
            cardStatus,
            qyzbm,
            event?.ocHykbm,
            cpqbm,
            ocQylx,
            jlbm))
    }

    override fun doRightImageClick() {
        val cardInfo = MyVipCardInfoBean()
        cardInfo.vcMc = event?.vcHykmc
        cardInfo.ocHykSjcpxbm = event?.ocHykSjcpbm
        cardInfo.ocHykbm = event?.ocHykbm
        cardInfo.nQyd = cardStatus?.nQyd
        cardInfo.nQyd2Ver2 = cardStatus?.nQyd2Ver2
        // Card state 1 opens the detail with index 0; every other state, null included, uses index
        // 2.
        val cardIndex = if (event?.ocZt == "1") "0" else "2"
        takeLauncher.launch(MyVipCardDetailActivity.createIntent(this,cardInfo, cardIndex))
    }

    /**
     * Every selection refetches the card status and restarts the rights at page one. The title
     * click listeners are set again each time, which replaces the previous ones instead of adding
     * to them.
     */
    private fun showEvent(event:VipQuanYiEventBean) {
        this.event=event
        //获取卡状态
        loadCardStatus()

        page = 1
        loadCardPage()
        getTitleHeadFragment().getTitleText().setOnClickListener { view ->
            if (wasNotClickedRecently(view) || view is Checkable) {
                updateLastClickTime(view)
                showPicker()
            }
        }
        getTitleHeadFragment().getSecondTitleText().setOnClickListener { view ->
            if (wasNotClickedRecently(view) || view is Checkable) {
                updateLastClickTime(view)
                showPicker()
            }
        }
    }

    /**
     * Opens a popup list of the groups, anchored to the title, with the current group marked.
     * Choosing a group dismisses the popup and reloads the events for that group.
     */
    private fun showPicker() {
        val pickerBinding = RecyclerViewBinding.inflate(LayoutInflater.from(this))
        pickerBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        pickerBinding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        val pickerAdapter = ProductGroupAdapter(this, chanPinQunList)
        pickerAdapter.setSelectedCode(chanPinQun?.ocCpqbm)
        pickerBinding.recyclerView.adapter = pickerAdapter
        val dialog = PopupBuilder.create(this)
            .setContentView(pickerBinding.root)
            .setVerticalGravity(3)
            .setHorizontalGravity(0)
            .setOutsideTouchable(true)
            .setDimValue(0.6f)
            .setOffsetX(ScreenUtils.dp2px(this, 5))
            .setOffsetY(ScreenUtils.dp2px(this, 5))
            .showAtAnchorView(getTitleHeadFragment().getTitleText())

        pickerAdapter.setOnItemClickListener{ view: View, position: Int ->
            dialog.dismiss()
            // Resetting to 0 makes currentIndex 0, so loadCards jumps far out again and selects
            // the first event of the new group.
            this.position = 0
            chanPinQun = chanPinQunList[position]
            //重新获取当前产品群数据
            loadCards()
        }

    }

    /**
     * Returns 0 for an empty list, which avoids a modulo by zero.
     */
    private fun currentIndex(): Int {
        if (events.isEmpty()) return 0
        return position % events.size
    }

    //500ms内的重复点击不处理
    private fun wasNotClickedRecently(view: View): Boolean {
        val lastTime = view.lastClickTime
        val now = System.currentTimeMillis()
        // Needs strictly more than 500 ms, so a click exactly 500 ms after the last one is
        // ignored.
        return now - lastTime > 500L
    }

    private fun updateLastClickTime(view: View) {
        view.lastClickTime = System.currentTimeMillis()
    }

    private fun loadCardStatus(){
        // Card status is stored only on success; a failed request keeps the previous value, which
        // may belong to another event.
        dataSource.queryHykZtxx(event?.ocHykbm,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {

            }

            override fun onSuccess(t: String?) {
                cardStatus=JsonUtils.toBean(t,MyVipCardStatusBean::class.java)
            }

        },this)
    }

}
