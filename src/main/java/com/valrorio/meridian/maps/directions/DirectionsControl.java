/*
 * Shows a route's steps as swipeable pages in a DirectionsStepPager, with previous and next
 * buttons, and reports the selected step to a DirectionsControlListener. The pager position and
 * the step index are different numbers under a right-to-left layout, and mirrorIndex converts
 * between them everywhere the two meet. onFinishInflate finds the pager and buttons and wires the
 * adapter and click handlers, so every other method relies on it having run. The inner StepAdapter
 * reads the outer route and options fields directly. Selecting a page, clicking the pager or
 * setting a route also announces the step's distance and instructions for accessibility.
 */
package com.valrorio.meridian.maps.directions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.internal.util.UnitLocale;
import com.valrorio.meridian.util.Strings;

/**
 * Implements the page-change listener so that each page selection updates the buttons, notifies
 * the listener and speaks the new step.
 */
public class DirectionsControl extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Pages are indexed by pager position, which is mirrored under a right-to-left layout.
     */
    DirectionsStepPager stepPager;
    private ImageButton previousButton;
    private ImageButton nextButton;

    private DirectionsControlListener listener;
    private Route route;
    /**
     * Never null, because setDirectionsOptions swaps a null argument for the defaults.
     */
    private DirectionsOptions options = DirectionsOptions.getDefaultOptions();
    /**
     * Holds the application context, which is used here only to look up the accessibility service.
     */
    private Context context;

    /**
     * Set to true in instantiateItem whenever a slide is inflated from the inverted layout.
     * Nothing in this file resets it to false.
     */
    boolean invertedInstructions;

    public DirectionsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        // Passing this as the root attaches the inflated control layout as children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(ResourceIds.layout.mr_directions_control, this);
    }

    /**
     * Converts in both directions, because mirroring is its own inverse. With 5 steps under RTL,
     * position 0 gives 4 and position 4 gives 0. With no route, or a left-to-right layout, the
     * index is returned unchanged.
     */
    private int mirrorIndex(int index) {
        if (route != null && getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return route.getSteps().size() - index - 1;
        }
        return index;
    }

    /**
     * Works on the step index rather than the pager position, so the previous button is hidden on
     * the first step whichever way the pages run. It reads route.getSteps(), so a route must
     * already be set.
     */
    private void updateNavigationButtons() {
        final int currentIndex = mirrorIndex(stepPager.getCurrentItem());
        final AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With touch exploration on, the next button is not hidden at once on the last step.
        // Instead a delayed task hides it, after sending an accessibility event to the previous
        // button.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            previousButton.setVisibility(currentIndex != 0 ? View.VISIBLE : View.INVISIBLE);
            if (currentIndex == route.getSteps().size() - 1) {
                // The no-argument Handler posts to the calling thread's looper, so this must run
                // on a looper thread such as the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the hide if the user has moved to another step during the 3000 ms
                        // delay.
                        if (currentIndex == mirrorIndex(stepPager.getCurrentItem())) {
                            previousButton.sendAccessibilityEvent(8);
                            nextButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 3000);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            previousButton.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
            nextButton.setVisibility(currentIndex == route.getSteps().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Distances below 1.0 are shown as 1 with the singular form. For example, 0.4 is formatted as
     * 1.0 with quantity 1. Otherwise the quantity is the truncated integer, so 12.7 picks the
     * plural form for 12 while 12.7 is passed as the format argument.
     */
    public String getDisplayDistanceInFeet(double distance) {
        if (Double.compare(distance, 1.0) < 0) {
            return getResources().getQuantityString(ResourceIds.plurals.mr_distance_display_feet, 1, 1.0);
        } else {
            return getResources().getQuantityString(ResourceIds.plurals.mr_distance_display_feet, (int) distance, distance);
        }
    }

    /**
     * Same clamping and truncation as the feet version, applied to a float in meters.
     */
    public String getDisplayDistanceInMeters(float distance) {
        if (Float.compare(distance, 1f) < 0) {
            return getResources().getQuantityString(ResourceIds.plurals.mr_distance_display_meter, 1, 1.0);
        } else {
            return getResources().getQuantityString(ResourceIds.plurals.mr_distance_display_meter, (int) distance, distance);
        }
    }

    /**
     * Uses the step's updating distance, which is in meters. For a non-metric default locale it is
     * first converted with UnitLocale and shown as feet, otherwise it is shown as meters.
     */
    public String getDistanceText(RouteStep step) {
        String stepDistance;
        if (UnitLocale.getDefault() != UnitLocale.Metric) {
            stepDistance = getDisplayDistanceInFeet(UnitLocale.metersToDefaultDistanceMeasure(step.getUpdatingDistance()));
        } else {
            stepDistance = getDisplayDistanceInMeters(step.getUpdatingDistance());
        }
        return stepDistance;
    }

    public DirectionsControlListener getListener() {
        return this.listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stepPager = (DirectionsStepPager) findViewById(ResourceIds.id.mr_view_pager);
        stepPager.setAdapter(new StepAdapter());
        stepPager.addOnPageChangeListener(this);

        previousButton = (ImageButton) findViewById(ResourceIds.id.mr_previous_step);
        nextButton = (ImageButton) findViewById(ResourceIds.id.mr_next_step);

        OnClickListener onClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under RTL the pages are mirrored, so previous and next move the pager the other
                // way. For example, with 5 steps on pager position 3 (step 1), next goes to
                // position 2, which is step 2.
                int directionNum = (getLayoutDirection() == LAYOUT_DIRECTION_RTL) ? -1 : 1;
                int currentIndex = stepPager.getCurrentItem();
                if (v.equals(previousButton)) {
                    stepPager.setCurrentItem(currentIndex - directionNum);
                } else if (v.equals(nextButton)) {
                    stepPager.setCurrentItem(currentIndex + directionNum);
                }
            }
        };

        previousButton.setOnClickListener(onClick);
        nextButton.setOnClickListener(onClick);

        // A tap on the pager repeats the accessibility announcement for the step currently shown.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                final RouteStep step = route.getSteps().get(mirrorIndex(stepPager.getCurrentItem()));
                String stepDistance = getDistanceText(step);
                String announceText = stepDistance + " " + step.getInstructions();
                stepPager.announceForAccessibility(announceText);
            }
        };
        stepPager.setOnClickListener((OnClickListener) onClickListener);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    /**
     * Reads route without a null check, so pages must only be selected once a route is set.
     */
    @Override
    public void onPageSelected(int position) {
        // re-measure the current view when the route has only two steps
        if (route.getSteps().size() == 2 && position == 1) {
            stepPager.measureCurrentView();
        }
        if (listener != null) {
            // The listener always receives the step index, never the raw pager position.
            listener.onDirectionsStepChanged(mirrorIndex(position));
        }
        updateNavigationButtons();
        RouteStep step = route.getSteps().get(mirrorIndex(position));
        String stepDistance = getDistanceText(step);
        String announceText = stepDistance + " " + step.getInstructions();
        stepPager.announceForAccessibility(announceText);
    }

    /**
     * Because the adapter returns POSITION_NONE, this rebuilds every live page, recomputing
     * distance text from each step's updating distance.
     */
    public void refresh() {
        if (stepPager.getAdapter() != null)
            stepPager.getAdapter().notifyDataSetChanged();
    }

    public void setDirectionsOptions(DirectionsOptions options) {
        if (options == null) {
            this.options = DirectionsOptions.getDefaultOptions();
        } else {
            this.options = options;
        }
    }

    public void setListener(DirectionsControlListener listener) {
        this.listener = listener;
    }

    /**
     * Passing the same Route instance does nothing, so updated data in that route needs refresh()
     * instead. It expects a non-null route with at least one step, because step 0 is read
     * directly.
     */
    public void setRoute(Route route) {
        if (route == this.route) return;

        this.route = route;
        if (stepPager.getAdapter() != null) stepPager.getAdapter().notifyDataSetChanged();
        // Jumps to the pager position of step 0 without smooth scrolling. Under RTL this is the
        // last pager position.
        stepPager.setCurrentItem(mirrorIndex(0), false);
        updateNavigationButtons();
        RouteStep step = route.getSteps().get(0);
        String stepDistance = getDistanceText(step);
        String announceText = stepDistance + " " + step.getInstructions();
        stepPager.announceForAccessibility(announceText);
    }

    /**
     * Takes a step index and converts it to a pager position. This call scrolls smoothly, unlike
     * the jump in setRoute.
     */
    public void setStepIndex(int index) {
        stepPager.setCurrentItem(mirrorIndex(index));
    }


    /**
     * Receives the step index after RTL mirroring.
     */
    public interface DirectionsControlListener {
        void onDirectionsStepChanged(int stepIndex);
    }

    /**
     * Provides one page per route step, building each slide from the outer route and options each
     * time the pager asks for it.
     */
    private class StepAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns 0 while no route is set, so the pager shows no pages.
            Route route = DirectionsControl.this.route;
            return route != null ? route.getSteps().size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so notifyDataSetChanged always destroys and
            // re-creates the visible slides.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The pager position is mirrored to find the step, so the slide content follows the
            // layout direction.
            RouteStep step = route.getSteps().get(mirrorIndex(position));
            String instruction = step.getInstructions();

            ViewGroup layout;
            // The inverted slide layout is used only when the option is on and the instruction is
            // non-empty. Otherwise the standard layout is used.
            if (options.DIRECTIONS_INSTRUCTIONS_ON_TOP && !Strings.isNullOrEmpty(instruction)) {
                invertedInstructions = true;
                layout = (ViewGroup) inflater.inflate(ResourceIds.layout.mr_directions_slide_inverted, container, false);
            } else {
                layout = (ViewGroup) inflater.inflate(ResourceIds.layout.mr_directions_slide, container, false);
            }
            // The tag holds the pager position, not the step index.
            layout.setTag("step" + position);

            TextView distance = (TextView) layout.findViewById(ResourceIds.id.mr_step_distance);
            distance.setText(getDistanceText(step));
            distance.setTypeface(FontUtil.getSemiBoldFont(getContext()));

            TextView instructions = (TextView) layout.findViewById(ResourceIds.id.mr_step_instructions);
            instructions.setText(instruction);
            instructions.setTypeface(FontUtil.getSemiBoldFont(getContext()));

            RelativeLayout infoContainer = (RelativeLayout)layout.findViewById(ResourceIds.id.mr_directions_slide_layout);

            // In dark theme, only the stock colors are swapped for their dark-theme variants: a
            // black slide background and white text. Any other custom color from the options is
            // kept as given.
            if (Dev.isDarkThemeOn(getContext())) {
                infoContainer.setBackgroundColor(options.DIRECTIONS_SLIDE_COLOR == ContextCompat.getColor(getContext(), ResourceIds.color.mr_callout_black) ?
                        ContextCompat.getColor(getContext(), ResourceIds.color.mr_directions_header_dark_theme) : options.DIRECTIONS_SLIDE_COLOR);
                distance.setTextColor(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR == ContextCompat.getColor(getContext(), ResourceIds.color.mr_white) ?
                ContextCompat.getColor(getContext(), ResourceIds.color.mr_white_directions_dark_theme) : options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);

                instructions.setTextColor(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR == ContextCompat.getColor(getContext(), ResourceIds.color.mr_white) ?
                ContextCompat.getColor(getContext(), ResourceIds.color.mr_white_directions_dark_theme) : options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
            } else {
                infoContainer.setBackgroundColor(options.DIRECTIONS_SLIDE_COLOR);
                distance.setTextColor(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
                instructions.setTextColor(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
            }

            // The icon comes from the step's icon name when one is present, and otherwise from an
            // exact match on the instruction text. In every branch the icon color is the
            // instructions text color.
            int icon;
            int iconColor;
            String stepIcon = step.getIcon();
            if (stepIcon != null) {
                switch (stepIcon) {
                    case "DirectionArrowLeft":
                        icon = ResourceIds.drawable.mr_ic_directions_left;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "DirectionArrowLeftHard":
                        icon = ResourceIds.drawable.mr_ic_directions_left_hard;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "DirectionArrowLeftSoft":
                        icon = ResourceIds.drawable.mr_ic_directions_left_soft;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "DirectionArrowRight":
                        icon = ResourceIds.drawable.mr_ic_directions_right;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "DirectionArrowRightHard":
                        icon = ResourceIds.drawable.mr_ic_directions_right_hard;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "DirectionArrowRightSoft":
                        icon = ResourceIds.drawable.mr_ic_directions_right_soft;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "DirectionsArrived":
                        icon = ResourceIds.drawable.mr_ic_directions_arrived;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    // Falls through to default, so an explicit straight arrow and any unknown icon
                    // name both get the straight icon.
                    case "DirectionArrowStraight":
                    default:
                        icon = ResourceIds.drawable.mr_ic_directions_straight;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                }
            } else {
                // A switch on a null String throws a NullPointerException, so null is mapped to
                // the empty string, which lands in the default straight icon.
                switch (instruction != null ? instruction : "") {
                    case "Turn Left":
                        icon = ResourceIds.drawable.mr_ic_directions_left;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "Sharp Left":
                        icon = ResourceIds.drawable.mr_ic_directions_left_hard;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "Slight Left":
                        icon = ResourceIds.drawable.mr_ic_directions_left_soft;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "Turn Right":
                        icon = ResourceIds.drawable.mr_ic_directions_right;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "Sharp Right":
                        icon = ResourceIds.drawable.mr_ic_directions_right_hard;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "Slight Right":
                        icon = ResourceIds.drawable.mr_ic_directions_right_soft;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    case "Arrive at Your Destination":
                        icon = ResourceIds.drawable.mr_ic_directions_arrived;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                    default:
                        icon = ResourceIds.drawable.mr_ic_directions_straight;
                        iconColor = options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR;
                        break;
                }
            }

            ImageView stepIcon1 = (ImageView) layout.findViewById(ResourceIds.id.mr_step_icon);
            Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
            stepIcon1.setImageDrawable(drawable);
            // Uses the same dark-theme swap as the text: only a white icon color is replaced.
            if (Dev.isDarkThemeOn(getContext()))
                stepIcon1.setColorFilter(iconColor == ContextCompat.getColor(getContext(), ResourceIds.color.mr_white) ?
                        ContextCompat.getColor(getContext(), ResourceIds.color.mr_white_directions_dark_theme) : iconColor);
            else
                stepIcon1.setColorFilter(iconColor);

            // The slide view itself is returned as the page key, which isViewFromObject compares
            // by identity.
            container.addView(layout);
            // Button tints are set again on every page creation, so changes to the options reach
            // the buttons once pages are rebuilt.
            if (Dev.isDarkThemeOn(getContext())) {
                previousButton.setColorFilter(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR == ContextCompat.getColor(getContext(), ResourceIds.color.mr_white) ?
                        ContextCompat.getColor(getContext(), ResourceIds.color.mr_white_directions_dark_theme) : options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
                nextButton.setColorFilter(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR == ContextCompat.getColor(getContext(), ResourceIds.color.mr_white) ?
                        ContextCompat.getColor(getContext(), ResourceIds.color.mr_white_directions_dark_theme) : options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
            } else {
                previousButton.setColorFilter(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
                nextButton.setColorFilter(options.DIRECTIONS_INSTRUCTIONS_TEXT_COLOR);
            }
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
