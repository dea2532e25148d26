package com.melreren.crafterscashier.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Shapes built from the DesignSystemBorderRadius presets.
 */
data class DesignSystemShapes(
    val button: RoundedCornerShape = RoundedCornerShape(12.dp),
    val card: RoundedCornerShape = RoundedCornerShape(12.dp),
    val input: RoundedCornerShape = RoundedCornerShape(12.dp),
    val modal: RoundedCornerShape = RoundedCornerShape(24.dp),
    val chip: RoundedCornerShape = RoundedCornerShape(16.dp)
)
