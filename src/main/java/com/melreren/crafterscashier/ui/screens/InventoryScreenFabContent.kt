/*
 * Shows a 64dp floating action button. A tap gives a long-press haptic pulse, then navigates to
 * the add-item route. The click handler is remembered, and rebuilt only when the haptic or
 * navigation controller instance changes.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.crafterscashier.ui.navigation.Screen

internal class InventoryScreenFabContent(
    private val haptic: HapticFeedback,
    private val navController: NavController,
) {
    /**
     * The scope is supplied by the caller's animated visibility block.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        FloatingActionButton(
            onClick = remember(haptic, navController) {
                {
                    // The haptic pulse is sent before navigating, so it comes with the tap itself
                    // rather than after the screen change.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    navController.navigate(Screen.AddItem.route)
                }
            },
            modifier = Modifier.size(64.dp),
            // A 16dp corner radius on the 64dp button gives rounded corners, not a circle.
            shape = RoundedCornerShape(16.dp),
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ) {
            // The content description gives this icon-only button a label for accessibility
            // services.
            Icon(Icons.Default.Add, contentDescription = "Add item")
        }
    }
}
