/*
 * Builds the external scanner settings screen: a top bar with a back button over a column of three
 * cards showing connection status, scanner settings and help. One PreferencesManager and one
 * BluetoothScannerManager are created and kept for as long as the screen stays composed. The
 * settings card gets its starting values from preferences and reports changes back through
 * callbacks, which update the state held here. Connection state flows from the Bluetooth manager's
 * StateFlows into the connection card. One check for connected scanners runs when the screen first
 * appears.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.hardware.BluetoothScannerManager
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExternalScannerSettingsScreen(navController: NavController) {
    val context = LocalContext.current
    // remember keeps the same manager instances across recompositions; without it each
    // recomposition would build new managers and the collected flows would restart.
    val prefsManager = remember { PreferencesManager(context) }
    val bluetoothScannerManager = remember { BluetoothScannerManager(context) }
    
    // State
    var scannerType by remember { mutableStateOf(prefsManager.getScannerType()) }
    // These flags are read from preferences only on first composition; after that they change only
    // through the callbacks passed to SettingsCardContent.
    var autoSubmit by remember { mutableStateOf(prefsManager.getAutoSubmit()) }
    var addSuffix by remember { mutableStateOf(prefsManager.getAddSuffix()) }
    
    // Scanner connection status (observe StateFlows)
    val hasConnectedScanner = bluetoothScannerManager.hasConnectedScanner.collectAsState()
    // The State objects themselves are passed on, not their values, so the values are read inside
    // the connection content.
    val connectionStatus = bluetoothScannerManager.connectionStatus.collectAsState()
    
    // Check for connected scanners on launch
    LaunchedEffect(Unit) {
        // The Unit key makes this run once when the screen enters composition, not on every
        // recomposition; any result shows up through the two flows collected above.
        bluetoothScannerManager.checkForConnectedScanners()
    }
    
    Scaffold(
        topBar = {
            GlassSurface {
                TopAppBar(
                    title = { Text("External Scanner Settings") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                )
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = ArcticTheme.spacing.base),
            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base),
            horizontalAlignment = Alignment.Start
        ) {
            // spacedBy only adds gaps between children, so this spacer adds a small gap above the
            // first card.
            Spacer(modifier = Modifier.height(ArcticTheme.spacing.sm))
            
            // Connection Card
            GlassCard {
                // Built again on each recomposition of this card and rendered through its
                // Content() call.
                ExternalScannerSettingsContent(
                    context = context,
                    hasConnectedScanner = hasConnectedScanner,
                    connectionStatus = connectionStatus
                ).Content()
            }
            
            // Settings Card
            GlassCard {
                // Each callback writes into the hoisted state above, so the card recomposes with
                // the new value.
                SettingsCardContent(
                    prefsManager = prefsManager,
                    scannerType = scannerType,
                    onScannerTypeChange = { scannerType = it },
                    autoSubmit = autoSubmit,
                    onAutoSubmitChange = { autoSubmit = it },
                    addSuffix = addSuffix,
                    onAddSuffixChange = { addSuffix = it }
                )
            }
            
            // Help Card
            GlassCard {
                HelpCard()
            }
        }
    }
}
