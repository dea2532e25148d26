/*
 * Draws a themed Material 3 button on a Surface. Its colors come from the style, and its height,
 * side padding and text style come from the size. One remembered interaction source is passed to
 * the Surface and also read for the pressed state, which drives a spring scale animation. Inside,
 * a Box paints a top highlight gradient for filled styles. It then shows either a loading spinner
 * or a Row with the optional icon before or after the caller's content. The content gets its color
 * and weight through a provided text style.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Disabled and loading both block clicks, but only `enabled` dims colors to 0.38 alpha, so a
 * loading button keeps full colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: CustomButtonStyle = CustomButtonStyle.PRIMARY,
    size: CustomButtonSize = CustomButtonSize.MEDIUM,
    icon: ImageVector? = null,
    iconPosition: IconPosition = IconPosition.START,
    loading: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // Remembered so the same source survives recomposition; it is also handed to the Surface,
    // which is what makes isPressed react to touches.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Shrinks only while pressed and enabled. For example, a MEDIUM button drawn at 48dp shrinks
    // visually to about 46dp without changing its layout size. A damping ratio below 1 lets the
    // release slightly overshoot.
    val scale by animateFloatAsState(
        targetValue = if (isPressed && enabled) 0.96f else 1.0f,
        animationSpec = spring(dampingRatio = 0.8f),
        label = "button_scale"
    )

    // Only OUTLINE gets a non-transparent border color, and that is what the border check on the
    // Surface relies on.
    val (containerColor, contentColor, borderColor) = when (style) {
        CustomButtonStyle.PRIMARY -> Triple(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onPrimary,
            Color.Transparent
        )
        CustomButtonStyle.SECONDARY -> Triple(
            MaterialTheme.colorScheme.secondary,
            MaterialTheme.colorScheme.onSecondary,
            Color.Transparent
        )
        CustomButtonStyle.OUTLINE -> Triple(
            Color.Transparent,
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.outline
        )
        CustomButtonStyle.TEXT -> Triple(
            Color.Transparent,
            MaterialTheme.colorScheme.primary,
            Color.Transparent
        )
        CustomButtonStyle.DANGER -> Triple(
            MaterialTheme.colorScheme.error,
            MaterialTheme.colorScheme.onError,
            Color.Transparent
        )
    }

    // Each size fixes height, horizontal padding and label typography together, e.g. SMALL is 36dp
    // tall with 16dp padding.
    val (height, horizontalPadding, textStyle) = when (size) {
        CustomButtonSize.SMALL -> Triple(
            36.dp,
            16.dp,
            MaterialTheme.typography.labelMedium
        )
        CustomButtonSize.MEDIUM -> Triple(
            48.dp,
            24.dp,
            MaterialTheme.typography.labelLarge
        )
        CustomButtonSize.LARGE -> Triple(
            56.dp,
            32.dp,
            MaterialTheme.typography.titleMedium
        )
    }

    // Disabled or loading buttons get a no-op click handler
    val finalOnClick = if (enabled && !loading) onClick else remember { {} }

    // The Surface's own shadowElevation is 0, so the only shadow is the modifier's: 4dp for filled
    // styles, none for TEXT and OUTLINE. Scale comes before shadow in the chain, so the shadow
    // shrinks with the button.
    Surface(
        onClick = finalOnClick,
        modifier = modifier
            .height(height)
            .scale(scale)
            .shadow(
                elevation = if (style == CustomButtonStyle.TEXT || style == CustomButtonStyle.OUTLINE) 0.dp else 4.dp,
                shape = RoundedCornerShape(12.dp)
            ),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(12.dp),
        color = containerColor.copy(alpha = if (enabled) 1f else 0.38f),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = if (borderColor != Color.Transparent) {
            // Drawn only when the chosen border color is not transparent, which in the style table
            // above is OUTLINE alone.
            BorderStroke(1.dp, borderColor)
        } else null,
        interactionSource = interactionSource
    ) {
        // Background comes before padding, so the gradient spans the full width while the content
        // is inset. PRIMARY and SECONDARY get a 10% white fade from the top. Other styles get an
        // all-transparent gradient that paints nothing visible.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = when (style) {
                        CustomButtonStyle.PRIMARY, CustomButtonStyle.SECONDARY -> {
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.1f),
                                    Color.Transparent
                                )
                            )
                        }
                        else -> Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Transparent)
                        )
                    }
                )
                .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the content instead of overlaying it. Unless the caller's
            // modifier fixes a width, the button may change width when loading toggles.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = contentColor,
                    strokeWidth = 2.dp
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative (no content description) and follows the same
                    // disabled alpha as the text. An 8dp gap separates it from the content.
                    if (icon != null && iconPosition == IconPosition.START) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = contentColor.copy(alpha = if (enabled) 1f else 0.38f)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    // Provides color and medium weight to any Text in content that does not set
                    // its own, so callers need not pass the style's colors.
                    ProvideTextStyle(
                        value = textStyle.copy(
                            color = contentColor.copy(alpha = if (enabled) 1f else 0.38f),
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        content()
                    }

                    // Mirrors the START case, with the spacer placed before the icon so the gap
                    // stays between the content and the icon.
                    if (icon != null && iconPosition == IconPosition.END) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = contentColor.copy(alpha = if (enabled) 1f else 0.38f)
                        )
                    }
                }
            }
        }
    }
}
