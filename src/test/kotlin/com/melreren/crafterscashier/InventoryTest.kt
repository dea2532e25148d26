/*
 * Exercises the inventory screen end to end under Robolectric: adding, rejecting bad input,
 * searching, editing, deleting, barcode entry through the scanner's text field, and PDF export.
 * Items are seeded straight into LocalDatabase after the app starts, and then the screen is opened
 * from the main menu. Form fields are found by label text together with a set-text action. Checks
 * look at both the rendered text and LocalDatabase.
 */
package com.melreren.crafterscashier

import android.Manifest
import android.app.Application
import android.os.Environment
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InventoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The label is matched as node text; requiring a set-text action keeps a plain label or button
     * with the same words from matching.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Items are stored after startApp and before the screen is opened.
     */
    private fun openInventoryWith(vararg items: Item) {
        startApp()
        items.forEach { LocalDatabase.addItem(it) }
        compose.openFromMainMenu("Inventory")
    }

    /**
     * Each field is cleared first because performTextInput adds to the existing text, and an edit
     * form arrives prefilled; Save Item ends every fill.
     */
    private fun fillItem(name: String, price: String, quantity: String) {
        field("Product Name").performTextClearance()
        field("Product Name").performTextInput(name)
        field("Selling Price").performTextClearance()
        field("Selling Price").performTextInput(price)
        field("Initial Quantity").performTextClearance()
        field("Initial Quantity").performTextInput(quantity)
        compose.onNodeWithText("Save Item").performClick()
    }

    @Test
    fun addedItemIsListed() {
        openInventoryWith()
        compose.waitForText("No items yet")
        compose.onNodeWithContentDescription("Add item").performClick()
        compose.waitForText("Add Item")
        // Barcode is typed before fillItem because fillItem never touches that field.
        field("Barcode").performTextInput("111")
        fillItem("Yarn", "4.5", "7")
        compose.waitForText("Yarn")
        // A typed price of "4.5" is listed as "$4.50".
        compose.onNodeWithText("$4.50").assertExists()
        compose.onNodeWithText("Stock: 7").assertExists()
        compose.onNodeWithText("Barcode: 111").assertExists()
    }

    @Test
    fun eachSaveCheckShowsItsMessageAndSavesNothing() {
        // Three bad inputs in turn: a name of only a space, a non-numeric price and a negative
        // quantity.
        openInventoryWith()
        compose.onNodeWithContentDescription("Add item").performClick()
        compose.waitForText("Add Item")
        // Each message waits out the one before it (a short snackbar shows for 4 s).
        fillItem(" ", "4", "1")
        compose.waitForText("Name is required")
        compose.mainClock.advanceTimeBy(5_000)
        fillItem("Yarn", "abc", "1")
        compose.waitForText("Invalid price")
        compose.mainClock.advanceTimeBy(5_000)
        fillItem("Yarn", "4", "-1")
        compose.waitForText("Invalid quantity")
        // The form title still showing means each rejection kept the form open.
        compose.onNodeWithText("Add Item").assertExists()
        assertTrue(LocalDatabase.getAllItems().isEmpty())
    }

    @Test
    fun searchesByNameAndByScannedBarcode() {
        openInventoryWith(Item(name = "Yarn", barcode = "111"), Item(name = "Needles", barcode = "222"))
        compose.waitForText("Needles")
        // Upper-case "YAR" still finds "Yarn", so the name search ignores case.
        field("Search items").performTextInput("YAR")
        compose.waitForIdle()
        compose.onNodeWithText("Yarn").assertExists()
        compose.onNodeWithText("Needles").assertDoesNotExist()
        compose.onNodeWithContentDescription("Clear search").performClick()
        compose.waitForText("Needles")

        // Without the camera permission the scanner asks for it; the field still takes a code.
        compose.onNodeWithContentDescription("Scan").performClick()
        compose.waitForText("Camera permission is required to scan barcodes")
        compose.onNodeWithText("Grant Permission").assertExists()
        // The code typed into the scanner's Barcode field and submitted with Enter lands in the
        // list's search box, so only Needles remains.
        field("Barcode").performTextInput("222")
        field("Barcode").performKeyInput { pressKey(Key.Enter) }
        compose.waitForText("Search items")
        compose.waitForIdle()
        compose.onNodeWithText("Needles").assertExists()
        compose.onNodeWithText("Yarn").assertDoesNotExist()
        field("Search items").assert(hasText("222"))
    }

    @Test
    fun tappedItemIsEditedThenDeleted() {
        openInventoryWith(Item(name = "Yarn", price = 4.0, quantity = 3, barcode = "111"))
        compose.waitForText("Yarn")
        compose.onNodeWithText("Yarn").performClick()
        compose.waitForText("Edit Item")
        fillItem("Wool", "5", "9")
        compose.waitForText("Wool")
        compose.onNodeWithText("Stock: 9").assertExists()
        compose.onNodeWithText("Yarn").assertDoesNotExist()
        // single() also fails if the edit added a second item instead of replacing the first.
        val stored = LocalDatabase.getAllItems().single()
        assertEquals("Wool", stored.name)

        compose.onNodeWithText("Wool").performClick()
        compose.waitForText("Edit Item")
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitForText("No items yet")
        assertTrue(LocalDatabase.getAllItems().isEmpty())
    }

    @Test
    fun scannerTypedCodeFillsAddItemBarcode() {
        // With the permission granted, the scanner goes past the permission request to its preview
        // area.
        shadowOf(appContext() as Application).grantPermissions(Manifest.permission.CAMERA)
        openInventoryWith()
        compose.onNodeWithContentDescription("Add item").performClick()
        compose.waitForText("Add Item")
        field("Product Name").performTextInput("Yarn")
        compose.onNodeWithContentDescription("Scan Barcode").performClick()
        // Robolectric has no camera: the preview area says so.
        compose.waitForText("No camera available", substring = true)
        field("Barcode").performTextInput("987654")
        field("Barcode").performKeyInput { pressKey(Key.Enter) }
        // Back on the form, the scanned code fills Barcode and the name typed before scanning is
        // kept.
        compose.waitForText("Add Item")
        field("Barcode").assert(hasText("987654"))
        field("Product Name").assert(hasText("Yarn"))
    }

    @Test
    fun exportWritesInventoryPdf() {
        // The public Downloads folder is emptied first so single() below finds only the file this
        // export writes.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        downloads.listFiles()?.forEach { it.delete() }
        openInventoryWith(Item(name = "Yarn", price = 4.0, quantity = 3))
        compose.onNodeWithContentDescription("Export").performClick()
        compose.waitUntil(10_000) { downloads.listFiles().orEmpty().any { it.name.startsWith("inventory_report_") } }
        val pdf = downloads.listFiles()!!.single { it.name.startsWith("inventory_report_") }
        // The file can appear before its bytes are written, so the test waits again for a nonzero
        // length.
        compose.waitUntil(10_000) { pdf.length() > 0 }
        // A PDF file starts with the four bytes "%PDF".
        assertEquals("%PDF", pdf.readBytes().copyOf(4).decodeToString())
    }
}
