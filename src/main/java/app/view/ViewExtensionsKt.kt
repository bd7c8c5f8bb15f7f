/*
 * Shows the view only for true; false or null make it GONE.
 */
package app.view

import android.view.View

fun View.setVisible(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}
