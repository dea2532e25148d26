/*
 * Builds a key handler that submits the typed barcode on Enter: it passes the text to the
 * callback, clears the field, then pops one screen off the back stack.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

// onKeyEvent handler submitting the manual entry on Enter
fun ManualEntryKeyHandler(
    manualEntry: MutableState<TextFieldValue>,
    onBarcodeScanned: (String) -> Unit,
    navController: NavController
): (KeyEvent) -> Boolean {
    return { keyEvent: KeyEvent ->
        if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown) {
            val scanned = manualEntry.value.text
            // Blank or whitespace-only text is ignored, so nothing is submitted and the screen
            // stays.
            if (scanned.isNotBlank()) {
                onBarcodeScanned(scanned)
                manualEntry.value = TextFieldValue("")
                navController.popBackStack()
            }
            // Every Enter key-down is consumed, even when blank; other keys and the Enter key-up
            // return false.
            true
        } else false
    }
}
