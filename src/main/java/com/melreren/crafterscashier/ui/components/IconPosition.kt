package com.melreren.crafterscashier.ui.components

/**
 * Icon position for button components
 */
enum class IconPosition {
    /**
     * Which side of a button's label the icon sits on.
     */
    START,
    END
}
