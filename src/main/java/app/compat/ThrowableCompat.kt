/*
 * Adds a suppressed exception to its cause with Throwable.addSuppressed when the Android SDK
 * level, read through reflection, is 19 or higher, and otherwise hands the work to
 * ThrowableSuppression.
 */
package app.compat

import app.platform.ThrowableSuppression

open class ThrowableCompat : ThrowableSuppression() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (SdkVersion.isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    private object SdkVersion {

        // Read reflectively; stays null when not running on Android.
        private val sdkInt = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }

        fun isSdkAtLeast(version: Int): Boolean {
            // A null level, as off Android, passes every check, so addSuppressed is used there
            // too; on SDK 18 the superclass is used instead.
            return sdkInt == null || sdkInt >= version
        }
    }
}
