package com.melreren.crafterscashier.model

/**
 * timestamp is epoch millis, taken when the sale is built.
 */
data class Sale(
    val id: String = "",
    val items: List<SaleItem> = emptyList(),
    val subtotal: Double = 0.0,
    val tax: Double = 0.0,
    val total: Double = 0.0,
    val timestamp: Long = System.currentTimeMillis(),
    val customerInfo: String = "",
    val notes: String = "",
    val payments: List<Payment> = emptyList()
)
