package app.navigation

import resources.PainterResources
import resources.StringResources

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.c0_2
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.w0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.r0_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.draw.o_2
import androidx.compose.ui.graphics.I_2
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.r_2

import app.theme.SurfaceColors
import app.theme.ThemeAccessors

import unit.Dimensions

import collection.ChildList

import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.presentation.navigation.model.SelectableMainNavigationTab

import ui.ComposableSlot

fun MainNavigation(
    onTab: Function1<SelectableMainNavigationTab, Unit>,
    tabs: ChildList<SelectableMainNavigationTab>,
    modifier: h_2?,
    composer: androidx.compose.runtime.h_2,
    changed: Int,
    defaults: Int
) {
    var dirty: Int = changed
    val restartComposer = composer.h(583168051)
    // Each parameter owns a bit pair in changed: onTab 4/2, tabs 32/16, modifier 256/128. Bits are
    // only filled in when the caller left that pair at zero.
    if ((changed and 6) == 0) {
        dirty = dirty or if (restartComposer.D(onTab)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.T(tabs)) 32 else 16
    }
    // Bit 2 of defaults marks an omitted modifier. Setting both 128 and 256 (384) still leaves 128
    // inside the 147 mask, so an omitted modifier does not block the early branch.
    val modifierDefault = defaults and 4
    var modifierArg: h_2? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 384
    } else if ((changed and 384) == 0) {
        dirty = dirty or if (restartComposer.T(modifier)) 256 else 128
    }
    // 147 is 1+2+16+128 and 146 is 2+16+128. The first branch is taken only when bit 0 is clear
    // and all three parameters got their lower flag (2, 16, 128).
    if ((dirty and 147) == 146 && restartComposer.i()) {
        restartComposer.K()
    } else {
        // The fallback is applied after the check above, so the first branch never assigns a
        // modifier.
        if (modifierDefault != 0) {
            modifierArg = h_2.P
        }
        if (j_2.J()) {
            j_2.S(583168051, dirty, -1, "net.dalvetor.mobile.component.navigation.MainNavigation (MainNavigation.kt:88)")
        }
        // Box with a shadow that hosts the navigation bar
        val shadowModifier = o_2.b(modifierArg, Dimensions.dp(24), null, false, 0L, 0L, 30, null)
        val boxMeasurePolicy = BoxKt.h(androidx.compose.ui.c_2.a.o(), false)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(restartComposer, 0)
        val compositionLocalMap = restartComposer.p()
        val composedModifier = ComposedModifierKt.e(restartComposer, shadowModifier)
        val nodeCompanion = ComposeUiNode.U
        val nodeFactory = nodeCompanion.a()
        if (restartComposer.j() == null) {
            androidx.compose.runtime.f_2.c()
        }
        restartComposer.G()
        if (restartComposer.f()) {
            restartComposer.J(nodeFactory)
        } else {
            restartComposer.q()
        }
        val updater = Updater.a(restartComposer)
        Updater.c(updater, boxMeasurePolicy, nodeCompanion.c())
        Updater.c(updater, compositionLocalMap, nodeCompanion.e())
        val setCompositeKeyHash = nodeCompanion.b()
        if (updater.f() || updater.B() != compositeKeyHash) {
            updater.r(compositeKeyHash)
            updater.m(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.c(updater, composedModifier, nodeCompanion.d())
        // The bar fills the full width and takes its background from the theme's surface1. Items
        // are built per tab by navigationItems.
        NavigationBarKt.a(
            SizeKt.h(h_2.P, 0.0f, 1, null),
            ThemeAccessors.instance.getColors(restartComposer, 6).getSurface1().getBackground(),
            0L,
            Dimensions.dp(0),
            null,
            b_2.d(-1121942432, true,
                ComposableSlot<c0_2, androidx.compose.runtime.h_2, Int, Unit> { navigationBarScope, itemsComposer, itemsChanged ->
                    navigationItems(tabs, onTab, navigationBarScope, itemsComposer, itemsChanged)
                }, restartComposer, 54) as ComposableSlot<c0_2, androidx.compose.runtime.h_2, Int, Unit>,
            restartComposer, 199686, 20
        )
        restartComposer.t()
        if (j_2.J()) {
            j_2.R()
        }
    }
    val endRestartGroup = restartComposer.k()
    if (endRestartGroup != null) {
        // defaults goes back unchanged, so an omitted modifier is replaced by h_2.P again on every
        // re-run.
        val restartModifier = modifierArg
        endRestartGroup.a { scopeComposer: androidx.compose.runtime.h_2, scopeChanged: Int ->
            restartMainNavigation(onTab, tabs, restartModifier, changed, defaults, scopeComposer, scopeChanged)
        }
    }
}

private fun navigationItems(
    tabs: ChildList<SelectableMainNavigationTab>,
    onTab: Function1<SelectableMainNavigationTab, Unit>,
    navigationBarScope: c0_2,
    composer: androidx.compose.runtime.h_2,
    changed: Int
) {
    var dirty = changed
    if ((dirty and 6) == 0) {
        dirty = dirty or if (composer.T(navigationBarScope)) 4 else 2
    }
    // 19 is 1+2+16 and 18 is 2+16. Only the scope pair is computed here; bit 16 must already be
    // set by the caller.
    if ((dirty and 19) == 18 && composer.i()) {
        composer.K()
    } else {
        if (j_2.J()) {
            j_2.S(-1121942432, dirty, -1, "net.dalvetor.mobile.component.navigation.MainNavigation.<anonymous>.<anonymous> (MainNavigation.kt:94)")
        }
        for (selectableTab in tabs) {
            val selected = selectableTab.isSelected
            // The stored lambda captures selectableTab, so it is rebuilt whenever either check
            // reports true. Otherwise a click could report an earlier tab.
            val invalid = composer.T(onTab) or composer.T(selectableTab)
            var onClick = composer.B()
            if (invalid || onClick == androidx.compose.runtime.h_2.a.a()) {
                onClick = { selectTab(onTab, selectableTab) }
                composer.r(onClick)
            }
            NavigationBarKt.b(
                navigationBarScope,
                selected,
                onClick as Function0<Unit>,
                b_2.d(1001980135, true, { iconComposer: androidx.compose.runtime.h_2, iconChanged: Int ->
                    tabIcon(selectableTab, iconComposer, iconChanged)
                }, composer, 54) as Function2<androidx.compose.runtime.h_2, Int, Unit>,
                null,
                false,
                b_2.d(722489604, true, { labelComposer: androidx.compose.runtime.h_2, labelChanged: Int ->
                    tabLabel(selectableTab, labelComposer, labelChanged)
                }, composer, 54) as Function2<androidx.compose.runtime.h_2, Int, Unit>,
                false,
                w0_2.a.b(0L, 0L, I_2.b.g(), 0L, 0L, 0L, 0L, composer, (w0_2.b shl 21) or 0x180, 123),
                null,
                composer,
                (dirty and 14) or 0x180c00,
                344
            )
        }
        if (j_2.J()) {
            j_2.R()
        }
    }
}

private fun selectTab(
    onTab: Function1<SelectableMainNavigationTab, Unit>,
    tab: SelectableMainNavigationTab
) {
    onTab.invoke(tab)
}

private fun tabIcon(
    tab: SelectableMainNavigationTab,
    composer: androidx.compose.runtime.h_2,
    changed: Int
) {
    // Same 2-of-3 pattern as the other slots: mask 3 must read exactly 2.
    if ((changed and 3) == 2 && composer.i()) {
        composer.K()
    } else {
        if (j_2.J()) {
            j_2.S(1001980135, changed, -1, "net.dalvetor.mobile.component.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (MainNavigation.kt:99)")
        }
        val painter = PainterResources.painterResource(
            if (tab.isSelected && tab.hasAlert) {
                tab.data.iconSelectedBadge
            } else if (tab.hasAlert) {
                tab.data.iconBadge
            } else if (tab.isSelected) {
                tab.data.iconSelected
            } else {
                tab.data.icon
            }, composer, 0
        )
        ImageKt.a(painter, null, SizeKt.t(h_2.P, Dimensions.dp(24)), null, null, 0.0f, null, composer, 432, 120)
        if (j_2.J()) {
            j_2.R()
        }
    }
}

private fun tabLabel(
    tab: SelectableMainNavigationTab,
    composer: androidx.compose.runtime.h_2,
    changed: Int
) {
    if ((changed and 3) == 2 && composer.i()) {
        composer.K()
    } else {
        if (j_2.J()) {
            j_2.S(722489604, changed, -1, "net.dalvetor.mobile.component.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (MainNavigation.kt:112)")
        }
        val text = StringResources.stringResource(tab.data.title, composer, 0)
        val color: Long
        // The selected label takes its colour from the theme's surface7 text. The unselected label
        // uses the fixed SurfaceColors surface2 value, not the theme.
        if (tab.isSelected) {
            composer.U(-1472187413)
            color = ThemeAccessors.instance.getColors(composer, 6).getSurface7().getText()
            composer.O()
        } else {
            composer.U(-1472186200)
            composer.O()
            color = SurfaceColors.instance.getSurface2()
        }
        TextKt.c(text, null, color, 0L, null, null, null, 0L, null, null, 0L, r_2.a.b(), false, 1, 0, null, ThemeAccessors.instance.getTypography(composer, 6).getLabel(), composer, 0, 3120, 55290)
        if (j_2.J()) {
            j_2.R()
        }
    }
}

/**
 * force is not read. changed is passed back with bit 0 set.
 */
private fun restartMainNavigation(
    onTab: Function1<SelectableMainNavigationTab, Unit>,
    tabs: ChildList<SelectableMainNavigationTab>,
    modifier: h_2?,
    changed: Int,
    defaults: Int,
    composer: androidx.compose.runtime.h_2,
    force: Int
) {
    MainNavigation(onTab, tabs, modifier, composer, r0_2.a(changed or 1), defaults)
}

private val MainNavigationTabs.icon: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165476
        MainNavigationTabs.ToAndFrom -> 2131165486
        MainNavigationTabs.AirportInfo -> 2131165478
        MainNavigationTabs.Map -> 2131165482
        MainNavigationTabs.More -> 2131165484
    }

/**
 * Only AirportInfo has a distinct badge icon. The other tabs return the same ids as icon, so an
 * alert shows no visible change on them.
 */
private val MainNavigationTabs.iconBadge: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165476
        MainNavigationTabs.ToAndFrom -> 2131165486
        MainNavigationTabs.AirportInfo -> 2131165479
        MainNavigationTabs.Map -> 2131165482
        MainNavigationTabs.More -> 2131165484
    }

/**
 * Every tab maps to a different id from icon. Selection therefore always changes the icon.
 */
private val MainNavigationTabs.iconSelected: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165477
        MainNavigationTabs.ToAndFrom -> 2131165487
        MainNavigationTabs.AirportInfo -> 2131165480
        MainNavigationTabs.Map -> 2131165483
        MainNavigationTabs.More -> 2131165485
    }

/**
 * As with iconBadge, only AirportInfo differs from iconSelected.
 */
private val MainNavigationTabs.iconSelectedBadge: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165477
        MainNavigationTabs.ToAndFrom -> 2131165487
        MainNavigationTabs.AirportInfo -> 2131165481
        MainNavigationTabs.Map -> 2131165483
        MainNavigationTabs.More -> 2131165485
    }

/**
 * The order of the ids here does not follow the enum order, so it cannot be derived by offset.
 */
private val MainNavigationTabs.title: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131886625
        MainNavigationTabs.ToAndFrom -> 2131886628
        MainNavigationTabs.AirportInfo -> 2131886624
        MainNavigationTabs.Map -> 2131886629
        MainNavigationTabs.More -> 2131886627
    }
