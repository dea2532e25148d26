package com.melreren.crafterscashier.ui.theme

import androidx.compose.runtime.Composable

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
        /**
         * Getters are Composable because reading CompositionLocal.current is only allowed during
         * composition; each call returns the nearest provided value, so a subtree can override
         * these tokens.
         */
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
         * Unlike the other tokens, colors are not read from a CompositionLocal here.
         */
        @Composable
        get() = getDesignSystemColors()
}
