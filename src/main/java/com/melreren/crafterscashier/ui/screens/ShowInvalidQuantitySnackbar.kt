/*
 * Shows an "Invalid quantity" snackbar and suspends the calling coroutine until it is dismissed or
 * times out.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.material3.SnackbarHostState

internal suspend fun showInvalidQuantitySnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(message = "Invalid quantity")
}
