/*
 * Maps an Int haptic type to a View feedback constant: the primary code gives a long press, and
 * the secondary code a text-handle move.
 */
package haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPerformer(private val view: View) : HapticPerformer {
    override fun performHaptic(hapticFeedbackType: Int) {
        HapticConstants.types.run {
            // The primary check runs first, so it wins if both codes are equal; any other code
            // matches neither branch and produces no feedback.
            when {
                HapticConstants.isSameType(hapticFeedbackType, primaryType) -> {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                HapticConstants.isSameType(hapticFeedbackType, secondaryType) -> {
                    view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
                }
            }
        }
    }
}
