/*
 * Holds a printer's name and address, both empty by default.
 */
package com.melreren.crafterscashier.hardware

data class PrinterDevice(
    val name: String = "",
    val address: String = ""
)
