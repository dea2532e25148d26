package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * CrafterShop AI Design System - Border Radius Scale
 *
 * A set of border radius values from sharp corners to fully rounded.
 *
 * Usage:
 *  borderRadius.none     -> 0dp (Sharp corners)
 *  borderRadius.xs       -> 4dp (Subtle rounding)
 *  borderRadius.sm       -> 8dp (Small rounding)
 *  borderRadius.base     -> 12dp (Standard rounding - DEFAULT)
 *  borderRadius.md       -> 16dp (Medium rounding)
 *  borderRadius.lg       -> 20dp (Large rounding)
 *  borderRadius.xl       -> 24dp (Extra large rounding)
 *  borderRadius.xxl      -> 28dp (Very large rounding)
 *  borderRadius.full     -> 9999dp (Pill shape / Fully rounded)
 */
data class DesignSystemBorderRadius(
    // No rounding - sharp corners
    val none: Dp = 0.dp,

    // Extra-small rounding - subtle corners
    val xs: Dp = 4.dp,

    // Small rounding - tight corners
    val sm: Dp = 8.dp,

    // Base/standard rounding - most common use case
    // Used for: buttons, inputs, cards
    val base: Dp = 12.dp,

    // Medium rounding - moderate corners
    val md: Dp = 16.dp,

    // Large rounding - prominent corners
    val lg: Dp = 20.dp,

    // Extra-large rounding - large corners
    val xl: Dp = 24.dp,

    // Very large rounding - maximum standard rounding
    val xxl: Dp = 28.dp,

    // Fully rounded - pill shape
    val full: Dp = 9999.dp,

    // ============================================
    // COMPONENT-SPECIFIC BORDER RADIUS PRESETS
    // ============================================

    // Buttons - standard rounding for interactive feel (12dp)
    val button: Dp = 12.dp,

    // Cards and panels - standard rounding for depth
    val card: Dp = 12.dp,

    // Modals and bottom sheets - extra large for prominence
    val modal: Dp = 24.dp,

    // Input fields - standard rounding
    val input: Dp = 12.dp,

    // Chips and tags - medium rounding
    val chip: Dp = 16.dp
)
