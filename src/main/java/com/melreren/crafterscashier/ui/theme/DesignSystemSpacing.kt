package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale on a 4dp grid: grid(3) is 12dp, grid(0.5f) is 2dp.
 */
data class DesignSystemSpacing(
    val xs: Dp = 4.dp,
    val sm: Dp = 8.dp,
    val base: Dp = 16.dp,
    val md: Dp = 20.dp,
    val lg: Dp = 24.dp,
    val xl: Dp = 32.dp,
    val unit: Dp = 4.dp
) {
    fun grid(units: Int): Dp = unit * units

    fun grid(units: Float): Dp = unit * units
}
