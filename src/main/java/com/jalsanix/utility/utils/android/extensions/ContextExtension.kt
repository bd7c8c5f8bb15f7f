/*
 * Extension functions on Context give one-call access to resources, assets, theme attributes,
 * permissions, toasts and the keyboard, and launch outside activities for calls, dialing, email,
 * SMS, URLs, settings and the Play Store. Most launchers build an Intent and pass it to
 * startActivitySafely, which logs and reports an ActivityNotFoundException through an optional
 * onFail callback instead of throwing. openUrl has its own catch instead. string(StringUIModel)
 * turns a UI string model into text, and resolveArguments calls it again for nested models used as
 * format arguments, so they are turned into text first.
 */
package com.jalsanix.utility.utils.android.extensions

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.XmlResourceParser
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import java.io.InputStream
import logging.ErrorLogger

fun Context.animation(id: Int): XmlResourceParser {
    return resources.getAnimation(id)
}

/**
 * The default ACCESS_STREAMING mode opens the asset for reading once from start to end, and the
 * caller must close the returned stream.
 */
fun Context.asset(
    fileName: String,
    accessMode: Int = AssetManager.ACCESS_STREAMING,
): InputStream = assets.open(
    fileName,
    accessMode,
)

fun Context.assetFd(fileName: String): AssetFileDescriptor = assets.openFd(fileName)

/**
 * Passing true makes the theme follow references to their final value. attrColor reads the data
 * field of this lookup and attrResId reads the resourceId field.
 */
fun Context.attr(id: Int): TypedValue {
    return TypedValue().also { theme.resolveAttribute(id, it, true) }
}

fun Context.attrColor(id: Int) = attr(id).data

fun Context.attrResId(id: Int) = attr(id).resourceId

fun Context.boolean(id: Int): Boolean = resources.getBoolean(id)

/**
 * The number is appended as given after the "tel:" scheme, so "5550100" becomes "tel:5550100".
 */
private fun parseNumber(number: String) = Uri.parse("tel:$number")

fun Context.call(
    number: String,
    onFail: ((e: ActivityNotFoundException) -> Unit)? = null,
) {
    // ACTION_CALL places the call right away and needs the CALL_PHONE permission, which
    // hasPermission can check first. dial below only opens the dialer with the number filled in.
    startActivitySafely(Intent(Intent.ACTION_CALL, parseNumber(number)), onFail)
}

fun Context.color(id: Int) = ContextCompat.getColor(this, id)

fun Context.colorStateList(id: Int) = ContextCompat.getColorStateList(this, id)

fun Context.dial(
    number: String,
    onFail: ((e: ActivityNotFoundException) -> Unit)? = null,
) {
    startActivitySafely(Intent(Intent.ACTION_DIAL, parseNumber(number)), onFail)
}

fun Context.dimen(id: Int) = resources.getDimension(id)

fun Context.dimenPx(id: Int) = resources.getDimensionPixelSize(id)

fun Context.dimenPxOffset(id: Int) = resources.getDimensionPixelOffset(id)

fun Context.drawable(id: Int) = ContextCompat.getDrawable(this, id)

/**
 * Wraps the single recipient in a one-element array and hands every other argument to the array
 * overload unchanged.
 */
fun Context.email(
    recipient: String,
    cc: Array<String>? = null,
    bcc: Array<String>? = null,
    subject: String? = null,
    content: String? = null,
    onFail: ((e: ActivityNotFoundException) -> Unit)? = null,
) = email(
    arrayOf(recipient),
    cc,
    bcc,
    subject,
    content,
    onFail
)

fun Context.email(
    recipients: Array<String>,
    cc: Array<String>? = null,
    bcc: Array<String>? = null,
    subject: String? = null,
    content: String? = null,
    onFail: ((e: ActivityNotFoundException) -> Unit)? = null,
) {
    // The bare "mailto:" data keeps the chooser limited to email apps, and the recipients go in
    // EXTRA_EMAIL.
    val intent =
        Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:"),
        ).putExtra(Intent.EXTRA_EMAIL, recipients)

    // Each optional extra is added only when its argument is non-null, so omitted fields are
    // simply absent from the intent.
    subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
    content?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
    cc?.let { intent.putExtra(Intent.EXTRA_CC, it) }
    bcc?.let { intent.putExtra(Intent.EXTRA_BCC, it) }

    startActivitySafely(intent, onFail)
}

fun Context.float(id: Int) = ResourcesCompat.getFloat(resources, id)

fun Context.font(id: Int) = ResourcesCompat.getFont(this, id)

fun Context.font(
    id: Int,
    callback: ResourcesCompat.FontCallback,
    handler: Handler? = null,
) {
    ResourcesCompat.getFont(
        this,
        id,
        callback,
        handler
    )
}

/**
 * The fraction resource is scaled by base, or by parentBase for a "%p" value. For example, "50%"
 * with base 200 gives 100, and "50%p" with parentBase 400 gives 200.
 */
fun Context.fraction(
    id: Int,
    base: Int,
    parentBase: Int,
) = resources.getFraction(
    id,
    base,
    parentBase,
)

fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(
        this,
        permission,
    ) == PackageManager.PERMISSION_GRANTED

/**
 * getIdentifier returns 0 when no resource matches the name, type and package.
 */
@SuppressLint("DiscouragedApi")
fun Context.identifier(
    name: String,
    defType: String,
    defPackage: String,
) = resources.getIdentifier(
    name,
    defType,
    defPackage,
)

fun Context.intArray(id: Int): IntArray = resources.getIntArray(id)

fun Context.integer(id: Int): Int = resources.getInteger(id)

fun Context.layout(id: Int): XmlResourceParser {
    return resources.getLayout(id)
}

fun Context.listAssets(path: String): List<String> {
    // AssetManager.list can return null, and that case is turned into an empty list.
    return assets.list(path)?.toList() ?: emptyList()
}

fun Context.openNotificationSettings(onFail: ((e: ActivityNotFoundException) -> Unit)? = null) {
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    // Uses this app's own package name, so the settings screen opened is for this app.
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

    startActivitySafely(intent, onFail)
}

/**
 * The default packageName opens this app's own store page through the market scheme.
 */
fun Context.openPlayStore(
    packageName: String = this.packageName,
    onFail: ((e: ActivityNotFoundException) -> Unit)? = null,
) {
    startActivitySafely(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName"),
        ),
        onFail,
    )
}

fun Context.openUrl(
    url: String,
    onFail: ((ActivityNotFoundException) -> Unit)? = null,
) {
    try {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url),
        ).apply {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start when this Context is not an Activity.
            // Unlike startActivitySafely, the log message includes the url.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.d(e, "Failed to open url: $url")
        onFail?.invoke(e)
    }
}

fun Context.plural(
    id: Int,
    quantity: Int,
    vararg args: Any,
): String = resources.getQuantityString(
    id,
    quantity,
    *args,
)

/**
 * quantity is used both to pick the plural form and as the only format argument. With quantity 3
 * and a form "%d items", the result is "3 items".
 */
fun Context.quantityPlural(
    id: Int,
    quantity: Int,
) = plural(
    id,
    quantity,
    quantity,
)

fun Context.rawResource(id: Int): InputStream {
    return resources.openRawResource(id)
}

fun Context.rawResource(
    id: Int,
    typedValue: TypedValue,
): InputStream = resources.openRawResource(
    id,
    typedValue,
)

@Deprecated("Relies on the deprecated InputMethodManager.toggleSoftInput")
fun Context.showKeyboard() {
    // If the service is not an InputMethodManager, the as? cast yields null and the toggle is
    // skipped.
    with(getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager) {
        this?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Context.showToast(
    message: CharSequence,
    duration: Int = Toast.LENGTH_SHORT,
): Toast {
    // The toast is shown at once and also returned, so the caller can cancel it later.
    val toast = Toast.makeText(this, message, duration)
    toast.show()
    return toast
}

fun Context.showToast(
    resId: Int,
    duration: Int = Toast.LENGTH_SHORT,
): Toast {
    val toast = Toast.makeText(this, resId, duration)
    toast.show()
    return toast
}

fun Context.sms(
    recipient: String? = null,
    message: String? = null,
    onFail: ((ActivityNotFoundException) -> Unit)? = null,
) {
    val intent = Intent(Intent.ACTION_SENDTO)
    // A null recipient leaves an empty "smsto:" address, so the user picks the recipient in the
    // messaging app.
    intent.data = Uri.parse("smsto:${recipient ?: ""}")
    if (message != null) {
        intent.putExtra("sms_body", message)
    }
    startActivitySafely(intent, onFail)
}

/**
 * Any argument that is itself a StringUIModel is turned into text through string(model), and all
 * other arguments pass through unchanged, keeping their order for the format string.
 */
private fun Context.resolveArguments(args: List<Any>): List<Any> {
    return args.map {
        when (it) {
            is StringUIModel -> string(it)
            else -> it
        }
    }
}

fun Context.startActivitySafely(
    intent: Intent,
    onFail: ((ActivityNotFoundException) -> Unit)? = null,
) {
    // Only ActivityNotFoundException is caught here. Any other exception from startActivity
    // reaches the caller.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.d(e, "Failed to start activity")
        onFail?.invoke(e)
    }
}

fun Context.string(model: StringUIModel): String {
    // Res and Plural resolve their format arguments before formatting. Combined joins the text of
    // each section in order, and each section may itself be any model, so nesting is handled by
    // recursion.
    return when (model) {
        is StringUIModel.Raw -> model.value
        is StringUIModel.Res -> string(model.resId, *resolveArguments(model.formatArgs).toTypedArray())
        is StringUIModel.Plural -> plural(
            id = model.resId,
            quantity = model.quantity,
            args = *resolveArguments(model.formatArgs).toTypedArray(),
        )
        is StringUIModel.Combined -> {
            val combined = StringBuilder()
            model.sections.forEach { combined.append(string(it)) }
            combined.toString()
        }
    }
}

/**
 * getString with arguments formats the resource string with them. With no arguments it returns the
 * resource text as stored.
 */
fun Context.string(
    id: Int,
    vararg args: Any,
): String = getString(
    id,
    *args,
)

/**
 * The returned list is a copy of the resource array.
 */
fun Context.stringArray(id: Int): List<String> {
    return resources.getStringArray(id).toList()
}

fun Context.xml(id: Int): XmlResourceParser {
    return resources.getXml(id)
}
