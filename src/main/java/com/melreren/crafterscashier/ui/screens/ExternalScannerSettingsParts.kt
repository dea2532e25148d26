/*
 * Builds the body of the external scanner settings card and a static help card. Each choice is
 * saved through PreferencesManager first and only then reported through its callback. The selected
 * values on screen come from the parameters, so the caller must feed the new value back in before
 * the radio button or switch moves. HelpCard holds no state and only lists fixed pairing and
 * scanning steps.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight

import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.theme.ArcticTheme

// Stored values first, labels second; "auto" is the PreferencesManager default.
private val scannerTypes = listOf(
    "auto" to "Auto Detect",
    "keyboard" to "Keyboard (HID)",
    "bluetooth" to "Bluetooth"
)

@Composable
fun SettingsCardContent(
    prefsManager: PreferencesManager,
    scannerType: String,
    onScannerTypeChange: (String) -> Unit,
    autoSubmit: Boolean,
    onAutoSubmitChange: (Boolean) -> Unit,
    addSuffix: Boolean,
    onAddSuffixChange: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Scanner Settings",
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(ArcticTheme.spacing.base))
        Text(
            text = "Scanner Type",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // selectableGroup marks the rows as one radio group for accessibility services, so they
        // are announced as a set of mutually exclusive choices.
        Column(modifier = Modifier.selectableGroup()) {
            // Each pair gives the stored value, which is compared with scannerType, and the label
            // shown. A scannerType that matches none of them leaves every button unselected.
            scannerTypes.forEach { (type, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = scannerType == type,
                            role = Role.RadioButton,
                            onClick = {
                                prefsManager.setScannerType(type)
                                onScannerTypeChange(type)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null, so the radio button takes no clicks of its own. The whole
                    // row is the touch target through selectable, and the row does the saving.
                    RadioButton(selected = scannerType == type, onClick = null)
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(ArcticTheme.spacing.sm))
        // Like the radio rows, each switch saves the new value before telling the caller. The
        // preference is therefore written even if the caller ignores the callback.
        SwitchRow(
            label = "Auto Submit",
            description = "Submit the code as soon as it is scanned",
            checked = autoSubmit,
            onCheckedChange = {
                prefsManager.setAutoSubmit(it)
                onAutoSubmitChange(it)
            }
        )
        SwitchRow(
            label = "Add Suffix",
            description = "Scanner sends Enter after each code",
            checked = addSuffix,
            onCheckedChange = {
                prefsManager.setAddSuffix(it)
                onAddSuffixChange(it)
            }
        )
    }
}

/**
 * HelpCard takes no parameters and reads no state, so it always draws the same four steps.
 */
@Composable
fun HelpCard() {
    Column(
        verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.xs),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "How to Use",
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // The steps are plain strings with their numbers written in, so adding or reordering one
        // means renumbering by hand.
        listOf(
            "1. Set the scanner to keyboard (HID) mode and put it in pairing mode",
            "2. Tap Bluetooth Settings and pair the scanner",
            "3. Come back here: the status shows Connected",
            "4. Tap a barcode or search field and scan; the code is typed in like a keyboard"
        ).forEach { step ->
            Text(
                text = step,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
