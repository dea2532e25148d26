package com.melreren.crafterscashier.ui.screens

import com.melreren.crafterscashier.ui.navigation.Screen

/**
 * Click handler for one item card: a haptic tick, then navigation to that item's detail route.
 */
internal class ItemCardClick(
    private val haptic: androidx.compose.ui.hapticfeedback.HapticFeedback,
    private val navController: androidx.navigation.NavController,
    private val item: com.melreren.crafterscashier.model.Item,
) : () -> Unit {
    override fun invoke() {
        haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.TextHandleMove)
        // The route is the detail route, a slash, then the id; id 42 gives "<route>/42".
        navController.navigate(Screen.ItemDetail.route + "/" + item.id)
    }
}
