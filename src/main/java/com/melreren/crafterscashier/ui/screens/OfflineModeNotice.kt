/*
 * Renders the offline-mode card content: a header row pairs a cloud-off icon with a title, and two
 * small body lines sit beneath it. Everything is in a padded Column, so it can go straight into a
 * bare Surface, as AboutSection does. Its text uses onPrimaryContainer to match a primaryContainer
 * background.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
internal fun OfflineModeNotice() {
    // The padding is set here because the hosting Surface gives none. Without it, the text would
    // sit against the rounded edges.
    Column(
        modifier = Modifier.padding(ArcticTheme.spacing.base),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // rely on the title beside it for the meaning.
            Icon(Icons.Default.CloudOff, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(ArcticTheme.spacing.sm))
            Text(
                text = stringResource(R.string.offline_mode),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall
            )
        }
        Spacer(Modifier.height(ArcticTheme.spacing.xs))
        Text(
            text = stringResource(R.string.all_data_local),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(ArcticTheme.spacing.xs))
        // Unlike the other two lines, this text is a literal rather than a string resource, so it
        // is not localized.
        Text(
            text = "Product of Sample Works Ltd.",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
