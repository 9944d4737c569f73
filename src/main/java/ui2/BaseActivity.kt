/*
 * Base for app screens, giving a shared toolbar setup, keyboard hiding and back handling that may
 * show an interstitial ad. The toolbar's home item, the toolbar_back view and system back all
 * reach onBackPressed. onBackPressed dispatches back first and then shows the ad only when the
 * subclass's shouldShowAd and AdConfig.returnad both hold. onPause hides the soft keyboard for
 * whatever view has focus.
 */
package ui2

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.obmeria.qr.R
import com.obmeria.qr.ad.AdUtil

abstract class BaseActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

    }

    /**
     * Clears the toolbar's own title so the text in toolbarTitle shows instead, and drops the
     * overflow icon. It installs the toolbar as the action bar, so the home item arrives in
     * onOptionsItemSelected.
     */
    fun setupToolbar(binding: app.binding.ToolbarBindingBase) {
        binding.toolbar.title = ""
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.overflowIcon = null
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The word beside the arrow takes the same Up path.
        binding.toolbar.findViewById<View>(R.id.toolbar_back).setOnClickListener(ClickListener { onBackPressed() })
    }

    fun setTextFromRes(binding: app.binding.ToolbarBindingBase, res: Int) {
        binding.toolbarTitle.text = resources.getText(res)
    }

    fun hideKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    fun bindClick(binding: app.binding.ToolbarBindingBase, onClick: (View) -> Unit) {
        binding.rightText.setOnClickListener(ClickListener(onClick))
    }

    /**
     * Every item is reported as handled, but only the home item triggers back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                true
            }
        }
    }

    abstract fun shouldShowAd(): Boolean


    /**
     * The back action is dispatched before the ad check, so it happens whatever the ad settings
     * are.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        if (shouldShowAd() && AdConfig.returnad) {
            AdUtil.showFinishInterstitial(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // currentFocus may be null, in which case a null token is passed to the input method
        // manager.
        val view: View? = currentFocus
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view?.windowToken, 0
        )
    }
}
