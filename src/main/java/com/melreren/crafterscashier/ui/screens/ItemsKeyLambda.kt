package com.melreren.crafterscashier.ui.screens

import com.melreren.crafterscashier.model.Item

// Maps a list index to the key of the item at that index.
class ItemsKeyLambda(
    private val kFunction: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val filteredItems: List<Item>,
) : kotlin.jvm.functions.Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException if index falls outside filteredItems, so indices must come
     * from a list of the same size.
     */
    override fun invoke(index: Int): Any? = kFunction(filteredItems.get(index = index))
}
