/*
 * Hosts two list fragments in the frame container and switches between them by the job-position
 * type of the salesman picked in JobPositionPopup. onInitLayout sets the layout and a back-only
 * title. applyStatusBarIfEnabled then creates the picker, registers a selection listener and asks
 * the picker to load salesmen. Each selection stores the bean, shows its name as the second title
 * and, on the first selection only, wires both title texts to reopen the picker and creates the
 * fragments. showFragment then hides the current fragment and shows or adds the target, keeping
 * currentFragment in step.
 */
package cn.lanrinix.kx.zlty.activity

import android.view.View
import androidx.fragment.app.Fragment
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.bean.SalesmanIdBean
import cn.lanrinix.kx.sale.utils.JobPositionPopup
import cn.lanrinix.kx.floorgoods.fragment.HongbaoManageFragment
import cn.lanrinix.kx.floorgoods.fragment.HongbaoSaleListFragment
import app.binding.TopBottomFrameBinding

class ZltySaleBusinessManagerActivity : BaseFragmentActivity() {
    private lateinit var binding: TopBottomFrameBinding

    //————————————————————————————————————————————————————————
    // 当前显示 Fragment
    //————————————————————————————————————————————————————————
    private var currentFragment: Fragment? = null

    //————————————————————————————————————————————————————————
    // Fragment 懒加载字段
    //————————————————————————————————————————————————————————
    /** 岗位 01 对应的 Fragment */
    private var headFragment: HongbaoSaleListFragment? = null
    /** 岗位 03 对应的 Fragment */
    private var businessFragment: HongbaoManageFragment? = null

    /** 业务员选择弹窗 */
    private var salesmanPicker: JobPositionPopup? = null

    /** 标题点击事件复用监听器 */
    private inner class SecClickListener : View.OnClickListener {
        /**
         * Reopens the picker and passes it the second title view, so a click on either title text
         * brings the list back; nothing happens while salesmanPicker is null.
         */
        override fun onClick(v: View) {
            salesmanPicker?.show(titleHeadFragment.getSecondTitleText())
        }
    }

    /** secListener 复用，避免重复绑定 */
    private var secListener: SecClickListener? = null

    /**
     * Called only on the first selection, so both fragments exist before showFragmentByType
     * dereferences them with !!.
     */
    private fun createFragments() {
        headFragment     = HongbaoSaleListFragment()
        businessFragment = HongbaoManageFragment()
    }

    /** 根据岗位隐藏显示 */
    private fun showFragmentByType(type: String) {
        // Any type other than "01" or "03" matches no branch and leaves the current fragment on
        // screen.
        when (type) {
            "01" -> showFragment(headFragment!!)
            "03" -> showFragment(businessFragment!!)
        }
    }

    private fun showFragment(target: Fragment) {
        // Selecting another salesman whose type maps to the visible fragment returns here with no
        // transaction.
        if (currentFragment === target) return
        // An already-added target is only toggled with hide and show, so its view and state
        // survive switching back and forth.
        if (target.isAdded) {
            currentFragment?.let {
                supportFragmentManager.beginTransaction().hide(it).show(target).commit()
            }
        } else {
            // A first add hides the current fragment in the same transaction, so one list shows.
            supportFragmentManager.beginTransaction()
                .apply { currentFragment?.let { hide(it) } }
                .add(R.id.fragment_container, target)
                .commit()
        }
        // Set after the commit so that the next call hides this target.
        currentFragment = target
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // 业务员切换监听
        salesmanPicker = JobPositionPopup(this)
        salesmanPicker!!.setOnSelectedListener(object : JobPositionPopup.OnSalesmanSelectedListener{
            override fun onSelected(bean: SalesmanIdBean) {
                // 保存业务员信息
                salesmanBean = bean;
                // 设置头部显示内容
                titleHeadFragment.setSecTitle("-${bean.vcGwmcdn}-")
                // 复用头部点击事件，弹出业务员选择框
                if (secListener == null) {
                    // secListener doubles as a first-selection flag: the click listener, the title
                    // wiring and the fragments are set up only while it is still null.
                    secListener = SecClickListener()
                    titleHeadFragment.getTitleText().setOnClickListener(secListener)

                    titleHeadFragment.getSecondTitleText().setOnClickListener(secListener)
                    // 创建不同的 Fragment
                    createFragments()
                }
                // 显示 Fragment
                showFragmentByType(bean.ocGwlx)
                // 事件汇报
                EventSender.getInstance().sendSingleData(getString(R.string.evt_switch_business_personnel));
            }
        })
        // 刷新业务员数据
        salesmanPicker?.loadSalesmen()
    }

    /** 业务员信息 */
    private var salesmanBean: SalesmanIdBean? = null;

    /** 获取业务员信息 */
    public fun getSalesmanBean() : SalesmanIdBean? = salesmanBean;

    /**
     * Fragments are added into R.id.fragment_container, so this content view has to be in place
     * before any selection is handled.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        // 初始化布局
        binding = TopBottomFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 初始化标题栏
        showOnlyBackTitle("业务管理")
    }
}
