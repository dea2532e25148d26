package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// STUB (lead): replaced by the reports helper.
@Composable
fun SaleDetailScreen(navController: NavController, saleId: String) {
}
