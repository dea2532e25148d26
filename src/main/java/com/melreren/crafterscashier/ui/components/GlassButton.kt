package com.melreren.crafterscashier.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's CustomButton under the name the screens use.
 */
@Composable
fun GlassButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) = CustomButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
