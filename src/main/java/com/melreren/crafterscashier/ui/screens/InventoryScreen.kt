/*
 * Shows the inventory as a searchable list of item cards, with a scan action and an export action.
 * Items and categories are copied from LocalDatabase into remembered state on first composition
 * and reread each time the screen resumes, so edits made elsewhere appear on return. A barcode
 * handed back through this back stack entry's saved state under "scanned_barcode" becomes the
 * search query. The list is refiltered by name or barcode on every composition. The top bar,
 * floating button and each card come from factory functions that return composable lambdas,
 * remembered so they are rebuilt only when their keys change.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.hardware.PdfExportManager
import com.melreren.crafterscashier.model.Category
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import kotlinx.coroutines.launch

@Composable
fun InventoryScreen(navController: NavController) {
    val haptic = LocalHapticFeedback.current
    // Both reads happen once for the screen's time in composition. remember keeps the lists until
    // the resume effect below replaces them.
    val items = remember { mutableStateOf(LocalDatabase.getAllItems()) }
    val categories = remember { mutableStateOf(LocalDatabase.getAllCategories()) }
    val searchQuery = remember { mutableStateOf("") }
    // The entry this screen was first composed for; later recompositions may see another entry on top.
    val entry = remember { navController.currentBackStackEntry }

    // Reread whenever this screen comes back to the front, e.g. after an item was saved or deleted.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Assigning new lists to the states triggers recomposition, which refilters with the
        // current query.
        items.value = LocalDatabase.getAllItems()
        categories.value = LocalDatabase.getAllCategories()
    }

    // The effect is keyed on the remembered entry, so the observer is registered once and removed
    // when the screen leaves composition.
    DisposableEffect(entry) {
        // This is null when there is no current entry. Then nothing is observed, and onDispose has
        // nothing to remove.
        val scannedBarcode = entry?.savedStateHandle?.getLiveData<String>("scanned_barcode")
        // Null values are ignored, so only an actual scanned code replaces the search text.
        val observer = InventoryScreenObserver<String> { code ->
            if (code != null) searchQuery.value = code
        }
        // The entry serves as the lifecycle owner, so LiveData delivers values only while that
        // entry is at least started. A value set while the screen was away arrives once it becomes
        // active again.
        if (entry != null) scannedBarcode?.observe(entry, observer)
        onDispose { scannedBarcode?.removeObserver(observer) }
    }

    val query = searchQuery.value
    // An empty query matches every item, because any string contains the empty string. The query
    // "mug" matches the name "Blue MUG" because case is ignored, and it also matches any barcode
    // containing "mug".
    val filteredItems = items.value.filter {
        it.name.contains(query, ignoreCase = true) || it.barcode.contains(query, ignoreCase = true)
    }
    // searchQuery is not a key. It stays the same MutableState object for the screen's lifetime,
    // and the lambda reads its value only when it runs.
    val topBar = remember(haptic, navController) {
        InventoryScreenColumnContent(haptic, navController, searchQuery)
    }
    val fabContent = remember(haptic, navController) { InventoryScreenFabContent(haptic, navController) }

    Scaffold(
        topBar = { topBar() },
        floatingActionButton = {
            AnimatedVisibility(
                visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
                enter = fadeIn() + slideInVertically(initialOffsetY = FullSizeOffset),
                exit = fadeOut() + slideOutVertically(targetOffsetY = FullSizeOffset)
            ) {
                fabContent(this)
            }
        }
    ) { innerPadding ->
        if (items.value.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(ArcticTheme.spacing.base),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(AppIcons.Inventory, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Text(
                    stringResource(R.string.no_items),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    stringResource(R.string.add_first_item),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else {
            // Key and content type are looked up by index into filteredItems, the same list the
            // rows read, so the indexes line up.
            val itemKey = ItemsKeyLambda({ it.id }, filteredItems)
            val itemContentType = ItemsContentTypeLambda(NoContentType, filteredItems)
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentPadding = PaddingValues(ArcticTheme.spacing.base),
                verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)
            ) {
                // The !! requires a non-null key for every index. LazyColumn also requires unique
                // keys, so two items with the same id fail here.
                items(
                    count = filteredItems.size,
                    key = { index -> itemKey(index)!! },
                    contentType = { index -> itemContentType(index) }
                ) { index ->
                    val item = filteredItems[index]
                    // categories is passed as the MutableState itself, which stays the same
                    // object. Reloading the categories therefore does not invalidate this
                    // remember.
                    val itemContent = remember(item, haptic, navController) {
                        ItemCardVisibleContent(item, haptic, navController, categories)
                    }
                    // Each card fades in while sliding up from half its height, so a 120 px card
                    // starts 60 px lower. The exit slides it left by its full width through
                    // NegatedSizeOffset.
                    AnimatedVisibility(
                        visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
                        enter = fadeIn() + slideInVertically(initialOffsetY = HalfSizeOffset),
                        exit = fadeOut() + slideOutHorizontally(targetOffsetX = NegatedSizeOffset)
                    ) {
                        itemContent(this)
                    }
                }
            }
        }
    }
}


/**
 * Returns a lambda instead of composing directly. LocalContext and the coroutine scope are read
 * when the lambda runs inside a composition, not when this function is called.
 */
internal fun InventoryScreenTopBarActions(
    haptic: HapticFeedback,
    navController: NavController
): @Composable RowScope.() -> Unit = {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    IconButton(onClick = {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        navController.navigate(Screen.BarcodeScanner.route)
    }) {
        // The scan action opens the barcode scanner route. A result reaches the search only if it
        // is set under the scanned_barcode key observed in InventoryScreen.
        Icon(AppIcons.BarcodeScanner, contentDescription = "Scan")
    }
    IconButton(onClick = {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        scope.launch { PdfExportManager(context).exportInventoryToPdf(LocalDatabase.getAllItems()) }
    }) {
        // Export reads every item from LocalDatabase again, so the PDF covers the whole inventory
        // whatever the search. The coroutine runs in a scope tied to this composition.
        Icon(AppIcons.Export, contentDescription = "Export")
    }
}

/**
 * The clear button exists only while there is text. Emptying the query makes the filter match
 * every item again.
 */
internal fun InventoryScreenSearchIcon(searchQuery: MutableState<String>): @Composable () -> Unit = {
    if (searchQuery.value.isNotEmpty()) {
        IconButton(onClick = { searchQuery.value = "" }) {
            Icon(AppIcons.Cancel, contentDescription = "Clear search")
        }
    }
}

/**
 * A null category omits the category line, and the rest of the card is unchanged.
 */
@Composable
fun ModernItemCard(item: Item, category: Category?, onClick: () -> Unit) {
    GlassCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the spare width, which keeps price and stock at
            // the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                if (category != null) {
                    Text(
                        category.name,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                Text(
                    "Barcode: ${item.barcode}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // The price is shown with two decimals in the default locale, so 4.5 becomes
                // $4.50.
                Text(
                    "$" + String.format("%.2f", item.price),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    "Stock: ${item.quantity}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
