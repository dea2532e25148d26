/*
 * Places the sales tax settings in a lazy list row, titled from the sales_tax string resource, and
 * hands every argument on to SalesTaxSettings.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.stringResource

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.PreferencesManager

// Sales Tax Settings Item
@Composable
fun LazyItemScope.SalesTaxItem(
    prefsManager: PreferencesManager,
    haptic: HapticFeedback,
    taxEnabled: MutableState<Boolean>,
    taxRate: MutableState<String>
) {
    SettingsSection(title = stringResource(R.string.sales_tax)) {
        // The same MutableState objects are passed, not copies, so any write to them inside
        // SalesTaxSettings is seen by the caller.
        SalesTaxSettings(
            prefsManager = prefsManager,
            haptic = haptic,
            taxEnabled = taxEnabled,
            taxRate = taxRate
        )
    }
}
