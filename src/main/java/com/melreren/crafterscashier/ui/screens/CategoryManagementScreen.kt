/*
 * Lets the user add, rename and delete categories held in LocalDatabase, each shown with its item
 * count. The category list, the add field and the rename state are all held in remembered state on
 * this screen. After each add, rename or delete, the full list is read again from LocalDatabase. A
 * non-null renaming value opens a dialog over the Scaffold; its Save stores a copy of that
 * category under the new name and closes it. A blank name is refused in both places: the add
 * button shows a snackbar, and the rename Save stays disabled.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import kotlinx.coroutines.launch

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.model.Category
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.components.GlassTextField
import com.melreren.crafterscashier.ui.theme.ArcticTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryManagementScreen(navController: NavController) {
    // LocalDatabase is not observable, so the list is re-read after every change made here.
    var categories by remember { mutableStateOf(LocalDatabase.getAllCategories()) }
    // Text of the add field. It is cleared only after a successful add, so after a refusal the
    // text stays for correction.
    var newName by remember { mutableStateOf("") }
    // Holds the category being renamed, so the stored copy keeps its id. Any non-null value shows
    // the dialog.
    var renaming by remember { mutableStateOf<Category?>(null) }
    // Kept apart from renaming, so typing changes nothing stored until Save is pressed.
    var renameText by remember { mutableStateOf("") }
    // Used only for the blank-name message when adding.
    val snackbarHostState = remember { SnackbarHostState() }
    // onClick is not a coroutine, and showSnackbar suspends, so it is launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            GlassSurface {
                TopAppBar(
                    title = { Text("Category Management") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(ArcticTheme.spacing.base),
            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)
        ) {
            // The add form is the first item of the list, so it scrolls away together with the
            // categories.
            item {
                // A card holding the new-name field and its Add button.
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    GlassTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = newName,
                        onValueChange = { newName = it },
                        label = { Text("New Category") },
                        singleLine = true
                    )
                    Spacer(Modifier.height(ArcticTheme.spacing.sm))
                    GlassButton(
                        onClick = {
                            if (newName.isBlank()) {
                                // isBlank is true for "" and for spaces only, such as "   ".
                                // Nothing is added in that case.
                                scope.launch { snackbarHostState.showSnackbar("Category name is required") }
                            } else {
                                // Trimmed before storing, so "  Yarn " is saved as "Yarn". The id
                                // is left at the Category default here.
                                LocalDatabase.addCategory(Category(name = newName.trim()))
                                newName = ""
                                // Read again so the new category shows up, since the list is held
                                // in local state.
                                categories = LocalDatabase.getAllCategories()
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Add")
                    }
                }
            }

            // The empty message sits below the add form, which is always present.
            if (categories.isEmpty()) {
                item {
                    Text(
                        text = "No categories yet",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The ids key the list, so they must be unique: two categories with the same id make
            // LazyColumn throw IllegalArgumentException.
            items(categories, key = { it.id }) { category ->
                val count = LocalDatabase.getItemsByCategory(category.id).size
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = category.name,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.titleMedium
                            )
                            // 0 gives "0 items", 1 gives "1 item" and 5 gives "5 items".
                            Text(
                                text = if (count == 1) "1 item" else "$count items",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The field is seeded with the current name before the dialog opens, so
                        // Save without edits keeps the name unchanged.
                        IconButton(onClick = {
                            renameText = category.name
                            renaming = category
                        }) {
                            Icon(Icons.Default.Edit, contentDescription = "Rename ${category.name}")
                        }
                        // Items of a deleted category stay in the inventory without a category.
                        IconButton(onClick = {
                            LocalDatabase.deleteCategory(category.id)
                            categories = LocalDatabase.getAllCategories()
                        }) {
                            // Deletes straight away by id, then reads the list again so the row
                            // disappears.
                            Icon(Icons.Default.Delete, contentDescription = "Delete ${category.name}")
                        }
                    }
                }
            }
        }
    }

    // Drawn outside the Scaffold, so the dialog appears over the whole screen. Dismissing it by
    // tapping outside or pressing back discards the typed text.
    renaming?.let { category ->
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = { Text("Rename Category") },
            text = {
                GlassTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = renameText,
                    onValueChange = { renameText = it },
                    label = { Text("Category Name") },
                    singleLine = true,
                    isError = renameText.isBlank()
                )
            },
            confirmButton = {
                TextButton(
                    enabled = renameText.isNotBlank(),
                    onClick = {
                        LocalDatabase.updateCategory(category.copy(name = renameText.trim()))
                        renaming = null
                        categories = LocalDatabase.getAllCategories()
                    }
                ) {
                    // Save is enabled only while renameText has non-blank text, which matches the
                    // field's error outline. It stores a copy with the trimmed name and the
                    // original id, closes the dialog and reads the list again.
                    Text(stringResource(R.string.save))
                }
            },
            dismissButton = {
                TextButton(onClick = { renaming = null }) {
                    // Cancel only clears renaming. The stale renameText is overwritten by the next
                    // rename click.
                    Text(stringResource(R.string.cancel))
                }
            }
        )
    }
}
