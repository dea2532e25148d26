/*
 * Parts used by the add and edit item screens. These are a top bar whose title and delete action
 * depend on whether an item is being edited, and a barcode button that checks camera permission
 * before opening the scanner. There are also two snackbar helpers and two permission rationale
 * blocks. Each rationale block sends the user to this app's page in the system settings. Every
 * part that moves between screens uses the NavController it is given: back and delete both pop the
 * current entry, and the scanner is pushed on top of it. The scanner then leaves its result for
 * this entry under "scanned_barcode".
 */
package com.melreren.crafterscashier.ui.screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun addItemSurfaceContent(existingItem: Item?, navController: NavController) {
    // A null existingItem means a new item: the title reads "Add Item" and no delete action is
    // shown.
    TopAppBar(
        title = {
            Text(
                if (existingItem == null) "Add Item" else "Edit Item",
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(AppIcons.Back, contentDescription = "Back")
            }
        },
        actions = {
            if (existingItem != null) {
                // Deletes the item from LocalDatabase at once by its id, then pops back to the
                // screen that opened this one.
                IconButton(onClick = {
                    LocalDatabase.deleteItem(existingItem.id)
                    navController.popBackStack()
                }) {
                    // The error tint marks the delete action as destructive.
                    Icon(AppIcons.Delete, contentDescription = "Delete", tint = MaterialTheme.colorScheme.error)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun barcodeTrailingIcon(cameraPermissionState: PermissionState, navController: NavController) {
    // If camera permission is already granted, the scanner opens straight away. Otherwise only the
    // system request is launched, and the user must tap again after granting to reach the scanner.
    IconButton(onClick = {
        if (cameraPermissionState.status.isGranted) {
            // The scanner stores its result in this entry's savedStateHandle under
            // "scanned_barcode" and then pops back here.
            navController.navigate(Screen.BarcodeScanner.route)
        } else {
            cameraPermissionState.launchPermissionRequest()
        }
    }) {
        Icon(AppIcons.BarcodeScanner, contentDescription = stringResource(R.string.scan_barcode))
    }
}

// Taking and uploading photos are not built yet; the buttons only say so.
internal suspend fun showCameraSnackbar(snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends until the snackbar is dismissed or times out, so it must be called
    // from a coroutine.
    snackbarHostState.showSnackbar("Photo capture is not available yet")
}

internal suspend fun showStorageSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Photo upload is not available yet")
}

/**
 * Uses the localized camera message, while StorageRationale below passes a literal English string.
 */
@Composable
fun CameraRationale(navController: NavController) {
    PermissionRationale(stringResource(R.string.camera_permission_required), navController)
}

@Composable
fun StorageRationale(navController: NavController) {
    PermissionRationale("Storage permission is required to upload photos", navController)
}

// After a denial the system dialog may not show again, so the button opens the app's settings page.
@Composable
private fun PermissionRationale(text: String, navController: NavController) {
    Column(verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
        Text(text, style = MaterialTheme.typography.bodyMedium)
        // Uri.fromParts("package", packageName, null) selects this app's details page.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the NavController's context
        // is not an Activity.
        GlassButton(onClick = {
            val context = navController.context
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }) {
            Text(stringResource(R.string.grant_permission))
        }
    }
}
