package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// STUB (lead): replaced by the settings helper.
@Composable
fun CategoryManagementScreen(navController: NavController) {
}
