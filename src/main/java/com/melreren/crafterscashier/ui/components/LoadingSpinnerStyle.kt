/*
 * Lists the visual styles a loading spinner can take.
 */
package com.melreren.crafterscashier.ui.components

enum class LoadingSpinnerStyle {
    /**
     * Circular progress indicator
     */
    CIRCULAR,

    DOTS,

    PULSE,

    WAVE
}
