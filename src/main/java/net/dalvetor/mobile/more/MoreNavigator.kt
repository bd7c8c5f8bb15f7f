/*
 * Launches destinations outside the More graph (activities, the database inspector and a feedback
 * web page) from the host fragment's context. Every method does nothing when the fragment has no
 * context, as when it is not attached.
 */
package net.dalvetor.mobile.more

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import app.database.DbInspectorLauncher

import com.jalsanix.m2extensions.library.openUrl

import net.dalvetor.mobile.buildinfo.BuildInfoActivity
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity

class MoreNavigator(private val fragment: Fragment) {

    fun navigateToBuildInfo() {
        fragment.context?.let {
            it.startActivity(Intent(it, BuildInfoActivity::class.java))
        }
    }

    fun navigateToDbInspector() {
        fragment.context?.let { DbInspectorLauncher(context = it).start() }
    }

    fun navigateToFeedbackForm() {
        fragment.context?.let { it.openUrl(feedbackUrl()) }
    }

    fun navigateToOrlandoExperience() {
        fragment.context?.let {
            // The string picks which page GenericContentActivity shows; openTermsOfUse builds the
            // same intent with another key.
            it.startActivity(GenericContentActivity.newIntent(it, "page-orlando-experience"))
        }
    }

    fun openTermsOfUse() {
        fragment.context?.let {
            it.startActivity(GenericContentActivity.newIntent(it, "page-terms-of-use"))
        }
    }

    private fun feedbackUrl(): String {
        val appId = "YOUR_APP_ID"
        return Uri.parse("https://airport.example/feedback/").buildUpon()
            .appendQueryParameter("appid", appId)
            .build().toString()
    }

    companion object
}
