package com.melreren.crafterscashier.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A CustomCard in the GLASS style.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) = CustomCard(modifier, onClick, style = CustomCardStyle.GLASS, content = content)
