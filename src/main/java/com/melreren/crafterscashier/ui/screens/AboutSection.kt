/*
 * Builds the about panel: a bold version heading from a string resource, then three label-value
 * rows with fixed literal values, and a tinted rounded surface that hosts OfflineModeNotice. The
 * children stack top-to-start in a Column, and theme base spacing separates the heading, the rows
 * and the notice.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@Composable
internal fun AboutSection() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.version),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(ArcticTheme.spacing.base))
        // These values are literals, not resources, so they stay the same across builds until
        // edited here by hand.
        InfoRow(label = "Version", value = "1.0.0")
        InfoRow(label = "Build", value = "2024.12.01")
        InfoRow(label = "Platform", value = "Android")
        Spacer(Modifier.height(ArcticTheme.spacing.base))
        // The half-alpha primaryContainer tint suits the notice's onPrimaryContainer text. The
        // surface adds no padding, so OfflineModeNotice supplies its own.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f),
            content = { OfflineModeNotice() }
        )
    }
}
