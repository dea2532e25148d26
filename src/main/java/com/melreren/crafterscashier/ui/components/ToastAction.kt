/*
 * Pairs a toast button's label with the callback it runs.
 */
package com.melreren.crafterscashier.ui.components

data class ToastAction(
    val label: String,
    val onClick: () -> Unit
)
