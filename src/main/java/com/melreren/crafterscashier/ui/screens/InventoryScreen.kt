package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController
import com.melreren.crafterscashier.model.Category
import com.melreren.crafterscashier.model.Item

// STUB (lead): replaced by the inventory helper.
@Composable
fun InventoryScreen(navController: NavController) {
}

internal fun InventoryScreenTopBarActions(haptic: HapticFeedback, navController: NavController): @Composable RowScope.() -> Unit = {}

internal fun InventoryScreenSearchIcon(searchQuery: MutableState<String>): @Composable () -> Unit = {}

@Composable
fun ModernItemCard(item: Item, category: Category?, onClick: () -> Unit) {
}
