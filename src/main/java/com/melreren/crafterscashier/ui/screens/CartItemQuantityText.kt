/*
 * Shows one cart line's quantity as bold text. The class implements the composable function type,
 * so an instance can be passed to any slot that takes a composable lambda.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melreren.crafterscashier.model.SaleItem

internal class CartItemQuantityText(
    private val item: SaleItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Prints the bare number with no label, so a quantity of 3 shows as "3", padded 12dp on
        // each side and 8dp above and below.
        Text(
            text = item.quantity.toString(),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        )
    }
}
