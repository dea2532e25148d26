/*
 * Shows a "Name is required" snackbar and suspends until it is dismissed or times out.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNameRequiredSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Name is required")
}
