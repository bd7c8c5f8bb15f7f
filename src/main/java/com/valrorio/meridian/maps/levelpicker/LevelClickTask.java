/*
 * Handles a tap on a floor row of the level picker once it reaches the main thread: it stores the
 * tapped map as the selected level, collapses the picker, then tells the picker's listener whether
 * the current level was picked again or a new one was chosen.
 */
package com.valrorio.meridian.maps.levelpicker;

import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.maps.MapInfo;

class LevelClickTask implements Runnable
{
    final LevelPickerControlSearch.FloorAdapter.LevelClickListener click;

    LevelClickTask(LevelPickerControlSearch.FloorAdapter.LevelClickListener click)
    {
        this.click = click;
    }

    @Override
    public void run()
    {
        MapInfo mapInfo = click.adapter.getItem(click.position);
        String selectedMapId;
        boolean equalMapIds = false;
        // With no level selected yet, the id is not stored here and the tap is reported as a new
        // selection.
        if (mapInfo != null && mapInfo.getKey() != null && (selectedMapId = click.adapter.control.getSelectedLevelId()) != null)
        {
            equalMapIds = selectedMapId.equals(mapInfo.getKey().getId());
            click.adapter.control.setSelectedLevel(mapInfo.getKey().getId());
        }
        click.adapter.control.setExpanded(false);
        if (click.adapter.control.listener != null)
        {
            if (equalMapIds)
            {
                click.adapter.control.listener.onCurrentLevelReselected();
            }
            else
            {
                AnalyticsEventUtils.logUserEngagementEvent("selected_floor", "Selected Floor");
                click.adapter.control.listener.onLevelSelected(mapInfo);
            }
        }
    }
}
