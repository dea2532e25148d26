/*
 * Lays out the photo part of an add-item form: a heading, a row of two equal buttons, then up to
 * two rationale cards. Each button reads its own permission status when clicked. If the permission
 * is granted, it launches showCameraSnackbar or showStorageSnackbar on the caller's scope.
 * Otherwise it asks the system for that permission. The camera and storage checks are independent,
 * so both rationale cards can be shown at once.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because Accompanist marks PermissionState and its status extensions as
 * experimental.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AddItemScreenContent(
    cameraPermissionState: PermissionState,
    storagePermissionState: PermissionState,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Photo buttons
        Text(
            text = "Item Photo",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(ArcticTheme.spacing.sm))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm),
            verticalAlignment = Alignment.Top
        ) {
            GlassButton(
                onClick = {
                    if (cameraPermissionState.status.isGranted)
                        scope.launch { showCameraSnackbar(snackbarHostState) }
                    else
                        cameraPermissionState.launchPermissionRequest()
                },
                modifier = Modifier.weight(1f),
                content = { Text("Take photo") }
            )

            GlassButton(
                onClick = {
                    if (storagePermissionState.status.isGranted)
                        scope.launch { showStorageSnackbar(snackbarHostState) }
                    else
                        storagePermissionState.launchPermissionRequest()
                },
                modifier = Modifier.weight(1f),
                content = { Text("Upload photo") }
            )
        }

        // Rationale UI
        if (!cameraPermissionState.status.isGranted &&
            cameraPermissionState.status.shouldShowRationale
        ) {
            // The spacer is inside the condition, so a hidden card leaves no empty gap.
            Spacer(Modifier.height(ArcticTheme.spacing.sm))

            GlassCard {
                // The navigation controller is passed through so the rationale content can
                // navigate on its own.
                CameraRationale(navController = navController)
            }
        }

        // A rationale card appears only when the permission is denied and the system reports that
        // a rationale should be shown.
        if (!storagePermissionState.status.isGranted &&
            storagePermissionState.status.shouldShowRationale
        ) {
            Spacer(Modifier.height(ArcticTheme.spacing.sm))

            GlassCard {
                StorageRationale(navController = navController)
            }
        }
    }
}
