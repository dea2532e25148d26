/*
 * Checks that the Settings screens save tax, dark mode, the tutorial flag, scanner options and
 * categories, and that other screens use them. tap scrolls to a node when the screen has a single
 * scroll container and then clicks it; openSetting goes through the main menu to a named entry.
 * Results are read back from a fresh PreferencesManager or from LocalDatabase, and some are
 * checked again on screen after leaving and reopening.
 */
package com.melreren.crafterscashier

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.model.Category
import com.melreren.crafterscashier.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothDevice

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every access builds a new PreferencesManager, so reads show what the screen has saved up to
     * that point.
     */
    private val prefs get() = PreferencesManager(appContext())

    private fun ComposeTestRule.tap(matcher: SemanticsMatcher) {
        // singleOrNull returns null for zero or for several scroll containers, and in either case
        // no scrolling happens. The click that follows needs exactly one node matching.
        onAllNodes(hasScrollAction()).fetchSemanticsNodes().singleOrNull()?.let {
            onNode(hasScrollAction()).performScrollToNode(matcher)
        }
        onNode(matcher).performClick()
        waitForIdle()
    }

    private fun ComposeTestRule.openSetting(title: String) {
        openFromMainMenu("Settings")
        tap(hasText(title))
    }

    @Test
    fun settingsSaveTaxDarkModeAndTutorialFlag() {
        startApp(tutorialDisabled = true)
        compose.openFromMainMenu("Settings")
        // Adding isToggleable makes the click land on the switch rather than on a label with the
        // same text.
        compose.tap(hasText("Enable Sales Tax") and isToggleable())
        val rate = compose.onNode(hasText("Tax Rate (%)") and hasSetTextAction())
        // No Save button is pressed, so the value is saved while it is typed.
        rate.performTextReplacement("8.5")
        assertTrue(prefs.isTaxEnabled())
        assertEquals(8.5f, prefs.getTaxRate())
        // Text that is no number stays in the field but leaves the saved rate alone.
        rate.performTextReplacement("8.5%")
        compose.onNodeWithText("8.5%").assertExists()
        assertEquals(8.5f, prefs.getTaxRate())

        compose.tap(hasText("Dark Mode") and isToggleable())
        assertTrue(prefs.isDarkModeEnabled())
        compose.tap(hasText("Show Tutorial Again"))
        // Tapping the entry sets the tutorial-disabled flag back to false.
        assertFalse(prefs.isTutorialDisabled())
    }

    @Test
    fun salesScreenChargesTheSavedTax() {
        startApp()
        LocalDatabase.addItem(Item(name = "Yarn", price = 10.0, quantity = 5, barcode = "111"))
        compose.openFromMainMenu("Settings")
        compose.tap(hasText("Enable Sales Tax") and isToggleable())
        // The tax is 8.5 % of 10.00, or 0.85, making 10.85 in all, which the Sales screen shows
        // after a scan.
        compose.onNode(hasText("Tax Rate (%)") and hasSetTextAction()).performTextReplacement("8.5")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.openFromMainMenu("Sales")
        compose.onNodeWithContentDescription("Scan").performClick()
        compose.waitForText("Barcode")
        compose.onNode(hasText("Barcode") and hasSetTextAction()).performTextInput("111")
        // The code is sent with the Submit button instead of the Enter key that SalesTest uses.
        compose.onNodeWithText("Submit").performClick()
        compose.waitForText("$0.85")
        compose.onNodeWithText("$10.85").assertExists()
    }

    @Test
    fun externalScannerShowsPairingAndKeepsItsSettings() {
        // The adapter and the permission are set up before startApp, while no device is bonded
        // yet, so the screen shows Not Connected.
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setEnabled(true)
        shadowOf(appContext() as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        startApp()
        compose.openSetting("External Scanner")
        compose.waitForText("Not Connected")
        compose.onNodeWithText("No scanner connected").assertExists()

        compose.tap(hasText("Keyboard (HID)"))
        // Each switch is tapped once, and both are asserted off further down, so a single tap
        // turns each of them off.
        compose.tap(hasText("Auto Submit") and isToggleable())
        compose.tap(hasText("Add Suffix") and isToggleable())
        assertEquals("keyboard", prefs.getScannerType())

        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(device).setName("Zebra DS2278")
        // The device is bonded only after the settings are changed. Leaving the screen and opening
        // it again makes it show the new connection.
        adapter.setBondedDevices(setOf(device))
        compose.onNodeWithContentDescription("Back").performClick()
        compose.tap(hasText("External Scanner"))
        compose.waitForText("Connected")
        compose.onNodeWithText("Scanner connected: Zebra DS2278").assertExists()
        // The choices made before leaving are still in place after reopening the screen.
        compose.onNodeWithText("Keyboard (HID)").assertIsSelected()
        compose.onNode(hasText("Auto Submit") and isToggleable()).assertIsOff()
        compose.onNode(hasText("Add Suffix") and isToggleable()).assertIsOff()
    }

    // A text field in a dialog never gets idle under Robolectric in windows wider than 320dp
    // (robolectric/robolectric#8460), and renaming uses one.
    @Test
    @Config(qualifiers = "w320dp-h891dp-xxhdpi")
    fun categoriesAddRenameDeleteAndRefuseEmptyName() {
        startApp()
        val yarn = LocalDatabase.addCategory(Category(name = "Yarn"))
        val wool = LocalDatabase.addItem(Item(name = "Wool", categoryId = yarn.id))
        compose.openSetting("Category Management")
        // Wool is the single item in Yarn, hence "1 item".
        compose.waitForText("1 item")

        // Add with an empty name shows an error and leaves the single category unchanged.
        compose.onNodeWithText("Add").performClick()
        compose.waitForText("Category name is required")
        assertEquals(1, LocalDatabase.getAllCategories().size)

        val field = compose.onNode(hasText("New Category") and hasSetTextAction())
        field.performTextInput("Beads")
        compose.onNodeWithText("Add").performClick()
        // performTextInput appends, so this step depends on the field being cleared after the
        // first Add.
        field.performTextInput("Buttons")
        compose.onNodeWithText("Add").performClick()
        compose.waitForText("Buttons")

        compose.onNodeWithContentDescription("Rename Beads").performClick()
        compose.onNode(hasText("Category Name") and hasSetTextAction()).performTextReplacement("Glass Beads")
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Glass Beads")

        compose.onNodeWithContentDescription("Delete Yarn").performClick()
        // Without a timeout, waitUntil waits for its default time for Yarn to leave the database.
        compose.waitUntil { LocalDatabase.getAllCategories().none { it.name == "Yarn" } }
        compose.onNodeWithText("Yarn").assertDoesNotExist()
        // The renamed category keeps its place ahead of Buttons.
        assertEquals(listOf("Glass Beads", "Buttons"), LocalDatabase.getAllCategories().map { it.name })
        // Deleting the category keeps its item but sets the item's categoryId to an empty string.
        assertEquals("", LocalDatabase.getItem(wool.id)?.categoryId)
    }
}
