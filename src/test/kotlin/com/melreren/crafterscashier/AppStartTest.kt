package com.melreren.crafterscashier

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstStartShowsOnboarding() {
        startApp(onboarded = false, tutorialDisabled = false)
        compose.waitForText("Welcome to Crafters Cashier")
        compose.onNodeWithText("Get Started").performClick()
        compose.waitForText("Manage Your Inventory")
    }
}
