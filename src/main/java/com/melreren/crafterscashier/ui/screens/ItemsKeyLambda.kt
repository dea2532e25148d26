package com.melreren.crafterscashier.ui.screens

import com.melreren.crafterscashier.model.Item

// Maps a list index to the key of the item at that index.
class ItemsKeyLambda(
    private val itemKey: (Item) -> Any?,
    private val filteredItems: List<Item>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException if index falls outside filteredItems, so indices must come
     * from a list of the same size.
     */
    override fun invoke(index: Int): Any? = itemKey(filteredItems[index])
}
