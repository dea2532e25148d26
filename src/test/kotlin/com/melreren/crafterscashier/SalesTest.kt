/*
 * Runs the Sales screen's cart and checkout under Robolectric. openSales seeds two barcoded items,
 * with a tax rate when one is given, and opens Sales. Codes reach the cart through scan, which
 * types a code into the scanner screen and presses Enter, as a keyboard-mode scanner does. The
 * cart totals are then checked on screen, and completed sales, payments and stock are checked in
 * LocalDatabase. The payment-dialog tests run at the NARROW width.
 */
package com.melreren.crafterscashier

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.model.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Keeps the class default's height and density but narrows the width to 320 dp.
 */
private const val NARROW = "w320dp-h891dp-xxhdpi"

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SalesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both items are set only in openSales, so every test reading them must call openSales first.
     */
    private lateinit var pen: Item
    private lateinit var mug: Item

    private fun openSales(taxRate: Float? = null) {
        startApp()
        // The tax settings are saved after startApp but before Sales opens, so the screen picks
        // them up. A rate of 10f means 10 %: 9.00 gives 0.90.
        taxRate?.let { PreferencesManager(appContext()).apply { setTaxEnabled(true); setTaxRate(it) } }
        // Pen costs 2.50 with 10 in stock and code 111; Mug costs 4.00 with 3 in stock and code
        // 222. A scan of 999 matches neither.
        pen = LocalDatabase.addItem(Item(name = "Pen", price = 2.5, quantity = 10, barcode = "111"))
        mug = LocalDatabase.addItem(Item(name = "Mug", price = 4.0, quantity = 3, barcode = "222"))
        compose.openFromMainMenu("Sales")
    }

    // Through the scanner screen, as a keyboard-mode scanner types: the code, then Enter.
    private fun scan(code: String) {
        compose.onNodeWithContentDescription("Scan").performClick()
        compose.waitForText("Barcode")
        val field = compose.onNode(hasText("Barcode") and hasSetTextAction())
        field.performTextInput(code)
        field.performKeyInput { pressKey(Key.Enter) }
        // Waits up to 10 s for the Barcode field to disappear, which shows the scanner screen has
        // closed after Enter.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Barcode") and hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
    }

    /**
     * Passes when any node has text exactly equal to text; unlike onNodeWithText it also allows
     * several matches, such as a line total that equals the cart total.
     */
    private fun total(text: String) = assert(compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()) { text }

    @Test
    fun scannedCodesFillTheCartAndButtonsChangeQuantities() {
        openSales()
        compose.onNodeWithText("Cart is empty", substring = true).assertExists()
        // After these scans Pen is 2 * 2.50 = 5.00 and Mug is 4.00, for 9.00 in all; 999 finds no
        // item.
        scan("111"); scan("222"); scan("111"); scan("999")
        compose.waitForText("Item not found")
        compose.onNodeWithText("Pen").assertExists()
        compose.onNodeWithText("Mug").assertExists()
        total("$5.00") // Pen line: 2 x 2.50
        total("$9.00")
        // The lines are in cart order, Pen then Mug, so index 1 belongs to Mug: 2 * 4.00 = 8.00,
        // and the total becomes 5 + 8 = 13.
        compose.onAllNodesWithContentDescription("Increase")[1].performClick() // Mug
        compose.waitForIdle()
        total("$8.00") // Mug line
        total("$13.00")
        // Pen still has a line after the first click, so index 0 refers to it both times. The
        // count goes 2 to 1 to 0, the line is removed and the total falls to 8.00.
        compose.onAllNodesWithContentDescription("Decrease")[0].performClick()
        compose.onAllNodesWithContentDescription("Decrease")[0].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Pen").assertDoesNotExist()
        total("$8.00")
    }

    @Test
    fun fabCompletesTaxedSaleAndLowersStock() {
        openSales(taxRate = 10f)
        scan("111"); scan("111"); scan("222")
        total("$0.90") // tax on 9.00
        total("$9.90")
        // Completing the sale empties the cart and stores a single sale. Stock falls to 10 - 2 = 8
        // for Pen and 3 - 1 = 2 for Mug.
        compose.onNodeWithContentDescription("Complete Sale").performClick()
        compose.waitForText("Cart is empty", substring = true)
        val sale = LocalDatabase.getAllSales().single()
        assertEquals(9.9, sale.total, 1e-9)
        assertEquals(0.9, sale.tax, 1e-9)
        assertEquals(8, LocalDatabase.getItem(pen.id)!!.quantity)
        assertEquals(2, LocalDatabase.getItem(mug.id)!!.quantity)
    }

    private fun addPayment(method: String, amount: String, reference: String = "") {
        compose.onNodeWithText("Add Payment").performClick()
        compose.waitForText(method)
        // Chooses an option by the enum ordinal, so the dialog must list its selectable options in
        // PaymentMethod's declaration order. method must be a constant's name, or valueOf throws.
        compose.onAllNodes(isSelectable())[PaymentMethod.valueOf(method).ordinal].performClick()
        // Replacement clears whatever the field holds before the amount goes in.
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextReplacement(amount)
        if (reference.isNotEmpty()) compose.onNode(hasSetTextAction() and hasText("Reference")).performTextInput(reference)
        compose.onNodeWithText("Add").performClick()
        compose.waitForIdle()
    }

    // A text field in a dialog never idles under Robolectric on screens wider than 320dp
    // (robolectric/robolectric#8460), so the payment dialog tests run at 320dp.
    @Test
    @Config(qualifiers = NARROW)
    fun checkoutNeedsPaymentsCoveringTheTotal() {
        openSales()
        scan("111"); scan("222")
        compose.onNodeWithText("Checkout").performClick()
        compose.waitForText("Complete Sale")
        // The total is 2.50 + 4.00 = 6.50. After 5 in cash, 1.50 is still owed, so Complete Sale
        // stays disabled until the card pays exactly 1.50.
        addPayment("CASH", "5")
        compose.onNodeWithText("Complete Sale").performScrollTo().assertIsNotEnabled()
        addPayment("CARD", "1.5", reference = "R-42")
        compose.onNodeWithText("R-42").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Customer Info")).performTextInput("Jane 555-0101")
        compose.onNodeWithText("Complete Sale").performScrollTo().assertIsEnabled().performClick()
        compose.waitForText("Cart is empty", substring = true)
        val sale = LocalDatabase.getAllSales().single()
        assertEquals(listOf(PaymentMethod.CASH, PaymentMethod.CARD), sale.payments.map { it.method })
        assertEquals("Jane 555-0101", sale.customerInfo)
        assertEquals(2, sale.items.size)
        // A single Pen was sold, so its stock is 10 - 1 = 9.
        assertEquals(9, LocalDatabase.getItem(pen.id)!!.quantity)
    }

    @Test
    @Config(qualifiers = NARROW)
    fun depositOnlyNeedsTheDepositPaid() {
        openSales()
        scan("222")
        compose.onNodeWithText("Checkout").performClick()
        compose.waitForText("Deposit")
        // Mug costs 4.00, so a payment of 1 does not cover the sale until a deposit is switched
        // on.
        addPayment("DIGITAL", "1")
        compose.onNodeWithText("Complete Sale").assertIsNotEnabled()
        // onNode requires the deposit switch to be the screen's only toggleable node.
        compose.onNode(isToggleable()).performClick()
        compose.onNode(hasSetTextAction() and hasText("Deposit Amount")).performTextInput("2")
        // A deposit of 2 is more than the 1 paid, so the button stays disabled; once the deposit
        // is lowered to 1, the payment covers it.
        compose.onNodeWithText("Complete Sale").performScrollTo().assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Deposit Amount")).performTextReplacement("1")
        compose.onNodeWithText("Complete Sale").performScrollTo().assertIsEnabled()
    }
}
