/*
 * Hosts a single OrderListFragment for the ocQcbm passed in the intent, inside the frame of a
 * plain layout. The fragment is added in applyStatusBarIfEnabled rather than onInitLayout, and a
 * check stops a second copy from being added.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent

import app.binding.DualFrameBinding
import app.extras.StringExtra

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.OrderListFragment

class MyCyleFenGoodHasSaleActivity : BaseFragmentActivity() {
    companion object {
        var Intent.ocQcbm by StringExtra()
        fun getStartActIntent(context: Context, ocQcbm: String?) =
            Intent(context, MyCyleFenGoodHasSaleActivity::class.java).apply { this.ocQcbm = ocQcbm }
    }

    private lateinit var binding: DualFrameBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The fragment manager restores fragments added earlier when the activity is recreated, so
        // without this check a duplicate would be stacked in the frame.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) != null) return
        val fragment = OrderListFragment(intent.ocQcbm)
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = DualFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("圈层已售商品清单")
    }
}
