package com.melreren.crafterscashier

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.data.local.PreferencesManager

/**
 * Test support: starts MainActivity as its host does, after setting the saved state a test needs.
 * LocalDatabase lives as long as the test JVM, so it is emptied first.
 */
fun startApp(onboarded: Boolean = true, tutorialDisabled: Boolean = true): ActivityScenario<MainActivity> {
    PreferencesManager(appContext()).apply {
        clearAll()
        setOnboardingCompleted(onboarded)
        setTutorialDisabled(tutorialDisabled)
    }
    LocalDatabase.clearAllData()
    return ActivityScenario.launch(MainActivity::class.java)
}

fun appContext(): Context = ApplicationProvider.getApplicationContext()

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) {
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}

/** From a fresh start past onboarding: waits out the splash, then opens a main-menu entry. */
fun ComposeTestRule.openFromMainMenu(entry: String) {
    waitForText(entry)
    onNodeWithText(entry).performClick()
    waitForIdle()
}
