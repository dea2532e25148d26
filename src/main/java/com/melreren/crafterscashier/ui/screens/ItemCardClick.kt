/*
 * Tap handler for an item card: it sends a light text-handle haptic tick, then navigates to the
 * detail route with a slash and the item's id appended; an id of 42 yields the ItemDetail route
 * plus "/42".
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavController
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.ui.navigation.Screen

internal class ItemCardClick(
    private val haptic: HapticFeedback,
    private val navController: NavController,
    private val item: Item,
) : () -> Unit {
    override fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        navController.navigate(Screen.ItemDetail.route + "/" + item.id)
    }
}
