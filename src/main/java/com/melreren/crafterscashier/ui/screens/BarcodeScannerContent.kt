/*
 * Renders a barcode entry row whose text field can be typed into by hand or filled by a Bluetooth
 * scanner that types like a keyboard. The field's text lives in the caller's manualEntry state, so
 * the caller sees every edit and can clear it. Key events on the field go to a
 * ManualEntryKeyHandler built from the same state, callback and navigation controller. Pressing
 * Submit with non-blank text sends it to onBarcodeScanned, then empties the field, then leaves the
 * screen.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassTextField
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@Composable
internal fun BarcodeScannerContent(
    focusRequester: FocusRequester,
    onBarcodeScanned: (String) -> Unit,
    navController: NavController,
    manualEntry: MutableState<TextFieldValue>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("📡", modifier = Modifier.padding(end = ArcticTheme.spacing.sm), style = MaterialTheme.typography.titleLarge)
            Text("Using a Bluetooth Scanner?", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        }
        Spacer(modifier = Modifier.height(ArcticTheme.spacing.sm))
        Text("Connect your Bluetooth scanner in device Settings.\nScanner will auto-type into the field below.", color = Color.White.copy(alpha = 0.9f), lineHeight = MaterialTheme.typography.bodyMedium.lineHeight, style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(ArcticTheme.spacing.base))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm), verticalAlignment = Alignment.Bottom) {
            // Reading the state here makes this Row recompose on each edit, which keeps the Submit
            // button's enabled flag in step with the text.
            val currentText = manualEntry.value.text
            // Key handler is rebuilt only when the callback or the navigation controller changes
            val keyEventHandler = remember(onBarcodeScanned, navController) {
                ManualEntryKeyHandler(
                    onBarcodeScanned = onBarcodeScanned,
                    navController = navController,
                    manualEntry = manualEntry
                )
            }
            // The caller's focusRequester is attached to this field, so the caller can move focus
            // here and scanner keystrokes then arrive in it.
            GlassTextField(
                value = currentText,
                onValueChange = { manualEntry.value = TextFieldValue(it) },
                modifier = Modifier.weight(1f).focusRequester(focusRequester).onKeyEvent(keyEventHandler),
                label = { Text("Barcode") },
                singleLine = true
            )
            GlassButton(
                onClick = {
                    val entered = manualEntry.value.text
                    if (entered.isNotBlank()) {
                        // The callback gets the text before it is cleared; clearing the
                        // caller-owned state means the next visit to this screen starts with an
                        // empty field.
                        onBarcodeScanned(entered)
                        manualEntry.value = TextFieldValue("")
                        navController.popBackStack()
                    }
                },
                // GlassButton fills the width it is offered; sized to its label it leaves the
                // field its weight.
                modifier = Modifier.width(IntrinsicSize.Max),
                enabled = currentText.isNotBlank(),
                content = { Text("Submit") }
            )
        }
    }
}
