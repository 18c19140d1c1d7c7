/*
 * Shows a bottom popup with a search field and hands either the entered text or a cancel to a
 * listener. The first show() inflates the view, sets the title and hint, opens the soft keyboard
 * and builds a popup of full screen height at the anchor. Later calls show that same popup again,
 * so its text and wiring persist.
 */
package cn.lanrinix.common.widget

import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.ScreenUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.extras.WeakRefDelegate

import popup.BottomPopup
import popup.PopupBuilder

import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.kx.R

class SearchPopupHelper(private val context: Context, private val searchTitle: String, private val titleHide: String, private val anchor: View) {
    private var searchPopup: BottomPopup? = null
    /**
     * Read when a button is tapped, so it can be set after show().
     */
    private var searchListener: SearchListener? = null
    private var act: Context? by WeakRefDelegate { context }

    interface SearchListener {
        fun onSearch(searchContent: String)
        fun onCancel()
    }

    private fun showSearchPopup() {
        val searchView = LayoutInflater.from(act).inflate(R.layout.popup_message_list_search, null)
        val editText = searchView.findViewById<EditText>(R.id.search_content)
        val cancel = searchView.findViewById<TextView>(R.id.cancel)
        val title = searchView.findViewById<TextView>(R.id.tv_title)
        val submit = searchView.findViewById<TextView>(R.id.submit)
        title.text = searchTitle
        editText.hint = titleHide
        // Cancel empties the field before reporting, so a reshown popup starts blank; the popup is
        // dismissed even with no listener set.
        cancel.setOnClickListener { v: View? ->
            editText.setText("")
            if (searchListener != null) searchListener!!.onCancel()
            if (searchPopup != null) searchPopup!!.dismiss()
        }
        // Submit passes the text to the listener only if one is set, but dismisses in either case;
        // the field keeps its text for the next show.
        submit.setOnClickListener { v: View? ->
            if (searchListener != null) {
                val searchResult = EditTextUtils.getText(editText)
                searchListener!!.onSearch(searchResult)
            }
            if (searchPopup != null) searchPopup!!.dismiss()
        }
        //显示软件盘
        KeyboardUtils.showKeyboard(editText)
        searchPopup = PopupBuilder.of(act, ScreenUtils.getScreenHeight(act))
                .setContentView(searchView)
                .setCancelable(false)
                .setGravity(0)
                .setOutsideTouchable(true)
                .setDimAmount(0.6f)
                .showAt(anchor)
    }

    fun setSearchListener(searchListener: SearchListener) {
        this.searchListener = searchListener
    }

    fun show() {
        if (searchPopup == null) {
            showSearchPopup()
        } else {
            searchPopup?.showAt(anchor)
        }
    }
}
