/*
 * Provides two tutorial pieces that only report taps through callbacks: an exit confirmation whose
 * message depends on dontShowAgain, and a full-width Continue button. The caller decides what
 * finishing, staying or continuing does and saves any choice.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melreren.crafterscashier.ui.components.GlassButton

/**
 * Asks before leaving the tutorial; the text tells whether it will come back at the next start.
 */
@Composable
fun ConfirmExitTutorialDialog(
    dontShowAgain: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same as Stay, so only
    // Finish confirms leaving.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Finish tutorial?") },
        text = {
            Text(
                if (dontShowAgain) "The tutorial will not be shown at startup again. You can still open it from Settings."
                else "The tutorial will be shown again the next time the app starts."
            )
        },
        confirmButton = {
            GlassButton(onClick = onConfirm) { Text("Finish") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Stay") }
        }
    )
}

@Composable
fun ContinueButton(onClick: () -> Unit) {
    GlassButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text("Continue")
    }
}
