/*
 * Renders one item as a card and resolves its category from a shared category list. The category
 * lookup runs again on every recomposition, so changes to the list show up. The tap handler is an
 * ItemCardClick, remembered per haptic, controller and item.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController
import com.melreren.crafterscashier.model.Category
import com.melreren.crafterscashier.model.Item

internal class ItemCardVisibleContent(
    private val item: Item,
    private val haptic: HapticFeedback,
    private val navController: NavController,
    private val categories: MutableState<List<Category>>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Takes the first category whose id matches. If none matches or the list is empty, null is
        // passed to the card.
        val category = categories.value.find { it.id == item.categoryId }

        ModernItemCard(
            item = item,
            category = category,
            onClick = remember(haptic, navController, item) {
                ItemCardClick(
                    haptic = haptic,
                    navController = navController,
                    item = item
                )
            }
        )
    }
}
