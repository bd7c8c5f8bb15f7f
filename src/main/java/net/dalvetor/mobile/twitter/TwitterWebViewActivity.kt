/*
 * Shows a page bundled in the app assets inside a WebView, under a toolbar whose navigation button
 * acts as back. onCreate sets up the toolbar, then the WebView client, then loads the content, so
 * the client is attached before loading starts. The asset HTML is read whole. Its first data-lang
 * attribute value is replaced with the language of the device's primary locale, and the result is
 * loaded as an HTML string. When the page finishes, the WebView is shown and the progress bar
 * hidden, with an animated transition when the layout has a coordinator view.
 */
package net.dalvetor.mobile.twitter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityWebViewBinding

class TwitterWebViewActivity : AppCompatActivity(R.layout.activity_web_view) {

    private val ui by viewBinding<ActivityWebViewBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupWebView()
        loadContent()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        ui.webView.settings.javaScriptEnabled = true
        ui.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // coordinatorLayout and progressBar are nullable in the binding, so each step here
                // is skipped when the layout lacks that view.
                ui.coordinatorLayout?.let { layout ->
                    TransitionManager.beginDelayedTransition(layout)
                }

                view?.visibility = View.VISIBLE
                ui.progressBar?.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = ui.toolbar
        toolbar.title = getString(R.string.twitter)
        toolbar.setNavigationOnClickListener {
            navigateBack(it)
        }
    }

    private fun loadAssetHtml(): String {
        val ips = resources.assets.open("twitter/index.html")
        return ips.bufferedReader().use { it.readText() }
            .let {
                injectLanguage(it, resources.configuration.locales[0].language)
            }
    }

    private fun loadContent() {
        ui.webView.loadData(loadAssetHtml(), "text/html", "UTF-8")
    }

    private fun injectLanguage(html: String, language: String): String {
        // Only the first match is replaced, and the captured value may be empty; for example
        // data-lang="en" on a German device becomes data-lang="de", and HTML without the attribute
        // is returned unchanged.
        val regex = "data-lang=\"(\\w*)\"".toRegex()
        val matchResult = regex.find(html)
        val range = matchResult?.groups?.get(1)?.range
        return if (range != null) {
            html.replaceRange(range, language)
        } else {
            html
        }
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }
}
