package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.melreren.crafterscashier.model.Payment
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem

// STUB (lead): replaced by the sales helper.
@Composable
fun CartItemsSection(items: List<SaleItem>, subtotal: Double, tax: Double, total: Double) {
}

@Composable
fun DepositSection(isDeposit: MutableState<Boolean>, depositAmount: MutableState<String>) {
}

@Composable
fun CustomerSection(customerInfo: MutableState<String>, notes: MutableState<String>) {
}

@Composable
fun PaymentSection(remainingAmount: Double, payments: List<Payment>, showPaymentDialog: MutableState<Boolean>) {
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
}
