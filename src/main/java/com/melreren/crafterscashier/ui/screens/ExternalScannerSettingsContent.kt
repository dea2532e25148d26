/*
 * Shows whether an external scanner is connected and offers a button that opens the system
 * Bluetooth settings. The caller supplies a Context and two Compose State values. Content reads
 * those values during composition, so when the caller changes them the icon, label, colour and
 * detail line recompose to match. This class never writes to either state.
 */
package com.melreren.crafterscashier.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * The context is used only to launch the settings screen. hasConnectedScanner drives the icon, the
 * label and its colour. connectionStatus is an optional detail line.
 */
class ExternalScannerSettingsContent(
    private val context: Context,
    private val hasConnectedScanner: State<Boolean>,
    private val connectionStatus: State<String?>
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Connection Status",
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(ArcticTheme.spacing.base))

            // Scanner Connection Status with Connect Button
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // This inner Row keeps the icon and text together on the left. SpaceBetween in the
                // outer Row pushes the button to the far edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = if (hasConnectedScanner.value) "✅" else "❌",
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = if (hasConnectedScanner.value) "Connected" else "Not Connected",
                            color = if (hasConnectedScanner.value) Color(0xFF10B981) else Color(
                                0xFFEF4444
                            ),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleSmall
                        )

                        // A null status leaves out the detail line, so only the label shows. An
                        // empty string still adds an empty Text.
                        connectionStatus.value?.let { status ->
                            Text(
                                text = status,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }

                // Pairing happens in the Bluetooth settings screen this button opens. This panel
                // shows the result only through the two states passed in.
                GlassButton(onClick = {
                    // Open Bluetooth settings to connect
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    context.startActivity(intent)
                }) {
                    Text("Bluetooth Settings")
                }
            }
        }
    }
}
