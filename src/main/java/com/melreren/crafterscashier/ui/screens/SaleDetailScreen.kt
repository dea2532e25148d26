/*
 * Shows one stored sale in full and offers ways to send, save or print its receipt. The sale is
 * found once per id by scanning LocalDatabase.getAllSales, and the communication, PDF and
 * Bluetooth printer managers are each created once for the screen's time in composition, with the
 * printer disconnected when it leaves. Printing first checks Bluetooth permission, asking for it
 * through an activity-result launcher whose callback then prints; the print path reuses or opens a
 * connection and sends the same text used for email receipts. The PDF result and the printer's
 * status flow feed two lines at the end of the list.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.hardware.BluetoothPrinterManager
import com.melreren.crafterscashier.hardware.CommunicationManager
import com.melreren.crafterscashier.hardware.PdfExportManager
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaleDetailScreen(navController: NavController, saleId: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Linear scan over every stored sale; no match gives null, which shows the not-found text.
    // Keyed on saleId, so changes to this sale in the database are not re-read while the id stays
    // the same.
    val sale = remember(saleId) { LocalDatabase.getAllSales().find { it.id == saleId } }
    // Kept without keys, so each manager is created once with the context from the first
    // composition and shared by every button below.
    val communicationManager = remember { CommunicationManager(context) }
    val pdfExportManager = remember { PdfExportManager(context) }
    val printerManager = remember { BluetoothPrinterManager(context) }
    // The status text shown at the bottom; null hides that line.
    val printerStatus by printerManager.connectionStatus.collectAsState()
    var pdfPath by remember { mutableStateOf<String?>(null) }
    // printerManager never changes, so this disposal runs once, when the screen leaves
    // composition, closing any connection the Print button opened.
    DisposableEffect(printerManager) { onDispose { printerManager.disconnect() } }

    // Reuses an open connection; otherwise connects to the first paired printer. With none found,
    // printReceipt itself reports "No printer connected".
    val print: (Sale) -> Unit = { s ->
        scope.launch {
            val printer = if (printerManager.isConnected.value) null else printerManager.scanForPrinters().firstOrNull()
            // A connect that returns false skips printing.
            if (printer == null || printerManager.connectToPrinter(printer.address)) {
                // The receipt text comes from the same formatter as the email receipt.
                printerManager.printReceipt(communicationManager.formatReceiptForEmail(s))
            }
        }
    }
    // The permission result map is not read: once the dialog closes, print runs for the found sale
    // whatever was granted.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { if (sale != null) print(sale) }

    Scaffold(
        topBar = {
            GlassSurface {
                TopAppBar(
                    title = { Text("Sale Details", style = MaterialTheme.typography.headlineSmall) },
                    navigationIcon = {
                        IconButton(onClick = { navController.navigateUp() }) {
                            Icon(AppIcons.Back, contentDescription = "Back", tint = MaterialTheme.colorScheme.primary)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)
                    )
                )
            }
        }
    ) { innerPadding ->
        if (sale == null) {
            Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                Text("Sale not found", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Leaving the content lambda here lets everything below use sale as non-null.
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(ArcticTheme.spacing.base),
            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
        ) {
            item {
                GlassCard {
                    Text(
                        SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(Date(sale.timestamp)),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        "Sale ID: ${sale.id.take(8)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            item {
                GlassCard {
                    // Each line shows name, quantity and unit price, with quantity × price on the
                    // right: 3 × 2.50 gives "$7.50".
                    sale.items.forEach { line ->
                        DetailRow(
                            "${line.name}  ${line.quantity} x $${String.format("%.2f", line.price)}",
                            "$${String.format("%.2f", line.price * line.quantity)}"
                        )
                    }
                    // Subtotal, tax and total are the values stored with the sale, not recomputed
                    // from the lines above.
                    DetailRow("Subtotal", "$${String.format("%.2f", sale.subtotal)}")
                    DetailRow("Tax", "$${String.format("%.2f", sale.tax)}")
                    DetailRow("Total", "$${String.format("%.2f", sale.total)}", bold = true)
                }
            }
            // The card is added only when at least one of the three has content, so no empty card
            // appears.
            if (sale.payments.isNotEmpty() || sale.customerInfo.isNotEmpty() || sale.notes.isNotEmpty()) {
                item {
                    GlassCard {
                        sale.payments.forEach { payment ->
                            val reference = if (payment.reference.isNotEmpty()) " (${payment.reference})" else ""
                            DetailRow(payment.method.name + reference, "$${String.format("%.2f", payment.amount)}")
                        }
                        if (sale.customerInfo.isNotEmpty()) DetailRow("Customer", sale.customerInfo)
                        if (sale.notes.isNotEmpty()) DetailRow("Notes", sale.notes)
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
                    // Each action hands the whole sale to the communication manager; this screen
                    // shows nothing about the outcome.
                    ReceiptAction("Email", AppIcons.Email) { communicationManager.sendReceiptByEmail(sale) }
                    ReceiptAction("SMS", AppIcons.Message) { communicationManager.sendReceiptBySMS(sale) }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
                    ReceiptAction("Share", AppIcons.Share) { communicationManager.shareReceipt(sale) }
                    ReceiptAction("Copy", AppIcons.File) { communicationManager.copyReceiptToClipboard(sale) }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
                    ReceiptAction("PDF", AppIcons.Download) {
                        // The returned path goes into pdfPath, which adds the "PDF saved" line
                        // below; a null result removes that line.
                        scope.launch { pdfPath = pdfExportManager.exportReceiptToPdf(sale) }
                    }
                    ReceiptAction("Print", AppIcons.Print) {
                        // With permission the sale prints at once; without it the launcher asks
                        // for the manager's required permissions and its callback prints.
                        if (printerManager.hasBluetoothPermission()) print(sale)
                        else permissionLauncher.launch(printerManager.getRequiredPermissions().toTypedArray())
                    }
                }
            }
            // Both trailing lines are list items only while their values are non-null.
            pdfPath?.let { path -> item { Text("PDF saved: $path", style = MaterialTheme.typography.bodySmall) } }
            printerStatus?.let { status -> item { Text(status, style = MaterialTheme.typography.bodySmall) } }
        }
    }
}

/**
 * Label left, value right across the full width; bold applies to both. Internal so SalesTotalRow
 * in the sales screen can reuse it.
 */
@Composable
internal fun DetailRow(label: String, value: String, bold: Boolean = false) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, fontWeight = if (bold) FontWeight.Bold else null)
        Text(value, fontWeight = if (bold) FontWeight.Bold else null)
    }
}

/**
 * A RowScope extension so its button can take weight(1f): the two actions in a row split the width
 * evenly, and maxLines = 1 keeps each label on one line.
 */
@Composable
private fun RowScope.ReceiptAction(label: String, icon: ImageVector, onClick: () -> Unit) {
    GlassButton(onClick = onClick, modifier = Modifier.weight(1f)) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(ArcticTheme.spacing.xs))
        Text(label, maxLines = 1)
    }
}
