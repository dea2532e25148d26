package com.melreren.crafterscashier.ui.components

/**
 * Card style variants
 */
enum class CustomCardStyle {
    ELEVATED,   // Default elevated card
    OUTLINED,   // Card with outline border
    FILLED,     // Card with filled background
    GLASS       // Glassmorphism effect
}
