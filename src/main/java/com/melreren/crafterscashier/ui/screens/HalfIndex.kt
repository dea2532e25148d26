package com.melreren.crafterscashier.ui.screens

/**
 * Integer division truncates toward zero, so 5 gives 2 and -5 gives -2.
 */
internal object HalfIndex : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value / 2
    }
}
