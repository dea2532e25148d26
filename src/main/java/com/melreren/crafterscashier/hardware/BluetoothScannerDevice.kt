/*
 * Value holder for a scanner's name, address and connection flag.
 */
package com.melreren.crafterscashier.hardware

data class BluetoothScannerDevice(
    val name: String,
    val address: String,
    val isConnected: Boolean = false
)
