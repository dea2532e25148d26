/*
 * Builds the Sales screen's top bar: a bold title and a camera button that navigates to the
 * barcode scanner route. The class implements the composable function type, so it can be passed
 * wherever a composable lambda is expected, such as a top bar slot.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.melreren.crafterscashier.ui.navigation.Screen

internal class SalesTopAppBarContent(
    private val haptic: HapticFeedback,
    private val navController: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The container color is transparent so the modifier's background shows through. That
        // background is a vertical gradient from the primary color at 10% opacity at the top,
        // fading to fully transparent at the bottom.
        TopAppBar(
            title = {
                Text(
                    "Sales",
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold
                )
            },
            actions = {
                IconButton(onClick = remember(haptic, navController) {
                    {
                        // The handler is remembered keyed on haptic and navController, so it is
                        // rebuilt only when one of them changes. Feedback fires before navigate,
                        // so the tap is felt as the scanner screen opens.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        navController.navigate(Screen.BarcodeScanner.route)
                    }
                }) {
                    Icon(
                        Icons.Default.PhotoCamera,
                        "Scan",
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                titleContentColor = MaterialTheme.colorScheme.onSurface
            ),
            modifier = Modifier.background(
                Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                        Color.Transparent
                    )
                )
            )
        )
    }
}
