/*
 * Shows the electronic report as a vertical list of images. The caller passes the images as a JSON
 * string array in imageData. applyStatusBarIfEnabled parses that array once, then uses the same
 * list for the adapter and for every item click. A tap opens ImageScaleActivity with the whole
 * list and the tapped index, so the viewer can page through all images.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.ScaledImageAdapter
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import app.extras.StringExtra
import app.binding.RecyclerTitleBinding

class SaleChanPinElectResultActivity : BaseFragmentActivity() {

    companion object {

        /**
         * JSON array of image strings written by the launching code; it is parsed back into a
         * List<String> here.
         */
        var Intent.imageData by StringExtra()

        /**
         * Serialises the whole list again, rather than a single image, so the viewer starts at
         * index i but can reach the other images.
         */
        private fun openImageScale(activity: SaleChanPinElectResultActivity, list: List<String>, v: View, i: Int) {
            val intent = Intent(activity, ImageScaleActivity::class.java)
            with(ImageScaleActivity.Companion) {
                intent.imageList = JsonUtils.toJson(list)
                intent.imagePosition = i
            }
            activity.startActivity(intent)
        }

    }

    private lateinit var binding: RecyclerTitleBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Parsed once; the adapter and the click lambda share this list, so click positions line
        // up with the list the adapter shows.
        val list = JsonUtils.parseList(intent.imageData, String::class.java)
        binding.list.layoutManager = LinearLayoutManager(this)
        val adapter = ScaledImageAdapter(this, list)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { v, i -> openImageScale(this, list, v, i) }

    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("电子报告")
    }


}
