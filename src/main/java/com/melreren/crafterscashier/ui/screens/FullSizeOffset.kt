package com.melreren.crafterscashier.ui.screens

internal object FullSizeOffset : (Int) -> Int {
    /**
     * Returns the size unchanged, so 3 gives 3.
     */
    override fun invoke(size: Int): Int = size
}
