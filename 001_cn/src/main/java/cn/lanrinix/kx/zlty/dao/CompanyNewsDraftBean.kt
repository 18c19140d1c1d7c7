/*
 * Maps a locally saved news draft to the ORMLite table company_news_draft, one row per draft, with
 * the date in milliseconds.
 */
package cn.lanrinix.kx.zlty.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * 本地保存的企业新闻草稿：标题、富文本内容和保存时间（毫秒）
 */
@DatabaseTable(tableName = "company_news_draft")
class CompanyNewsDraftBean {
    /**
     * generatedId lets ORMLite assign the key on insert, so a new draft holds 0 until it is
     * created.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = "title")
    var title: String? = null

    @DatabaseField(columnName = "content")
    var content: String? = null

    @DatabaseField(columnName = "date")
    var date: Long = 0
}
