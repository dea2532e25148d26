package com.melreren.crafterscashier.ui.theme

import androidx.compose.ui.graphics.Color

// Material 3 semantic color slots (filled)
val Primary = Color(0xFF1D2B4D)                    // Dark navy
/**
 * The navy and beige literals are repeated throughout rather than referenced, so a palette change
 * must edit every copy.
 */
val OnPrimary = Color(0xFFF5F5DC)                  // Beige - for text on dark navy
val PrimaryContainer = Color(0xFFE8F4FD)           // Pale blue container
val OnPrimaryContainer = Color(0xFF1D2B4D)         // Dark navy text on light container

val Secondary = Color(0xFFFF6B35)                  // Orange
val OnSecondary = Color(0xFFF5F5DC)                // Beige
val SecondaryContainer = Color(0xFFFFE8E0)         // Pale peach
val OnSecondaryContainer = Color(0xFF1D2B4D)       // Dark navy

val Tertiary = Color(0xFF8E44AD)                   // Purple accent
val OnTertiary = Color(0xFFF5F5DC)
val TertiaryContainer = Color(0xFFF3E5F5)          // Pale lavender
val OnTertiaryContainer = Color(0xFF1D2B4D)

val Error = Color(0xFFE74C3C)                      // Red
val OnError = Color(0xFFF5F5DC)
val ErrorContainer = Color(0xFFFFEBEE)             // Pale pink
val OnErrorContainer = Color(0xFF1D2B4D)

// Light theme neutral slots (wood grain)
val WoodGrainLight = Color(0xFFF5F5DC)             // Beige - light background
val WoodGrainMedium = Color(0xFFDEB887)            // BurlyWood - medium surface
val WoodGrainDark = Color(0xFFD2B48C)              // Tan - darker surface variant

// Light theme
val Background = WoodGrainLight                    // Beige background
val OnBackground = Color(0xFF1D2B4D)               // Dark navy text
/**
 * The literal is ARGB (0xAARRGGBB), so alpha 0x80 (128/255) is about 50% and what is drawn
 * underneath shows through. Over the beige background, 50% white gives roughly 0xFAFAED.
 */
val Surface = Color(0x80FFFFFF)                    // Half-transparent white surface
val OnSurface = Color(0xFF1D2B4D)                  // Dark navy text
/**
 * Alpha 0x60 is 96/255, about 38%. That is more see-through than Surface, so variant containers
 * read fainter.
 */
val SurfaceVariant = Color(0x60FFFFFF)             // Translucent white for subtle containers
val OnSurfaceVariant = Color(0xFF1D2B4D)           // Dark navy for secondary text
val SurfaceTint = Color(0xFF1D2B4D)                // Dark navy for elevation tint
val InverseSurface = Color(0xFF1D2B4D)             // Dark navy inverse
val InverseOnSurface = Color(0xFFF5F5DC)           // Beige text
val InversePrimary = Color(0xFFFF6B35)             // Orange
/**
 * Outline repeats the WoodGrainDark literal and OutlineVariant repeats WoodGrainMedium, so a wood
 * tone change must update both places.
 */
val Outline = Color(0xFFD2B48C)                    // Tan outline
val OutlineVariant = Color(0xFFDEB887)             // BurlyWood soft outline
val Scrim = Color(0xFF000000)

// Surface containers (layering system for Material 3 tonal elevation)
val SurfaceBright = WoodGrainLight                 // Beige bright
/**
 * Alpha rises with tier: Lowest 0x80 (50%), Low 0x85 (52%), Container 0x90 (56%), High 0x95 (58%),
 * Highest 0x98 (60%). A higher tier given a lower alpha would invert the layering.
 */
val SurfaceContainer = Color(0x90FFFFFF)          // Translucent white
val SurfaceContainerHigh = Color(0x95FFFFFF)      // Translucent white
val SurfaceContainerHighest = Color(0x98FFFFFF)   // Translucent white
val SurfaceContainerLow = Color(0x85FFFFFF)       // Translucent white
/**
 * This is the same value as Surface.
 */
val SurfaceContainerLowest = Color(0x80FFFFFF)    // Half-transparent white
/**
 * SurfaceBright and SurfaceDim are opaque, unlike the translucent light containers.
 */
val SurfaceDim = WoodGrainMedium                   // BurlyWood dim

// Dark theme - wood grain palette
val PrimaryDark = Color(0xFFA0522D)                // Sienna
val OnPrimaryDark = Color(0xFFF5F5DC)              // Beige
val PrimaryContainerDark = Color(0xFF654321)      // Dark brown
val OnPrimaryContainerDark = Color(0xFFF5F5DC)    // Beige

val SecondaryDark = Color(0xFFD2691E)              // Chocolate
val OnSecondaryDark = Color(0xFFF5F5DC)            // Beige
val SecondaryContainerDark = Color(0xFF8B4513)    // Saddle Brown
val OnSecondaryContainerDark = Color(0xFFF5F5DC)  // Beige

val TertiaryDark = Color(0xFFDEB887)               // BurlyWood
val OnTertiaryDark = Color(0xFF2F1B14)            // Very dark brown
val TertiaryContainerDark = Color(0xFFCD853F)     // Peru
val OnTertiaryContainerDark = Color(0xFF2F1B14)

val ErrorDark = Color(0xFFFF6B6B)                  // Light red
val OnErrorDark = Color(0xFF2F1B14)
val ErrorContainerDark = Color(0xFFDC143C)        // Crimson
val OnErrorContainerDark = Color(0xFFF5F5DC)

// Dark surfaces - wood grain dark palette
val BackgroundDark = Color(0xFF2F1B14)             // Very dark brown
val OnBackgroundDark = Color(0xFFF5F5DC)           // Beige
val SurfaceDark = Color(0xFF3E2723)                // Dark brown surface
val OnSurfaceDark = Color(0xFFF5F5DC)              // Beige
val SurfaceVariantDark = Color(0xFF5D4037)        // Medium dark brown
val OnSurfaceVariantDark = Color(0xFFF5F5DC)      // Beige
val SurfaceTintDark = Color(0xFFA0522D)            // Sienna
val InverseSurfaceDark = Color(0xFFF5F5DC)         // Beige
val InverseOnSurfaceDark = Color(0xFF2F1B14)      // Very dark brown
val InversePrimaryDark = Color(0xFF8B4513)         // Saddle Brown
val OutlineDark = Color(0xFF8D6E63)               // Greyish brown
val OutlineVariantDark = Color(0xFF5D4037)        // Medium dark brown

// Dark surface containers (uniform wood grain dark)
val SurfaceBrightDark = Color(0xFF5D4037)         // Medium dark brown
/**
 * Every container tier below repeats this one brown, so the dark theme shows no difference between
 * tiers. Changing one alone would break that uniformity.
 */
val SurfaceContainerDark = Color(0xFF3E2723)      // Dark brown
val SurfaceContainerHighDark = Color(0xFF3E2723)  // Dark brown
val SurfaceContainerHighestDark = Color(0xFF3E2723)
val SurfaceContainerLowDark = Color(0xFF3E2723)
val SurfaceContainerLowestDark = Color(0xFF3E2723)
val SurfaceDimDark = Color(0xFF2F1B14)            // Very dark brown

// Success
val Success = Color(0xFF27AE60)                    // Green
val OnSuccess = Color(0xFFF5F5DC)                  // Beige
val SuccessContainer = Color(0xFFE8F5E8)          // Pale green
val OnSuccessContainer = Color(0xFF1D2B4D)        // Dark navy

val SuccessDark = Color(0xFF32CD32)               // Lime green
val OnSuccessDark = Color(0xFF2F1B14)
val SuccessContainerDark = Color(0xFF228B22)      // Forest green
val OnSuccessContainerDark = Color(0xFFF5F5DC)

// Warning (amber/yellow)
val Warning = Color(0xFFF39C12)                    // Amber
val OnWarning = Color(0xFF1D2B4D)                  // Dark navy
val WarningContainer = Color(0xFFFFF8E1)          // Pale amber
val OnWarningContainer = Color(0xFF1D2B4D)

val WarningDark = Color(0xFFFFD700)               // Gold
val OnWarningDark = Color(0xFF2F1B14)
val WarningContainerDark = Color(0xFFFFB000)      // Deep amber
val OnWarningContainerDark = Color(0xFFF5F5DC)

// Info (blue)
val Info = Color(0xFF3498DB)                       // Blue
val OnInfo = Color(0xFFF5F5DC)                     // Beige for contrast
val InfoContainer = Color(0xFFE3F2FD)             // Pale blue
val OnInfoContainer = Color(0xFF1D2B4D)           // Dark navy

val InfoDark = Color(0xFF87CEEB)                  // Sky blue
val OnInfoDark = Color(0xFF2F1B14)
val InfoContainerDark = Color(0xFF4682B4)         // Steel blue
val OnInfoContainerDark = Color(0xFFF5F5DC)
