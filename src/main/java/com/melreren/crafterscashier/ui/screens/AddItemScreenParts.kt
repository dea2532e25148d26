package com.melreren.crafterscashier.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.melreren.crafterscashier.model.Item

// STUB (lead): replaced by the inventory helper.
@Composable
fun addItemSurfaceContent(existingItem: Item?, navController: NavController) {
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun barcodeTrailingIcon(cameraPermissionState: PermissionState, navController: NavController) {
}

internal suspend fun showCameraSnackbar(snackbarHostState: SnackbarHostState) {
}

internal suspend fun showStorageSnackbar(snackbarHostState: SnackbarHostState) {
}

@Composable
fun CameraRationale(navController: NavController) {
}

@Composable
fun StorageRationale(navController: NavController) {
}
