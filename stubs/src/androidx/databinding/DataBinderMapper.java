// Stand-in for the databinding runtime's DataBinderMapper (the library isn't served), for net/dalvetor/mobile/DataBinderMapperImpl.java.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding class of that layout.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id of a root view's tag, 0 if this mapper has no such layout. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding id, null if this mapper has none. */
    public abstract String convertBrIdToString(int localId);

    /** The mappers of the libraries this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
