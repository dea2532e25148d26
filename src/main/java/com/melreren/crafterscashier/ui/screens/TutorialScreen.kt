/*
 * Renders the in-app tutorial: a fixed list of TutorialSection values feeds a scrolling column of
 * collapsible cards, placed between a header card and a footer card that holds a "don't show
 * again" checkbox. The checkbox value lives in TutorialScreen and is the only argument passed to
 * onComplete on every exit path. The top-bar close icon calls onComplete at once. The Done action
 * and the footer's continue button instead open a confirmation dialog, and its confirm callback
 * makes that call. TutorialSectionCard keeps its own expanded flag and turns each step string into
 * a spacer, bullet, heading or numbered row, depending on the text.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.HoneycombBackgroundBox
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * Data class to represent a tutorial section
 */
data class TutorialSection(
    val title: String,
    val description: String,
    val icon: ImageVector,
    val steps: List<String>
)

/**
 * Tutorial screen with comprehensive app instructions
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TutorialScreen(
    navController: NavController,
    onComplete: (suppressTutorial: Boolean) -> Unit = {}
) {
    // Captured during composition so the Close and Done click handlers, which run outside
    // composition, can trigger haptic feedback; both use the LongPress type.
    val haptic = LocalHapticFeedback.current
    // Screen-level state for the footer checkbox, starting unchecked. Every exit path reads it
    // when clicked, so checking the box and then tapping Close passes true to onComplete. Because
    // it is held with remember, it resets whenever TutorialScreen leaves composition.
    var dontShowAgain by remember { mutableStateOf(false) }

    // Static content for the section cards, built as a plain list on each recomposition of
    // TutorialScreen. Step strings follow a small format read by TutorialSectionCard: an empty
    // string becomes a gap, a leading bullet makes an indented line, a trailing colon makes a
    // heading, and anything else gets a numbered badge.
    val tutorialSections = listOf(
        TutorialSection(
            title = "Getting Started",
            description = "Learn the basics of using Crafters Cashier",
            icon = Icons.Default.PlayArrow,
            steps = listOf(
                "Complete the onboarding process",
                "Set up your tax settings if needed",
                "Add your first inventory item",
                "Test the barcode scanner functionality"
            )
        ),
        TutorialSection(
            title = "Inventory Management",
            description = "How to manage your product inventory",
            icon = Icons.Default.Inventory,
            steps = listOf(
                "Tap the '+' button to add new items",
                "Fill in item details: name, price, cost, quantity",
                "Generate or scan barcodes for items",
                "Edit items by tapping on them in the list",
                "Use categories to organize your products"
            )
        ),
        TutorialSection(
            title = "Making Sales",
            description = "Process sales and manage your cart",
            icon = Icons.Default.ShoppingCart,
            steps = listOf(
                "Go to the Sales tab",
                "Scan item barcodes or search manually",
                "Adjust quantities using +/- buttons",
                "Review subtotal, tax, and total",
                "Tap the cart icon to complete the sale"
            )
        ),
        TutorialSection(
            title = "Barcode Scanning",
            description = "Use camera or Bluetooth scanner",
            icon = Icons.Default.QrCodeScanner,
            steps = listOf(
                "Grant camera permission when prompted",
                "Point camera at barcode to scan",
                "For Bluetooth scanners, pair in device settings",
                "Scanned items automatically add to cart",
                "Generate barcodes for new items"
            )
        ),
        TutorialSection(
            title = "📡 External Barcode Scanner",
            description = "Setup and use Bluetooth barcode scanners",
            icon = Icons.Default.Bluetooth,
            steps = listOf(
                "Turn on your Bluetooth barcode scanner",
                "Put scanner in pairing mode",
                "Go to device Settings → Bluetooth",
                "Tap your scanner name to connect",
                "Return to Crafters Cashier",
                "Go to Inventory or Sales → Tap Scan",
                "Scanner will auto-type barcodes into field",
                "",
                "Recommended Scanners:",
                "• Socket Mobile S700",
                "• Phomemo M110",
                "• Niimbot D110",
                "• Any HID keyboard-mode scanner",
                "",
                "Tips:",
                "• Scanner acts like a keyboard",
                "• Make sure text field is focused",
                "• Press scanner trigger to scan",
                "• Keep scanner charged"
            )
        ),
        TutorialSection(
            title = "Reports & Analytics",
            description = "Track your business performance",
            icon = Icons.Default.Assessment,
            steps = listOf(
                "View total revenue and profit",
                "Browse recent sales history",
                "Tap on sales to see detailed breakdowns",
                "Export data for external analysis",
                "Monitor inventory levels"
            )
        ),
        TutorialSection(
            title = "Settings & Configuration",
            description = "Customize your app experience",
            icon = Icons.Default.Settings,
            steps = listOf(
                "Enable/disable sales tax",
                "Set your local tax rate",
                "Configure printer settings",
                "Manage app preferences",
                "Access support and privacy policy"
            )
        )
    )

    // The honeycomb box fills the screen behind the Scaffold, and the top bar's container color is
    // set to transparent below, so the bar draws no fill of its own over it.
    HoneycombBackgroundBox(modifier = Modifier.fillMaxSize()) {
        // The topBar and content slots each declare their own showConfirmDialog, so the Done
        // action and the footer button drive separate dialog instances that never see each other's
        // flag. Both confirm paths still call onComplete with the same shared dontShowAgain.
        Scaffold(
            topBar = {
                // Top app bar with navigation and completion controls
                var showConfirmDialog by remember { mutableStateOf(false) }

                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "App Tutorial",
                            style = MaterialTheme.typography.headlineSmall,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = MaterialTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onComplete(dontShowAgain)
                        }) {
                            // This close icon exits with no confirmation step: its click handler
                            // calls onComplete directly with whatever the checkbox currently
                            // holds.
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close"
                            )
                        }
                    },
                    actions = {
                        TextButton(onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            showConfirmDialog = true
                        }) {
                            // Done only raises the top-bar dialog flag; the call to onComplete
                            // waits for the dialog's confirm callback.
                            Text("Done")
                        }
                    }
                )

                if (showConfirmDialog) {
                    // Confirming clears the flag before calling onComplete. Dismissing only clears
                    // it, which leaves the user on the tutorial with the checkbox unchanged.
                    ConfirmExitTutorialDialog(
                        dontShowAgain = dontShowAgain,
                        onConfirm = {
                            showConfirmDialog = false
                            onComplete(dontShowAgain)
                        },
                        onDismiss = { showConfirmDialog = false }
                    )
                }
            },
            content = { paddingValues ->
                // Main tutorial content area
                var showConfirmDialog by remember { mutableStateOf(false) }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(ArcticTheme.spacing.base),
                    verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)
                ) {
                    // Header card
                    item {
                        // Header card, the first item of the LazyColumn, placed ahead of the
                        // per-section items.
                        GlassCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
                            ) {
                                // Decorative book icon at 48 dp; its null contentDescription keeps
                                // accessibility services from announcing it, so the welcome text
                                // beside it carries the meaning.
                                Icon(
                                    imageVector = Icons.Default.MenuBook,
                                    contentDescription = null,
                                    modifier = Modifier.size(48.dp),
                                    tint = MaterialTheme.colorScheme.primary
                                )

                                // Title and intro text stacked with xs spacing and centered
                                // horizontally within this column.
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.xs),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = "Welcome to Crafters Cashier!",
                                        style = MaterialTheme.typography.headlineSmall,
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(
                                        text = "Follow this guide to master all the features and capabilities of your new POS system.",
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                }
                            }
                        }
                    }

                    // Tutorial sections
                    items(tutorialSections) { section ->
                        TutorialSectionCard(section = section)
                    }

                    // Footer card
                    item {
                        GlassCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Footer content stacked with base spacing: checkbox row, explanatory
                            // note, then the continue button.
                            Column(verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)
                                ) {
                                    // Writes straight into the screen-level dontShowAgain, so the
                                    // value any exit path reports is exactly what this box shows
                                    // at that moment.
                                    Checkbox(
                                        checked = dontShowAgain,
                                        onCheckedChange = { dontShowAgain = it }
                                    )
                                    // Plain label with no click handler of its own; only the
                                    // checkbox itself toggles the value.
                                    Text(
                                        "Don’t show this again",
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }

                                // Note text drawn at 70 percent opacity of onSurface so it reads
                                // as secondary to the checkbox row.
                                Text(
                                    text = "This tutorial is available anytime from the app menu. You can always return here if you need a refresher on any feature.",
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                                )

                                // Unlike Close and Done, this call site adds no haptic feedback;
                                // it only raises the content slot's own dialog flag.
                                ContinueButton(onClick = { showConfirmDialog = true })
                            }

                            if (showConfirmDialog) {
                                // Same confirm and dismiss handling as the top-bar dialog, but
                                // driven by the content slot's flag, so it opens only from the
                                // footer button.
                                ConfirmExitTutorialDialog(
                                    dontShowAgain = dontShowAgain,
                                    onConfirm = {
                                        showConfirmDialog = false
                                        onComplete(dontShowAgain)
                                    },
                                    onDismiss = { showConfirmDialog = false }
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Individual tutorial section card with expand/collapse functionality
 */
@Composable
fun TutorialSectionCard(section: TutorialSection) {
    // Per-card expanded flag, false at first, so every card starts collapsed. Each card's flag is
    // independent, and because it is held with remember it lasts only while the card stays in
    // composition.
    var expanded by remember { mutableStateOf(false) }

    // The whole card is the click target, so a tap anywhere on it, the chevron included, flips
    // expanded.
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = { expanded = !expanded }
    ) {
        Column {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the icon and titles the space left after the chevron, which
                // keeps the chevron at the row's end even when a title is long.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Section icon at 32 dp with no content description, since the title text next
                    // to it is what gets read.
                    Icon(
                        section.icon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(ArcticTheme.spacing.base))
                    // Title stacked over a one-line description, both taken straight from the
                    // section.
                    Column {
                        Text(
                            text = section.title,
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = section.description,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                // The chevron only reflects state. Its description switches between Collapse and
                // Expand so screen readers announce what the next tap will do.
                Icon(
                    imageVector = if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // Expanded content
            if (expanded) {
                // Steps are composed only while expanded; a collapsed card holds just the header
                // row.
                Spacer(modifier = Modifier.height(ArcticTheme.spacing.base))
                // Separator between the header and the steps, drawn in the outline color at 30
                // percent opacity.
                Divider(
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                )
                Spacer(modifier = Modifier.height(ArcticTheme.spacing.base))

                // Branch order matters: empty is tested first, then a leading bullet, then a
                // trailing colon, with numbered rows as the fallback. A string such as "• Note:"
                // therefore renders as a bullet, not a heading.
                section.steps.forEachIndexed { index, step ->
                    when {
                        // A blank entry becomes a single xs gap with no trailing spacer of its
                        // own, separating groups within a section. Without this branch it would
                        // fall through to the numbered case and draw a badge beside empty text.
                        step.isEmpty() -> Spacer(modifier = Modifier.height(ArcticTheme.spacing.xs))
                        step.startsWith("•") -> {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Fixed 32 dp indent that offsets bullet lines from the left edge;
                                // the text then takes the remaining width through weight(1f).
                                Spacer(modifier = Modifier.width(32.dp))
                                Text(
                                    text = step,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                                    modifier = Modifier.weight(1f)
                                )
                            }
                            // The trailing gap is skipped after the final entry. With 19 entries,
                            // indices 0 to 17 get the xs gap and index 18 gets none.
                            if (index < section.steps.size - 1) {
                                Spacer(modifier = Modifier.height(ArcticTheme.spacing.xs))
                            }
                        }
                        // Lines ending in a colon act as subheadings: bold, in the primary color
                        // and full width, with no badge or indent.
                        step.endsWith(":") -> {
                            Text(
                                text = step,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.fillMaxWidth()
                            )
                            if (index < section.steps.size - 1) {
                                Spacer(modifier = Modifier.height(ArcticTheme.spacing.xs))
                            }
                        }
                        else -> {
                            // Fallback row for ordinary steps: a round number badge, a small gap,
                            // then the step text, aligned to the top so wrapped text starts level
                            // with the badge.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top
                            ) {
                                // RoundedCornerShape(50) means 50 percent corners, which turns
                                // this 20 dp square into a circle.
                                Surface(
                                    shape = RoundedCornerShape(50),
                                    color = MaterialTheme.colorScheme.primary,
                                    modifier = Modifier.size(20.dp),
                                    content = {
                                        // Step number badge
                                        Box(contentAlignment = Alignment.Center) {
                                            // The badge shows index + 1, the step's position in
                                            // the whole steps list, not a count of numbered steps
                                            // alone. In the scanner section, the step at index 4
                                            // shows 5. A plain step placed right after the blank
                                            // at index 7 and the heading at index 8 would show 10,
                                            // not 8.
                                            Text(
                                                text = "${index + 1}",
                                                style = MaterialTheme.typography.labelSmall,
                                                color = Color.White,
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                )
                                Spacer(modifier = Modifier.width(ArcticTheme.spacing.sm))
                                // Step text takes the width left after the badge and spacer, so
                                // long steps wrap beside the badge instead of pushing past the
                                // card edge.
                                Text(
                                    text = step,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                            // Numbered rows get the larger sm gap, while bullets and headings get
                            // xs, with the same last-entry check applied.
                            if (index < section.steps.size - 1) {
                                Spacer(modifier = Modifier.height(ArcticTheme.spacing.sm))
                            }
                        }
                    }
                }
            }
        }
    }
}
