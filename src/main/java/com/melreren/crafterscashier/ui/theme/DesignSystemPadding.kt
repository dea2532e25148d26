/*
 * Groups named Compose padding presets, each a PaddingValues with a default dp amount that one
 * instance can override through the constructor or copy().
 */
package com.melreren.crafterscashier.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * The general steps run 0, 4, 8, 16, 20, 24 and 32 dp, and card and screen reuse the 20 dp of md.
 * Section and the horizontal or vertical presets pad only one axis, leaving the other at 0 dp.
 */
data class DesignSystemPadding(
    val none: PaddingValues = PaddingValues(0.dp),
    val xs: PaddingValues = PaddingValues(4.dp),
    val sm: PaddingValues = PaddingValues(8.dp),
    val base: PaddingValues = PaddingValues(16.dp),
    val md: PaddingValues = PaddingValues(20.dp),
    val lg: PaddingValues = PaddingValues(24.dp),
    val xl: PaddingValues = PaddingValues(32.dp),
    val button: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
    val card: PaddingValues = PaddingValues(20.dp),
    val screen: PaddingValues = PaddingValues(20.dp),
    val section: PaddingValues = PaddingValues(vertical = 24.dp),

    // Standardized screen padding
    val screenHorizontal: PaddingValues = PaddingValues(horizontal = 20.dp),
    val screenVertical: PaddingValues = PaddingValues(vertical = 20.dp),

    // Consistent card padding
    val cardHorizontal: PaddingValues = PaddingValues(horizontal = 20.dp),
    val cardVertical: PaddingValues = PaddingValues(vertical = 16.dp)
)
