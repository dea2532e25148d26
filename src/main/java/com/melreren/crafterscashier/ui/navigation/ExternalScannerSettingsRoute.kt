/*
 * Renders the external scanner settings screen when invoked as a composable; the animation scope
 * and back stack entry passed in are not read, and only the constructor's controller is forwarded.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.ExternalScannerSettingsScreen

class ExternalScannerSettingsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ExternalScannerSettingsScreen(navController = navController)
    }
}
