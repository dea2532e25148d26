package com.melreren.crafterscashier.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.MainMenuScreen

/**
 * Main menu destination; the ThemeManager is passed to the screen unchanged, together with the
 * controller.
 */
class MainMenuRoute(
    private val navController: NavHostController,
    private val themeManager: com.melreren.crafterscashier.ui.theme.ThemeManager
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        MainMenuScreen(navController = navController, themeManager = themeManager)
    }
}
