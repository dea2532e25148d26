/*
 * Halves a size using integer division, so a size of 7 gives 3.
 */
package com.melreren.crafterscashier.ui.screens

internal object HalfSizeOffset : (Int) -> Int {
    override fun invoke(size: Int): Int {
        return size / 2
    }
}
