/*
 * Holds an observable list of active toasts; showToast appends one and removes it after its
 * duration, while dismissToast and clearAll remove entries at once.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Toast manager for handling multiple toasts
 */
class ToastManager {
    private val _toasts = mutableStateListOf<ToastData>()
    /**
     * Read-only view of the same state list.
     */
    val toasts: List<ToastData> = _toasts

    fun showToast(
        message: String,
        type: ToastType = ToastType.INFO,
        duration: Long = 3000L,
        action: ToastAction? = null
    ) {
        val toast = ToastData(message, type, duration, action)
        _toasts.add(toast)

        // Auto-dismiss
        CoroutineScope(Dispatchers.Main).launch {
            delay(duration)
            // Does nothing if the toast was already dismissed or cleared; data-class equality
            // means it removes the first entry with equal fields.
            _toasts.remove(toast)
        }
    }

    fun dismissToast(toast: ToastData) {
        _toasts.remove(toast)
    }

    fun clearAll() {
        _toasts.clear()
    }
}
