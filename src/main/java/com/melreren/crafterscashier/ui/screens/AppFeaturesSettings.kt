/*
 * Builds the column of app-feature entries shown in settings, each a ModernSettingsItem with a
 * title, description, icon and click handler. Every handler first plays a TextHandleMove haptic
 * pulse, and some then either navigate to a route taken from Screen or write a preference. The
 * composable holds no state of its own. The haptic handle, NavController and PreferencesManager
 * all come from the caller, so navigation and preference writes act on objects the caller owns.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Storage
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavController

import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@Composable
fun AppFeaturesSettings(
    haptic: HapticFeedback,
    navController: NavController,
    prefsManager: PreferencesManager
) {
    // Entries are stacked with the theme's extra-small spacing, so changing ArcticTheme.spacing.xs
    // changes the gap between every entry at once.
    Column(
        verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.xs)
    ) {
        // The haptic call comes before navigate, so the tap is felt even as the screen changes,
        // and every handler below keeps the haptic call first.
        ModernSettingsItem(
            title = "External Scanner",
            description = "Configure Bluetooth barcode scanners",
            icon = Icons.Default.QrCodeScanner,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                navController.navigate(Screen.ExternalScannerSettings.route)
            }
        )

        ModernSettingsItem(
            title = "Category Management",
            description = "Organize your inventory with categories",
            icon = Icons.Default.Category,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                navController.navigate(Screen.CategoryManagement.route)
            }
        )

        // This navigation does not read or change the tutorial preference that the next entry
        // writes.
        ModernSettingsItem(
            title = "Tutorial & Help",
            description = "Learn how to use all features",
            icon = Icons.Default.Help,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                navController.navigate(Screen.Tutorial.route)
            }
        )

        // This entry does not navigate. It only clears the disabled flag through prefsManager, so
        // nothing on this screen changes when it is tapped, and repeated taps just write false
        // again.
        ModernSettingsItem(
            title = "Show Tutorial Again",
            description = "Re-enable tutorial to show on app launch",
            icon = Icons.Default.School,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                prefsManager.setTutorialDisabled(false)
            }
        )

        ModernSettingsItem(
            title = "Printer Settings",
            description = "Configure Bluetooth printer connection",
            icon = Icons.Default.Print,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
        )

        ModernSettingsItem(
            title = "Backup & Restore",
            description = "Export and import your data",
            icon = Icons.Default.Backup,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
        )

        ModernSettingsItem(
            title = "Data Management",
            description = "Clear data and reset app",
            icon = Icons.Default.Storage,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
        )
    }
}
