/*
 * Supplies the offline banner text as a string resource reference, with the last-update time as
 * its format argument.
 */
package connectivity

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.connectivity.TextProvider

class ConnectivityStringMapper : TextProvider {
    override fun formatLastUpdated(lastUpdated: CharSequence): StringUIModel.Res {
        return StringUIModel.Res(R.string.offline_banner, lastUpdated)
    }
}
