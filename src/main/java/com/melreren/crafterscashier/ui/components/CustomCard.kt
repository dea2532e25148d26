/*
 * Renders a rounded, tappable card whose colours, border and shadow are chosen from a style value,
 * with a faint vertical gradient over the content. Presses recorded by one interaction source
 * drive a spring scale animation, so the card shrinks slightly while held, and only when it is
 * clickable and enabled.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

import com.melreren.crafterscashier.ui.theme.ArcticTheme

@Composable
fun CustomCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    style: CustomCardStyle = CustomCardStyle.ELEVATED,
    content: @Composable ColumnScope.() -> Unit
) {
    // Remembered so the same source survives recomposition; it is passed to clickable below, which
    // is the only thing that reports presses, so without onClick isPressed stays false.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    
    // Target is 0.98 only while pressed, clickable and enabled, so a 200dp-wide card visually
    // drops to 196dp; damping 0.8 lets the spring settle with little overshoot.
    val scale by animateFloatAsState(
        targetValue = if (isPressed && onClick != null && enabled) 0.98f else 1.0f,
        animationSpec = spring(
            dampingRatio = 0.8f
        ),
        label = "card_scale"
    )

    // Each style yields container colour, border colour and shadow elevation; a transparent border
    // colour later means no border is drawn.
    val (containerColor, borderColor, elevation) = when (style) {
        CustomCardStyle.ELEVATED -> Triple(
            MaterialTheme.colorScheme.surface,
            Color.Transparent,
            8.dp
        )
        CustomCardStyle.OUTLINED -> Triple(
            MaterialTheme.colorScheme.surface,
            MaterialTheme.colorScheme.outline,
            0.dp
        )
        CustomCardStyle.FILLED -> Triple(
            MaterialTheme.colorScheme.surfaceVariant,
            Color.Transparent,
            0.dp
        )
        // GLASS picks its light palette for a light surface (translucent white included) and the
        // dark glass colours for a dark one.
        CustomCardStyle.GLASS -> Triple(
            if (MaterialTheme.colorScheme.surface.luminance() > 0.5f) ArcticTheme.colors.glassSurface else ArcticTheme.colors.glassSurfaceDark,
            if (MaterialTheme.colorScheme.surface.luminance() > 0.5f) ArcticTheme.colors.glassStroke else ArcticTheme.colors.glassStrokeDark,
            4.dp
        )
    }

    // Scale is applied before shadow so the shadow shrinks with the card, and the shadow uses the
    // same 12dp shape as the Surface so its outline matches the corners.
    val cardModifier = modifier
        .scale(scale)
        .shadow(elevation, RoundedCornerShape(12.dp))
        .then(
            if (onClick != null) {
                // indication is null, so the scale animation is the only visual press feedback.
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick
                )
            } else Modifier
        )

    // Both Surface elevations are zero so only the modifier shadow is drawn, never a second one.
    Surface(
        modifier = cardModifier,
        shape = RoundedCornerShape(12.dp),
        color = containerColor,
        tonalElevation = 0.dp, // Using custom shadow instead
        shadowElevation = 0.dp,
        border = if (borderColor != Color.Transparent) BorderStroke(1.dp, borderColor) else null
    ) {
        // Depending on style, apply a slight gradient overlay
        val backgroundBrush = if (style == CustomCardStyle.GLASS) {
            // Light surfaces get a 10% highlight and dark ones a 5% highlight, each fading to
            // transparent from top to bottom.
            Brush.verticalGradient(
                colors = listOf(
                    if (MaterialTheme.colorScheme.surface.luminance() > 0.5f) ArcticTheme.colors.glassHighlight.copy(alpha = 0.1f) else ArcticTheme.colors.glassHighlightDark.copy(alpha = 0.05f),
                    Color.Transparent
                )
            )
        } else {
            // Non-glass styles share a 5% white sheen fading out toward the bottom.
            Brush.verticalGradient(
                colors = listOf(
                    Color.White.copy(alpha = 0.05f),
                    Color.Transparent
                )
            )
        }
        
        // The background is applied before padding, so the gradient covers the full card width
        // including the padded edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundBrush)
                .padding(ArcticTheme.spacing.base),
            contentAlignment = Alignment.TopStart
        ) {
            // Wrapping in Column supplies the ColumnScope receiver that content requires, stacking
            // its children vertically.
            Column {
                content()
            }
        }
    }
}
