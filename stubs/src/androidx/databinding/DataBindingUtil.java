// Stand-in for the databinding runtime's DataBindingUtil (the library isn't served), for databinding/TwitterButtonBinding*.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    /** Stands for the mapper the databinding compiler generates for the app: the app's own mapper. */
    private static final DataBinderMapper sMapper = new net.dalvetor.mobile.DataBinderMapperImpl();

    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * Inflates the layout and binds it; a merge layout attached to its parent binds the views it added.
     */
    static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
            Object component) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(component, view, layoutId);
        }
        final int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        final View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(startChildren + i);
        }
        return sMapper.getDataBinder((DataBindingComponent) component, children, layoutId);
    }

    static ViewDataBinding bind(Object component, View root, int layoutId) {
        return sMapper.getDataBinder((DataBindingComponent) component, root, layoutId);
    }
}
