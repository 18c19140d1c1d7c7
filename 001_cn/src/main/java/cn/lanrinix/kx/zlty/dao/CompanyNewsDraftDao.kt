/*
 * Stores draft news items in a local ORMLite table and converts them to and from the list bean
 * used for display. Dates are stored as epoch millis and shown as "yyyy-MM-dd HH:mm" text, so
 * converting a draft to display form and back drops seconds and milliseconds.
 */
package cn.lanrinix.kx.zlty.dao

import android.content.Context

import cn.lanrinix.common.dao.BaseDao
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.kx.zlty.model.CompanyNewsListBean

import com.j256.ormlite.dao.Dao

import java.util.Date

class CompanyNewsDraftDao(context: Context) : BaseDao<CompanyNewsDraftBean, Int>(context) {

    fun addNews(bean: CompanyNewsDraftBean) {
        // createOrUpdate inserts a new row or overwrites the row with the same id, so saving a
        // draft again does not create a duplicate.
        dao.createOrUpdate(bean)
    }

    fun deleteNews(bean: CompanyNewsDraftBean) {
        dao.delete(bean)
    }

    fun getCompanyNewsList(): List<CompanyNewsDraftBean> {
        // Passing false orders by the date column descending, so the newest drafts come first.
        return dao.queryBuilder().orderBy("date", false).query()
    }

    override fun getDao(): Dao<CompanyNewsDraftBean, Int> {
        return helper.getDao(CompanyNewsDraftBean::class.java)
    }

    companion object {
        fun parse(list: List<CompanyNewsDraftBean>): List<CompanyNewsListBean> {
            val result = mutableListOf<CompanyNewsListBean>()
            list.forEach {
                val bean = CompanyNewsListBean().apply {
                    this.id = it.id
                    // The millis are formatted at minute precision; for example, 12:30:45 is shown
                    // as 12:30.
                    dtCjsj = DateUtils.formatDate(Date(it.date), "yyyy-MM-dd HH:mm")
                    vcTitle = it.title
                    vcLocalContent = it.content
                }
                result.add(bean)
            }
            return result
        }

        fun parse(bean: CompanyNewsListBean?): CompanyNewsDraftBean {
            val draftBean = CompanyNewsDraftBean().apply {
                // The !! throws if the bean or its id is null, so only beans that carry an id can
                // be converted.
                id = bean?.id!!
                date = DateUtils.parseToMillis(bean.dtCjsj, "yyyy-MM-dd HH:mm")
                title = bean.vcTitle
                content = bean.vcLocalContent
            }
            return draftBean
        }
    }

}
