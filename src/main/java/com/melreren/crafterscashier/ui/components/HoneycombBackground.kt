package com.melreren.crafterscashier.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Honeycomb pattern background
 * - Subtle and not overwhelming
 * - Adapts to light/dark theme
 */
@Composable
fun HoneycombBackground(
    modifier: Modifier = Modifier,
    hexSize: Float = 40f,
    opacity: Float = if (isSystemInDarkTheme()) 0.25f else 0.3f
) {
    // hexSize is in dp. Converting it to pixels keeps cells the same physical size on every screen
    // density.
    val hexSizePx = with(LocalDensity.current) { hexSize.dp.toPx() }
    val honeycombColor = if (isSystemInDarkTheme()) {
        Color(0xFFFFB000).copy(alpha = opacity)
    } else {
        Color(0xFFD4A574).copy(alpha = opacity)
    }

    Canvas(modifier = modifier.fillMaxSize()) {
        drawHoneycombPattern(size, hexSizePx, honeycombColor)
    }
}

/**
 * Draw a continuous honeycomb pattern that fills the entire canvas
 */
private fun DrawScope.drawHoneycombPattern(
    canvasSize: Size,
    hexSize: Float,
    color: Color
) {
    // Calculate hexagon dimensions
    val hexWidth = hexSize * 2f
    // Flat-topped hexagon of radius r is 2r wide and √3·r tall. For r = 40px that is 80 by about
    // 69.3.
    val hexHeight = hexSize * sqrt(3f)

    // Calculate number of columns and rows needed to cover the entire screen
    // Add extra columns/rows on the edges to ensure no gaps
    val horizontalSpacing = hexWidth * 0.75f
    // Columns overlap by a quarter width so neighbouring flat-topped cells share edges.
    val verticalSpacing = hexHeight

    // The extra cells, together with starting at -2, run the grid past every edge so corners are
    // never left empty. With 1080px width and 60px spacing that gives 21, so columns run from -2
    // to 21.
    val numCols = (canvasSize.width / horizontalSpacing).toInt() + 3
    val numRows = (canvasSize.height / verticalSpacing).toInt() + 3

    // Draw hexagons covering the entire canvas
    for (row in -2..numRows) {
        for (col in -2..numCols) {
            val x = col * horizontalSpacing
            // Odd columns drop half a cell so they interlock with even ones.
            val y = row * verticalSpacing + if (col % 2 == 1) verticalSpacing / 2f else 0f

            drawHexagon(
                center = Offset(x, y),
                size = hexSize,
                color = color
            )
        }
    }
}

/**
 * Draw a single hexagon
 */
private fun DrawScope.drawHexagon(center: Offset, size: Float, color: Color) {
    val path = Path()
    // Corners at 0°, 60° … 300°, starting at the rightmost point, give a flat-topped shape.
    val angles = (0..5).map { i -> i * 60f * Math.PI / 180f }

    angles.forEachIndexed { index, angle ->
        val x = center.x + cos(angle).toFloat() * size
        val y = center.y + sin(angle).toFloat() * size

        if (index == 0) {
            path.moveTo(x, y)
        } else {
            path.lineTo(x, y)
        }
    }
    path.close()

    drawPath(
        path = path,
        color = color,
        style = Stroke(width = 2f)
    )
}

/**
 * Honeycomb background box that can wrap other composables
 * Use this if you want to wrap your screen content
 */
@Composable
fun HoneycombBackgroundBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        // Drawn first, so it sits behind the content in the Box.
        HoneycombBackground()
        content()
    }
}
