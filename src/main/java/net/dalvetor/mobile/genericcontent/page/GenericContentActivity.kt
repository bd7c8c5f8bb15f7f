/*
 * Hosts generic content pages identified by a page ID taken from the launching intent. Two known
 * IDs are redirected to their own list activities, and the activity then finishes at once; any
 * other ID is shown in a GenericContentFragment placed in the fragment host. The ID must be
 * present in the intent, because reading it otherwise throws.
 */
package net.dalvetor.mobile.genericcontent.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.res.attrs.AppComponent
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.airline.list.AirlineListActivity
import net.dalvetor.mobile.carrental.list.CarRentalListActivity

class GenericContentActivity : AppCompatActivity(R.layout.activity_generic_content) {

    /**
     * Shows a [GenericContentFragment] for [contentId], optionally animated and added to the back stack.
     */
    private fun showContent(contentId: String, addToStack: Boolean, animate: Boolean) {
        // The ID doubles as the transaction and back-stack name only when stacking; otherwise the
        // name stays null.
        val transactionName: String? = contentId.takeIf { addToStack }
        supportFragmentManager.beginTransaction().apply {
            if (animate) setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_reight
            )
            replace(R.id.activity_fragment_host, GenericContentFragment.newInstance(contentId) , transactionName)
            if (addToStack) addToBackStack(transactionName)
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
        injectComponent(MCOApplication.getAppComponent(this))

        // Redirection happens after injection but before any fragment is added; finish() closes
        // this activity, so going back skips it.
        if (contentId in handledPageIds) {
            val startActivityIntent = when (contentId) {
                "page-airlines" -> AirlineListActivity.createIntent(this)
                "rental-cars-on-airport-page" -> CarRentalListActivity.createIntent(this)
                else -> null
            }
            startActivityIntent?.let { startActivity(it) }
            finish()
            return
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would show it twice.
        if (savedInstanceState == null) showContent(contentId, addToStack = false, animate = false)
    }

    fun injectComponent(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.injectGenericContentActivity(this)
    }

    /**
     * The first read happens in onCreate, so a missing page_id extra fails there with
     * IllegalStateException.
     */
    val contentId: String
        get() = intent.getStringExtra("page_id")
            ?: throw IllegalStateException("Content activity cannot be started without a content page ID")

    companion object {
        private val handledPageIds = listOf(
            "page-airlines",
            "rental-cars-on-airport-page"
        )

        fun newIntent(context: Context, genericContentId: String): Intent =
            Intent(context, GenericContentActivity::class.java)
                .putExtra("page_id", genericContentId)
    }
}
