/*
 * Shows OrderTotalFragment for the ocHzbm code passed in the intent, under a back-only title. The
 * layout is inflated in onInitLayout, and the fragment is added to its fragmentContent container
 * in applyStatusBarIfEnabled.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.OrderTotalFragment
import app.binding.DualFrameBinding
import app.extras.StringExtra

class MyCyleFenSaleHelpHasSaleActivity : BaseFragmentActivity() {

    companion object {
        var Intent.ocHzbm by StringExtra()

        fun newIntent(context: Context?, ocHzbm: String?): Intent {
            val intent = Intent(context, MyCyleFenSaleHelpHasSaleActivity::class.java)
            intent.ocHzbm = ocHzbm
            return intent
        }
    }


    private lateinit var binding: DualFrameBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = DualFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("圈层互助已售商品清单")
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The code is read as the extra gives it and passed to the fragment's constructor without
        // a check.
        val ocHzbm = intent.ocHzbm
        val fragment = OrderTotalFragment(ocHzbm)

        supportFragmentManager.beginTransaction().add(R.id.fragmentContent, fragment).commit()

    }
}
