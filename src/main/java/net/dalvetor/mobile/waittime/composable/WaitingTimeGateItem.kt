/*
 * Renders one gate entry as a column: a gate label, then one WaitingTimeItem per waiting time,
 * with spacers only between rows. A null model, or a null gate range, shows "-" as the label, and
 * a null waiting-time list shows no rows.
 */
package net.dalvetor.mobile.waittime.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import com.jalsanix.utility.poser.utils.stringResource
import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimeGateUIModel

@Composable
fun WaitingTimeGateItem(
    model: WaitingTimeGateUIModel?,
    modifier: Modifier = Modifier
) {
    // Only vertical padding is applied, so the item stays flush with its parent horizontally.
    Column(
        modifier = modifier
            .padding(
                vertical = Dimens.space16,
                horizontal = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gate row
        Text(
            text = model?.gateRange?.let { stringResource(it) } ?: "-",
            style = ThemeAccessors.typography.bodyLarge,
            color = SurfaceColors.surface1
        )

        // This spacer is always emitted, even when there are no waiting-time rows below it.
        Spacer(Modifier.height(Dimens.space8))

        // Waiting time rows
        model?.waitingTimes?.let {
            it.forEachIndexed { index, item ->
                WaitingTimeItem(item)
                // Skipping the last index keeps spacers between rows only; for three items,
                // spacers follow indices 0 and 1 but not 2.
                if (index != it.lastIndex) {
                    Spacer(Modifier.height(Dimens.space6))
                }
            }
        }
    }
}
