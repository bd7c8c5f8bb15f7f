/*
 * Hosts the news screen. On creation it draws edge to edge with transparent dark system bars,
 * fills its injected fields from the application component, and then sets themed Compose content
 * that shows NewsScreen bound to a NewsViewModel. The view model is built lazily by the injected
 * factory, so injection has to come before anything reads it. After creation the action bar gets
 * an up arrow, and pressing it acts as back. A refresh disposable, if set, is disposed on pause.
 */
package net.dalvetor.mobile.news

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import com.jalsanix.markymark.MarkyMark
import crash.CrashReporter
import app.res.attrs.AppComponent
import app.activity.ActivityHost
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.di3.MarkdownModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import app.news.NewsViewModel
import news.ui.NewsScreen
import app.theme.setThemedActivityContent
import user.UserRepository

class NewsActivity : DataRefreshBindingActivity() {

  @Inject
  lateinit var newsFetcher: NewsFetcher

  @Inject
  lateinit var analytics: UserRepository

  @Inject
  lateinit var markdownRenderer: MarkyMark<View>

  @Inject
  lateinit var crashReporter: CrashReporter

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private var refreshSubscription: Disposable? = null

  /**
   * The delegate reads viewModelFactory on first access. Composing NewsScreen is that first
   * access, so the factory must already be injected.
   */
  private val viewModel: NewsViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge(
      statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
      navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
    )
    // This must run before setThemedActivityContent, because composition reads viewModel and its
    // lazy delegate needs the injected factory.
    injectDependencies(MCOApplication.getAppComponent(this))
    setThemedActivityContent {
      NewsScreen(viewModel)
    }
  }

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)
    // Stores the new intent so that later getIntent calls return it instead of the intent that
    // first launched the activity.
    setIntent(newIntent)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // The up arrow set in configureActionBar carries the home id, so pressing it behaves like
      // the back button.
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    refreshSubscription?.dispose()
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    configureActionBar(supportActionBar)
  }

  private fun configureActionBar(actionBar: ActionBar?) {
    actionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_up_arrow)
    }
  }

  fun injectDependencies(mcoApplicationComponent: AppComponent) {
    // Gets a component for this activity from the application component and injects every lateinit
    // field above. Reading any of those fields before this call throws.
    mcoApplicationComponent.getMarkdownRenderer(ActivityHost(this), MarkdownModule()).injectNewsActivity(this)
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, NewsActivity::class.java)
    }
  }
}
