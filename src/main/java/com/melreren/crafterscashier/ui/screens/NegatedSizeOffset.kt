package com.melreren.crafterscashier.ui.screens

internal object NegatedSizeOffset : (Int) -> Int {
    /**
     * Negates the size, so 3 gives -3. Int.MIN_VALUE overflows back to itself.
     */
    override fun invoke(size: Int): Int = -size
}
