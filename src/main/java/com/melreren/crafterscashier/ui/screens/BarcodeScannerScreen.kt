/*
 * Gets a barcode from the camera, from a manual field, or from an external scanner that types like
 * a keyboard. The code is handed back to the screen below through that entry's savedStateHandle.
 * The upper area shows one of three things: a permission prompt, a no-camera message, or the
 * preview with a flash toggle. The manual entry part always sits underneath. Flash, focus and the
 * manual text state are created here and passed down, so they outlive recompositions of the
 * children. The screen is always drawn in dark colours on black, whatever the app theme.
 */
package com.melreren.crafterscashier.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun BarcodeScannerScreen(navController: NavController) {
    val context = LocalContext.current
    // The permission status updates when the user grants it, which recomposes this screen and
    // swaps in the preview.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // Checked once per composition of this screen. FEATURE_CAMERA_ANY is true for a camera facing
    // either way.
    val hasCamera = remember { context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) }
    // Shared with BarcodeCameraPreview, which switches the torch whenever this value changes.
    val flashEnabled = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // The manual field's text lives here, so it survives recompositions of BarcodeScannerContent.
    val manualEntry = remember { mutableStateOf(TextFieldValue("")) }
    // The code goes to the screen that opened the scanner; the callers pop this screen afterwards.
    val onBarcodeScanned: (String) -> Unit = remember(navController) {
        { code -> navController.previousBackStackEntry?.savedStateHandle?.set("scanned_barcode", code) }
    }

    // A keyboard-mode scanner types into whatever has focus, so the field takes it at once.
    LaunchedEffect(Unit) {
        // Runs once after the first composition. The focusRequester must already be attached to a
        // field in BarcodeScannerContent by then, or requestFocus throws an IllegalStateException.
        focusRequester.requestFocus()
    }

    // The preview area is dark, so the whole screen takes the dark colours.
    ArcticTheme(darkTheme = true) {
        // The black container shows behind the preview and behind the messages drawn in white.
        Scaffold(
            topBar = {
                GlassSurface {
                    TopAppBar(
                        title = { Text(stringResource(R.string.scan_barcode)) },
                        navigationIcon = {
                            IconButton(onClick = { navController.popBackStack() }) {
                                Icon(AppIcons.Back, contentDescription = "Back")
                            }
                        }
                    )
                }
            },
            containerColor = Color.Black
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // weight(1f) gives the camera area all the height left after the entry area below.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The permission check comes first, so a device without a camera still shows
                    // the permission prompt until permission is granted.
                    when {
                        !cameraPermissionState.status.isGranted -> Column(
                            modifier = Modifier.padding(ArcticTheme.spacing.base),
                            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                stringResource(R.string.camera_permission_required),
                                color = Color.White,
                                textAlign = TextAlign.Center
                            )
                            // Shows the system dialog. Once the user has refused permanently, the
                            // system may return a denial without showing it.
                            GlassButton(onClick = { cameraPermissionState.launchPermissionRequest() }) {
                                Text(stringResource(R.string.grant_permission))
                            }
                        }
                        !hasCamera -> Text(
                            "No camera available. Type the code below.",
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(ArcticTheme.spacing.base)
                        )
                        else -> {
                            // BarcodeCameraPreview reports at most one code per binding, so this
                            // stores the code and pops the screen exactly once.
                            BarcodeCameraPreview(flashEnabled) { code ->
                                onBarcodeScanned(code)
                                navController.popBackStack()
                            }
                            // Declared after the preview inside the Box, so it draws on top of the
                            // preview at the top-right corner.
                            IconButton(
                                onClick = { flashEnabled.value = !flashEnabled.value },
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(ArcticTheme.spacing.sm)
                            ) {
                                // The icon reflects the current flashEnabled value.
                                FlashToggleIcon(flashEnabled)
                            }
                        }
                    }
                }
                Box(modifier = Modifier.padding(ArcticTheme.spacing.base)) {
                    // Shown in every branch above, so typed or externally scanned codes still work
                    // without a camera or without permission.
                    BarcodeScannerContent(
                        focusRequester = focusRequester,
                        onBarcodeScanned = onBarcodeScanned,
                        navController = navController,
                        manualEntry = manualEntry
                    )
                }
            }
        }
    }
}
