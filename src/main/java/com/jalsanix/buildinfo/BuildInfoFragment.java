/*
 * The builder writes straight into a fragment it creates up front, so every setting must be made
 * before build() hands it out. onCreate turns the options menu on only when a menu resource was
 * set. onCreateView builds the whole screen in code: a padded vertical LinearLayout of bold
 * headers and selectable "label: value" rows inside a ScrollView, themed by the optional style.
 * The Backend, Database and Permissions sections appear only when they have something to show.
 */
package com.jalsanix.buildinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalsanix.buildinfo.models.Permission;
import com.jalsanix.buildinfo.utils.BuildInfoUtils;
import com.jalsanix.buildinfo.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the build's values: the BuildConfig fields, the signing key's SHA1, the backend entries and
 * database version the app adds, and the permissions the app requests. The options menu, when set,
 * is handed to the {@link BuildInfoMenuHandler}. Made with {@link Builder}.
 */
public class BuildInfoFragment extends Fragment {

	/**
	 * Read by name through BuildInfoUtils, in this order, as the first rows under the Build
	 * header.
	 */
	private static final String[] BUILD_CONFIG_FIELDS = {"APPLICATION_ID", "BUILD_TYPE", "VERSION_NAME", "VERSION_CODE", "DEBUG"};

	/**
	 * Theme resource applied through a ContextThemeWrapper; 0 means the host context's theme is
	 * used as is.
	 */
	private int mStyle;
	/**
	 * Menu resource id; 0 leaves the options menu off.
	 */
	private int mMenu;
	private BuildInfoMenuHandler mMenuHandler;
	/**
	 * When false, the Database section is skipped whatever version was set.
	 */
	private boolean mHasDatabase;
	private int mDatabaseVersion;
	/**
	 * Filled by the builder in call order, which is the order of the Backend rows; duplicates are
	 * kept.
	 */
	private final List<LabelValuePair> mBackendEntries = new ArrayList<>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With mMenu at 0 the fragment reports no options menu, so inflate is not asked to load a
		// 0 resource.
		setHasOptionsMenu(mMenu != 0);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Every view below is created from this context, so the style reaches all headers and
		// rows.
		final Context context = mStyle != 0 ? new ContextThemeWrapper(requireContext(), mStyle) : requireContext();
		final LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		// 16dp in pixels: on a density of 2.625 this is 16 × 2.625 = 42.
		final int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
		list.setPadding(padding, padding, padding, padding);

		addHeader(list, "Build");
		for (final String field : BUILD_CONFIG_FIELDS) {
			addRow(list, field, BuildInfoUtils.getBuildConfigVariable(context, field));
		}
		// Comes after the loop, so the signing key row follows the BuildConfig fields under the
		// same header.
		addRow(list, "Signing key SHA1", PackageUtils.getSigningKeySha1(context));
		if (!mBackendEntries.isEmpty()) {
			addHeader(list, "Backend");
			for (final LabelValuePair entry : mBackendEntries) {
				addRow(list, entry.getLabel(), entry.getValue());
			}
		}
		if (mHasDatabase) {
			addHeader(list, "Database");
			addRow(list, "Version", String.valueOf(mDatabaseVersion));
		}
		final List<Permission> permissions = getPermissions(context);
		if (!permissions.isEmpty()) {
			addHeader(list, "Permissions");
			for (final Permission permission : permissions) {
				addRow(list, permission.getPermissionName(), permission.getGranted() ? "granted" : "not granted");
			}
		}

		final ScrollView scrollView = new ScrollView(context);
		scrollView.addView(list);
		return scrollView;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(mMenu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The handler gets the first chance; if it is absent or returns false, the item goes to
		// the default Fragment handling.
		return (mMenuHandler != null && mMenuHandler.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
	}

	/**
	 * Pairs each requested permission with the flag at the same index. On a NameNotFoundException,
	 * or when nothing is requested, the list is empty and the section is hidden.
	 */
	private static List<Permission> getPermissions(final Context context) {
		final List<Permission> permissions = new ArrayList<>();
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions != null) {
				for (int i = 0; i < info.requestedPermissions.length; i++) {
					permissions.add(new Permission(info.requestedPermissions[i], info.requestedPermissionsFlags[i]));
				}
			}
		}
		catch (PackageManager.NameNotFoundException ignored) {
		}
		return permissions;
	}

	private static void addHeader(final LinearLayout list, final String title) {
		final TextView header = new TextView(list.getContext());
		header.setText(title);
		header.setTypeface(Typeface.DEFAULT_BOLD);
		// Uses the list's top padding, the same 16dp, as the space above each header to separate
		// the sections.
		header.setPadding(0, list.getPaddingTop(), 0, 0);
		list.addView(header);
	}

	private static void addRow(final LinearLayout list, final String label, final String value) {
		final TextView row = new TextView(list.getContext());
		row.setText(label + ": " + value);
		// Selectable so that values such as the SHA1 can be copied.
		row.setTextIsSelectable(true);
		list.addView(row);
	}

	/**
	 * Handles the items of the menu given to {@link Builder#setMenu(int)}; true when the item was handled.
	 */
	public abstract static class BuildInfoMenuHandler {

		/**
		 * The default handles nothing, so a subclass overrides this only when it has items to
		 * handle.
		 */
		public boolean onOptionsItemSelected(final MenuItem menuItem) {
			return false;
		}
	}

	public static class Builder {

		/**
		 * One instance per builder: each setter changes it directly, and build returns that same
		 * object every time.
		 */
		private final BuildInfoFragment mFragment = new BuildInfoFragment();

		public Builder setStyle(final int style) {
			mFragment.mStyle = style;
			return this;
		}

		public Builder setMenu(final int menu) {
			mFragment.mMenu = menu;
			return this;
		}

		public Builder setBuildInfoMenuHandler(final BuildInfoMenuHandler menuHandler) {
			mFragment.mMenuHandler = menuHandler;
			return this;
		}

		public Builder setHasDatabase(final boolean hasDatabase) {
			mFragment.mHasDatabase = hasDatabase;
			return this;
		}

		/**
		 * Appends, so a second call adds another row rather than replacing the first.
		 */
		public Builder addBackendInformationEntry(final LabelValuePair entry) {
			mFragment.mBackendEntries.add(entry);
			return this;
		}

		/**
		 * Shown only when setHasDatabase(true) is also called.
		 */
		public Builder setCurrentDatabaseVersion(final int version) {
			mFragment.mDatabaseVersion = version;
			return this;
		}

		public BuildInfoFragment build() {
			return mFragment;
		}
	}
}
