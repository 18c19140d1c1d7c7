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

        fun createIntent(context: Context, bean: CyleFenEventListBean?): Intent {
            val intent = Intent(context, MyCyleFenEventDetailActivity::class.java)
            // The extra only holds strings, so the bean travels as JSON and is parsed back in
            // applyStatusBarIfEnabled.
            intent.bean = JsonUtils.toJson(bean)
            return intent
        }
    }
    private var bean:CyleFenEventListBean? = null

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Parsed after super so the parent's binding and default setup exist first. The values
        // below then overwrite the parent's empty form.
        bean = JsonUtils.fromJson(intent.bean, CyleFenEventListBean::class.java)

        // Rows are filled from the list bean alone. No detail request is made.
        binding.itemName.setContent(bean?.vcMc)
        binding.itemStartTime.setContent(bean?.vcKssj)
        binding.itemEndTime.setContent(bean?.vcJssj)
        binding.itemBookingDeadline.setContent(bean?.vcYyjzsj)
        binding.itemEventType.setContent(bean?.vcHdlx)
        binding.itemRegion.setContent(bean?.vcSzdqmc)
        binding.itemAddress.setContent(bean?.vcXzdz)
        binding.itemMinCount.setContent(bean?.getnSlMin())
        binding.itemMaxCount.setContent(bean?.getnSlMax())
        binding.itemDescription.setContent(bean?.vcMsxx)
        //公共参数
        binding.itemName.setItemEnable(false)
        binding.itemName.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.itemStartTime.setItemEnable(false)
        binding.itemStartTime.setContentColor(ContextCompat.getColor(this, R.color.black33))
        // Picker-style rows also hide their arrow, so nothing suggests they can be tapped.
        // Address, counts and description get no arrow call.
        binding.itemStartTime.setArrowVisible(false)

        binding.itemEndTime.setItemEnable(false)
        binding.itemEndTime.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.itemEndTime.setArrowVisible(false)

        binding.itemBookingDeadline.setItemEnable(false)
        binding.itemBookingDeadline.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.itemBookingDeadline.setArrowVisible(false)

        binding.itemEventType.setItemEnable(false)
        binding.itemEventType.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.itemEventType.setArrowVisible(false) //隐藏 >

        binding.itemRegion.setItemEnable(false)
        binding.itemRegion.setContentColor(ContextCompat.getColor(this, R.color.black33))
        binding.itemRegion.setArrowVisible(false)

        binding.itemAddress.setItemEnable(false)
        binding.itemAddress.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.itemMinCount.setItemEnable(false)
        binding.itemMinCount.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.itemMaxCount.setItemEnable(false)
        binding.itemMaxCount.setContentColor(ContextCompat.getColor(this, R.color.black33))

        binding.itemDescription.setItemEnable(false)
        binding.itemDescription.setContentColor(ContextCompat.getColor(this, R.color.black33))
    }

    /**
     * The header keeps only the back icon.
     */
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.leftarrow_icon_back)
        return headSetting
    }

    /**
     * Replaces the parent's title with a view-only title.
     */
    override fun getPageTitle(): String {
        return "查看圈层活动"
    }

    /**
     * Closes directly instead of going through super.onBackPressed().
     */
    override fun onBackPressed() {
        finish()
    }
}
