/*
 * Renders the add-item screen when this route object is invoked as a composable, handing it the
 * navigation controller held since construction.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.AddItemScreen

class AddItemRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The second argument is always null here, and nothing is read from the back stack entry.
        AddItemScreen(navController, null)
    }
}
