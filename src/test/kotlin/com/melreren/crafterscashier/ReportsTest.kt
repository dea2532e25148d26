/*
 * Runs the reports screen and the sale-detail screen end to end under Robolectric, and covers the
 * Bluetooth receipt and label printing as well. Sales are written straight into LocalDatabase
 * after startApp and before Reports is opened from the main menu. Assertions read the rendered
 * text, the intents the app starts, the clipboard, the public Downloads directory and the bytes
 * sent to a shadow Bluetooth socket. Printer tests grant permissions and bond a shadow device
 * before the app starts.
 */
package com.melreren.crafterscashier

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.hardware.BluetoothPrinterManager
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.model.Payment
import com.melreren.crafterscashier.model.PaymentMethod
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReportsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = appContext() as Application
    /**
     * One day in milliseconds: 86 400 000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Every sale carries the customer "Ann" and the note "Gift wrap". Subtotal and total are both
     * price times quantity with no tax, for example 10.0 * 2 = 20.0. The default timestamp of now
     * places the sale within Today.
     */
    private fun sell(item: Item, quantity: Int, timestamp: Long = System.currentTimeMillis(), payments: List<Payment> = emptyList()) =
        LocalDatabase.addSale(
            Sale(
                items = listOf(SaleItem(item.id, item.name, item.price, quantity)),
                subtotal = item.price * quantity, total = item.price * quantity,
                timestamp = timestamp, customerInfo = "Ann", notes = "Gift wrap", payments = payments
            )
        )

    private fun openReports() {
        compose.openFromMainMenu("Reports")
    }

    private fun scrollTo(text: String) {
        // onNode requires exactly one scrollable node on the screen, and the target must match
        // hasText exactly.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    /** Opens the sale detail of one 2 x $10.00 yarn sale through its row in the reports. */
    private fun openSaleDetail() {
        startApp()
        val yarn = LocalDatabase.addItem(Item(name = "Yarn", price = 10.0, cost = 4.0, quantity = 20))
        // The card payment of 20.0 equals the sale's total, and "R-77" is its reference, which the
        // detail, copy and print checks look for later.
        sell(yarn, 2, payments = listOf(Payment(PaymentMethod.CARD, 20.0, "R-77")))
        openReports()
        // The row is found through its "2 items" text, and it is scrolled into view before the
        // click.
        scrollTo("2 items")
        compose.onNodeWithText("2 items").performClick()
        compose.waitForText("Sale Details")
    }

    @Test
    fun noSalesShowsEmptyState() {
        startApp()
        openReports()
        compose.waitForText("No sales yet")
    }

    @Test
    fun metricsTopSellerAndPeriodFilter() {
        startApp()
        val yarn = LocalDatabase.addItem(Item(name = "Yarn", price = 10.0, cost = 4.0, quantity = 20))
        val needles = LocalDatabase.addItem(Item(name = "Needles", price = 5.0, cost = 2.0, quantity = 4))
        sell(yarn, 3)
        sell(needles, 1)
        sell(yarn, 2, timestamp = System.currentTimeMillis() - 10 * day)
        openReports()

        // Revenue over all time is 3*10 + 1*5 + 2*10 = 55 across 3 sales.
        compose.waitForText("$55.00")
        compose.onNodeWithText("3").assertExists() // sales count
        compose.onNodeWithText("$33.00").assertExists() // profit (10-4)*5 + (5-2)*1
        scrollTo("Needles")
        // Yarn sold 5 units and Needles 1, so Yarn's row must sit higher on the screen than
        // Needles'.
        val yarnTop = compose.onNodeWithText("Yarn").fetchSemanticsNode().positionInRoot.y
        val needlesTop = compose.onNodeWithText("Needles").fetchSemanticsNode().positionInRoot.y
        assertTrue("top seller first", yarnTop < needlesTop)

        // Week leaves out the sale from 10 days ago: 30 + 5 = 35 across 2 sales.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Week"))
        compose.onNodeWithText("Week").performClick()
        compose.waitForText("$35.00")
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("$55.00").assertDoesNotExist()
    }

    @Test
    fun emptyPeriodStillOffersTheOtherPeriods() {
        startApp()
        // The only sale is 10 days old, so Today shows the empty state while All shows 2 * 10 =
        // 20.
        sell(LocalDatabase.addItem(Item(name = "Yarn", price = 10.0, quantity = 20)), 2, timestamp = System.currentTimeMillis() - 10 * day)
        openReports()
        compose.onNodeWithText("Today").performClick()
        compose.waitForText("No sales yet")
        compose.onNodeWithText("All").performClick()
        compose.waitForText("$20.00")
    }

    @Test
    fun salesReportPdfIsWritten() {
        startApp()
        sell(LocalDatabase.addItem(Item(name = "Yarn", price = 10.0, quantity = 20)), 1)
        openReports()
        compose.waitForText("$10.00")
        compose.onNodeWithContentDescription("Export PDF").performClick()
        // Polls for up to 10 s until a file whose name starts with sales_report_ appears in
        // Downloads; its content is not checked.
        compose.waitUntil(10_000) { downloads().any { it.startsWith("sales_report_") } }
    }

    @Test
    fun saleDetailShowsSaleAndSendsReceipt() {
        openSaleDetail()
        // This is the exact line text, with two spaces between the name and the quantity.
        compose.onNodeWithText("Yarn  2 x $10.00").assertExists()
        compose.onNodeWithText("CARD (R-77)").assertExists()
        compose.onNodeWithText("Gift wrap").assertExists()

        compose.onNodeWithText("Email").performClick()
        // nextStartedActivity takes the next recorded started intent off the shadow's queue, so
        // each check sees the intent from its own click.
        val email = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, email.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the receipt text travels
        // in EXTRA_TEXT.
        val sent = email.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("TOTAL: $20.00"))

        compose.onNodeWithText("Share").performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

        compose.onNodeWithText("Copy").performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("Ref: R-77"))

        compose.onNodeWithText("PDF").performClick()
        // The match is by substring because the message goes on past this prefix.
        compose.waitForText("PDF saved:", substring = true)
        assertTrue(downloads().any { it.startsWith("receipt_") })
    }

    /**
     * Grants both Bluetooth permissions, enables the default adapter and bonds a single named
     * shadow device, which it returns.
     */
    private fun pairPrinter(): BluetoothDevice {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("Phomemo-M110")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        return printer
    }

    private fun printed(printer: BluetoothDevice): String {
        val sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        // Reads every byte currently waiting in the shadow socket's output sink and decodes them
        // with the default charset.
        return String(ByteArray(sink.available()).also { sink.read(it) })
    }

    @Test
    fun printSendsReceiptToPairedPrinter() {
        val printer = pairPrinter()
        openSaleDetail()

        compose.onNodeWithText("Print").performClick()
        compose.waitForText("Receipt printed successfully")
        val printed = printed(printer)
        // The output must begin with ESC @, the ESC/POS initialize command, before any receipt
        // text.
        assertTrue(printed.startsWith("\u001B@"))
        assertTrue(printed.contains("TOTAL: $20.00"))
    }

    @Test
    fun labelPrintSendsBarcodeCommand() {
        val printer = pairPrinter()
        val manager = BluetoothPrinterManager(app)
        runBlocking {
            // The manager is used directly, without the UI. Connecting must succeed before
            // printLabel, and both are run in order inside runBlocking.
            assertTrue(manager.connectToPrinter(printer.address))
            assertTrue(manager.printLabel("Yarn", "111", "4.50"))
        }
        // GS k 73 (CODE128), the code's length, then the code.
        assertTrue(printed(printer).contains("\u001Dk\u0049\u0003111\n"))
    }

    @Test
    fun printWithoutPairedPrinterReportsIt() {
        // Permissions are granted and the adapter is on, but no device is bonded, so printing has
        // no printer to find.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        openSaleDetail()
        compose.onNodeWithText("Print").performClick()
        compose.waitForText("No printer connected")
    }

    private fun downloads(): List<String> =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list()?.toList().orEmpty()
}
