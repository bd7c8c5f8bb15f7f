/*
 * Shows the details of one map placemark in a fragment: its title, a disabled notice, an image, an
 * HTML description, a list of contact links and a directions button. newInstance packs the inputs
 * into arguments, onCreate reads them back, onCreateView looks up and styles the views, and
 * bindPlacemark fills them on every resume. Contact rows come from LinksAdapter, which builds
 * ordered Section objects from the placemark's email, phone and URL. Each row's click opens an
 * email chooser, starts a call, or posts an OpenLinkEvent. A tel: URI is kept in a static field
 * between a phone row click and startCall, and a CallPermissionEvent is posted when CALL_PHONE
 * isn't granted.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Facility;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.util.ColorUtil;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.internal.util.RecyclerViewOrderedListAdapter;
import com.valrorio.meridian.util.Strings;
import com.valrorio.meridian.views.MeridianLoader;
import com.bumptech.glide.Glide;

public class PlacemarkBottomSheet extends Fragment {

	/**
	 * Read from the fragment arguments in onCreate. mTitle may later be replaced by the
	 * placemark's name or type name in bindPlacemark.
	 */
	private EditorKey mKey;
	private String mTitle;
	/**
	 * When null, bindPlacemark shows the animated loader and an empty link list instead of the
	 * details.
	 */
	private Placemark mPlacemark;

	private TextView mTitleView;
	private TextView mDisabledView;
	private MeridianLoader mLoader;
	private ViewGroup mImageFrame;
	private RelativeLayout mImageContainer;
	private RelativeLayout mFullscreenImageContainer;
	private ImageView mImage;
	private ImageView mFullscreenImage;
	private WebView mDescription;
	private AppCompatButton mDirectionsButton;
	private ProgressBar mProgressBar;
	/**
	 * Created only when an activity is present in onCreateView, so every use checks it for null.
	 */
	private LinksAdapter mAdapter;

	/**
	 * Static, so the tel: URI stored by a phone row click is shared by all instances and outlives
	 * any one fragment.
	 */
	private static String mPendingTelUriString;



	/**
	 * Stores title, key and placemark in the argument bundle under the same keys that onCreate
	 * reads back.
	 */
	public static PlacemarkBottomSheet newInstance(String title, EditorKey key, Placemark placemark) {
		PlacemarkBottomSheet fragment = new PlacemarkBottomSheet();
		Bundle args = fragment.getArguments();
		if (args == null) {
			args = new Bundle();
		}
		args.putSerializable("PlacemarkSheetFragment.PLACEMARK_TITLE", title);
		args.putSerializable("PlacemarkSheetFragment.PLACEMARK_KEY", key);
		args.putSerializable("PlacemarkSheetFragment.PLACEMARK_DATA", placemark);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		if (getArguments() != null) {
			mKey = (EditorKey) getArguments().getSerializable("PlacemarkSheetFragment.PLACEMARK_KEY");
			mTitle = getArguments().getString("PlacemarkSheetFragment.PLACEMARK_TITLE");
			mPlacemark = (Placemark) getArguments().getSerializable("PlacemarkSheetFragment.PLACEMARK_DATA");
		}
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mr_placemark_bottomsheet, container, false);

		mProgressBar = v.findViewById(R.id.fps_progress);
		mTitleView = v.findViewById(R.id.fps_title);
		mDisabledView = v.findViewById(R.id.fps_disabled);
		mLoader = v.findViewById(R.id.fps_loader);
		// Starts with the animation stopped. bindPlacemark runs it only while no placemark is
		// available.
		mLoader.runAnimation(false);
		mImageFrame = v.findViewById(R.id.fps_image_frame_container);
		mImageContainer = v.findViewById(R.id.fps_image_container);
		mFullscreenImageContainer = v.findViewById(R.id.fps_image_fullscreen_container);
		mImage = v.findViewById(R.id.fps_image);
		mFullscreenImage = v.findViewById(R.id.fps_fullscreen_image);

		RecyclerView linksView = v.findViewById(R.id.fps_links);
		linksView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		if (getActivity() != null) {
			linksView.setAdapter(mAdapter = new LinksAdapter(getActivity()));
		}

		mDescription = v.findViewById(R.id.fps_description);

		mDirectionsButton = v.findViewById(R.id.fps_directions_button);
		if (getContext() != null) {
			ColorUtil.tintBackground(mDirectionsButton, ContextCompat.getColor(getContext(), R.color.mr_color_secondary));
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.mr_ic_directions);
			if (drawable != null) {
				// mutate gives this drawable its own state, so the white filter doesn't tint other
				// users of the same resource.
				drawable.mutate();
				drawable.setColorFilter(new BlendModeColorFilter(ContextCompat.getColor(getContext(), R.color.mr_white), BlendMode.SRC_IN));
				// Places the icon 30dp from the button's left edge. setCompoundDrawables uses
				// these bounds as given, so they must be set first.
				int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
				drawable.setBounds(left, 0, left + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				mDirectionsButton.setCompoundDrawables(drawable, null, null, null);
			}

			mDirectionsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.mr_white));
		}
		mDirectionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows the progress bar and asks for the partial sheet, then requests directions
				// to this placemark by the key's id and parent. The progress bar is not hidden
				// again in this class.
				mProgressBar.setVisibility(View.VISIBLE);
				BottomSheetEvent.showPartial(true).post();
				Link link = Link.forDirectionsToPlacemark(mTitle, mKey.getId(), mKey.getParent());
				OpenLinkEvent.link(link).post();
			}
		});

		return v;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		mLoader.dispose();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Rebinding on every resume keeps the views in step with the current title and placemark.
		bindPlacemark();
	}


	@Override
	public void onStart() {
		super.onStart();
		BottomSheetStateEvent.setState(7).post();
	}


	private void bindPlacemark() {
		// Skips binding when the fragment isn't attached, since resources and context are used
		// below.
		if (!isAdded()) {
			return;
		}

		// Title fallback: the placemark name if present, else its type name unless the type is
		// GENERIC (compared case-insensitively). A generic placemark with no name keeps the empty
		// title.
		if (Strings.isNullOrEmpty(mTitle) && mPlacemark != null) {
			if (!Strings.isNullOrEmpty(mPlacemark.getName())) {
				mTitle = mPlacemark.getName();
			} else if (!mPlacemark.getType().equalsIgnoreCase(Facility.Type.GENERIC.toString())) {
				mTitle = mPlacemark.getTypeName();
			}
		}
		mTitleView.setText(mTitle);
		// Reset on each bind so that a disabled state from an earlier bind doesn't stick.
		mDisabledView.setVisibility(View.GONE);
		mDirectionsButton.setVisibility(View.VISIBLE);

		if (getContext() != null) {
			mLoader.setTintColor(ContextCompat.getColor(getContext(), R.color.mr_color_primary));
		}

		if (mPlacemark != null) {
			if (mPlacemark.isDisabled()) {
				mDisabledView.setVisibility(View.VISIBLE);
				mDirectionsButton.setVisibility(View.GONE);
			}
			if (mAdapter != null) {
				mAdapter.updateItems(mPlacemark);
				mAdapter.notifyDataSetChanged();
			}

			// Stops the loader that the no-placemark branch may have started on an earlier bind.
			if (mLoader.getVisibility() == View.VISIBLE) {
				mLoader.setVisibility(View.GONE);
				mLoader.runAnimation(false);
			}

			if (Strings.isNullOrEmpty(mPlacemark.getImageURL())) {
				mImageFrame.setVisibility(View.GONE);
			} else {
				mImageFrame.setVisibility(View.VISIBLE);
				// "full_page" uses the regular container and mImage. Any other value, null
				// included, uses the fullscreen container. clearOnDetach lets Glide clear the
				// request when mImage is detached.
				if ("full_page".equals(mPlacemark.getImageLayout())) {
					mFullscreenImageContainer.setVisibility(View.GONE);
					mImageContainer.setVisibility(View.VISIBLE);
					Glide.with(this)
							.load(mPlacemark.getImageURL())
							.into(mImage)
							.clearOnDetach();
				} else {
					mFullscreenImageContainer.setVisibility(View.VISIBLE);
					mImageContainer.setVisibility(View.GONE);
					Glide.with(this)
							.load(mPlacemark.getImageURL())
							.into(mFullscreenImage);
				}
			}

			if (!Strings.isNullOrEmpty(mPlacemark.getDescription())) {
				// The description goes through Misc.getFromFile with the WebView's context, and
				// the result is loaded as UTF-8 HTML. Relative references resolve against the
				// app's assets folder, the base URL.
				mDescription.loadDataWithBaseURL("file:///android_asset/", Misc.getFromFile(mDescription.getContext(), mPlacemark.getDescription()), "text/html; charset=utf-8", "utf-8", null);
				mDescription.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(request.getUrl());
							view.getContext().startActivity(intent);
							return true;
						} catch (Exception e) {
							if (getActivity() != null && getContext() != null) {
								Toast.makeText(getActivity().getApplicationContext(), getString(R.string.mr_error_opening_link), Toast.LENGTH_SHORT).show();
							}
							return false;
						}
					}
				});
				mDescription.setVisibility(View.VISIBLE);
			} else {
				mDescription.setVisibility(View.GONE);
			}

			BottomSheetEvent.showPartial(true).post();

		} else {
			// No placemark yet: show the spinning loader, hide the image and clear the link rows.
			// The description keeps whatever state it had.
			mLoader.setVisibility(View.VISIBLE);
			mLoader.runAnimation(true);
			mImageFrame.setVisibility(View.GONE);
			if (mAdapter != null) {
				mAdapter.updateItems(null);
				mAdapter.notifyDataSetChanged();
			}
		}
	}




	/**
	 * Ordered list of contact rows. Sorting uses compare, which orders by Section.position.
	 */
	private static class LinksAdapter extends RecyclerViewOrderedListAdapter {
		private final Activity activity;
		private final Resources resources;

		LinksAdapter(Activity activity) {
			super(Section.class, R.layout.mr_placemark_bottomsheet_item);
			this.resources = activity.getResources();
			this.activity = activity;
		}


		@Override
		protected void bindView(View v, Object object) {
			bindSection(v, (Section) object);
		}


		@Override
		public int compare(Object o1, Object o2) {
			return compareSections((Section) o1, (Section) o2);
		}


		public int compareSections(Section s1, Section s2) {
			// Ascending by position. Integer.compare avoids the overflow that subtracting the two
			// values could hit.
			return Integer.compare(s1.position, s2.position);
		}


		/**
		 * Rebuilds the rows from scratch in the order email, phone, website, each added only if
		 * valid or non-empty. Positions count only added rows. For example, with an invalid email,
		 * phone gets 0 and website gets 1. A null placemark leaves the list empty.
		 */
		void updateItems(Placemark placemark) {
			clear();
			int position = 0;
			if (placemark != null && Misc.isEmailValid(placemark.getEmail())) {
				Section email = new Section(position++, Section.Type.TYPE_EMAIL, resources.getString(R.string.mr_send_email), placemark.getEmail(), R.drawable.mr_ic_mail);
				add(email);
			}
			if (placemark != null && !Strings.isNullOrEmpty(placemark.getPhone())) {
				Section phone = new Section(position++, Section.Type.TYPE_PHONE, resources.getString(R.string.mr_call), placemark.getPhone(), R.drawable.mr_ic_phone);
				add(phone);
			}
			if (placemark != null && Misc.isURLValid(placemark.getUrl())) {
				Section url = new Section(position, Section.Type.TYPE_WEBSITE, resources.getString(R.string.mr_visit_website), placemark.getUrl(), R.drawable.mr_ic_link);
				add(url);
			}
		}


		protected void bindSection(View v, final Section section) {
			TextView name = v.findViewById(R.id.fps_section_name);
			TextView details = v.findViewById(R.id.fps_section_details);
			name.setText(section.name);
			// Null or empty details show as blank text.
			if (!Strings.isNullOrEmpty(section.details)) {
				details.setText(section.details);
			} else {
				details.setText("");
			}

			if (details.getText() != null) {
				BottomSheetEvent.showPartial(true).post();
			} else {
				BottomSheetEvent.showPartial(false).post();
			}

			ImageView icon = v.findViewById(R.id.fps_section_icon);
			icon.setImageResource(section.iconRes);
			// Tints the row icon with the primary color so every row icon matches.
			ColorUtil.tintImageView(icon, ContextCompat.getColor(v.getContext(), R.color.mr_color_primary));

			switch (section.type) {
				case TYPE_EMAIL: {
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The bare mailto: ACTION_SENDTO is set as the selector, so the
							// chooser offers email apps. The ACTION_SEND intent carries the
							// address with an empty subject and body.
							Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
							selectorIntent.setData(Uri.parse("mailto:"));
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{section.details});
							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							sendIntent.putExtra(Intent.EXTRA_TEXT, "");
							sendIntent.setSelector(selectorIntent);
							view.getContext().startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.mr_send_email)));
						}
					});
				}
				break;
				case TYPE_PHONE: {
					// The row gets a click listener only when the device can place calls or is in
					// testing mode. Otherwise tapping it does nothing.
					if (Dev.canMakeCall(v.getContext()) || Dev.isTesting(v.getContext())) {
						v.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (!Dev.canMakeCall(view.getContext())) {
									// The device can't place calls: show the number in a dialog instead.
									Misc.message(view.getContext(), resources.getString(R.string.mr_call), section.details.trim(), resources.getString(R.string.mr_close), new Misc.Callback() {
										@Override
										public void onPositiveButton(DialogInterface dialog, int whichButton) {
											dialog.dismiss();
										}
									}).show();
								} else {
									// Stores the trimmed number as a tel: URI first. startCall
									// then reads it back through getPendingPhone.
									setPendingPhone("tel:" + section.details.trim());

									if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
										startCall(getPendingPhone(), activity, resources.getString(R.string.mr_error_generic), resources.getString(R.string.mr_ok));
									} else {
										// Without CALL_PHONE permission, posts an event instead of
										// calling. The pending URI stays stored.
										new CallPermissionEvent().post();
									}
								}
							}
						});
					}
				}
				break;
				case TYPE_WEBSITE: {
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Opens the row's URL as a webpage link, with the row name as its
							// title.
							OpenLinkEvent.link(Link.forWebpage(section.name, section.details)).post();
						}
					});
				}
				break;
			}
		}
	}

	/**
	 * Immutable data for one link row. position is the sort key, and details holds the email,
	 * phone or URL that is shown and acted on.
	 */
	private static class Section {
		private final int position;
		private final Type type;
		private final String name;
		private final String details;
		private final int iconRes;

		Section(int position, Type type, @NonNull String name, @NonNull String details, int iconRes) {
			this.position = position;
			this.type = type;
			this.name = name;
			this.details = details;
			this.iconRes = iconRes;
		}

		private enum Type {
			TYPE_PHONE,
			TYPE_EMAIL,
			TYPE_WEBSITE
		}
	}

	private static String getPendingPhone() {
		return mPendingTelUriString;
	}


	private static void setPendingPhone(String telUriString) {
		mPendingTelUriString = telUriString;
	}


	/**
	 * Does nothing if activity is null or CALL_PHONE isn't granted. A null or empty URI shows an
	 * error dialog. Otherwise ACTION_CALL dials right away.
	 */
	private static void startCall(String telUriString, Activity activity, String errorMessage, String okMessage) {
		if (activity != null) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				if (Strings.isNullOrEmpty(telUriString)) {
					Misc.message(activity, "", errorMessage, okMessage, new Misc.Callback() {
						@Override
						public void onPositiveButton(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).show();
					return;
				}

				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse(telUriString));
				activity.startActivity(intent);
			}
		}
	}

}
