package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Built positionally by getDesignSystemColors, so the order of the fields is part of the contract.
 */
data class DesignSystemColors(
    val success: Color,
    val onSuccess: Color,
    val successContainer: Color,
    val onSuccessContainer: Color,
    val warning: Color,
    val onWarning: Color,
    val warningContainer: Color,
    val onWarningContainer: Color,
    val info: Color,
    val onInfo: Color,
    val infoContainer: Color,
    val onInfoContainer: Color,
    val disabled: Color,
    val surface: Color,
    val hover: Color,
    val focus: Color,
    val selected: Color,
    val pressed: Color,
    val glassSurface: Color,
    val glassTint: Color,
    val glassHighlight: Color,
    val primary: Color,
    val secondary: Color
)
