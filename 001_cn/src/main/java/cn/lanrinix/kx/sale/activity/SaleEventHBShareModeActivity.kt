/*
 * Lets the user pick between two share targets. The first item opens a channel list, forwarding
 * four extras taken from this page's intent. The second item opens a contact picker for a result.
 * An OK result from the picker is handed back to this page's caller, and the page closes. The page
 * also finishes when an EventCloseShareMode event is delivered to closeActivity; in that case it
 * does not set a result itself.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Intent
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.EventCloseShareMode
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity
import app.binding.TwoItemBinding
import app.extras.StringExtra
import org.greenrobot.eventbus.Subscribe

class SaleEventHBShareModeActivity : BaseFragmentActivity() {

    private lateinit var binding: TwoItemBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // The second item leads to contacts and the first to channels, opposite to their order on
        // screen.
        binding.secondItem.setOnClickListener { openContactPicker() }
        binding.firstItem.setOnClickListener { openChannelList() }
    }

    @Subscribe
    fun closeActivity(eventCloseShareMode: EventCloseShareMode) {
        finish()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TwoItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("卡信")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RANDOM_CODE1 is the contact picker's request code. Any other request code, or a
        // cancelled pick, leaves this page open.
        if (resultCode == Activity.RESULT_OK && requestCode == RANDOM_CODE1) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Started with RANDOM_CODE1 so onActivityResult can recognise the picker's reply.
     */
    private fun openContactPicker() {
       startActivityForResult(
           ZyxzMultiActivity.newIntentShowUnregistered(
               this,
               false,
               "联系人",
               "",
               arrayListOf()
           ), RANDOM_CODE1
       )
    }

    /**
     * Started without a request code, so anything the channel list returns never reaches
     * onActivityResult here.
     */
    private fun openChannelList() {
        startActivity(
            SaleChannelListActivity.createHongbaoShareIntent(
                this,
                intent.ocSpbm,
                intent.ocLx,
                intent.nSpje,
                intent.ocZrxxbm
            )
        )
    }

    companion object {
        const val RANDOM_CODE1 = 1
        /**
         * Whoever launches this page sets these extras. This page only reads them and passes them
         * to the channel list.
         */
        var Intent.ocSpbm: String? by StringExtra()
        var Intent.ocZrxxbm: String? by StringExtra()
        var Intent.ocLx: String? by StringExtra()
        var Intent.nSpje: String? by StringExtra()
    }


}
