/*
 * Shows a white flash icon that reflects a shared Boolean state: FlashOn when true, FlashOff when
 * false.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

// Flash toggle button content, showing the current flash state
@Composable
fun FlashToggleIcon(flashEnabled: MutableState<Boolean>) {
    // Reading flashEnabled.value here makes the icon recompose when the state changes, but nothing
    // here toggles it.
    Icon(
        if (flashEnabled.value) Icons.Default.FlashOn else Icons.Default.FlashOff,
        contentDescription = "Toggle Flash",
        tint = Color.White
    )
}
