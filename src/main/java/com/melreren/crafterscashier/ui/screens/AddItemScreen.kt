/*
 * Shows a form for creating a new item or editing the one whose id is passed, reading the existing
 * record from LocalDatabase to seed the fields. The fields live in saveable Compose state. The
 * barcode field can also be filled in three other ways: by a value another screen writes into this
 * back stack entry's saved state under "scanned_barcode", by the Generate Barcode button, or at
 * save time when it is left blank. Save checks name, then price, then quantity, and shows a
 * snackbar for the first failure and stops. Otherwise it writes the item through updateItem or
 * addItem, then pops the back stack.
 */
package com.melreren.crafterscashier.ui.screens

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.components.GlassTextField
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import java.util.UUID
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun AddItemScreen(
    navController: NavController,
    itemId: String?
) {
    // Not remembered, so the lookup runs again on every recomposition; a null itemId gives null,
    // which makes the save path treat the item as new.
    val existingItem = itemId?.let { LocalDatabase.getItem(it) }

    // rememberSaveable seeds each field only on first composition and keeps it while the scanner
    // is open, so neither a later change to existingItem nor a scan resets text the user has typed.
    var name by rememberSaveable { mutableStateOf(existingItem?.name ?: "") }
    var description by rememberSaveable { mutableStateOf(existingItem?.description ?: "") }
    // Seeded with the number's toString form, so a price of 5.0 appears as "5.0" and a quantity of
    // 3 as "3"; the numeric fields are parsed back from text only when Save is pressed.
    var price by rememberSaveable { mutableStateOf(existingItem?.price?.toString() ?: "") }
    var cost by rememberSaveable { mutableStateOf(existingItem?.cost?.toString() ?: "") }
    var quantity by rememberSaveable { mutableStateOf(existingItem?.quantity?.toString() ?: "") }
    var barcode by rememberSaveable { mutableStateOf(existingItem?.barcode ?: "") }
    var showPhotoOptions by remember { mutableStateOf(false) }

    val snackbarHostState = remember { SnackbarHostState() }
    // Save's onClick is not a coroutine, so it launches the suspending snackbar calls in this
    // scope, which is tied to the composition.
    val scope = rememberCoroutineScope()
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // On API 33 and later, image access is requested through READ_MEDIA_IMAGES; older versions
    // fall back to READ_EXTERNAL_STORAGE.
    val storagePermissionState = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )

    // Handle scanned barcode result
    DisposableEffect(Unit) {
        // Observes while this screen is shown, and stops when it leaves. Any value placed under
        // "scanned_barcode" in this entry's saved state replaces the barcode text, including text
        // typed by hand.
        val scannedBarcodeData = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("scanned_barcode")
        // LiveData hands a newly registered observer the latest value it holds, so a barcode
        // stored before this effect runs is still applied at registration.
        val observer = Observer<String> { scannedBarcode ->
            barcode = scannedBarcode
        }
        // observeForever is not bound to a lifecycle, so the removal in onDispose is what stops
        // the observer writing into this screen's state after it leaves composition; the Unit key
        // registers it once each time the screen enters composition.
        scannedBarcodeData?.observeForever(observer)
        onDispose { scannedBarcodeData?.removeObserver(observer) }
    }

    Scaffold(
        topBar = {
            GlassSurface {
                addItemSurfaceContent(existingItem, navController)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // weight(1f) gives the scrolling form the space left over, keeping the Save button's
            // column fixed below it instead of scrolling away with the fields.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = ArcticTheme.spacing.base)
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
            ) {
                // Basic Information
                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Product Name") },
                    singleLine = true
                )

                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = description,
                    onValueChange = { description = it },
                    label = { Text("Description") },
                    minLines = 3
                )

                // Pricing Section
                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = price,
                    onValueChange = { price = it },
                    label = { Text("Selling Price") },
                    prefix = { Text("$") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )

                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = cost,
                    onValueChange = { cost = it },
                    label = { Text("Cost Price") },
                    prefix = { Text("$") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )

                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = quantity,
                    onValueChange = { quantity = it },
                    label = { Text("Initial Quantity") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )

                // Barcode Section
                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = barcode,
                    onValueChange = { barcode = it },
                    label = { Text("Barcode") },
                    trailingIcon = {
                        barcodeTrailingIcon(cameraPermissionState, navController)
                    },
                    singleLine = true
                )

                // Photo Section
                GlassCard {
                    AddItemScreenContent(
                        cameraPermissionState,
                        storagePermissionState,
                        scope,
                        snackbarHostState,
                        navController
                    )
                }

                // Generate Barcode Button
                GlassButton(
                    onClick = {
                        // Generate a random barcode
                        barcode = UUID.randomUUID().toString().take(12)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The generated value is the first 12 characters of a random UUID's text form,
                    // such as "123e4567-e89", so it holds eleven hex digits and one hyphen.
                    Text("Generate Barcode")
                }
            }

            // Save Button
            Column(
                modifier = Modifier.padding(ArcticTheme.spacing.base)
            ) {
                // Checks run in order and each failure returns from this click handler, so only
                // the first problem is reported and nothing is written. Cost is never rejected:
                // blank or unparseable text becomes 0.0, and any parsed value is kept as is. For
                // example, name "Mug" with price "abc" shows the price message without quantity
                // being checked.
                GlassButton(
                    onClick = {
                        if (name.isBlank()) {
                            scope.launch {
                                showNameRequiredSnackbar(snackbarHostState)
                            }
                            // The labeled return leaves only the onClick lambda, not
                            // AddItemScreen.
                            return@GlassButton
                        }
                        val priceValue = price.toDoubleOrNull()
                        if (priceValue == null || priceValue < 0) {
                            scope.launch {
                                // Blank text and "-1" both land here, while "0" is an accepted
                                // price.
                                showInvalidPriceSnackbar(snackbarHostState)
                            }
                            return@GlassButton
                        }
                        val costValue = cost.toDoubleOrNull() ?: 0.0
                        val quantityValue = quantity.toIntOrNull()
                        if (quantityValue == null || quantityValue < 0) {
                            scope.launch {
                                // Quantity must parse as a whole number, so "2.5" or a blank field
                                // is rejected the same way as "-3".
                                showInvalidQuantitySnackbar(snackbarHostState)
                            }
                            return@GlassButton
                        }

                        val item = Item(
                            id = existingItem?.id
                                ?: "",
                            name = name,
                            description = description,
                            price = priceValue,
                            cost = costValue,
                            quantity = quantityValue,
                            barcode = barcode.ifBlank { UUID.randomUUID().toString().take(12) },
                            categoryId = existingItem?.categoryId ?: ""
                        )

                        if (existingItem != null) {
                            // An edit keeps the stored id and categoryId; a barcode left blank is
                            // replaced with a fresh 12-character UUID prefix before either write
                            // rather than saved empty.
                            LocalDatabase.updateItem(item)
                        } else {
                            // A new item is passed with id and categoryId both set to empty
                            // strings; after either write the back stack is popped, so the screen
                            // closes only after a save that passed every check.
                            LocalDatabase.addItem(item)
                        }
                        navController.popBackStack()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Save Item")
                }
            }
        }
    }
}
