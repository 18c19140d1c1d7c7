/*
 * Shows a list of groups handed over as JSON in the launching intent. Tapping a group opens a
 * channel choice page for that group's ocFzbm, together with the channel code from the same
 * intent. An OK result from that page is passed straight back to this page's caller, and this page
 * then closes. onInitLayout must run before applyStatusBarIfEnabled, because the latter reads the
 * lateinit binding.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.ChannelKaXinGroupAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoChoiceActivity
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean
import app.binding.RecyclerTitleBinding
import app.extras.StringExtra

class SaleChoiceChannelGroupActivity : BaseFragmentActivity() {

    /**
     * Set in onInitLayout. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerTitleBinding

    // 渠道选择页确认后，把结果原样回传给上一页并关闭本页
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, it.data)
            finish()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        val mChannelCode = intent.mChannelCode
        // The same list instance goes to the adapter and is indexed by pos in the click listener,
        // so a tapped row maps to its entry.
        val list = JsonUtils.parseList(intent.groups, ChannelKaXinGroupBean::class.java)
        val adapter = ChannelKaXinGroupAdapter(this, list, "")
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { v, pos ->
            openChannelChoice(mChannelCode, list[pos].ocFzbm)
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("选择分组标签")
    }


    /**
     * Launched through activityLauncher rather than startActivity, so an OK result from the choice
     * page also closes this page.
     */
    private fun openChannelChoice(mChannelCode: String?, ocFzbm: String?) {
        val intent = ChannelHongbaoChoiceActivity.createResultIntent(
            this,
            mChannelCode,
            ocFzbm
        )
        activityLauncher.launch(intent)
    }

    companion object {
        var Intent.groups: String? by StringExtra()
        var Intent.mChannelCode: String? by StringExtra()

        /**
         * The list travels as a JSON string extra and is rebuilt by JsonUtils.parseList in
         * applyStatusBarIfEnabled.
         */
        fun createIntent(context: Context, list: List<ChannelKaXinGroupBean>?, mChannelCode: String): Intent {
            val intent = Intent(context, SaleChoiceChannelGroupActivity::class.java)
            intent.groups = JsonUtils.toJson(list)
            intent.mChannelCode = mChannelCode
            return intent
        }
    }
}
