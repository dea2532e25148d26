/*
 * Draws the checkout floating action button, and a tap turns the current cart into a recorded
 * sale. The cart list, totals and success flag are MutableState holders shared with the caller.
 * The button reads them when tapped and writes back an emptied cart and a raised flag for other
 * code to observe. Each tap runs vibration, building the sale, storing it, clearing the cart,
 * raising the flag and showing a confirmation snackbar, in that order.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp

import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SalesFabContent(
    private val haptic: HapticFeedback,
    private val scope: CoroutineScope,
    private val cartItems: MutableState<List<SaleItem>>,
    private val subtotal: MutableState<Double>,
    private val tax: MutableState<Double>,
    private val total: MutableState<Double>,
    private val showSuccessAnimation: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The click lambda is remembered across recompositions, keyed on haptic and scope. It
        // reads each .value only when tapped, so it sees the latest cart and totals.
        FloatingActionButton(
            onClick = remember(haptic, scope) {
                {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    // The sale is built before the cart is cleared, so it holds the list that was
                    // on screen. The later assignment of emptyList replaces the state's value and
                    // does not alter that list.
                    val sale = Sale(
                        items = cartItems.value,
                        subtotal = subtotal.value,
                        tax = tax.value,
                        total = total.value
                    )
                    LocalDatabase.addSale(sale)
                    cartItems.value = emptyList()
                    showSuccessAnimation.value = true
                    // showSnackbar suspends, so it runs in the caller's scope and the click
                    // handler does not wait for it.
                    scope.launch {
                        snackbarHostState.showSnackbar("Sale completed!")
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier.size(64.dp)
        ) {
            Icon(
                Icons.Default.Check,
                "Complete Sale",
                modifier = Modifier.size(28.dp)
            )
        }
    }
}
