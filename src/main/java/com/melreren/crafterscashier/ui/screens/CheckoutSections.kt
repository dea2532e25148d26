/*
 * Draws the card sections of a checkout screen: the cart with its totals, a deposit switch and
 * amount, customer details, recorded payments and the complete-sale button. Editable values live
 * in MutableState objects that the caller owns. Each section writes user input straight back into
 * them, so the caller sees it on the next composition. Money figures arrive already computed, and
 * these sections only format them. ActionSection reads the collected values to decide whether
 * completing is allowed, then packs cart, totals, customer text and payments into a Sale and hands
 * it to onSaleComplete.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.model.Payment
import com.melreren.crafterscashier.model.PaymentMethod
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassTextField
import com.melreren.crafterscashier.ui.theme.ArcticTheme

// Payments are compared to amounts in cents; this absorbs floating-point leftovers.
private const val PAYMENT_EPSILON = 0.001

@Composable
fun CartItemsSection(items: List<SaleItem>, subtotal: Double, tax: Double, total: Double) {
    GlassCard(modifier = Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.cart),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        // Each cart line gets one row. The name takes the spare width, so the line total sits at
        // the right edge.
        items.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = ArcticTheme.spacing.xs)) {
                Text("${item.name} x${item.quantity}", modifier = Modifier.weight(1f))
                // The line total is price times quantity with two decimals, so 2.5 x 3 shows
                // $7.50. String.format uses the device's default locale for the decimal mark.
                Text("$${String.format("%.2f", item.price * item.quantity)}")
            }
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = ArcticTheme.spacing.sm))
        // Subtotal, tax and total are shown exactly as passed in, and nothing here checks that
        // they add up.
        SalesTotalRow(stringResource(R.string.subtotal), subtotal)
        SalesTotalRow(stringResource(R.string.tax), tax)
        SalesTotalRow(stringResource(R.string.total), total, bold = true)
    }
}

@Composable
fun DepositSection(isDeposit: MutableState<Boolean>, depositAmount: MutableState<String>) {
    GlassCard(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Deposit", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Switch(checked = isDeposit.value, onCheckedChange = { isDeposit.value = it })
        }
        // The amount field appears only while the switch is on. Turning the switch off hides the
        // field but leaves depositAmount holding its text.
        if (isDeposit.value) {
            // Input is stored as raw text and parsed later in ActionSection, so any string can sit
            // here. The decimal keyboard only suggests digits.
            GlassTextField(
                value = depositAmount.value,
                onValueChange = { depositAmount.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Deposit Amount") },
                prefix = { Text("$") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
        }
    }
}

@Composable
fun CustomerSection(customerInfo: MutableState<String>, notes: MutableState<String>) {
    GlassCard(modifier = Modifier.fillMaxWidth()) {
        Text("Customer", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // Both fields write every keystroke back into the caller's state, and the notes field
        // starts at least two lines tall.
        GlassTextField(
            value = customerInfo.value,
            onValueChange = { customerInfo.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Customer Info") },
            leadingIcon = { Icon(AppIcons.Customer, null) },
            singleLine = true
        )
        GlassTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Notes") },
            minLines = 2
        )
    }
}

@Composable
fun PaymentSection(remainingAmount: Double, payments: List<Payment>, showPaymentDialog: MutableState<Boolean>) {
    GlassCard(modifier = Modifier.fillMaxWidth()) {
        Text("Payments", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // remainingAmount comes from the caller and is shown as passed, in bold, above the list of
        // payments.
        SalesTotalRow("Remaining", remainingAmount, bold = true)
        payments.forEach { payment ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = ArcticTheme.spacing.xs),
                horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The when has no else branch, so it compiles only while these four cases cover
                // every PaymentMethod. A new method needs its own icon here.
                Icon(
                    when (payment.method) {
                        PaymentMethod.CASH -> AppIcons.Cash
                        PaymentMethod.CARD -> AppIcons.Card
                        PaymentMethod.DIGITAL -> AppIcons.Digital
                        PaymentMethod.CHECK -> AppIcons.Check
                    },
                    null
                )
                Text(payment.method.name)
                Text(payment.reference, modifier = Modifier.weight(1f))
                Text("$${String.format("%.2f", payment.amount)}")
            }
        }
        // The button only sets showPaymentDialog to true. Nothing in this section adds a payment
        // or clears the flag.
        GlassButton(
            onClick = { showPaymentDialog.value = true },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Add Payment")
        }
    }
}

@Composable
fun ActionSection(
    cartItems: List<SaleItem>,
    subtotal: Double,
    tax: Double,
    total: Double,
    remainingAmount: Double,
    isDeposit: Boolean,
    depositAmount: String,
    payments: List<Payment>,
    customerInfo: String,
    notes: String,
    onSaleComplete: (Sale) -> Unit
) {
    // A deposit only needs its own amount paid; otherwise the whole total must be covered.
    val canComplete = if (isDeposit) {
        val deposit = depositAmount.toDoubleOrNull()
        // Example: a deposit of "20" with payments of 15 and 4.9995 sums to 19.9995, which passes
        // 20 - 0.001. Payments totalling 19.99 do not pass.
        deposit != null && deposit > 0 && payments.sumOf { it.amount } >= deposit - PAYMENT_EPSILON
    } else {
        // Without a deposit, a floating-point leftover such as 0.0004 still counts as paid, and so
        // does any negative remainder. A remainder of 0.01 keeps the button disabled.
        remainingAmount <= PAYMENT_EPSILON
    }
    // The Sale is built only when the button is tapped, from the values of the latest composition.
    // Cart, totals, customer text, notes and payments go in as passed.
    GlassButton(
        onClick = {
            onSaleComplete(
                Sale(
                    items = cartItems,
                    subtotal = subtotal,
                    tax = tax,
                    total = total,
                    customerInfo = customerInfo,
                    notes = notes,
                    payments = payments
                )
            )
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = canComplete
    ) {
        Text(stringResource(R.string.complete_sale))
    }
}
