package com.melreren.crafterscashier.ui.components

/**
 * Button size variants
 */
enum class CustomButtonSize {
    SMALL,   // Compact buttons for tight spaces
    MEDIUM,  // Standard buttons
    LARGE    // Prominent buttons for primary actions
}
