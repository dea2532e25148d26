/*
 * Renders the settings screen when invoked as a composable, passing it the navigation controller
 * and theme manager held since construction; the scope and back stack entry go unused.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.SettingsScreen
import com.melreren.crafterscashier.ui.theme.ThemeManager

class SettingsRoute(
    private val navController: NavHostController,
    private val themeManager: ThemeManager
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SettingsScreen(navController = navController, themeManager = themeManager)
    }
}
