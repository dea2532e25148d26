/*
 * Defines the app theme in two halves that share a name. The ArcticTheme composable provides the
 * Arctic and design-system token sets through composition locals, then wraps content in
 * MaterialTheme with a light or dark colour scheme. The ArcticTheme object reads the Arctic tokens
 * back from those locals. Both colour schemes map named colour constants onto Material 3 roles and
 * are built once as top-level values. Code reading ArcticTheme.colors or spacing sees the values
 * set here only when it runs inside the ArcticTheme composable.
 */
package com.melreren.crafterscashier.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Every role named here overrides the library's light default; any role left out keeps that
 * default.
 */
private val LightColorScheme = lightColorScheme(
    primary = Primary,
    onPrimary = OnPrimary,
    primaryContainer = PrimaryContainer,
    onPrimaryContainer = OnPrimaryContainer,
    secondary = Secondary,
    onSecondary = OnSecondary,
    secondaryContainer = SecondaryContainer,
    onSecondaryContainer = OnSecondaryContainer,
    tertiary = Tertiary,
    onTertiary = OnTertiary,
    tertiaryContainer = TertiaryContainer,
    onTertiaryContainer = OnTertiaryContainer,
    error = Error,
    onError = OnError,
    errorContainer = ErrorContainer,
    onErrorContainer = OnErrorContainer,
    background = Background,
    onBackground = OnBackground,
    surface = Surface,
    onSurface = OnSurface,
    surfaceVariant = SurfaceVariant,
    onSurfaceVariant = OnSurfaceVariant,
    surfaceTint = SurfaceTint,
    inverseSurface = InverseSurface,
    inverseOnSurface = InverseOnSurface,
    inversePrimary = InversePrimary,
    outline = Outline,
    outlineVariant = OutlineVariant,
    scrim = Scrim,
    surfaceBright = SurfaceBright,
    surfaceContainer = SurfaceContainer,
    surfaceContainerHigh = SurfaceContainerHigh,
    surfaceContainerHighest = SurfaceContainerHighest,
    surfaceContainerLow = SurfaceContainerLow,
    surfaceContainerLowest = SurfaceContainerLowest,
    surfaceDim = SurfaceDim
)

/**
 * Lists the same roles as the light scheme except scrim, which therefore keeps the library's dark
 * default.
 */
private val DarkColorScheme = darkColorScheme(
    primary = PrimaryDark,
    onPrimary = OnPrimaryDark,
    primaryContainer = PrimaryContainerDark,
    onPrimaryContainer = OnPrimaryContainerDark,
    secondary = SecondaryDark,
    onSecondary = OnSecondaryDark,
    secondaryContainer = SecondaryContainerDark,
    onSecondaryContainer = OnSecondaryContainerDark,
    tertiary = TertiaryDark,
    onTertiary = OnTertiaryDark,
    tertiaryContainer = TertiaryContainerDark,
    onTertiaryContainer = OnTertiaryContainerDark,
    error = ErrorDark,
    onError = OnErrorDark,
    errorContainer = ErrorContainerDark,
    onErrorContainer = OnErrorContainerDark,
    background = BackgroundDark,
    onBackground = OnBackgroundDark,
    surface = SurfaceDark,
    onSurface = OnSurfaceDark,
    surfaceVariant = SurfaceVariantDark,
    onSurfaceVariant = OnSurfaceVariantDark,
    surfaceTint = SurfaceTintDark,
    inverseSurface = InverseSurfaceDark,
    inverseOnSurface = InverseOnSurfaceDark,
    inversePrimary = InversePrimaryDark,
    outline = OutlineDark,
    outlineVariant = OutlineVariantDark,
    surfaceBright = SurfaceBrightDark,
    surfaceContainer = SurfaceContainerDark,
    surfaceContainerHigh = SurfaceContainerHighDark,
    surfaceContainerHighest = SurfaceContainerHighestDark,
    surfaceContainerLow = SurfaceContainerLowDark,
    surfaceContainerLowest = SurfaceContainerLowestDark,
    surfaceDim = SurfaceDimDark
)

/**
 * Reads the Arctic tokens provided by the ArcticTheme composable below.
 */
object ArcticTheme {
    // Each getter is @Composable because it reads a CompositionLocal's current value, the one
    // supplied by the nearest enclosing provider.
    val colors: ArcticColors
        @Composable
        get() = LocalArcticColors.current

    val spacing: ArcticSpacing
        @Composable
        get() = LocalArcticSpacing.current

    val elevation: ArcticElevation
        @Composable
        get() = LocalArcticElevation.current

    val customShapes: ArcticCustomShapes
        @Composable
        get() = LocalArcticCustomShapes.current
}

/**
 * darkTheme, defaulting to the system setting, only chooses the Material colour scheme; the Arctic
 * palette provided is the same object in both modes, which is why ArcticColors carries separate
 * dark fields.
 */
@Composable
fun ArcticTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalArcticColors provides ArcticColorPalette,
        LocalArcticSpacing provides ArcticSpacingValues,
        LocalArcticElevation provides ArcticElevationValues,
        LocalArcticCustomShapes provides ArcticCustomShapeValues,
        LocalDesignSystemSpacing provides DefaultDesignSystemSpacing,
        LocalDesignSystemBorderRadius provides DefaultDesignSystemBorderRadius,
        LocalDesignSystemShadows provides DefaultDesignSystemShadows,
        LocalDesignSystemShapes provides DefaultDesignSystemShapes,
        LocalDesignSystemPadding provides DefaultDesignSystemPadding
    ) {
        // Typography is not passed, so Material's default typography applies; shapes come from
        // ArcticShapes.
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
            shapes = ArcticShapes,
            content = content
        )
    }
}
