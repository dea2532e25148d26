/*
 * Builds a checkout screen that shows the cart totals, lets the user mark a deposit, enter
 * customer details and notes, and record one or more payments before the sale is finished.
 * CheckoutScreen holds all checkout input in remembered mutable states. It recomputes the amount
 * still owed on every recomposition from the total and the recorded payments. PaymentDialog is
 * composed only while a shared flag is true, and each payment it confirms is appended to the list
 * and clears that flag. ActionSection receives snapshots of every collected value together with
 * the onSaleComplete callback.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.melreren.crafterscashier.model.Payment
import com.melreren.crafterscashier.model.PaymentMethod
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * Subtotal, tax and total come from the caller and are not derived from cartItems here, so the
 * screen displays and forwards exactly the figures it is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(
    navController: NavController,
    cartItems: List<SaleItem>,
    subtotal: Double,
    tax: Double,
    total: Double,
    onSaleComplete: (Sale) -> Unit
) {
    // State for payment handling
    val payments = remember { mutableStateOf(listOf<Payment>()) }
    // PaymentSection receives this state object itself rather than its value, so it can set the
    // flag; the dialog at the bottom is composed only while the flag is true.
    val showPaymentDialog = remember { mutableStateOf(false) }
    // isDeposit and depositAmount are handed to DepositSection as state objects so it can write
    // them, while ActionSection only gets their current values; depositAmount stays raw text and
    // is not parsed here.
    val isDeposit = remember { mutableStateOf(false) }
    val depositAmount = remember { mutableStateOf("") }
    // customerInfo and notes follow the same split: CustomerSection edits the states, and
    // ActionSection reads plain snapshots taken at recomposition.
    val customerInfo = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }

    // For example, a total of 50.0 with payments of 20.0 and 10.0 gives 20.0. Nothing here limits
    // the result, so payments above the total make it negative.
    val remainingAmount = total - payments.value.sumOf { it.amount }

    Scaffold(
      topBar = {
        GlassSurface {
          TopAppBar(
            title = {
              Text(
                text = "Force-Usage Checkout",
                style = MaterialTheme.typography.headlineSmall
              )
            },
            navigationIcon = {
              IconButton(onClick = { navController.navigateUp() }) {
                Icon(
                  Icons.Default.ArrowBack,
                  contentDescription = "Back",
                  tint = MaterialTheme.colorScheme.primary
                )
              }
            },
            colors = TopAppBarDefaults.topAppBarColors(
              containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)
            )
          )
        }
      }
    ) { innerPadding ->
      LazyColumn(
        modifier = Modifier
          .fillMaxSize()
          .padding(innerPadding)
          .padding(ArcticTheme.spacing.base),
        verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
      ) {
        // Cart Items Section
        item {
          CartItemsSection(
            items = cartItems,
            subtotal = subtotal,
            tax = tax,
            total = total
          )
        }

        // Deposit Section
        item {
          DepositSection(
            isDeposit = isDeposit,
            depositAmount = depositAmount
          )
        }

        // Customer Information Section
        item {
          CustomerSection(
            customerInfo = customerInfo,
            notes = notes
          )
        }

        // Payment Section
        item {
          // PaymentSection gets the current list and the owed amount as read-only values, plus the
          // dialog flag it may switch on.
          PaymentSection(
            remainingAmount = remainingAmount,
            payments = payments.value,
            showPaymentDialog = showPaymentDialog
          )
        }

        // Action Buttons
        item {
          ActionSection(
            cartItems = cartItems,
            subtotal = subtotal,
            tax = tax,
            total = total,
            remainingAmount = remainingAmount,
            isDeposit = isDeposit.value,
            depositAmount = depositAmount.value,
            payments = payments.value,
            customerInfo = customerInfo.value,
            notes = notes.value,
            onSaleComplete = onSaleComplete
          )
        }
      }

    }

    // Payment Dialog
    if (showPaymentDialog.value) {
        // Appending creates a new list, so the state value changes and the screen recomposes with
        // a smaller remaining amount. Closing the dialog removes it from composition, so its
        // remembered fields start fresh the next time it opens.
        PaymentDialog(
            remainingAmount = remainingAmount,
            onDismiss = { showPaymentDialog.value = false },
            onPaymentAdded = { payment ->
                payments.value = payments.value + payment
                showPaymentDialog.value = false
            }
        )
    }
}

@Composable
fun PaymentDialog(
    remainingAmount: Double,
    onDismiss: () -> Unit,
    onPaymentAdded: (Payment) -> Unit
) {
    val selectedMethod = remember { mutableStateOf(PaymentMethod.CASH) }
    // The amount field is prefilled from the owed amount, so 20.0 appears as the text "20.0".
    // Because remember has no key, the text is not refreshed if remainingAmount changes while the
    // dialog is open.
    val amount = remember { mutableStateOf(remainingAmount.toString()) }
    val reference = remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add Payment") },
        text = {
            Column {
                Text("Payment Method")
                Spacer(Modifier.height(ArcticTheme.spacing.xs))

                // One radio row is drawn for each enum constant, in declaration order, labelled
                // with the constant's name.
                PaymentMethod.values().forEach { method ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = selectedMethod.value == method,
                            onClick = { selectedMethod.value = method }
                        )
                        Text(method.name)
                    }
                }

                Spacer(Modifier.height(ArcticTheme.spacing.base))

                OutlinedTextField(
                    value = amount.value,
                    onValueChange = { amount.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Amount") },
                    prefix = { Text("$") }
                )

                // Non-cash payments can carry a reference
                if (selectedMethod.value != PaymentMethod.CASH) {
                    Spacer(Modifier.height(ArcticTheme.spacing.sm))
                    // The reference text is not cleared when the user switches back to CASH, so
                    // anything typed earlier is still passed in the Payment.
                    OutlinedTextField(
                        value = reference.value,
                        onValueChange = { reference.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Reference") }
                    )
                }
            }
        },
        confirmButton = {
            GlassButton(
                onClick = {
                    amount.value.toDoubleOrNull()?.let { value ->
                        if (value > 0) {
                            // Text that does not parse, such as "abc", and values of zero or below
                            // are ignored, leaving the dialog open. Amounts larger than the owed
                            // amount are accepted unchanged.
                            onPaymentAdded(Payment(selectedMethod.value, value, reference.value))
                        }
                    }
                }
            ) {
                Text("Add")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        }
    )
}
