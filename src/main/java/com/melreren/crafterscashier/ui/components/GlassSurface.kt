/*
 * Wraps content in a full-width, elevated Surface whose glass colour follows the current scheme's
 * brightness.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance

import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * Full-width glass backdrop for a top bar, light or dark like GlassCard.
 */
@Composable
fun GlassSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // A surface luminance above 0.5 counts as light and picks glassSurface. A value of 0.5 or
    // below picks glassSurfaceDark.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = if (MaterialTheme.colorScheme.surface.luminance() > 0.5f) ArcticTheme.colors.glassSurface else ArcticTheme.colors.glassSurfaceDark,
        shadowElevation = ArcticTheme.elevation.appBar,
        content = content
    )
}
