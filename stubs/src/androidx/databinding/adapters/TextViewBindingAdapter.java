// Stand-in for the databinding adapters library's TextViewBindingAdapter (the library isn't served), for databinding/TwitterButtonBindingImpl.java.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so an unchanged text doesn't reset the cursor or relayout. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
