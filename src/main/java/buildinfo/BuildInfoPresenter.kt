/*
 * Lets the build info activity receive its dependencies through inject.
 */
package buildinfo

import net.dalvetor.mobile.buildinfo.BuildInfoActivity

interface BuildInfoPresenter {
    fun inject(buildInfoActivity: BuildInfoActivity)
}
