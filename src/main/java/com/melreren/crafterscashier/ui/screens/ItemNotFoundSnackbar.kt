/*
 * Shows an "Item not found" snackbar through the given host state when invoked from a coroutine.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

internal class ItemNotFoundSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar("Item not found")
    }
}
