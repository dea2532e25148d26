/*
 * Holds one sale line: item, unit price, quantity and discount.
 */
package com.melreren.crafterscashier.model

/**
 * Every field has a default, so it can be built without arguments.
 */
data class SaleItem(
    val itemId: String = "",
    val name: String = "",
    val price: Double = 0.0,  // Price per unit
    val quantity: Int = 1,
    val discount: Double = 0.0
)
