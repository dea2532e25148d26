/*
 * Manages one Bluetooth serial (RFCOMM) link to a receipt or label printer and reports every
 * outcome through StateFlows. The caller first checks or requests permissions. scanForPrinters
 * then publishes paired printer-like devices to availablePrinters, and connectToPrinter opens a
 * socket by address. printReceipt and printLabel write ESC/POS command strings to that socket.
 * bluetoothSocket and _isConnected are the shared connection state, and both print methods need
 * them set. The suspend methods run on Dispatchers.IO and return false instead of throwing on
 * missing permission or an IOException. They leave a readable message in connectionStatus, which
 * clearStatus resets.
 */
package com.melreren.crafterscashier.hardware

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import java.io.IOException
import java.io.OutputStream
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BluetoothPrinterManager(private val context: Context) {
    
    /**
     * Null when the device has no Bluetooth adapter, and every use goes through a safe call.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Set by connectToPrinter and cleared only when disconnect closes it without error; both print
     * methods write to its output stream.
     */
    private var bluetoothSocket: BluetoothSocket? = null
    
    private val _availablePrinters = MutableStateFlow<List<PrinterDevice>>(emptyList())
    val availablePrinters: StateFlow<List<PrinterDevice>> = _availablePrinters
    
    private val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected
    
    private val _connectionStatus = MutableStateFlow<String?>(null)
    val connectionStatus: StateFlow<String?> = _connectionStatus
    
    /**
     * Set to true whenever a permission check fails or a SecurityException is caught; only
     * clearStatus sets it back to false.
     */
    private val _permissionRequired = MutableStateFlow<Boolean>(false)
    val permissionRequired: StateFlow<Boolean> = _permissionRequired
    
    // Common UUID for SPP (Serial Port Profile)
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    
    /**
     * Checks if required Bluetooth permissions are granted
     */
    fun hasBluetoothPermission(): Boolean {
        // On API 31 and above both CONNECT and SCAN must be granted. Older versions check only
        // BLUETOOTH, although getRequiredPermissions also lists BLUETOOTH_ADMIN for them.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * Gets the required permissions based on Android version
     */
    fun getRequiredPermissions(): List<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
    }
    
    /**
     * Checks if Bluetooth is available and enabled
     */
    fun isBluetoothEnabled(): Boolean {
        // A null adapter gives null here, so the comparison yields false.
        return bluetoothAdapter?.isEnabled == true
    }
    
    /**
     * Scans for available Bluetooth printers with proper permission handling
     */
    suspend fun scanForPrinters(): List<PrinterDevice> {
        return withContext(Dispatchers.IO) {
            if (!hasBluetoothPermission()) {
                _permissionRequired.value = true
                _connectionStatus.value = "Bluetooth permission required"
                return@withContext emptyList()
            }
            
            if (!isBluetoothEnabled()) {
                _connectionStatus.value = "Bluetooth is disabled"
                return@withContext emptyList()
            }
            
            val printers = mutableListOf<PrinterDevice>()
            
            try {
                // Only already paired devices are read and no discovery is started, so an unpaired
                // printer never appears. If a SecurityException interrupts the loop, the printers
                // found so far are still published below.
                bluetoothAdapter?.bondedDevices?.forEach { device ->
                    if (isPrinterDevice(device)) {
                        printers.add(
                            PrinterDevice(
                                name = device.name ?: "Unknown Printer",
                                address = device.address
                            )
                        )
                    }
                }
            } catch (e: SecurityException) {
                _permissionRequired.value = true
                _connectionStatus.value = "Bluetooth permission required"
            }
            
            // Reached only after both checks pass; the early returns above leave the previous list
            // in availablePrinters unchanged.
            _availablePrinters.value = printers
            return@withContext printers
        }
    }
    
    /**
     * Determines if a Bluetooth device is likely a printer
     */
    private fun isPrinterDevice(device: BluetoothDevice): Boolean {
        // The match is case-insensitive, and a device with a null name becomes "" and never
        // matches. For example, "Phomemo-M110" becomes "phomemo-m110" and matches "phomemo".
        val deviceName = device.name?.lowercase() ?: ""
        return deviceName.contains("niimbot") ||
               deviceName.contains("phomemo") ||
               deviceName.contains("brother") ||
               deviceName.contains("printer") ||
               deviceName.contains("label")
    }
    
    /**
     * Connects to a Bluetooth printer
     */
    suspend fun connectToPrinter(printerAddress: String): Boolean {
        return withContext(Dispatchers.IO) {
            if (!hasBluetoothPermission()) {
                _permissionRequired.value = true
                _connectionStatus.value = "Bluetooth permission required"
                return@withContext false
            }
            
            try {
                val device = bluetoothAdapter?.getRemoteDevice(printerAddress)
                // device is null only when the adapter itself is null.
                if (device == null) {
                    _connectionStatus.value = "Printer device not found"
                    return@withContext false
                }
                
                // Closes an earlier connection before its socket is replaced.
                disconnect()
                // This replaces the "Disconnected" message that disconnect has just written.
                _connectionStatus.value = "Connecting to ${device.name}..."
                
                bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)
                // connect blocks until the link is up or throws IOException, which is why the
                // method runs on the IO dispatcher.
                bluetoothSocket?.connect()
                
                // Set only after connect returns, so a failed connect never reports true.
                _isConnected.value = true
                _connectionStatus.value = "Connected to ${device.name}"
                return@withContext true
            } catch (e: IOException) {
                // Closes and clears the socket of the failed attempt.
                disconnect()
                // Written after disconnect so that the failure message replaces its "Disconnected"
                // status.
                _connectionStatus.value = "Failed to connect: ${e.message}"
                _isConnected.value = false
                return@withContext false
            } catch (e: SecurityException) {
                _permissionRequired.value = true
                _connectionStatus.value = "Bluetooth permission required"
                _isConnected.value = false
                return@withContext false
            }
        }
    }
    
    /**
     * Prints a receipt to connected printer
     */
    suspend fun printReceipt(receiptData: String): Boolean {
        return withContext(Dispatchers.IO) {
            if (!hasBluetoothPermission()) {
                _permissionRequired.value = true
                _connectionStatus.value = "Bluetooth permission required"
                return@withContext false
            }
            
            // Both checks are needed because a failed connect sets isConnected to false but can
            // leave its socket in bluetoothSocket (on a SecurityException, or when closing fails).
            if (!_isConnected.value || bluetoothSocket == null) {
                _connectionStatus.value = "No printer connected"
                return@withContext false
            }
            
            try {
                // The stream is read fresh from the socket on each print instead of being cached.
                val outputStream: OutputStream? = bluetoothSocket?.outputStream
                
                if (outputStream == null) {
                    _connectionStatus.value = "Printer connection lost"
                    return@withContext false
                }
                
                // Send ESC/POS commands for thermal printer
                val commands = buildString {
                    append("\u001B@")  // Initialize printer
                    append("\u001B!\u0000")  // Set print mode
                    append("\u001Ba\u0001")  // Center align
                    append(receiptData)
                    append("\n\n")
                    append("\u001Bi")  // Cut paper (if supported)
                    append("\n\n\n")  // Feed paper
                }
                
                // Kotlin's toByteArray encodes as UTF-8, so non-ASCII characters in receipt text
                // are sent as several bytes each.
                outputStream.write(commands.toByteArray())
                outputStream.flush()
                
                // Success means the bytes were written and flushed to the socket, not that the
                // printer confirmed printing.
                _connectionStatus.value = "Receipt printed successfully"
                return@withContext true
            } catch (e: IOException) {
                // A write failure leaves the socket and isConnected as they were, so a later print
                // tries the same socket again.
                _connectionStatus.value = "Print failed: ${e.message}"
                return@withContext false
            }
        }
    }
    
    /**
     * Prints a label with specific formatting for label printers
     */
    suspend fun printLabel(itemName: String, barcode: String, price: String): Boolean {
        return withContext(Dispatchers.IO) {
            if (!hasBluetoothPermission()) {
                _permissionRequired.value = true
                _connectionStatus.value = "Bluetooth permission required"
                return@withContext false
            }
            
            // Uses the same connection guard as printReceipt.
            if (!_isConnected.value || bluetoothSocket == null) {
                _connectionStatus.value = "No printer connected"
                return@withContext false
            }
            
            try {
                val outputStream: OutputStream? = bluetoothSocket?.outputStream
                
                if (outputStream == null) {
                    _connectionStatus.value = "Printer connection lost"
                    return@withContext false
                }
                
                // Generate label format for Phomemo/Niimbot printers
                val labelData = buildString {
                    append("\u001B@")  // Initialize
                    append("\u001B!\u0011")  // Large text mode
                    append("\u001Ba\u0001")  // Center align
                    append("$itemName\n\n")
                    append("\u001Dk\u0049")  // Print barcode (GS k, CODE128)
                    // Sends a character whose code equals the barcode length ahead of the barcode
                    // data, for example code 12 for a 12-digit barcode.
                    append(barcode.length.toChar())
                    append(barcode)
                    append("\n")
                    append("\u001B!\u0000")  // Normal text
                    // The first "$" is a literal dollar sign and "$price" is the template, so a
                    // price of "4.50" prints "$4.50".
                    append("$$price\n\n")
                    append("\u001Bi")  // Cut
                }
                
                outputStream.write(labelData.toByteArray())
                outputStream.flush()
                
                _connectionStatus.value = "Label printed successfully"
                return@withContext true
            } catch (e: IOException) {
                _connectionStatus.value = "Print failed: ${e.message}"
                return@withContext false
            }
        }
    }
    
    /**
     * Disconnects from the printer
     */
    fun disconnect() {
        // If close throws, the socket reference, isConnected and the status all stay as they were,
        // except for the error message.
        try {
            bluetoothSocket?.close()
            bluetoothSocket = null
            _isConnected.value = false
            _connectionStatus.value = "Disconnected"
        } catch (e: IOException) {
            _connectionStatus.value = "Error disconnecting: ${e.message}"
        }
    }
    
    /**
     * Clears the connection status
     */
    fun clearStatus() {
        // Connection state is untouched; only the status message and the permission flag are
        // reset.
        _connectionStatus.value = null
        _permissionRequired.value = false
    }
}
