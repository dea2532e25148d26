/*
 * Places the app-features settings group in a lazy list row by wrapping AppFeaturesSettings in a
 * section titled "App Features" and passing the haptic handle, NavController and
 * PreferencesManager straight through.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController

import com.melreren.crafterscashier.data.local.PreferencesManager

// App Features Item
@Composable
fun LazyItemScope.AppFeaturesItem(
    haptic: HapticFeedback,
    navController: NavController,
    prefsManager: PreferencesManager
) {
    SettingsSection("App Features") {
        AppFeaturesSettings(
            haptic = haptic,
            navController = navController,
            prefsManager = prefsManager
        )
    }
}
