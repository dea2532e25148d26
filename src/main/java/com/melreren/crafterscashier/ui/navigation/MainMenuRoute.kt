/*
 * Renders the main menu screen when invoked as a composable, passing it the navigation controller
 * and theme manager held since construction, so each recomposition hands the screen the same theme
 * manager instance.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.MainMenuScreen
import com.melreren.crafterscashier.ui.theme.ThemeManager

class MainMenuRoute(
    private val navController: NavHostController,
    private val themeManager: ThemeManager
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MainMenuScreen(navController = navController, themeManager = themeManager)
    }
}
