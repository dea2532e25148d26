package com.melreren.crafterscashier.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.melreren.crafterscashier.data.local.PreferencesManager

/**
 * Holds dark mode as Compose state, so the theme recomposes when it changes, and saves each change.
 */
class ThemeManager(private val prefsManager: PreferencesManager) {
    private var darkModeState by mutableStateOf(prefsManager.isDarkModeEnabled())

    val isDarkMode: Boolean
        get() = darkModeState

    fun setDarkMode(enabled: Boolean) {
        darkModeState = enabled
        prefsManager.setDarkModeEnabled(enabled)
    }

    fun toggleDarkMode() {
        setDarkMode(!isDarkMode)
    }
}
