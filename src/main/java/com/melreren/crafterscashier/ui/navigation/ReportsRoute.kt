/*
 * Renders the reports screen when invoked as a composable; only the navigation controller from the
 * constructor is forwarded, while the scope and back stack entry are ignored.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.ReportsScreen

class ReportsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ReportsScreen(navController = navController)
    }
}
