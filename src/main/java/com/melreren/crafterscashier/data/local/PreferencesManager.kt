/*
 * Stores app settings and session flags as typed key-value pairs in one private SharedPreferences
 * file. Each setter writes a single key with apply(), which updates the in-memory values at once
 * and saves them to disk in the background. Each getter reads its key with a fixed default, so
 * reads before any write, or after clearAll, return those defaults.
 */
package com.melreren.crafterscashier.data.local

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(context: Context) {

    /**
     * All instances that share this file name read and write the same stored values.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "crafters_cashier_prefs",
        Context.MODE_PRIVATE
    )

    fun saveUserId(userId: String) {
        prefs.edit().putString("user_id", userId).apply()
    }

    fun getUserId(): String? {
        // Returns null until a user id has been saved.
        return prefs.getString("user_id", null)
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        prefs.edit().putBoolean("is_logged_in", isLoggedIn).apply()
    }

    fun isLoggedIn(): Boolean {
        return prefs.getBoolean("is_logged_in", false)
    }

    fun setOnboardingCompleted(completed: Boolean) {
        prefs.edit().putBoolean("onboarding_completed", completed).apply()
    }

    fun isOnboardingCompleted(): Boolean {
        return prefs.getBoolean("onboarding_completed", false)
    }

    fun setTutorialDisabled(disabled: Boolean) {
        prefs.edit().putBoolean("tutorial_disabled", disabled).apply()
    }

    fun isTutorialDisabled(): Boolean {
        return prefs.getBoolean("tutorial_disabled", false)
    }

    fun setTaxEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("tax_enabled", enabled).apply()
    }

    fun isTaxEnabled(): Boolean {
        return prefs.getBoolean("tax_enabled", false)
    }

    fun setTaxRate(rate: Float) {
        prefs.edit().putFloat("tax_rate", rate).apply()
    }

    fun getTaxRate(): Float {
        return prefs.getFloat("tax_rate", 0f)
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("dark_mode_enabled", enabled).apply()
    }

    fun isDarkModeEnabled(): Boolean {
        return prefs.getBoolean("dark_mode_enabled", false)
    }

    fun setScannerType(type: String) {
        prefs.edit().putString("scanner_type", type).apply()
    }

    fun getScannerType(): String {
        // getString is declared nullable, so the elvis operator keeps this return type non-null.
        return prefs.getString("scanner_type", "auto") ?: "auto"
    }

    fun setAutoSubmit(enabled: Boolean) {
        prefs.edit().putBoolean("auto_submit", enabled).apply()
    }

    fun getAutoSubmit(): Boolean {
        // Unlike the other flags, this one and add_suffix default to true.
        return prefs.getBoolean("auto_submit", true)
    }

    fun setAddSuffix(enabled: Boolean) {
        prefs.edit().putBoolean("add_suffix", enabled).apply()
    }

    fun getAddSuffix(): Boolean {
        return prefs.getBoolean("add_suffix", true)
    }

    fun clearAll() {
        // Removes every key, including the login state and user id.
        prefs.edit().clear().apply()
    }
}
