/*
 * Sets the Arctic spacing steps, from 4dp (xs) to 32dp (xl), read through ArcticTheme.spacing.
 */
package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ArcticSpacing(
    val xs: Dp = 4.dp,
    val sm: Dp = 8.dp,
    val base: Dp = 16.dp,
    val md: Dp = 20.dp,
    val lg: Dp = 24.dp,
    val xl: Dp = 32.dp
)
