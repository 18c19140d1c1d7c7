/*
 * Reuses the company article editor with its own title and its own cover-image step.
 * openCoverImage copies the edited fields into a QinXuanDangAnMakePostBean, sets ocWzlx to "01"
 * and opens the cover screen through the parent's coverLauncher, so the parent handles the result.
 * createIntent puts a list item into the parent's bean extra as JSON for the parent to read.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsEditUpdateActivity
import cn.lanrinix.kx.zlty.model.CompanyNewsEditPostBean
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean

class MyCyleFenNewsUpdateActivity : MyCompanyNewsEditUpdateActivity() {

    override fun setupHeader() {
        showTitleHeadFragment("圈层文章编写", this)
    }

    override fun openCoverImage(bean: CompanyNewsEditPostBean) {
        val postBean = QinXuanDangAnMakePostBean()
        postBean.vcFmyxlj = bean.vcFmyxlj
        postBean.ocWzbm = bean.ocWzbm
        postBean.vcTitle = bean.vcTitle
        postBean.vcContent = bean.vcContent
        postBean.vcFdwjxxs = bean.vcFdwjxxs
        postBean.vcMsxx = bean.vcMsxx
        // nBtzh is copied through its getter and setter pair, unlike the other fields.
        postBean.setnBtzh(bean.getnBtzh())
        // Set to "01" for every bean, whatever the source item was.
        postBean.ocWzlx = "01"
        coverLauncher.launch(
            MyCyleFenNewsCoverImageActivity.createIntent(this, postBean)
        )
    }

    companion object {
        fun createIntent(context: Context?, bean: QinXuanNewsListBean?): Intent {
            val intent = Intent(context, MyCyleFenNewsUpdateActivity::class.java)
            // The list item is sent as JSON through the parent activity's bean extra. The
            // parent's own extension has to be in scope for the assignment to work.
            with(MyCompanyNewsEditUpdateActivity) { intent.bean = JsonUtils.toJson(bean) }
            return intent
        }
    }

}
