package com.melreren.crafterscashier.ui.screens

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as an Observer; equality and hash follow the wrapped function.
internal class InventoryScreenObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function compare equal, so either can remove the other's
     * registration.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    /**
     * Hash follows the delegate so equal wrappers hash alike.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
