/*
 * Maps the single data-bound layout, twitter_button, to its binding class for the Android data
 * binding library. The static layoutIdMap turns that layout's resource id into local id 1. Both
 * getDataBinder methods use the local id to pick TwitterButtonBindingImpl after checking the root
 * tag, and unknown layouts fall through to null.
 */
package net.dalvetor.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import net.dalvetor.mobile.databinding.TwitterButtonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
	private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

	static {
		layoutIdMap.put(R.layout.twitter_button,1);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		// Adding the base adapters mapper lets the bindings it knows about be resolved alongside
		// this one.
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		if ("layout/twitter_button_0".equals(tag)) {
			return R.layout.twitter_button;
		}
		return 0;
	}

	@Override
	public String convertBrIdToString(int localId) {
		if (localId == 0) {
			return "_all";
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		int localizedLayoutId = layoutIdMap.get(layoutId);
		// SparseIntArray.get yields 0 for an unregistered layout, so only twitter_button gets past
		// this check. Its root must carry exactly the tag layout/twitter_button_0; otherwise the
		// exception reports the tag it received.
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  1: {
					if ("layout/twitter_button_0".equals(tag)) {
						return new TwitterButtonBindingImpl(bindingComponent, new View[]{view});
					}
					throw new IllegalArgumentException("The tag for twitter_button is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup; otherwise only the first view's
		// tag is checked.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIdMap.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  1: {
					if ("layout/twitter_button_0".equals(tag)) {
						return new TwitterButtonBindingImpl(bindingComponent, views);
					}
					throw new IllegalArgumentException("The tag for twitter_button is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}
}
