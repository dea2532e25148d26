package com.melreren.crafterscashier.hardware

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.melreren.crafterscashier.model.Sale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommunicationManager(private val context: Context) {
    
    fun sendReceiptByEmail(sale: Sale, recipientEmail: String? = null) {
        val receiptContent = formatReceiptForEmail(sale)
        val subject = "Receipt - Sale ${sale.id.take(8)}"
        
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, receiptContent)
            if (recipientEmail != null) {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
            }
        }
        
        try {
            val chooser = Intent.createChooser(emailIntent, "Send Receipt via Email")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: Exception) {
            // If no email app is available, copy to clipboard
            copyToClipboard("Receipt", receiptContent)
            Toast.makeText(context, "No email app found. Receipt copied to clipboard.", Toast.LENGTH_LONG).show()
        }
    }
    
    fun sendReceiptBySMS(sale: Sale, phoneNumber: String? = null) {
        val receiptContent = formatReceiptForSMS(sale)
        
        val smsIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("sms:${phoneNumber ?: ""}")
            putExtra("sms_body", receiptContent)
        }
        
        try {
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(smsIntent)
        } catch (e: Exception) {
            // If no SMS app is available, copy to clipboard
            copyToClipboard("Receipt SMS", receiptContent)
            Toast.makeText(context, "No SMS app found. Receipt copied to clipboard.", Toast.LENGTH_LONG).show()
        }
    }
    
    fun shareReceipt(sale: Sale) {
        val receiptContent = formatReceiptForEmail(sale)
        val subject = "Receipt - Sale ${sale.id.take(8)}"
        
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, receiptContent)
        }
        
        try {
            val chooser = Intent.createChooser(shareIntent, "Share Receipt")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: Exception) {
            // Fallback to clipboard
            copyToClipboard("Receipt", receiptContent)
            Toast.makeText(context, "Receipt copied to clipboard.", Toast.LENGTH_SHORT).show()
        }
    }
    
    fun copyReceiptToClipboard(sale: Sale) {
        val receiptContent = formatReceiptForEmail(sale)
        copyToClipboard("Receipt", receiptContent)
        Toast.makeText(context, "Receipt copied to clipboard.", Toast.LENGTH_SHORT).show()
    }
    
    private fun copyToClipboard(label: String, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(clipData)
    }
    
    internal fun formatReceiptForEmail(sale: Sale): String {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
        return buildString {
            appendLine("RECEIPT")
            appendLine("=".repeat(40))
            appendLine()
            appendLine("Date: ${dateFormat.format(Date(sale.timestamp))}")
            appendLine("Sale ID: ${sale.id}")
            appendLine()
            appendLine("ITEMS:")
            appendLine("-".repeat(40))
            
            sale.items.forEach { item ->
                val lineTotal = item.price * item.quantity
                appendLine(item.name)
                appendLine("  ${item.quantity} x $${String.format("%.2f", item.price)} = $${String.format("%.2f", lineTotal)}")
                appendLine()
            }
            
            appendLine("-".repeat(40))
            appendLine("Subtotal: $${String.format("%.2f", sale.subtotal)}")
            if (sale.tax > 0) {
                appendLine("Tax: $${String.format("%.2f", sale.tax)}")
            }
            appendLine("TOTAL: $${String.format("%.2f", sale.total)}")
            appendLine("=".repeat(40))
            
            if (sale.customerInfo.isNotEmpty()) {
                appendLine()
                appendLine("Customer: ${sale.customerInfo}")
            }
            
            if (sale.notes.isNotEmpty()) {
                appendLine("Notes: ${sale.notes}")
            }
            
            if (sale.payments.isNotEmpty()) {
                appendLine()
                appendLine("PAYMENTS:")
                sale.payments.forEach { payment ->
                    appendLine("${payment.method.name}: $${String.format("%.2f", payment.amount)}")
                    if (payment.reference.isNotEmpty()) {
                        appendLine("  Ref: ${payment.reference}")
                    }
                }
            }
            
            appendLine()
            appendLine("Thank you for your business!")
            appendLine("Generated by Crafters Cashier")
        }
    }
    
    private fun formatReceiptForSMS(sale: Sale): String {
        val dateFormat = SimpleDateFormat("MM/dd/yy HH:mm", Locale.getDefault())
        return buildString {
            appendLine("RECEIPT")
            appendLine("Date: ${dateFormat.format(Date(sale.timestamp))}")
            appendLine("Sale: ${sale.id.take(8)}")
            appendLine()
            
            sale.items.forEach { item ->
                val lineTotal = item.price * item.quantity
                appendLine("${item.name} (${item.quantity}x): $${String.format("%.2f", lineTotal)}")
            }
            
            appendLine()
            appendLine("Total: $${String.format("%.2f", sale.total)}")
            appendLine("Thank you!")
        }
    }
}
