/*
 * Sets up the app's single Compose screen tree, with every screen reached through one navigation
 * graph. One PreferencesManager and one ThemeManager are built when the activity is created. The
 * same two instances are handed to every route that takes them, and ThemeManager's dark-mode flag
 * drives the ArcticTheme that wraps the whole graph. The graph's start screen depends on whether
 * onboarding has been completed: Onboarding if not, SplashLoading if so. Item and sale details
 * take their id as a path segment after the base route.
 */
package com.melreren.crafterscashier

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.navigation.AddItemRoute
import com.melreren.crafterscashier.ui.navigation.ExternalScannerSettingsRoute
import com.melreren.crafterscashier.ui.navigation.InventoryRoute
import com.melreren.crafterscashier.ui.navigation.MainMenuRoute
import com.melreren.crafterscashier.ui.navigation.OnboardingRoute
import com.melreren.crafterscashier.ui.navigation.ReportsRoute
import com.melreren.crafterscashier.ui.navigation.SalesRoute
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.navigation.SettingsRoute
import com.melreren.crafterscashier.ui.navigation.TutorialRoute
import com.melreren.crafterscashier.ui.screens.AddItemScreen
import com.melreren.crafterscashier.ui.screens.BarcodeScannerScreen
import com.melreren.crafterscashier.ui.screens.CategoryManagementScreen
import com.melreren.crafterscashier.ui.screens.SaleDetailScreen
import com.melreren.crafterscashier.ui.screens.SplashLoadingScreen
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import com.melreren.crafterscashier.ui.theme.ThemeManager

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built inside onCreate, so each recreation of the activity builds a fresh
        // PreferencesManager and ThemeManager pair.
        val prefsManager = PreferencesManager(this)
        val themeManager = ThemeManager(prefsManager)

        setContent {
            // isDarkMode is read each time this content composes, and the whole graph below takes
            // its colours from the result.
            ArcticTheme(darkTheme = themeManager.isDarkMode) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // rememberNavController keeps the same controller and back stack across
                    // recompositions of this content.
                    val navController = rememberNavController()
                    // Chosen once: finishing onboarding must not swap the graph's start under it.
                    val start = remember { if (prefsManager.isOnboardingCompleted()) Screen.SplashLoading.route else Screen.Onboarding.route }

                    NavHost(navController = navController, startDestination = start) {
                        // Each Route call returns a composable lambda, which is invoked here with
                        // the destination's scope and its back stack entry.
                        composable(Screen.Onboarding.route) { entry -> OnboardingRoute(prefsManager, navController)(this, entry) }
                        composable(Screen.SplashLoading.route) { SplashLoadingScreen(navController, prefsManager) }
                        composable(Screen.Tutorial.route) { entry -> TutorialRoute(navController, prefsManager)(this, entry) }
                        composable(Screen.MainMenu.route) { entry -> MainMenuRoute(navController, themeManager)(this, entry) }
                        composable(Screen.Inventory.route) { entry -> InventoryRoute(navController)(this, entry) }
                        composable(Screen.AddItem.route) { entry -> AddItemRoute(navController)(this, entry) }
                        // Navigating to Screen.ItemDetail.route + "/42" hands "42" to
                        // AddItemScreen as the id of the item to edit. If the argument is missing,
                        // null is passed, which is the same value used for adding a new item.
                        composable(Screen.ItemDetail.route + "/{itemId}") { entry ->
                            AddItemScreen(navController, entry.arguments?.getString("itemId"))
                        }
                        composable(Screen.BarcodeScanner.route) { BarcodeScannerScreen(navController) }
                        composable(Screen.Sales.route) { entry -> SalesRoute(navController)(this, entry) }
                        composable(Screen.Reports.route) { entry -> ReportsRoute(navController)(this, entry) }
                        // When there is no saleId argument, an empty string is passed, so
                        // SaleDetailScreen always gets a non-null id.
                        composable(Screen.SaleDetail.route + "/{saleId}") { entry ->
                            SaleDetailScreen(navController, entry.arguments?.getString("saleId") ?: "")
                        }
                        // Settings gets the same ThemeManager instance as MainMenu, so both work
                        // on one shared theme state.
                        composable(Screen.Settings.route) { entry -> SettingsRoute(navController, themeManager)(this, entry) }
                        composable(Screen.ExternalScannerSettings.route) { entry -> ExternalScannerSettingsRoute(navController)(this, entry) }
                        composable(Screen.CategoryManagement.route) { CategoryManagementScreen(navController) }
                    }
                }
            }
        }
    }
}
