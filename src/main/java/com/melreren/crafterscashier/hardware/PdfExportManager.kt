/*
 * Draws three kinds of PDF onto A4 PdfDocument pages: a receipt for one sale, a list of sales for
 * a period, and a stock list of items. Each one moves a running y baseline down the page and
 * starts a new page once that baseline passes 800 points. Each export runs on the IO dispatcher
 * and writes the finished document to the public Downloads folder under a name stamped with the
 * current milliseconds. It then switches to the main thread to show a toast and hand the file to a
 * PDF viewer through a FileProvider URI. The result is the file's absolute path, or null after an
 * IOException.
 */
package com.melreren.crafterscashier.hardware

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.model.Sale
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the context, which is used for toasts, for the FileProvider authority and for
 * starting the viewer; all drawing state is local to each export call.
 */
class PdfExportManager(private val context: Context) {

    /**
     * Builds a receipt on the IO dispatcher, saves it to Downloads, shows a toast and
     * tries to open it. The sale's `timestamp` is read as epoch milliseconds.
     */
    suspend fun exportReceiptToPdf(sale: Sale): String? {
        // The value of the try/catch below is the lambda's result, so the caller resumes with
        // either the saved path or null; only IOException is caught, and any other exception
        // reaches the caller.
        return withContext(Dispatchers.IO) {
            try {
                val pdfDocument = PdfDocument()
                // Page size is in PostScript points (1/72 inch), so 595 x 842 is about 210 x 297
                // mm; a long receipt goes on over more pages of this size.
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 size
                // Both are var because breakPageIfNeeded swaps in a new page, so every draw must
                // read canvas at the time of the call and never keep an older reference.
                var page = pdfDocument.startPage(pageInfo)
                var canvas = page.canvas

                val paint = Paint().apply {
                    textSize = 12f
                    isAntiAlias = true
                }

                val titlePaint = Paint().apply {
                    textSize = 18f
                    isFakeBoldText = true
                    isAntiAlias = true
                }

                // Baseline of the next row, in points from the top of the page; for example,
                // RECEIPT sits at 50, Date at 90, Sale ID at 110, the rule at 140, ITEMS at 160
                // and the first item at 185.
                var yPosition = 50f
                val leftMargin = 50f
                // Amount columns are drawn left-aligned from rightMargin - 80, that is x = 465, so
                // they are not right-justified against the margin.
                val rightMargin = 545f

                // Called before each row below, so that no baseline goes below 800, as in the
                // reports; rows resume under a continuation title.
                fun breakPageIfNeeded() {
                    // The check runs before a row is drawn, so a baseline of exactly 800 still
                    // fits; item rows 20 apart starting at 185 give 31 rows on page one (185 to
                    // 785), and continuation pages starting at 100 hold 36 rows.
                    if (yPosition > 800f) {
                        // PdfDocument allows one open page at a time, so the current page must be
                        // finished before the next one is started.
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        canvas.drawText("RECEIPT (continued)", leftMargin, 50f, titlePaint)
                        yPosition = 100f
                    }
                }

                // Header
                canvas.drawText("RECEIPT", leftMargin, yPosition, titlePaint)
                yPosition += 40f

                // Date and Sale ID
                val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
                // With the default locale the month name follows the device language, and HH gives
                // a 24-hour clock.
                canvas.drawText("Date: ${dateFormat.format(Date(sale.timestamp))}", leftMargin, yPosition, paint)
                yPosition += 20f
                canvas.drawText("Sale ID: ${sale.id}", leftMargin, yPosition, paint)
                yPosition += 30f

                // Line separator
                canvas.drawLine(leftMargin, yPosition, rightMargin, yPosition, paint)
                yPosition += 20f

                // Items header
                canvas.drawText("ITEMS", leftMargin, yPosition, titlePaint)
                yPosition += 25f

                // Items
                sale.items.forEach { item ->
                    breakPageIfNeeded()
                    canvas.drawText("${item.name} x${item.quantity}", leftMargin, yPosition, paint)
                    // The line amount is price times quantity, for example 2.5 x 3 giving "$7.50";
                    // String.format without a locale uses the default locale, so the decimal mark
                    // can be a comma.
                    canvas.drawText("$${String.format("%.2f", item.price * item.quantity)}", rightMargin - 80f, yPosition, paint)
                    yPosition += 20f
                }

                // This adds a 10-point gap after the last item row before the closing rule.
                yPosition += 10f
                canvas.drawLine(leftMargin, yPosition, rightMargin, yPosition, paint)
                yPosition += 20f

                // Totals
                breakPageIfNeeded()
                canvas.drawText("Subtotal:", leftMargin, yPosition, paint)
                canvas.drawText("$${String.format("%.2f", sale.subtotal)}", rightMargin - 80f, yPosition, paint)
                yPosition += 20f

                // The tax row appears only for a positive tax; zero or negative tax leaves it out,
                // and Subtotal goes straight to TOTAL.
                if (sale.tax > 0) {
                    breakPageIfNeeded()
                    canvas.drawText("Tax:", leftMargin, yPosition, paint)
                    canvas.drawText("$${String.format("%.2f", sale.tax)}", rightMargin - 80f, yPosition, paint)
                    yPosition += 20f
                }

                breakPageIfNeeded()
                // TOTAL uses the larger bold paint for both its label and its amount, to set it
                // apart from the subtotal rows.
                canvas.drawText("TOTAL:", leftMargin, yPosition, titlePaint)
                canvas.drawText("$${String.format("%.2f", sale.total)}", rightMargin - 80f, yPosition, titlePaint)
                yPosition += 30f

                // Customer info if available
                if (sale.customerInfo.isNotEmpty()) {
                    breakPageIfNeeded()
                    canvas.drawText("Customer: ${sale.customerInfo}", leftMargin, yPosition, paint)
                    yPosition += 20f
                }

                // Notes if available
                if (sale.notes.isNotEmpty()) {
                    breakPageIfNeeded()
                    canvas.drawText("Notes: ${sale.notes}", leftMargin, yPosition, paint)
                    yPosition += 20f
                }

                // Payment information if available
                if (sale.payments.isNotEmpty()) {
                    // The gap is added before the page check, so it counts toward the 800 limit.
                    yPosition += 10f
                    breakPageIfNeeded()
                    canvas.drawText("PAYMENTS", leftMargin, yPosition, titlePaint)
                    yPosition += 25f

                    sale.payments.forEach { payment ->
                        breakPageIfNeeded()
                        // The reference, if there is one, shares this baseline 200 points to the
                        // right, so each payment takes one 20-point row either way.
                        canvas.drawText("${payment.method.name}: $${String.format("%.2f", payment.amount)}", leftMargin, yPosition, paint)
                        if (payment.reference.isNotEmpty()) {
                            canvas.drawText("Ref: ${payment.reference}", leftMargin + 200f, yPosition, paint)
                        }
                        yPosition += 20f
                    }
                }

                pdfDocument.finishPage(page)

                // Save to Downloads folder
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The sale id plus the current milliseconds keeps repeated exports of the same
                // sale from overwriting each other, unless two land in the same millisecond.
                val fileName = "receipt_${sale.id}_${System.currentTimeMillis()}.pdf"
                // If Downloads cannot be written, FileOutputStream throws FileNotFoundException,
                // which is an IOException and so goes to the catch below.
                val file = File(downloadsDir, fileName)

                try {
                    // use closes the stream even when writeTo throws, and the exception still goes
                    // on to the outer catch.
                    FileOutputStream(file).use { outputStream ->
                        pdfDocument.writeTo(outputStream)
                    }
                } finally {
                    // The document is closed only after it has been written, because `writeTo`
                    // needs it open, and also when opening or writing the file fails.
                    pdfDocument.close()
                }

                // Handle UI operations on main thread
                withContext(Dispatchers.Main) {
                    // Toasts and starting an activity need the main thread; the IO block waits
                    // here until both are done before returning the path.
                    Toast.makeText(context, "Receipt saved to Downloads folder", Toast.LENGTH_LONG).show()
                    openPdfFile(file)
                }

                // This path is returned even when the viewer fails to open, because openPdfFile
                // handles that failure itself.
                file.absolutePath
            } catch (e: IOException) {
                // Reached for failures in writing the file; the document has already been closed
                // by the finally block.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Failed to save PDF: ${e.message}", Toast.LENGTH_LONG).show()
                }
                null
            }
        }
    }

    /**
     * Rows follow the list order as given; startDate and endDate only label the period in the
     * header, and nothing here filters or sorts by them.
     */
    suspend fun exportSalesReportToPdf(sales: List<Sale>, startDate: Date, endDate: Date): String? {
        return withContext(Dispatchers.IO) {
            try {
                val pdfDocument = PdfDocument()
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
                var page = pdfDocument.startPage(pageInfo)
                var canvas = page.canvas

                val paint = Paint().apply {
                    textSize = 10f
                    isAntiAlias = true
                }

                val titlePaint = Paint().apply {
                    textSize = 16f
                    isFakeBoldText = true
                    isAntiAlias = true
                }

                var yPosition = 50f
                val leftMargin = 50f
                val rightMargin = 545f

                // Header
                canvas.drawText("SALES REPORT", leftMargin, yPosition, titlePaint)
                yPosition += 30f

                val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                canvas.drawText("Period: ${dateFormat.format(startDate)} - ${dateFormat.format(endDate)}", leftMargin, yPosition, paint)
                yPosition += 30f

                // Summary
                val totalRevenue = sales.sumOf { it.total }
                canvas.drawText("Total Sales: ${sales.size}", leftMargin, yPosition, paint)
                yPosition += 15f
                canvas.drawText("Total Revenue: $${String.format("%.2f", totalRevenue)}", leftMargin, yPosition, paint)
                yPosition += 25f

                canvas.drawLine(leftMargin, yPosition, rightMargin, yPosition, paint)
                yPosition += 20f

                // Headers
                canvas.drawText("Date", leftMargin, yPosition, paint)
                canvas.drawText("Sale ID", leftMargin + 100f, yPosition, paint)
                canvas.drawText("Items", leftMargin + 200f, yPosition, paint)
                // Columns sit at x = 50, 150, 250 and 465, and the same offsets are used by each
                // data row below.
                canvas.drawText("Total", rightMargin - 80f, yPosition, paint)
                yPosition += 15f

                canvas.drawLine(leftMargin, yPosition, rightMargin, yPosition, paint)
                // The first data row lands at 200; with rows 15 apart the first page holds 41 rows
                // (200 to 800) and each continuation page holds 47.
                yPosition += 15f

                // Sales data
                val shortDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
                sales.forEach { sale ->
                    if (yPosition > 800f) { // Start new page if needed
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        canvas.drawText("SALES REPORT (continued)", leftMargin, 50f, titlePaint)
                        yPosition = 100f
                    }

                    canvas.drawText(shortDateFormat.format(Date(sale.timestamp)), leftMargin, yPosition, paint)
                    // Only the first 8 characters of the id are shown, and shorter ids are printed
                    // whole.
                    canvas.drawText(sale.id.take(8), leftMargin + 100f, yPosition, paint)
                    // This counts entries in sale.items, not the sum of their quantities.
                    canvas.drawText(sale.items.size.toString(), leftMargin + 200f, yPosition, paint)
                    canvas.drawText("$${String.format("%.2f", sale.total)}", rightMargin - 80f, yPosition, paint)
                    yPosition += 15f
                }

                pdfDocument.finishPage(page)

                // Save to Downloads folder
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val fileName = "sales_report_${System.currentTimeMillis()}.pdf"
                val file = File(downloadsDir, fileName)

                try {
                    FileOutputStream(file).use { outputStream ->
                        pdfDocument.writeTo(outputStream)
                    }
                } finally {
                    pdfDocument.close()
                }

                // Handle UI operations on main thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Sales report saved to Downloads folder", Toast.LENGTH_LONG).show()
                    openPdfFile(file)
                }

                file.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Failed to save PDF: ${e.message}", Toast.LENGTH_LONG).show()
                }
                null
            }
        }
    }

    suspend fun exportInventoryToPdf(items: List<Item>): String? {
        return withContext(Dispatchers.IO) {
            try {
                val pdfDocument = PdfDocument()
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
                var page = pdfDocument.startPage(pageInfo)
                var canvas = page.canvas

                val paint = Paint().apply {
                    textSize = 10f
                    isAntiAlias = true
                }

                val titlePaint = Paint().apply {
                    textSize = 16f
                    isFakeBoldText = true
                    isAntiAlias = true
                }

                var yPosition = 50f
                val leftMargin = 50f
                val rightMargin = 545f

                // Header
                canvas.drawText("INVENTORY REPORT", leftMargin, yPosition, titlePaint)
                yPosition += 30f

                val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                // The stamp is the moment of export, not a date taken from the items.
                canvas.drawText("Generated: ${dateFormat.format(Date())}", leftMargin, yPosition, paint)
                yPosition += 30f

                // Summary
                val totalItems = items.size
                // The total value is the sum of price times quantity, the same per-row value shown
                // in the Value column below.
                val totalValue = items.sumOf { it.price * it.quantity }
                // Five or fewer counts as low stock, including zero and negative quantities; for
                // example, quantities 0, 5 and 6 count 2.
                val lowStockItems = items.count { it.quantity <= 5 }

                canvas.drawText("Total Items: $totalItems", leftMargin, yPosition, paint)
                yPosition += 15f
                canvas.drawText("Total Inventory Value: $${String.format("%.2f", totalValue)}", leftMargin, yPosition, paint)
                yPosition += 15f
                canvas.drawText("Low Stock Items: $lowStockItems", leftMargin, yPosition, paint)
                yPosition += 25f

                canvas.drawLine(leftMargin, yPosition, rightMargin, yPosition, paint)
                yPosition += 20f

                // Headers
                canvas.drawText("Item Name", leftMargin, yPosition, paint)
                canvas.drawText("Price", leftMargin + 200f, yPosition, paint)
                canvas.drawText("Qty", leftMargin + 260f, yPosition, paint)
                canvas.drawText("Value", rightMargin - 80f, yPosition, paint)
                yPosition += 15f

                canvas.drawLine(leftMargin, yPosition, rightMargin, yPosition, paint)
                // The first item row lands at 215, so page one holds 40 rows at 15 points each
                // before the 800 limit.
                yPosition += 15f

                // Items data
                items.forEach { item ->
                    if (yPosition > 800f) {
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        canvas.drawText("INVENTORY REPORT (continued)", leftMargin, 50f, titlePaint)
                        yPosition = 100f
                    }

                    val value = item.price * item.quantity
                    // Only the first 25 characters of the name are drawn, while the Price column
                    // starts 200 points to the right.
                    canvas.drawText(item.name.take(25), leftMargin, yPosition, paint)
                    canvas.drawText("$${String.format("%.2f", item.price)}", leftMargin + 200f, yPosition, paint)
                    canvas.drawText(item.quantity.toString(), leftMargin + 260f, yPosition, paint)
                    canvas.drawText("$${String.format("%.2f", value)}", rightMargin - 80f, yPosition, paint)
                    yPosition += 15f
                }

                pdfDocument.finishPage(page)

                // Save to Downloads folder
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val fileName = "inventory_report_${System.currentTimeMillis()}.pdf"
                val file = File(downloadsDir, fileName)

                try {
                    FileOutputStream(file).use { outputStream ->
                        pdfDocument.writeTo(outputStream)
                    }
                } finally {
                    pdfDocument.close()
                }

                // Handle UI operations on main thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Inventory report saved to Downloads folder", Toast.LENGTH_LONG).show()
                    openPdfFile(file)
                }

                file.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Failed to save PDF: ${e.message}", Toast.LENGTH_LONG).show()
                }
                null
            }
        }
    }

    /**
     * Runs on the main thread, since every caller calls it inside withContext(Dispatchers.Main).
     */
    private fun openPdfFile(file: File) {
        try {
            // The authority must match a FileProvider declared for this package whose paths cover
            // this file; otherwise getUriForFile throws IllegalArgumentException, which the catch
            // below handles.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // The read grant lets the viewer open the content URI, and NEW_TASK is needed when
                // the context is not an Activity.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // With no app that handles application/pdf, this throws ActivityNotFoundException, and
            // the fallback toast below is shown instead.
            context.startActivity(intent)
        } catch (e: Exception) {
            // If the PDF can't be opened, just show a success message
            Toast.makeText(context, "PDF saved successfully to Downloads folder", Toast.LENGTH_SHORT).show()
        }
    }
}
