package com.melreren.crafterscashier.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A data class holding all custom shape definitions for the Arctic theme.
 * All shapes are defined with hardcoded values rather than taken from `MaterialTheme.shapes`.
 */
data class ArcticCustomShapes(
    // For shapes that are fully rounded
    val full: Shape = CircleShape,

    // For large content cards
    val card: RoundedCornerShape = RoundedCornerShape(20.dp),

    // For standard buttons and interactive elements
    val button: RoundedCornerShape = RoundedCornerShape(12.dp),

    // For smaller elements like chips, tags, or inputs
    val chip: RoundedCornerShape = RoundedCornerShape(10.dp),

    // For modal dialogs, rounding only the top corners
    val modal: RoundedCornerShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),

    // For bottom sheets, rounding only the top corners
    val bottomSheet: RoundedCornerShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),

    // Slightly rounded corners
    val precise: RoundedCornerShape = RoundedCornerShape(12.dp),

    // For glass elements
    val glass: RoundedCornerShape = RoundedCornerShape(16.dp)
)
