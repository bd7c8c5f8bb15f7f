/*
 * Builds the objects that the More feature's injection graph asks for. It hands back the owning
 * fragment, wraps a context in an AndroidLicenseProvider, passes a provider into a
 * LicensesViewModel, and fixes the header theme to the More type.
 */
package net.dalvetor.mobile.more

import android.content.Context
import androidx.lifecycle.ViewModel
import com.jalsanix.utility.poser.license.AndroidLicenseProvider
import com.jalsanix.utility.poser.license.LicenseProvider
import com.jalsanix.utility.poser.license.LicensesViewModel
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeArgs
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeType

class MoreDependencies(
    private val fragment: MoreFragment,
) {

    fun getFragment(): MoreFragment {
        return fragment
    }

    fun createLicensesViewModel(licenseProvider: LicenseProvider): ViewModel {
        return LicensesViewModel(
            licenseProvider,
        )
    }

    fun createHeaderThemeConfig(): HeaderThemeArgs {
        return HeaderThemeArgs(HeaderThemeType.More)
    }

    /**
     * Each call creates a new provider, and nothing is cached here.
     */
    fun createLicenseProvider(context: Context): LicenseProvider =
        AndroidLicenseProvider(
            context,
        )
}
