package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A data class holding all custom elevation definitions for the Arctic theme.
 */
data class ArcticElevation(
    // --- GENERAL ELEVATION LEVELS ---
    val level0: Dp = 0.dp,
    val level1: Dp = 1.dp,
    val level2: Dp = 3.dp,
    val level3: Dp = 6.dp,
    val level4: Dp = 8.dp,
    val level5: Dp = 12.dp,

    // --- SPECIFIC COMPONENT ELEVATIONS ---
    val card: Dp = 8.dp,
    val glassCard: Dp = 4.dp,
    val button: Dp = 4.dp,
    val fab: Dp = 12.dp,
    val modal: Dp = 24.dp,
    val navigationBar: Dp = 3.dp,
    val appBar: Dp = 4.dp,

    // Special effect elevations
    val crisp: Dp = 2.dp,
    val precise: Dp = 6.dp
)
