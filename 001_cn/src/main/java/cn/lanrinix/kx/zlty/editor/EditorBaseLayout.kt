/*
 * Base for editor toolbar panels: it inflates the subclass layout into itself and holds the rich
 * editor that panels send commands to.
 */
package cn.lanrinix.kx.zlty.editor

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.lanrinix.common.widget.richeditor.RichEditor1

abstract class EditorBaseLayout(context: Context) : LinearLayout(context) {
    private var richEditor: RichEditor1? = null

    /**
     * initViews runs here, inside the base constructor, before any subclass property initializer.
     */
    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initViews()
    }

    fun setEditor(editor: RichEditor1) {
        richEditor = editor
    }

    fun getEditor(): RichEditor1? {
        return richEditor
    }

    abstract fun setStatus(types: String)

    abstract fun getLayoutId(): Int
    abstract fun initViews()
}
