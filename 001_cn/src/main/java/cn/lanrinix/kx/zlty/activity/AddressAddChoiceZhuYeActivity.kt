/*
 * Reuses the ZyxzMultiActivity member list to pick one member, then opens ZltyAddAddressActivity
 * prefilled with that member's details. The address that comes back through the result launcher is
 * passed straight on to whoever started this screen.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import cn.lanrinix.kx.qmk.activity.ZltyAddAddressActivity
import cn.lanrinix.kx.user.bean.SimpleRmqxx
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity

class AddressAddChoiceZhuYeActivity : ZyxzMultiActivity() {
    companion object AddressAddChoiceZhuYeActivityCompanion {
        /**
         * Only title comes from the caller; maxNumber is fixed at 1, subHeading is empty and
         * isCanChoiceUnregistered is false.
         */
        fun createIntent(
            context: Context?,
            title: String?,
        ) =
            Intent(context, AddressAddChoiceZhuYeActivity::class.java).apply {
                putExtra("maxNumber", 1)
                putExtra("subHeading", "")
                putExtra("title", title)
                putExtra("isCanChoiceUnregistered", false)
            }
    }

    /**
     * Registered as a field initializer so that it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAddressResult(it) }

    private fun onAddressResult(result: ActivityResult) {
        // A cancelled address form leaves this screen open, so another member can be chosen.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            finish()
        }
    }

    override fun doRightImageClick() {
        val selectedMembers = mutableListOf<SimpleRmqxx>()
        for (rmqxx in members) {
            if (rmqxx.isChecked) {
                selectedMembers.add(rmqxx)
            }
        }
        // Nothing happens unless exactly one member is checked; for example, zero or two checked
        // members lead to no navigation.
        if (selectedMembers.size == 1) {
            val rmqxx = selectedMembers[0]
            val intent =
                ZltyAddAddressActivity.createIntentWithExtras(this, false, rmqxx.ocRmqxxbm, rmqxx.vcXm, rmqxx.vcSjh)
            launcher.launch(intent)
        }
    }
}
