/*
 * Builds one shared set of default theme values (a colour palette, spacing, elevation, Material 3
 * shapes with corner radii from 4 to 28 dp, and custom shapes) and exposes them through static
 * composition locals that composables read. The palette's ARGB colours are passed by position, so
 * their order must match the ArcticColors constructor.
 */
package com.melreren.crafterscashier.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// 颜色
val ArcticColorPalette = ArcticColors(
    Color(0xCCFFFFFF),
    Color(0xB31C1C1E),
    Color(0x14007AFF),
    Color(0x260A84FF),
    Color(0xFFFFFFFF),
    Color(0x0AFFFFFF),
    Color(0xFF007AFF),
    Color(0xFF5AC8FA),
    Color(0xFF0A84FF),
    Color(0xFF64D2FF),
    Color(0x0F007AFF),
    Color(0x1F007AFF),
    Color(0x2E007AFF),
    Color(0x260A84FF),
    Color(0x400A84FF),
    Color(0x590A84FF),
    Color(0x1F007AFF),
    Color(0x290A84FF),
    Color(0x0A007AFF),
    Color(0x140A84FF),
    Color(0x14007AFF),
    Color(0x1F0A84FF),
    Color(0x29007AFF),
    Color(0x330A84FF),
    Color(0x14007AFF),
    Color(0x290A84FF),
    Color(0x33007AFF),
    Color(0x660A84FF),
    Color(0x265AC8FA),
    Color(0x4D64D2FF)
)

// 间距
val ArcticSpacingValues = ArcticSpacing()

// 高度值
val ArcticElevationValues = ArcticElevation()

// 形状
val ArcticShapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(28.dp)
)

// 自定义形状
val ArcticCustomShapeValues = ArcticCustomShapes()

// CompositionLocals 本地变量 用于定义提供给 Composition 树的数据
val LocalArcticColors = staticCompositionLocalOf { ArcticColorPalette }
/**
 * Each default lambda runs only when no provider above supplies a value. Because these locals are
 * static, providing a new value recomposes the whole subtree rather than just the readers.
 */
val LocalArcticSpacing = staticCompositionLocalOf { ArcticSpacingValues }
/**
 * Falls back to the single shared ArcticElevation instance built above.
 */
val LocalArcticElevation = staticCompositionLocalOf { ArcticElevationValues }
/**
 * Defaults to the single shared ArcticCustomShapes instance built above, not a fresh one per read.
 */
val LocalArcticCustomShapes = staticCompositionLocalOf { ArcticCustomShapeValues }
