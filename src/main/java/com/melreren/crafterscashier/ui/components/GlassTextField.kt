/*
 * Passes each of its parameters unchanged to Material 3's OutlinedTextField and adds only the
 * theme's chip shape. As a result, every field built through it shares one outline shape.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * An OutlinedTextField with the theme's input shape.
 */
@Composable
fun GlassTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    minLines: Int = 1
) {
    // Any OutlinedTextField parameter not listed in this signature, such as placeholder or
    // keyboardActions, keeps the library default. To set one from a caller, it must be added to
    // this signature and passed through here.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        minLines = minLines,
        shape = ArcticTheme.customShapes.chip
    )
}
