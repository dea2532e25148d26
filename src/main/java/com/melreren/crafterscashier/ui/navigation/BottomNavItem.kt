/*
 * Immutable value pairing a route string with a title, vector icon and emoji.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val route: String,
    val title: String,
    val icon: ImageVector,
    val emoji: String
)
