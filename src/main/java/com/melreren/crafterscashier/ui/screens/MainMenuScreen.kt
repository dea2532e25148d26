/*
 * Draws the app's start screen as four navigation cards over a honeycomb background, under a
 * translucent top bar. Each card comes from a BottomNavItem carrying route, title, icon and emoji.
 * Tapping a card plays haptic feedback and navigates to that route. The top bar action calls
 * ThemeManager to flip dark mode and picks its icon from the current mode.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.components.HoneycombBackgroundBox
import com.melreren.crafterscashier.ui.navigation.BottomNavItem
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import com.melreren.crafterscashier.ui.theme.ThemeManager

/**
 * The hub after start: one card per main screen and a dark-mode toggle in the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainMenuScreen(navController: NavController, themeManager: ThemeManager) {
    val haptic = LocalHapticFeedback.current
    // The entries are rebuilt on every composition instead of being remembered. stringResource is
    // composable and cannot be called inside remember's calculation, and reading the titles here
    // keeps them in step with the current locale.
    val entries = listOf(
        BottomNavItem(Screen.Sales.route, stringResource(R.string.sales), AppIcons.Sales, "🛒"),
        BottomNavItem(Screen.Inventory.route, stringResource(R.string.inventory), AppIcons.Inventory, "📦"),
        BottomNavItem(Screen.Reports.route, stringResource(R.string.reports), AppIcons.Reports, "📊"),
        BottomNavItem(Screen.Settings.route, stringResource(R.string.settings), AppIcons.Settings, "⚙️")
    )

    HoneycombBackgroundBox(modifier = Modifier.fillMaxSize()) {
        // A background colour at 0.6 alpha lets the honeycomb drawn behind the Scaffold show
        // through.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background.copy(alpha = 0.6f),
            topBar = {
                GlassSurface {
                    // The ExperimentalMaterial3Api opt-in on the function is what allows this
                    // TopAppBar call.
                    TopAppBar(
                        title = { Text(stringResource(R.string.app_name), fontWeight = FontWeight.Bold) },
                        actions = {
                            IconButton(onClick = { themeManager.toggleDarkMode() }) {
                                // The icon shows the mode a tap switches to: LightMode while dark
                                // mode is on, DarkMode otherwise. It changes only when this
                                // composes again after a toggle.
                                Icon(
                                    if (themeManager.isDarkMode) AppIcons.LightMode else AppIcons.DarkMode,
                                    contentDescription = "Toggle dark mode"
                                )
                            }
                        }
                    )
                }
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(ArcticTheme.spacing.base),
                verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
            ) {
                // Cards appear in list order, with Sales first. navigate places the destination on
                // top of the menu, so Back returns here.
                entries.forEach { entry ->
                    GlassCard(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            navController.navigate(entry.route)
                        }
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
                        ) {
                            // Each card shows the emoji and then the icon before the title.
                            Text(entry.emoji, style = MaterialTheme.typography.headlineSmall)
                            // The icon has a fixed size of 28 dp and takes the primary colour.
                            Icon(entry.icon, contentDescription = null, modifier = Modifier.size(28.dp), tint = MaterialTheme.colorScheme.primary)
                            Text(
                                entry.title,
                                style = MaterialTheme.typography.titleLarge,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                }
            }
        }
    }
}
