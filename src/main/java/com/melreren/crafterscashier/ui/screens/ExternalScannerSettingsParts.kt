package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import com.melreren.crafterscashier.data.local.PreferencesManager

// STUB (lead): replaced by the settings helper.
@Composable
fun SettingsCardContent(
    prefsManager: PreferencesManager,
    scannerType: String,
    onScannerTypeChange: (String) -> Unit,
    autoSubmit: Boolean,
    onAutoSubmitChange: (Boolean) -> Unit,
    addSuffix: Boolean,
    onAddSuffixChange: (Boolean) -> Unit
) {
}

@Composable
fun HelpCard() {
}
