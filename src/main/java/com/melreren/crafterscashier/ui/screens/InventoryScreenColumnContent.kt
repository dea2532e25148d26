/*
 * Draws the inventory screen's header as a column: a top app bar over a faint gradient, then a
 * single-line search field. The caller owns the search text as a MutableState. The field reads
 * that state, writes each edit back into it, and passes the same state to the trailing icon.
 * Haptic feedback and the navigation controller are only handed on to the top bar actions.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController
import com.melreren.crafterscashier.ui.components.GlassTextField
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * Holds no state of its own. The three constructor values are captured once and read again on
 * every recomposition of invoke.
 */
internal class InventoryScreenColumnContent(
    private val haptic: HapticFeedback,
    private val navController: NavController,
    private val searchQuery: MutableState<String>,
) {
    /**
     * The opt-in is required because TopAppBar is marked experimental in Material 3. Like any
     * composable, invoke can only be called from another composable.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The container colour is transparent so the background gradient shows through. The
            // gradient fades from the primary colour at 10% alpha at the top to fully transparent
            // at the bottom.
            TopAppBar(
                title = { Text("Inventory") },
                modifier = Modifier.background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                            Color.Transparent
                        )
                    )
                ),
                actions = InventoryScreenTopBarActions(haptic, navController),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
            // The change callback is remembered with no keys, so one lambda instance survives
            // recompositions. It writes into the searchQuery captured on first composition, so the
            // same state object must be passed in for the life of this composition.
            GlassTextField(
                value = searchQuery.value,
                onValueChange = remember { { query: String -> searchQuery.value = query } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArcticTheme.spacing.base)
                    .padding(bottom = ArcticTheme.spacing.sm),
                label = { Text("Search items") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = InventoryScreenSearchIcon(searchQuery),
                singleLine = true
            )
        }
    }
}
