package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// STUB (lead): replaced by the inventory helper.
@Composable
fun BarcodeScannerScreen(navController: NavController) {
}

internal object BarcodeScannerScreenComposableSingletons {
    val lambda8: @Composable () -> Unit = { Text("Barcode") }
    val lambda9: @Composable RowScope.() -> Unit = { Text("Submit") }
}
