/*
 * Runs a search screen whose filter values come from Intent extras. It hosts a
 * SaleEventHBTrackFragment in R.id.listFragment and passes the text in etSearch to that fragment's
 * search. onInitLayout must run before applyStatusBarIfEnabled, because the fragment is built from
 * the fields onInitLayout fills. A search starts from the alphaText click or the keyboard's search
 * action, and the image click closes the screen.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.fragment.SaleEventHBTrackFragment
import app.binding.SearchEditBinding
import app.extras.IntExtra
import app.extras.StringExtra
import keyboard.KeyboardUtils

class SaleEventHBTrackSearchActivity: BaseFragmentActivity() {
    private lateinit var binding: SearchEditBinding
    private var ocHdbm: String? = null
    private var ocGwdm: String? = null
    private var ocCpxlbm: String? = null
    /**
     * Stays "2" when no userType extra arrives, and it must hold integer text because it later
     * goes through toInt().
     */
    private var userType: String = "2"
    private var searchFragment: SaleEventHBTrackFragment? = null
    private var pageFragment: Int = 1

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ocHdbm = intent.ocHdbm
        ocGwdm = intent.ocGwdm
        ocCpxlbm = intent.ocCpxlbm
        pageFragment = intent.pageFragment
        // Only a non-null extra replaces the default, so a missing extra keeps "2".
        intent.userType?.let { userType = it }
        // "1" selects the phone-number hint, and any other value, including the default "2",
        // selects the name hint.
        if (userType == "1")
            binding.etSearch.hint = getString(R.string.label_input_tel)
        else
            binding.etSearch.hint = getString(R.string.label_input_cp_name)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        setStatusBarColor(ContextCompat.getColor(this, R.color.searchEditToolbar))
        // userType "2" becomes the Int 2 here, and non-numeric text would throw
        // NumberFormatException before the fragment is added.
        searchFragment = SaleEventHBTrackFragment(ocHdbm, ocGwdm, ocCpxlbm, userType.toInt() , 1, pageFragment)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.listFragment, searchFragment!!)
            .commit()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.alphaText.setOnClickListener {
            // The safe call skips the search if the fragment has not been created yet.
            searchFragment?.search(EditTextUtils.getText(binding.etSearch))
        }
        binding.image.setOnClickListener { finish() }
        // Returning true marks the search action as consumed, and every other action returns false
        // so normal editor handling still applies.
        binding.etSearch.setOnEditorActionListener { textView, actionId, key ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(currentFocus)
                searchFragment?.search(EditTextUtils.getText(binding.etSearch))
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * Extras
     */
    companion object {
        /**
         * Each delegate backs an Intent extension property, so a caller sets intent.ocHdbm and the
         * rest before starting this activity, and onInitLayout reads them back through the same
         * properties.
         */
        private val ocHdbmProperty = StringExtra()
        var Intent.ocHdbm by ocHdbmProperty
        
        private val ocGwdmProperty = StringExtra()
        var Intent.ocGwdm by ocGwdmProperty
        
        private val userTypeProperty = StringExtra()
        var Intent.userType by userTypeProperty
        
        private val ocCpxlbmProperty = StringExtra()
        var Intent.ocCpxlbm by ocCpxlbmProperty
        
        private val pageFragmentProperty = IntExtra()
        var Intent.pageFragment by pageFragmentProperty
    }
}
