package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController
import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.theme.ThemeManager

// STUB (lead): replaced by the settings helper.
@Composable
fun SettingsScreen(navController: NavController, themeManager: ThemeManager) {
}

@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit) {
}

@Composable
fun ModernSettingsItem(title: String, description: String, icon: ImageVector, onClick: () -> Unit) {
}

@Composable
fun SalesTaxSettings(
    prefsManager: PreferencesManager,
    haptic: HapticFeedback,
    taxEnabled: MutableState<Boolean>,
    taxRate: MutableState<String>
) {
}

@Composable
fun InfoRow(label: String, value: String) {
}
