/*
 * Downloads a PDF named by a relative path in the launching Intent and renders it in the layout's
 * pdfView. onInitLayout builds the full URL and starts the download. The download listener then
 * drives the loading dialog and the final render. The header's right button passes that same URL
 * to an external viewer.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.net.Uri

import app.binding.PdfViewBinding
import app.extras.StringExtra

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.DownloadListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.FileDownloader
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.kx.zlty.R

import java.io.File

class PdfDisplayActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: PdfViewBinding
    /**
     * Set once in onInitLayout and reused by doRightImageClick, so the external viewer gets the
     * address that was downloaded.
     */
    private var downloadUrl: String = ""

    override fun onInitLayout() {
        super.onInitLayout()
        binding = PdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("查看发票", this)
        val tempDir = MediaStorageHelper.getImagesDir(this)
        // The file name is fixed, so each opening writes to the same fp.pdf in the images
        // directory.
        val file = File(tempDir, "fp.pdf")
        // Plain concatenation: a fileurl ending in /files/ and a pdfUrl of inv/7.pdf give
        // .../files/inv/7.pdf, so the separator must come from one of the two parts.
        downloadUrl = getString(R.string.fileurl) + intent.pdfUrl
        FileDownloader.download(
            file,
            downloadUrl,
            object : DownloadListener {
                override fun onComplete() {
                    // Each callback is wrapped in runOnUiThread so that view and dialog changes
                    // run on the main thread, whichever thread the downloader reports on.
                    runOnUiThread {
                        showPdf(file)
                    }
                }

                override fun onTotalSize(total: Long) {
                    runOnUiThread {
                        showLoading()
                    }
                }

                override fun onCancel() {
                    runOnUiThread {
                        hideLoading()
                    }
                }
            })
    }

    private fun showLoading() {
        showLoadingDialog(true)
    }

    private fun hideLoading() {
        showLoadingDialog(false)
    }

    private fun showPdf(file: File) {
        // Hides the dialog that onTotalSize opened before handing the finished file to the viewer
        // with swiping enabled.
        showLoadingDialog(false)
        binding.pdfView.fromFile(file)
            .enableSwipe(true)
            .load()
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.mipmap.gobackmore)
        headSetting.setStrRight("下载")
        return headSetting
    }

    companion object {
        /**
         * An extension property on Intent, delegated to StringExtra; createIntent writes it and
         * onInitLayout reads it back from intent.
         */
        var Intent.pdfUrl by StringExtra()
        fun createIntent(context: Context, pdfUrl: String) = Intent(context, PdfDisplayActivity::class.java).apply {
            this.pdfUrl = pdfUrl
        }
    }
}
