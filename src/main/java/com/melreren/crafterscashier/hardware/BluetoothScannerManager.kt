/*
 * Finds likely barcode scanners among the paired Bluetooth devices and publishes the result
 * through three read-only StateFlows: the device list, a has-any flag and a status string.
 * checkForConnectedScanners is the only writer. It checks permission and adapter state first, then
 * filters bonded devices by name. Nothing updates on its own, so callers must invoke it or
 * refreshScannerStatus to update the flows.
 */
package com.melreren.crafterscashier.hardware

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BluetoothScannerManager(private val context: Context) {
    
    /**
     * Null when the device has no Bluetooth hardware. isBluetoothEnabled then reports false, and
     * every check ends in the disabled branch.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    
    private val _connectedScanners = MutableStateFlow<List<BluetoothScannerDevice>>(emptyList())
    val connectedScanners: StateFlow<List<BluetoothScannerDevice>> = _connectedScanners
    
    private val _hasConnectedScanner = MutableStateFlow(false)
    val hasConnectedScanner: StateFlow<Boolean> = _hasConnectedScanner
    
    private val _connectionStatus = MutableStateFlow<String?>(null)
    val connectionStatus: StateFlow<String?> = _connectionStatus
    
    fun hasBluetoothPermission(): Boolean {
        // From API 31 the runtime BLUETOOTH_CONNECT grant is required; older versions check the
        // install-time BLUETOOTH permission instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled == true
    }
    
    fun checkForConnectedScanners() {
        if (!hasBluetoothPermission() || !isBluetoothEnabled()) {
            _hasConnectedScanner.value = false
            _connectedScanners.value = emptyList()
            // If the adapter is off and permission is also missing, the disabled message wins
            // because the adapter is tested first.
            _connectionStatus.value = if (!isBluetoothEnabled()) "Bluetooth disabled" else "No permission"
            return
        }
        
        try {
            val connectedDevices = mutableListOf<BluetoothScannerDevice>()
            
            // Check all bonded (paired) Bluetooth devices
            val bondedDevices = bluetoothAdapter?.bondedDevices
            // bondedDevices lists paired devices, not live links, so a paired scanner that is
            // switched off still appears.
            bondedDevices?.forEach { device ->
                // Check if device might be a scanner (common scanner/barcode device names)
                val isPotentialScanner = isScannerDevice(device)
                
                if (isPotentialScanner) {
                    // Bonded scanner devices are treated as connected
                    connectedDevices.add(BluetoothScannerDevice(
                        name = device.name ?: "Unknown Scanner",
                        address = device.address,
                        isConnected = true
                    ))
                }
            }
            
            _connectedScanners.value = connectedDevices
            _hasConnectedScanner.value = connectedDevices.isNotEmpty()
            
            // Example: one match named "Barcode Reader" gives "Scanner connected: Barcode Reader";
            // three matches give "3 scanners connected".
            _connectionStatus.value = when {
                connectedDevices.isEmpty() -> "No scanner connected"
                connectedDevices.size == 1 -> "Scanner connected: ${connectedDevices.first().name}"
                else -> "${connectedDevices.size} scanners connected"
            }
            
        } catch (e: SecurityException) {
            // Reached when bondedDevices or device.name throws because permission was lost after
            // the check above; the state is reset as in the early return.
            _hasConnectedScanner.value = false
            _connectedScanners.value = emptyList()
            _connectionStatus.value = "Bluetooth permission required"
        }
    }
    
    private fun isScannerDevice(device: BluetoothDevice): Boolean {
        // Unnamed devices become an empty string, which matches no pattern, so they are never
        // counted.
        val deviceName = device.name?.lowercase() ?: ""
        
        // Common scanner device patterns
        val scannerPatterns = listOf(
            "scanner", "barcode", "honeywell", "zebra", "datalogic", 
            "symbol", "motorola", "intermec", "code", "scan"
        )
        
        // Case-insensitive substring match: "ScanPal 2" lowercases to "scanpal 2" and matches
        // "scan"; short patterns like "code" match any name containing those letters.
        return scannerPatterns.any { pattern ->
            deviceName.contains(pattern)
        }
    }
    
    // Method to refresh scanner status
    fun refreshScannerStatus() {
        checkForConnectedScanners()
    }
}
