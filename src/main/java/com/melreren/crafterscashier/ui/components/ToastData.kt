/*
 * Holds one toast's text, type, display time in milliseconds and action.
 */
package com.melreren.crafterscashier.ui.components

data class ToastData(
    val message: String,
    val type: ToastType = ToastType.INFO,
    val duration: Long = 3000L,
    val action: ToastAction? = null
)
