package com.melreren.crafterscashier.ui.components

/**
 * Button style variants
 */
enum class CustomButtonStyle {
    PRIMARY,    // Main call-to-action buttons
    SECONDARY,  // Supporting actions
    OUTLINE,    // Tertiary actions
    TEXT,       // Minimal actions
    DANGER      // Destructive actions (delete, remove, etc.)
}
