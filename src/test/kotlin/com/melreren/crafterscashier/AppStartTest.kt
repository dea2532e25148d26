/*
 * Runs the whole app under Robolectric to check start-up: onboarding, splash and tutorial on a
 * first start, and both skipped once the user opts out. It also checks that each main menu entry
 * opens its screen and that the dark mode toggle is saved. Each test starts the app through
 * startApp with the onboarding and tutorial flags it needs. It waits for text before acting,
 * because screens arrive after delays and navigation, and checks results both on screen and in
 * PreferencesManager.
 */
package com.melreren.crafterscashier

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.melreren.crafterscashier.data.local.PreferencesManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The qualifiers fix a 411 by 891 dp screen at xxhdpi, so what fits without scrolling is the same
 * on every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstStartShowsOnboardingThenSplashThenTutorial() {
        startApp(onboarded = false, tutorialDisabled = false)
        compose.waitForText("Welcome to Crafters Cashier")
        compose.onNodeWithText("Get Started").performClick()
        compose.waitForText("Manage Your Inventory")
        compose.onNodeWithText("Skip").performClick()
        compose.waitForText("App Tutorial")
        assertTrue(PreferencesManager(appContext()).isOnboardingCompleted())
    }

    @Test
    fun tutorialDontShowAgainReachesMenuAndRestartSkipsBoth() {
        // use closes this first activity, so the launch below starts fresh and can skip the
        // tutorial and onboarding only by reading the saved flags.
        startApp(onboarded = true, tutorialDisabled = false).use {
            compose.waitForText("App Tutorial")
            // Continue may sit below the fold, so the list is scrolled to it before the switch is
            // toggled; onNode requires exactly one toggleable node on screen.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Continue"))
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText("Continue").performClick()
            compose.onNodeWithText("Finish").performClick()
            compose.waitForText("Sales")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Reports")
            compose.onAllNodesWithText("App Tutorial").assertCountEquals(0)
            compose.onAllNodesWithText("Welcome to Crafters Cashier").assertCountEquals(0)
        }
    }

    @Test
    fun eachMainMenuEntryOpensItsScreen() {
        startApp()
        // Each text is drawn by a first-commit piece of the screen the entry opens.
        mapOf(
            "Sales" to hasContentDescription("Scan"),
            "Inventory" to hasText("Search items"),
            "Reports" to hasText("No sales yet"),
            "Settings" to hasText("App Features")
        ).forEach { (entry, shown) ->
            compose.openFromMainMenu(entry)
            // Polls for up to 10 s until the expected node exists; pressBack then returns to the
            // menu for the next entry, and mapOf keeps the listed order.
            compose.waitUntil(10_000) { compose.onAllNodes(shown).fetchSemanticsNodes().isNotEmpty() }
            Espresso.pressBack()
        }
    }

    @Test
    fun darkModeToggleIsSavedAndKeepsTheScreen() {
        startApp(onboarded = false)
        compose.waitForText("Get Started")
        compose.onNodeWithText("Get Started").performClick()
        compose.onNodeWithText("Skip").performClick()
        compose.waitForText("Inventory")
        compose.onNodeWithContentDescription("Toggle dark mode").performClick()
        compose.waitForIdle()
        // Exactly one Inventory node after the toggle shows the same screen is still shown, not a
        // second copy.
        compose.onAllNodesWithText("Inventory").assertCountEquals(1)
        assertTrue(PreferencesManager(appContext()).isDarkModeEnabled())
    }
}
