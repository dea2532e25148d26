package com.melreren.crafterscashier.ui.components

import androidx.compose.ui.unit.dp

/**
 * Predefined icon sizes for consistency
 */
object IconSizes {
    val Small = 16.dp
    val Medium = 20.dp
    /**
     * Fallback size for any name getIconSize does not recognize.
     */
    val Standard = 24.dp
    val Large = 32.dp
    val ExtraLarge = 48.dp
}
