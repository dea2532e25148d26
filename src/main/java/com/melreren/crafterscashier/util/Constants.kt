/*
 * Holds compile-time constants shared across the app: backend identifiers, a default tax rate, a
 * table name, and the SharedPreferences file name with its keys.
 */
package com.melreren.crafterscashier.util

/**
 * Application-wide constants
 */
object Constants {
    // LastAPP Backend
    const val APP_ID = "YOUR_APP_ID"
    const val BASE_URL = "https://api.lastapp.ai/"

    // Default values
    const val DEFAULT_TAX_RATE = 0.0f

    // Table names
    const val TABLE_USERS = "users"

    // SharedPreferences keys
    const val PREF_NAME = "crafters_cashier_prefs"
    /**
     * Keys below name entries in the PREF_NAME preferences file; renaming one stops it finding
     * values already saved under the old name.
     */
    const val PREF_USER_ID = "user_id"
    const val PREF_IS_LOGGED_IN = "is_logged_in"
    const val PREF_TUTORIAL_DISABLED = "tutorial_disabled"
    const val PREF_ONBOARDING_COMPLETED = "onboarding_completed"
    const val PREF_ADD_SUFFIX = "add_suffix"
    const val PREF_AUTO_SUBMIT = "auto_submit"
    const val PREF_SCANNER_TYPE = "scanner_type"
    const val PREF_TAX_ENABLED = "tax_enabled"
    const val PREF_TAX_RATE = "tax_rate"
    const val PREF_DARK_MODE = "dark_mode_enabled"
}
