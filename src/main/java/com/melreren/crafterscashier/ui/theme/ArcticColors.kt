package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The Arctic palette, built positionally in ArcticTheme.kt: each light colour is followed by its
 * dark counterpart.
 */
data class ArcticColors(
    val glassSurface: Color,
    val glassSurfaceDark: Color,
    val glassStroke: Color,
    val glassStrokeDark: Color,
    val glassHighlight: Color,
    val glassHighlightDark: Color,
    val accent: Color,
    val accentSecondary: Color,
    val accentDark: Color,
    val accentSecondaryDark: Color,
    val tintSubtle: Color,
    val tintMedium: Color,
    val tintStrong: Color,
    val tintSubtleDark: Color,
    val tintMediumDark: Color,
    val tintStrongDark: Color,
    val divider: Color,
    val dividerDark: Color,
    val hover: Color,
    val hoverDark: Color,
    val pressed: Color,
    val pressedDark: Color,
    val focus: Color,
    val focusDark: Color,
    val selected: Color,
    val selectedDark: Color,
    val border: Color,
    val borderDark: Color,
    val glow: Color,
    val glowDark: Color
)
