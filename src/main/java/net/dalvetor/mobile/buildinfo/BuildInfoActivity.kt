/*
 * Shows the build-information screen. onCreate first injects a menu handler, a content-version
 * repository and the backend URL source. It then builds a BuildInfoFragment with a theme, a menu,
 * the injected handler, a backend URL entry and the database version, and places it in the
 * fragment container. In onPostCreate the toolbar becomes the action bar. Its up button is routed
 * to back navigation.
 */
package net.dalvetor.mobile.buildinfo

import app.activity.ActivityHost
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import buildinfoinjection.BuildInfoModule
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalsanix.buildinfo.BuildInfoFragment
import com.jalsanix.buildinfo.LabelValuePair
import net.dalvetor.mobile.content.ContentVersionRepository
import app.res.attrs.AppComponent
import javax.inject.Inject
import net.dalvetor.mobile.BuildConfig
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityBuildInfoBinding
import app.network.HostUrl

class BuildInfoActivity : AppCompatActivity(R.layout.activity_build_info) {

    private val tag = "BuildInfoActivity"
    /**
     * CreateMethod.BIND binds to the views the constructor's layout has already inflated instead
     * of inflating new ones, so ui can only be read after onCreate has set the content view.
     */
    private val ui: ActivityBuildInfoBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var buildInfoMenuHandler: BuildInfoFragment.BuildInfoMenuHandler

    @Inject
    lateinit var contentVersionRep: ContentVersionRepository

    @Inject
    lateinit var urlProvider: HostUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the builder below, which reads buildInfoMenuHandler and
        // urlProvider; both are lateinit and would throw if read first.
        inject(MCOApplication.getAppComponent(this))

        // A new fragment is built on every onCreate, including after a configuration change. The
        // backend entry pairs a localized label with whatever baseUrl the injected HostUrl reports
        // at that moment.
        val buildInfoFragment = BuildInfoFragment.Builder()
            .setStyle(R.style.BuildInfoTheme)
            .setMenu(R.menu.menu_build_info)
            .setBuildInfoMenuHandler(buildInfoMenuHandler)
            .setHasDatabase(true)
            .addBackendInformationEntry(
                LabelValuePair(
                    getString(R.string.backend_url_label),
                    urlProvider.baseUrl
                )
            )
            .setCurrentDatabaseVersion(BuildConfig.DATABASE_VERSION)
            .build()

        // Tagged with the class simple name so the fragment can be found again with
        // findFragmentByTag. Replace drops a restored fragment, which lacks the builder's settings.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, buildInfoFragment, BuildInfoFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Only the home (up) item is handled here: it goes to back navigation and is reported as
     * consumed. Any other id falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // supportActionBar is nullable, so configureActionBar is skipped if no action bar is set.
        setSupportActionBar(ui.toolbar)
        supportActionBar?.let(::configureActionBar)
    }

    /**
     * A press on the custom up arrow arrives in onOptionsItemSelected as android.R.id.home.
     */
    private fun configureActionBar(pActionBar: ActionBar) {
        pActionBar.setDisplayHomeAsUpEnabled(true)
        pActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24)
        pActionBar.setDisplayShowHomeEnabled(true)
    }

    fun inject(mcoApplicationComponent: AppComponent) {
        // Gets an injector from the app component, using a new BuildInfoModule and an ActivityHost
        // wrapping this activity, and fills the @Inject fields above.
        mcoApplicationComponent.getBuildInfoPresenter(BuildInfoModule(), ActivityHost(this)).inject(this)
    }
}
