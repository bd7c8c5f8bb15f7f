/*
 * Looks up five required child views of the placemark details layout and keeps them as typed
 * fields next to the root. inflate expands the layout straight into a caller-supplied parent and
 * then binds against that parent, so the parent itself becomes the root. bind can also be called
 * directly on a view that is already inflated. The lookups run in a fixed order, and the first one
 * not found ends the call with a NullPointerException that names its resource.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.widget.M2TextView;

import net.dalvetor.mobile.R;

public final class ViewPlacemarkDetailsBinding implements ViewBinding {
    /**
     * Holds whatever view was handed to bind; when the binding comes from inflate, this is the
     * parent, not a view created from the layout.
     */
    private final View rootView;

    public final ComposeView composeView;

    public final TextView label;

    public final ComposeView secondComposeView;

    public final ImageView imageView;

    public final M2TextView messageText;

    private ViewPlacemarkDetailsBinding(View rootView, ComposeView composeView, TextView label,
                                        ComposeView secondComposeView, ImageView imageView, M2TextView messageText) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.label = label;
        this.secondComposeView = secondComposeView;
        this.imageView = imageView;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewPlacemarkDetailsBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the ID that was not
        // found, so the code after the block can name it. Only a complete set of matches returns
        // from inside the block.
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.second_compose_view;
            ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
            if (secondComposeView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.message_text;
            M2TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ViewPlacemarkDetailsBinding(rootView, composeView, label, secondComposeView,
                    imageView, messageText);
        }
        // Turns the numeric ID into its resource name, in the package:type/entry form, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewPlacemarkDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is always added under parent, so a parent is required; unlike the other
        // bindings, there is no detached overload.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_placemark_details, parent);
        return bind(parent);
    }
}
