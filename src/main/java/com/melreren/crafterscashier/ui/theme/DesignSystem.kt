/*
 * Exposes the app's design tokens to Compose code through one object whose getters read static
 * composition locals. Those locals fall back to default-constructed token instances. Colors work
 * differently: they are rebuilt on each read from fixed success, warning and info values plus the
 * current MaterialTheme color scheme. The top-level helpers forward to spacing and padding, so
 * every accessor here must be read inside composition.
 */
package com.melreren.crafterscashier.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Main Design System singleton for Compose
 * Provides easy access to all design tokens grouped by category
 *
 * Usage:
 *   DesignSystem.spacing.md
 *   DesignSystem.borderRadius.card
 *   DesignSystem.shadows.sm
 *   DesignSystem.shapes.card
 */
object DesignSystem {

    /**
     * Spacing scale in dp
     */
    val spacing: DesignSystemSpacing
        @Composable
        get() = LocalDesignSystemSpacing.current

    /**
     * Border radius values in dp
     */
    val borderRadius: DesignSystemBorderRadius
        @Composable
        get() = LocalDesignSystemBorderRadius.current

    /**
     * Shadow/elevation values
     */
    val shadows: DesignSystemShadows
        @Composable
        get() = LocalDesignSystemShadows.current

    /**
     * Pre-configured shape definitions
     */
    val shapes: DesignSystemShapes
        @Composable
        get() = LocalDesignSystemShapes.current

    /**
     * Padding/margin constants
     */
    val padding: DesignSystemPadding
        @Composable
        get() = LocalDesignSystemPadding.current

    /**
     * Current color scheme
     */
    val colors: DesignSystemColors
        /**
         * Unlike the other groups, colors have no composition local; each read builds a new
         * DesignSystemColors from MaterialTheme, so it follows theme switches.
         */
        @Composable
        get() = getDesignSystemColors()
}

/**
 * Default instances of design system configurations
 */
val DefaultDesignSystemSpacing = DesignSystemSpacing()
/**
 * Built with every constructor default; these are only the fallbacks, since providers can supply
 * other instances.
 */
val DefaultDesignSystemBorderRadius = DesignSystemBorderRadius()
val DefaultDesignSystemShadows = DesignSystemShadows()
val DefaultDesignSystemShapes = DesignSystemShapes()
val DefaultDesignSystemPadding = DesignSystemPadding()

/**
 * Composition locals for design system configurations
 */
val LocalDesignSystemSpacing = staticCompositionLocalOf { DefaultDesignSystemSpacing }
/**
 * A static local makes a change in the provided value recompose the whole subtree under the
 * provider rather than tracking individual readers, which fits values that rarely change.
 */
val LocalDesignSystemBorderRadius = staticCompositionLocalOf { DefaultDesignSystemBorderRadius }
val LocalDesignSystemShadows = staticCompositionLocalOf { DefaultDesignSystemShadows }
val LocalDesignSystemShapes = staticCompositionLocalOf { DefaultDesignSystemShapes }
val LocalDesignSystemPadding = staticCompositionLocalOf { DefaultDesignSystemPadding }

/**
 * Design system colors, partly derived from the current Material 3 color scheme
 */
@Composable
fun getDesignSystemColors(): DesignSystemColors {
    // Success colors
    val success = Color(0xFF10B981)
    val onSuccess = Color.White
    val successContainer = Color(0xFFECFDF5)
    val onSuccessContainer = Color(0xFF022C22)
    
    // Warning colors
    val warning = Color(0xFFF59E0B)
    val onWarning = Color.White
    val warningContainer = Color(0xFFFFFBEB)
    val onWarningContainer = Color(0xFF451A03)
    
    // Info colors
    val info = Color(0xFF3B82F6)
    val onInfo = Color.White
    val infoContainer = Color(0xFFEFF6FF)
    val onInfoContainer = Color(0xFF172554)
    
    // Material 3 colors
    val materialSurface = MaterialTheme.colorScheme.surface
    // Read from the active scheme, so swapping the MaterialTheme, for example between light and
    // dark, changes the derived colors below.
    val materialPrimary = MaterialTheme.colorScheme.primary
    val materialSecondary = MaterialTheme.colorScheme.secondary
    
    // Arguments are positional, so their order must match the DesignSystemColors constructor
    // exactly. After the fixed groups come alpha-scaled Material colors: onSurface at 0.38 and
    // primary at 0.08, 0.12 and 0.16. The last three are the fixed literals and then the plain
    // primary and secondary.
    return DesignSystemColors(
        success,
        onSuccess,
        successContainer,
        onSuccessContainer,
        warning,
        onWarning,
        warningContainer,
        onWarningContainer,
        info,
        onInfo,
        infoContainer,
        onInfoContainer,
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        materialSurface,
        materialPrimary.copy(alpha = 0.08f),
        materialPrimary.copy(alpha = 0.12f),
        materialPrimary.copy(alpha = 0.12f),
        materialPrimary.copy(alpha = 0.16f),
        Color(0xCCFFFFFF),
        Color(0x146B4EE6),
        Color(0xFFFFFFFF),
        materialPrimary,
        materialSecondary
    )
}

/**
 * Convenience functions for easy access to design system values
 */
@Composable
fun gridSpacing(units: Int): Dp = DesignSystem.spacing.grid(units)

/**
 * This Float overload lets callers pass fractional units; the result comes from spacing.grid.
 */
@Composable
fun gridSpacing(units: Float): Dp = DesignSystem.spacing.grid(units)

@Composable
fun componentSpacing(): Dp = DesignSystem.spacing.base

@Composable
fun sectionSpacing(): Dp = DesignSystem.spacing.xl

/**
 * The padding helpers read LocalDesignSystemPadding, so a provided override changes their results
 * too.
 */
@Composable
fun screenPadding(): PaddingValues = DesignSystem.padding.screen

@Composable  
fun cardPadding(): PaddingValues = DesignSystem.padding.card
