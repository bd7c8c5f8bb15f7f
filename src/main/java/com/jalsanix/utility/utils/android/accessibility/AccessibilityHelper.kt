package com.jalsanix.utility.utils.android.accessibility

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import com.jalsanix.utility.utils.android.accessibility.model.AnimationSpeed
import com.jalsanix.utility.utils.android.accessibility.model.ColorCorrectionMode
import logging.ErrorLogger

/**
 * Every property queries settings, resources or system services again on each read. Nothing is
 * cached here.
 */
class AccessibilityHelper(
    private val context: Context
) {

    companion object {
        // Secure settings
        private const val SettingButtonTargets = "accessibility_button_targets"
        private const val SettingCaptioningEnabled = "accessibility_captioning_enabled"
        private const val SettingColorblindModeEnabled = "accessibility_display_daltonizer_enabled"
        private const val SettingColorblindMode = "accessibility_display_daltonizer"
        private const val SettingHighContrastText = "high_text_contrast_enabled"
        private const val SettingMagnificationEnabled = "accessibility_display_magnification_enabled"

        // Services
        private const val ServiceBrailleBack = "brailleback"
        /**
         * Used with exact matching, so this must equal a full lowercased service class name, not a
         * fragment.
         */
        private const val ServiceMagnification = "com.example.android.apis.accessibility.magnificationservice"
        private const val ServiceSamsungTalkback = "com.samsung.android.app.talkback.talkbackservice"
        /**
         * Unlike the exact names, these short fragments are matched as substrings of the service
         * name.
         */
        private const val ServiceSelectToSpeak = "selecttospeak"
        private const val ServiceSwitchAccess = "switchaccess"
        private const val ServiceTalkback = "talkbackservice"
        private const val ServiceVoiceAccess = "voiceaccess"
        /**
         * Matched against the accessibility_button_targets string, not against the enabled service
         * list.
         */
        private const val MagnificationController = "com.android.server.accessibility.magnificationcontroller"
    }

    /**
     * Gets the current animator duration scale set in the developer options
     *
     * @return The current animator duration scale
     */
    val animatorScale: Float
        get() =
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)

    /**
     * The speed modifier of animations based on the current animator duration scale
     */
    val animatorSpeed: AnimationSpeed
        get() =
            AnimationSpeed.getAnimationSpeed(animatorScale)

    /**
     * Returns a boolean indicating if none of the animations is disabled
     */
    val areAnimationsEnabled: Boolean
        get() =
            animatorSpeed != AnimationSpeed.Disabled
                    && transitionSpeed != AnimationSpeed.Disabled
                    && windowAnimationSpeed != AnimationSpeed.Disabled

    /**
     * Gets the current color correction mode to give an easier way to match against the
     * [ColorCorrectionMode] enumeration.
     *
     * @see ColorCorrectionMode
     *
     * @return The current active [ColorCorrectionMode]
     */
    val colorCorrectionMode: ColorCorrectionMode
        get() =
            getColorCorrectionModeSetting()

    /**
     * Gets the current display density scale set on the device. It is possible that the device has
     * an override for which the app will run in.
     *
     * @return The current display density scale
     */
    val displayScale: Float
        get() =
            context.resources.displayMetrics.density

    /**
     * Retrieve the current font scale. In addition to that the app could override this
     * setting by providing an override in the applications preferences.
     *
     * @return The current fontScale
     */
    val fontScale: Float
        get() {
            val configuration = getConfiguration()
            return configuration.fontScale
        }

    /**
     * Retrieve the font weight adjustment from the Configuration object.
     *
     * @return The current value of the fontWeightAdjustment
     */
    val fontWeightAdjustment: Int
        get() {
            if (Build.VERSION.SDK_INT < 31) {
                return Int.MAX_VALUE
            }
            val configuration = getConfiguration()
            return configuration.fontWeightAdjustment
        }

    /**
     * Gets the current transition animation scale set in the developer options
     *
     * @return The current transition animation scale
     */
    val transitionScale: Float
        get() = Settings.Global.getFloat(context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)

    /**
     * The speed modifier of animations based on the current transition animation scale
     */
    val transitionSpeed: AnimationSpeed
        get() = AnimationSpeed.getAnimationSpeed(transitionScale)

    /**
     * Gets the current window animation scale set in the developer options
     *
     * @return The current window animation scale
     */
    val windowAnimationScale: Float
        get() = Settings.Global.getFloat(context.contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE, 1f)

    /**
     * The speed modifier of animations based on the current window animation scale
     */
    val windowAnimationSpeed: AnimationSpeed
        get() = AnimationSpeed.getAnimationSpeed(windowAnimationScale)

    /**
     * Gets a boolean indicating if BrailleBack is enabled.
     *
     * @return True is BrailleBack is enabled, false otherwise
     */
    val isBrailleBackEnabled: Boolean
        get() = checkIfServiceEnabled(ServiceBrailleBack)

    /**
     * Gets a boolean indicating if closed captioning is enabled.
     *
     * @return True is closed captioning is enabled, false otherwise
     */
    val isClosedCaptioningEnabled: Boolean
        get() = checkClosedCaptioning()

    /**
     * Checks if the Color Blind Mode is enabled.
     *
     * @return True is Color Blind Mode is enabled, false otherwise
     */
    val isColorBlindModeEnabled: Boolean
        get() = getSecureIntAsBool(SettingColorblindModeEnabled)

    /**
     * Checks if the color inversion property has been enabled.
     *
     * @return True if color inversion is enabled, false otherwise
     */
    val isColorInversionEnabled: Boolean
        get() = getSecureIntAsBool("accessibility_display_inversion_enabled")

    /**
     * Checks if the font weight of a device is adjusted using the fontWeightAdjustment of the
     * configuration.
     *
     * @return True if the font weight is adjusted, false otherwise
     */
    val isFontWeightAdjusted: Boolean
        get() = checkFontWeightAdjustment()

    /**
     * Gets a boolean indicating if high contrast text is enabled.
     *
     * @return True is high contrast text is enabled, false otherwise
     */
    val isHighTextContrastEnabled: Boolean
        get() = getSecureIntAsBool(SettingHighContrastText)

    /**
     * Gets a boolean indicating if magnifier is enabled.
     *
     * @return True is magnifier is enabled, false otherwise
     */
    val isMagnificationEnabled: Boolean
        get() = checkMagnification()

    /**
     * Gets a boolean indicating if night mode is enabled on the device. This allows apps to fall
     * back to night mode themes.
     *
     * @return True is night mode is enabled, false otherwise
     */
    val isNightModeEnabled: Boolean
        get() {
            // The mask keeps only the night bits, so UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO
            // both give false.
            val currentNightMode = getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

    /**
     * Gets a boolean indicating if Samsung Talkback is enabled.
     *
     * @return True is Samsung Talkback is enabled, false otherwise
     */
    val isSamsungTalkbackEnabled: Boolean
        get() = checkIfServiceEnabled(ServiceSamsungTalkback, false)

    /**
     * Gets a boolean indicating if ServiceSelectToSpeak is enabled.
     *
     * @return True is ServiceSelectToSpeak is enabled, false otherwise
     */
    val isSelectToSpeakEnabled: Boolean
        get() = checkIfServiceEnabled(ServiceSelectToSpeak)

    /**
     * Gets a boolean indicating if switch access is enabled.
     *
     * @return True is switch access is enabled, false otherwise
     */
    val isSwitchAccessEnabled: Boolean
        get() = checkIfServiceEnabled(ServiceSwitchAccess)

    /**
     * Gets a boolean indicating if talkback is enabled.
     *
     * @return True is talkback is enabled, false otherwise
     */
    val isTalkBackEnabled: Boolean
        get() = checkIfServiceEnabled(ServiceTalkback)

    /**
     * Checks if Touch Exploration is enabled.
     *
     * @return True if Touch Exploration is enabled, false otherwise
     */
    val isTouchExplorationEnabled: Boolean
        get() = getAccessibilityManager().isTouchExplorationEnabled

    /**
     * Gets a boolean indicating if voice access is enabled.
     *
     * @return True is voice access is enabled, false otherwise
     */
    val isVoiceAccessEnabled: Boolean
        get() = checkIfServiceEnabled(ServiceVoiceAccess)

    private fun checkClosedCaptioning(): Boolean {
        val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        return captioningManager.isEnabled
    }

    /**
     * Checks if the font margin of a device is updated for more readability.
     *
     * @return True if the fontWeightAdjustment is not the contant value, and is above 0.
     */
    private fun checkFontWeightAdjustment(): Boolean {
        // Configuration.fontWeightAdjustment exists from API 31, so older devices always report no
        // adjustment.
        if(Build.VERSION.SDK_INT < 31){
            return false
        }

        // Only a positive adjustment counts, so a negative one (lighter text) also returns false.
        val configuration = getConfiguration()

        // Int.MAX_VALUE is returned if the font weight is not adjusted.
        return configuration.fontWeightAdjustment != Int.MAX_VALUE && configuration.fontWeightAdjustment > 0
    }

    /**
     * Lists enabled services of every feedback type. Entries without resolveInfo, serviceInfo or a
     * name are skipped. With isPartial false, the whole lowercased class name must match.
     */
    private fun checkIfServiceEnabled(name: String, isPartial: Boolean = true): Boolean {
        val enabledList = getAccessibilityManager()
            .getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)

        return enabledList.asSequence()
            .mapNotNull { it.resolveInfo?.serviceInfo?.name?.lowercase() }
            .any {
                // Names are lowercased before matching, so the constants must be lowercase.
                // Partial mode is a substring test: ServiceTalkback also occurs inside
                // ServiceSamsungTalkback, so isTalkBackEnabled is true when only that service is
                // enabled.
                if (isPartial) it.contains(name)
                else it == name
            }
    }

    /**
     * Checks of magnification is enabled, also checks the accessibility button targets setting.
     *
     * @return Boolean - indicating if magnification is enabled.
     */
    private fun checkMagnification(): Boolean {
        // Any exception from settings or the accessibility manager is swallowed and reported as
        // not magnified.
        return try {
            val magnificationSetting = getSecureIntAsBool(SettingMagnificationEnabled)
            val magnificationService = checkIfServiceEnabled(ServiceMagnification, false)
            // Raw string of button targets. It is null when the setting was never written, and
            // null counts as false below.
            val enabledServices: String? = Settings.Secure.getString(context.contentResolver, SettingButtonTargets)
            // Lowercased first because MagnificationController is stored lowercase, then matched
            // as a substring of the whole list.
            val systemPreInstalledMagnification =
                enabledServices?.lowercase()?.contains(MagnificationController) ?: false

            // Any one source is enough: the setting, the named service, or the controller among
            // the button targets.
            magnificationSetting || magnificationService || systemPreInstalledMagnification

        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Looks the manager up again on every call instead of keeping a reference.
     */
    private fun getAccessibilityManager(): AccessibilityManager {
        return context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    private fun getColorCorrectionModeSetting(): ColorCorrectionMode {
        return try {
            // A missing setting reads as -1 and maps to Disabled. Only the mode value is read;
            // SettingColorblindModeEnabled is not consulted, so a stored mode is returned even
            // while that flag is 0.
            when (
                val colorBlindValue: Int = Settings.Secure.getInt(
                    context.contentResolver,
                    SettingColorblindMode, -1
                )
            ) {
                -1 -> ColorCorrectionMode.Disabled
                0 -> ColorCorrectionMode.Monochromacy
                11 -> ColorCorrectionMode.Protanomaly
                12 -> ColorCorrectionMode.CorrectDeuteranomaly
                13 -> ColorCorrectionMode.Tritanomaly
                else -> {
                    // Values outside the mapped set are logged and reported as Unknown rather than
                    // thrown.
                    ErrorLogger.logger.log("Found unknown ColorCorrectionMode with id: $colorBlindValue")
                    ColorCorrectionMode.Unknown
                }
            }
        } catch (exception: Throwable) {
            // A failure while reading the setting also yields Unknown, so this getter never
            // throws.
            ErrorLogger.logger.log("Failed to fetch the active ColorCorrectionMode $exception")
            ColorCorrectionMode.Unknown
        }
    }

    private fun getConfiguration(): Configuration {
        return context.resources.configuration
    }

    private fun getSecureIntAsBool(setting: String): Boolean {
        try {
            // A missing setting defaults to 0. Only exactly 1 counts as enabled, so 2 or -1 give
            // false, and any read failure gives false too.
            val settingEnabled = Settings.Secure.getInt(context.contentResolver, setting, 0)

            if (settingEnabled == 1) {
                return true
            }
        } catch (_: Throwable) {
        }

        return false
    }
}
