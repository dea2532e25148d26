/*
 * Shows the tutorial screen and handles its completion callback, which may store a flag turning
 * the tutorial off and then always navigates to the main menu.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.screens.TutorialScreen

class TutorialRoute(
    private val navController: NavHostController,
    private val prefsManager: PreferencesManager
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TutorialScreen(
            navController = navController,
            onComplete = { disableTutorial ->
                if (disableTutorial) {
                    // Only a true flag is written, so finishing with false leaves any previously
                    // stored setting as it was.
                    prefsManager.setTutorialDisabled(true)
                }
                navController.navigate(Screen.MainMenu.route) {
                    // Popping up to and including the tutorial entry means pressing back from the
                    // main menu does not reopen the tutorial.
                    popUpTo(Screen.Tutorial.route) { inclusive = true }
                }
            }
        )
    }
}
