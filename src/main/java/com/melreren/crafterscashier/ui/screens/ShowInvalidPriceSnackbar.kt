/*
 * Shows an "Invalid price" snackbar and suspends until it is dismissed or times out.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.material3.SnackbarHostState

internal suspend fun showInvalidPriceSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Invalid price")
}
