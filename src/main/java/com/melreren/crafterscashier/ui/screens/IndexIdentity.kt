package com.melreren.crafterscashier.ui.screens

internal object IndexIdentity : (Int) -> Int {
    /**
     * Returns the index unchanged, so 3 gives 3.
     */
    override fun invoke(index: Int): Int = index
}
