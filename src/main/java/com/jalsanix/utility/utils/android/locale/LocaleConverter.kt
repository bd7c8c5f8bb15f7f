/*
 * A single-method interface mapping one locale to another, implementable by lambda.
 */
package com.jalsanix.utility.utils.android.locale

import java.util.Locale

public fun interface LocaleConverter {
    public fun convertLocale(locale: Locale): Locale
}
