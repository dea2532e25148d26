/*
 * Builds the settings screen as a scrolling column of glass cards: sales tax, an Appearance card
 * with a dark-mode switch, app features and an about section. The screen creates one
 * PreferencesManager plus the tax toggle and rate states and hands them to the tax item, so edits
 * outlive recomposition. Dark mode lives in the ThemeManager passed in, whose Compose state drives
 * the switch. SettingsSection frames each card under a title. SwitchRow and the other row helpers
 * lay out labels and values, and SalesTaxSettings writes every change straight to preferences.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.components.GlassTextField
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import com.melreren.crafterscashier.ui.theme.ThemeManager

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavController, themeManager: ThemeManager) {
    // LocalContext gives the Android context that PreferencesManager needs; remember keeps a
    // single manager for as long as this screen stays in composition, so recompositions do not
    // rebuild it.
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val prefsManager = remember { PreferencesManager(context) }
    // Seeded once from preferences; SalesTaxSettings writes both back as they change.
    val taxEnabled = remember { mutableStateOf(prefsManager.isTaxEnabled()) }
    // Kept as text rather than a number so the field can hold input that does not parse yet, such
    // as a lone "."; the saved rate is turned into its string form only once, when the state is
    // first created.
    val taxRate = remember { mutableStateOf(prefsManager.getTaxRate().toString()) }

    // The top bar sits inside a GlassSurface, and the Scaffold's padding is applied to the list
    // below so the cards do not slide under the bar.
    Scaffold(
        topBar = {
            GlassSurface {
                TopAppBar(
                    title = { Text(stringResource(R.string.settings)) },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                )
            }
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(ArcticTheme.spacing.base),
            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
        ) {
            // Each card is its own lazy item; spacedBy puts spacing.base (16dp by default in
            // ArcticSpacing) between cards, and the content padding adds the same around the whole
            // list.
            item {
                SalesTaxItem(
                    prefsManager = prefsManager,
                    haptic = haptic,
                    taxEnabled = taxEnabled,
                    taxRate = taxRate
                )
            }

            item {
                SettingsSection(title = "Appearance") {
                    // isDarkMode is backed by Compose state, so setDarkMode both redraws this
                    // switch and saves the choice; the haptic pulse fires before the change.
                    SwitchRow(
                        label = "Dark Mode",
                        checked = themeManager.isDarkMode,
                        onCheckedChange = {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            themeManager.setDarkMode(it)
                        }
                    )
                }
            }

            item {
                AppFeaturesItem(
                    haptic = haptic,
                    navController = navController,
                    prefsManager = prefsManager
                )
            }

            item {
                SettingsSection(title = stringResource(R.string.about)) {
                    AboutSection()
                }
            }
        }
    }
}

/**
 * Puts a bold title in the primary colour above its content inside a full-width glass card, with a
 * spacing.sm gap between them; content is placed after the title in the order it emits.
 */
@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit) {
    GlassCard(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(ArcticTheme.spacing.sm))
        content()
    }
}

/**
 * The whole row is the tap target. The 24dp icon has no content description because the title
 * beside it names the action. weight(1f) gives the text column the width left after icon and gap,
 * so a long description wraps instead of widening the row.
 */
@Composable
fun ModernSettingsItem(
    title: String,
    description: String,
    icon: ImageVector,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = ArcticTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(ArcticTheme.spacing.base))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Holds no state of its own: the caller owns both MutableStates, so the values last as long as the
 * caller stays composed. A rate is saved on each keystroke that leaves parsable text, so typing
 * "7.5" stores 7.0 on the way and then 7.5, while clearing the field keeps the last stored rate.
 */
@Composable
fun SalesTaxSettings(
    prefsManager: PreferencesManager,
    haptic: HapticFeedback,
    taxEnabled: MutableState<Boolean>,
    taxRate: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
        SwitchRow(
            label = stringResource(R.string.enable_tax),
            checked = taxEnabled.value,
            onCheckedChange = {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                taxEnabled.value = it
                prefsManager.setTaxEnabled(it)
            }
        )
        // The text always follows the field; only a parsable rate is saved.
        GlassTextField(
            modifier = Modifier.fillMaxWidth(),
            value = taxRate.value,
            onValueChange = { text ->
                taxRate.value = text
                text.toFloatOrNull()?.let { prefsManager.setTaxRate(it) }
            },
            label = { Text(stringResource(R.string.tax_rate)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true
        )
    }
}

/**
 * Label on the left in the muted colour, value pushed to the right edge by SpaceBetween in medium
 * weight.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ArcticTheme.spacing.xs),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

// The whole row is the toggle, so tapping the label flips the switch too.
@Composable
internal fun SwitchRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    description: String? = null
) {
    // toggleable on the Row with Role.Switch makes the row a single accessible switch whose value
    // is checked and whose changes go to onCheckedChange.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(vertical = ArcticTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts all the width the switch does not need, which keeps the
        // switch at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            description?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // A null onCheckedChange leaves the Switch display-only, so the row's toggleable is the
        // only tap target and the switch just mirrors checked.
        Switch(checked = checked, onCheckedChange = null)
    }
}
