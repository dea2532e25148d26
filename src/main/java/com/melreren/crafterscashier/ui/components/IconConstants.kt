/*
 * Maps an icon size name to an IconSizes value; unknown names, including the default, give
 * Standard.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Helper function to get icon size by name
 */
@Composable
fun getIconSize(size: String = "standard"): Dp {
    // "XL" becomes "xl", giving ExtraLarge.
    return when (size.lowercase()) {
        "small" -> IconSizes.Small
        "medium" -> IconSizes.Medium
        "large" -> IconSizes.Large
        "xl", "extralarge" -> IconSizes.ExtraLarge
        else -> IconSizes.Standard
    }
}
