/*
 * Shows the onboarding screen and, once its completion callback fires, records that onboarding is
 * done and moves on to a destination chosen from stored preferences.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.screens.OnboardingScreen

class OnboardingRoute(
    private val prefsManager: PreferencesManager,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        OnboardingScreen {
            // Completion is recorded before either navigation branch runs.
            prefsManager.setOnboardingCompleted(true)
            if (prefsManager.isLoggedIn()) {
                // Logged-in users go to the main menu if the tutorial is disabled and to the
                // tutorial otherwise; users not logged in go to the splash loading screen.
                val destination = if (prefsManager.isTutorialDisabled()) Screen.MainMenu.route else Screen.Tutorial.route
                navController.navigate(destination) {
                    // Popping up to and including the onboarding entry removes it from the back
                    // stack, so pressing back cannot return to it.
                    popUpTo(Screen.Onboarding.route) { inclusive = true }
                }
            } else {
                navController.navigate(Screen.SplashLoading.route) {
                    popUpTo(Screen.Onboarding.route) { inclusive = true }
                }
            }
        }
    }
}
