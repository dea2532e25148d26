package com.melreren.crafterscashier.ui.screens

internal object NegatedIndex : (Int) -> Int {
    /**
     * Negates the index, so 3 gives -3. Int.MIN_VALUE overflows back to itself.
     */
    override fun invoke(index: Int): Int = -index
}
