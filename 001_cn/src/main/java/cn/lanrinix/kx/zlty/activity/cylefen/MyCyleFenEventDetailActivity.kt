/*
 * Reuses the event entry screen it extends as a read-only view of one event passed in through the
 * intent. createIntent turns the bean into a JSON string extra. applyStatusBarIfEnabled runs the
 * parent setup first, parses the bean back, writes its fields into the ten inherited form items
 * and then disables and recolors each one. The header and title are replaced, and back simply
 * closes the screen.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import cn.lanrinix.kx.R

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean
import app.extras.StringExtra

/**
 * 圈层活动详情
 */
class MyCyleFenEventDetailActivity : MyCyleFenEventAddActivity(){

    companion object {

        private val extraDelegate = StringExtra()

        var Intent.bean: String? by extraDelegate

        /**
         * The model is carried as a JSON string because the extra delegate stores strings.
         * applyStatusBarIfEnabled parses it back into a bean.
         */
        fun createIntent(context: Context, bean: CyleFenEventListBean?): Intent {
            val intent = Intent(context, MyCyleFenEventDetailActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            return intent
        }
    }
    /**
     * Stays null until applyStatusBarIfEnabled parses the extra.
     */
    private var bean:CyleFenEventListBean? = null

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Every field is read through a safe call, so a null result leaves the items with null
        // content instead of crashing.
        bean = JsonUtils.fromJson(intent.bean, CyleFenEventListBean::class.java)

        binding.listItem1.setContent(bean?.vcMc)
        binding.listItem2.setContent(bean?.vcKssj)
        binding.listItem3.setContent(bean?.vcJssj)
        binding.listItem4.setContent(bean?.vcYyjzsj)
        binding.listItem5.setContent(bean?.vcHdlx)
        binding.listItem6.setContent(bean?.vcSzdqmc)
        binding.listItem7.setContent(bean?.vcXzdz)
        binding.listItem8.setContent(bean?.getnSlMin())
        binding.listItem9.setContent(bean?.getnSlMax())
        binding.listItem10.setContent(bean?.vcMsxx)
        //公共参数
        binding.listItem1.setItemEnable(false)
        binding.listItem1.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.listItem2.setItemEnable(false)
        binding.listItem2.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.listItem2.setArrowVisible(false)

        binding.listItem3.setItemEnable(false)
        binding.listItem3.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.listItem3.setArrowVisible(false)

        binding.listItem4.setItemEnable(false)
        binding.listItem4.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.listItem4.setArrowVisible(false)

        binding.listItem5.setItemEnable(false)
        binding.listItem5.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.listItem5.setArrowVisible(false) //隐藏 >

        binding.listItem6.setItemEnable(false)
        binding.listItem6.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.listItem6.setArrowVisible(false)

        binding.listItem7.setItemEnable(false)
        binding.listItem7.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.listItem8.setItemEnable(false)
        binding.listItem8.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.listItem9.setItemEnable(false)
        binding.listItem9.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.listItem10.setItemEnable(false)
        binding.listItem10.setContentColor(ContextCompat.getColor(this, R.color.black33))
    }

    /**
     * Only the back-arrow icon is set on the header.
     */
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.leftarrow_icon_back)
        return headSetting
    }

    override fun getPageTitle(): String {
        return "查看圈层活动"
    }

    /**
     * Calls finish directly without delegating to the parent's back handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
