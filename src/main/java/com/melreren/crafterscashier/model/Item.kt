package com.melreren.crafterscashier.model

/**
 * Every field has a default, so callers name only what they set. categoryId is "" for an item
 * without a category.
 */
data class Item(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val price: Double = 0.0,
    val cost: Double = 0.0,
    val quantity: Int = 0,
    val barcode: String = "",
    val categoryId: String = ""
)
