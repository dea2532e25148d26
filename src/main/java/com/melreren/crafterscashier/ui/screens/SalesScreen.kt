/*
 * Runs the cart for a sale in progress. Items arrive as barcodes the scanner screen leaves on this
 * back-stack entry, and the plus and minus buttons change quantities; every change replaces the
 * cart list, which reruns an effect that derives subtotal, tax and total. Setting showCheckout
 * swaps the whole screen for CheckoutScreen, whose completion stores the sale, empties the cart
 * and returns here. The cart survives through CartSaver while the totals are plain state rebuilt
 * from it, and the success banner clears itself 1500 ms after its flag turns true.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.model.SaleItem
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.theme.ArcticTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The cart must outlive the trip to the scanner screen, so it is saved as plain values.
private val CartSaver = listSaver<MutableState<List<SaleItem>>, Any>(
    save = { state -> state.value.flatMap { listOf(it.itemId, it.name, it.price, it.quantity, it.discount) } },
    restore = { values ->
        mutableStateOf(values.chunked(5).map {
            // Save writes five values per item in the order itemId, name, price, quantity,
            // discount, and restore reads them back by position, so two items give ten values. A
            // field added to SaleItem must be added to both sides and to the chunk size, or the
            // casts fail on restore.
            SaleItem(it[0] as String, it[1] as String, it[2] as Double, it[3] as Int, it[4] as Double)
        })
    }
)

@Composable
fun SalesScreen(navController: NavController) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val prefsManager = remember { PreferencesManager(context) }

    val cartItems = rememberSaveable(saver = CartSaver) { mutableStateOf(listOf<SaleItem>()) }
    // Totals are not saved; after a restore they start at 0.0 and the effect below recomputes them
    // from the restored cart.
    val subtotal = remember { mutableStateOf(0.0) }
    val tax = remember { mutableStateOf(0.0) }
    val total = remember { mutableStateOf(0.0) }
    val showSuccessAnimation = remember { mutableStateOf(false) }
    // Saveable so an open checkout stays open across configuration changes.
    var showCheckout by rememberSaveable { mutableStateOf(false) }

    // Built once per haptic and navController and invoked inside the top bar's surface.
    val topBar = remember(haptic, navController) { SalesTopAppBarContent(haptic, navController) }
    // The state holders passed in are the same remembered objects on each composition, so keying
    // only on haptic and scope does not leave it holding stale ones.
    val salesFab = remember(haptic, scope) {
        SalesFabContent(haptic, scope, cartItems, subtotal, tax, total, showSuccessAnimation, snackbarHostState)
    }
    val itemNotFound = remember { ItemNotFoundSnackbar(snackbarHostState) }

    // Keyed on the list's value, so each replacement of the cart reruns it after composition, and
    // the totals catch up in the following one. Example: 2 × 3.00 and 1 × 4.00 give a subtotal of
    // 10.00; at a rate of 8, tax is 0.80 and the total 10.80. Tax settings are read again on each
    // change.
    LaunchedEffect(cartItems.value) {
        subtotal.value = cartItems.value.sumOf { it.price * it.quantity }
        // The rate is stored in percent.
        tax.value = if (prefsManager.isTaxEnabled()) subtotal.value * prefsManager.getTaxRate() / 100.0 else 0.0
        total.value = subtotal.value + tax.value
    }

    // One more of a line already in the cart, or the line itself when it is new.
    fun addOne(line: SaleItem) {
        // Matches by itemId: an existing line goes up by one, a new line is appended with its
        // quantity forced to 1. Adding an item already at quantity 2 leaves one line at 3, which
        // keeps itemId unique in the list.
        cartItems.value = if (cartItems.value.any { it.itemId == line.itemId }) {
            cartItems.value.map { if (it.itemId == line.itemId) it.copy(quantity = it.quantity + 1) else it }
        } else {
            cartItems.value + line.copy(quantity = 1)
        }
    }

    // The scanner leaves its code on this entry; it is cleared once handled so the same code
    // scanned again counts again.
    val savedStateHandle = remember { navController.currentBackStackEntry?.savedStateHandle }
    LaunchedEffect(savedStateHandle) {
        // Collects for as long as the effect runs; the null written back after each code also
        // arrives here and is skipped.
        savedStateHandle?.getStateFlow<String?>("scanned_barcode", null)?.collect { barcode ->
            if (barcode == null) return@collect
            savedStateHandle["scanned_barcode"] = null
            val item = LocalDatabase.getItemByBarcode(barcode)
            if (item == null) {
                // Launched apart so the collector returns at once and can take the next scanned
                // code.
                scope.launch { itemNotFound(this) }
            } else {
                // The line is built from the stored item's id, name and price at scan time, with
                // quantity 1.
                addOne(SaleItem(item.id, item.name, item.price, 1))
            }
        }
    }

    LaunchedEffect(showSuccessAnimation.value) {
        if (showSuccessAnimation.value) {
            // If the flag turns false and then true again within the 1500 ms, the key change
            // restarts the effect and the wait starts over.
            delay(1500)
            showSuccessAnimation.value = false
        }
    }

    if (showCheckout) {
        // Back closes checkout and returns to the cart instead of leaving the screen.
        BackHandler { showCheckout = false }
        // On completion the sale is stored, and emptying the cart reruns the totals effect, which
        // sets all three totals to 0.0.
        CheckoutScreen(
            navController = navController,
            cartItems = cartItems.value,
            subtotal = subtotal.value,
            tax = tax.value,
            total = total.value,
            onSaleComplete = { sale ->
                LocalDatabase.addSale(sale)
                cartItems.value = emptyList()
                showCheckout = false
            }
        )
        // Skips the cart Scaffold entirely while checkout is shown.
        return
    }

    Scaffold(
        topBar = { GlassSurface { topBar() } },
        // The Complete Sale button stands beside Checkout, so neither covers the other,
        // and in the bottom bar the Scaffold keeps messages above both.
        bottomBar = {
            AnimatedVisibility(visible = cartItems.value.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(start = ArcticTheme.spacing.base, end = ArcticTheme.spacing.base, bottom = ArcticTheme.spacing.base),
                    horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GlassButton(
                        onClick = { showCheckout = true },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(stringResource(R.string.checkout))
                    }
                    salesFab(this@AnimatedVisibility)
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(ArcticTheme.spacing.base),
            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
        ) {
            // Shown while showSuccessAnimation is true; the effect above clears it.
            AnimatedVisibility(visible = showSuccessAnimation.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(AppIcons.Success, null, tint = MaterialTheme.colorScheme.primary)
                    Text(
                        stringResource(R.string.sale_completed),
                        modifier = Modifier.padding(start = ArcticTheme.spacing.sm),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            if (cartItems.value.isEmpty()) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "Cart is empty. Scan an item to start a sale.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Leaves the column early, so neither the list nor the totals card appears for an
                // empty cart.
                return@Column
            }

            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)
            ) {
                // Keys are itemIds, which addOne keeps unique; LazyColumn needs distinct keys.
                items(cartItems.value, key = { it.itemId }) { item ->
                    GlassCard(modifier = Modifier.fillMaxWidth()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(item.name, style = MaterialTheme.typography.titleMedium)
                                Text(
                                    "$${String.format("%.2f", item.price)}",
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                            IconButton(onClick = {
                                cartItems.value = cartItems.value.mapNotNull {
                                    if (it.itemId != item.itemId) it
                                    else if (it.quantity > 1) it.copy(quantity = it.quantity - 1)
                                    else null
                                }
                            }) {
                                Icon(Icons.Default.Remove, "Decrease")
                            }
                            // A new quantity composable is made whenever this line's value
                            // changes, such as its quantity.
                            remember(item) { CartItemQuantityText(item) }()
                            // The line is already in the cart, so addOne raises its quantity by
                            // one.
                            IconButton(onClick = { addOne(item) }) {
                                Icon(AppIcons.Add, "Increase")
                            }
                            // Line total, unit price times quantity: 3 × 1.25 shows "$3.75".
                            Text(
                                "$${String.format("%.2f", item.price * item.quantity)}",
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }

            // Shows the totals the effect computed, not sums taken from the list here.
            GlassCard(modifier = Modifier.fillMaxWidth()) {
                SalesTotalRow(stringResource(R.string.subtotal), subtotal.value)
                SalesTotalRow(stringResource(R.string.tax), tax.value)
                SalesTotalRow(stringResource(R.string.total), total.value, bold = true)
            }
        }
    }
}

/**
 * Formats the amount as a dollar string with two decimals, 3.5 as "$3.50", and reuses DetailRow
 * from the sale detail screen.
 */
@Composable
internal fun SalesTotalRow(label: String, amount: Double, bold: Boolean = false) {
    DetailRow(label, "$${String.format("%.2f", amount)}", bold)
}
