/*
 * Renders the inventory screen when invoked as a composable, forwarding only the navigation
 * controller given at construction; the scope and back stack entry parameters go unused.
 */
package com.melreren.crafterscashier.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.melreren.crafterscashier.ui.screens.InventoryScreen

class InventoryRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InventoryScreen(navController = navController)
    }
}
