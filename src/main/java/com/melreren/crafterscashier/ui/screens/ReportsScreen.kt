/*
 * Shows sales reports for a period picked from four chips. The chosen period is saveable state,
 * and changing it rekeys a remember that reloads the matching sales from LocalDatabase through
 * periodSales. The loaded list is held in a MutableState and passed to ReportsContent, along with
 * metric cards built from it on every composition; ReportsContent returns the composable that
 * draws the body. Revenue and sale count follow the period, while profit, low stock and the
 * top-seller chart come from whole-database queries. The top bar exports the current list and
 * period start to PDF, and the remaining composables each draw one piece of the report from their
 * arguments or from LocalDatabase.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.hardware.PdfExportManager
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.ui.components.AppIcons
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.GlassSurface
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * One day in milliseconds, 86,400,000. The Long literal keeps the multiples used below in Long: 30
 * days is 2,592,000,000, which is past Int's maximum of 2,147,483,647.
 */
private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

/**
 * One dashboard card: the label, the value already formatted as display text, and its icon, so
 * reportsMetricsSection only lays cards out and does no formatting.
 */
data class DashboardMetric(
    val title: String,
    val value: String,
    val icon: ImageVector
)

/**
 * Start of the period (epoch millis) and its sales, newest first. Today is the UTC day that
 * LocalDatabase.getDailySales uses; All starts at the oldest sale.
 */
private fun periodSales(period: String, now: Long): Pair<Long, List<Sale>> = when (period) {
    "Today" -> (now - now % DAY_MILLIS) to LocalDatabase.getDailySales(now)
    "Week" -> (now - 7 * DAY_MILLIS).let { it to LocalDatabase.getSalesByDateRange(it, now) }
    "Month" -> (now - 30 * DAY_MILLIS).let { it to LocalDatabase.getSalesByDateRange(it, now) }
    else -> LocalDatabase.getAllSales().let { (it.lastOrNull()?.timestamp ?: now) to it }
}

/**
 * Reads the clock only inside the keyed remember, so the Week and Month windows end when the list
 * was loaded, not at each recomposition; the PDF export, by contrast, ends at the moment of the
 * click.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsScreen(navController: NavController) {
    val context = LocalContext.current
    // The scope belongs to this composition, so an export still running is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // "All" by default, so the empty state first means the shop has no sales at all.
    val selectedPeriod = rememberSaveable { mutableStateOf("All") }
    // Loaded again when the period changes and each time the screen enters composition.
    val (periodStart, loaded) = remember(selectedPeriod.value) {
        // Example for Today: with now at 129,600,000 (one and a half days past the epoch), the
        // start is 129,600,000 − 43,200,000 = 86,400,000, the UTC midnight before it.
        periodSales(selectedPeriod.value, System.currentTimeMillis())
    }
    // A fresh state object is made for each loaded list, so any value written into the previous
    // state is dropped when the period changes or the list reloads.
    val sales = remember(loaded) { mutableStateOf(loaded) }
    // Rebuilt on every recomposition, so the profit and low-stock queries run each time. Revenue
    // sums each sale's total, for example 12.50 and 7.25 give "$19.75"; String.format without a
    // Locale uses the device default, so the decimal separator follows it.
    val dashboardMetrics = listOf(
        DashboardMetric("Revenue", "$${String.format("%.2f", sales.value.sumOf { it.total })}", AppIcons.Price),
        DashboardMetric("Sales", sales.value.size.toString(), AppIcons.Receipt),
        DashboardMetric("Profit", "$${String.format("%.2f", LocalDatabase.getTotalProfit())}", AppIcons.Chart),
        DashboardMetric("Low Stock", LocalDatabase.getLowStockItems().size.toString(), AppIcons.Warning)
    )

    Scaffold(
        topBar = {
            GlassSurface {
                TopAppBar(
                    title = { Text("Reports", style = MaterialTheme.typography.headlineSmall) },
                    navigationIcon = {
                        IconButton(onClick = { navController.navigateUp() }) {
                            Icon(AppIcons.Back, contentDescription = "Back", tint = MaterialTheme.colorScheme.primary)
                        }
                    },
                    actions = {
                        IconButton(onClick = {
                            scope.launch {
                                // Exports whatever list the state holds, from periodStart to the
                                // click time. For All the start is the oldest sale's timestamp, or
                                // the load time when there are no sales.
                                PdfExportManager(context).exportSalesReportToPdf(sales.value, Date(periodStart), Date())
                            }
                        }) {
                            Icon(AppIcons.Export, contentDescription = "Export PDF", tint = MaterialTheme.colorScheme.primary)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)
                    )
                )
            }
        }
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // ReportsContent drops the period chips along with everything else when the period is
            // empty; keep them here so another period can still be picked.
            if (sales.value.isEmpty() && selectedPeriod.value != "All") {
                // Writes to the same selectedPeriod state, so picking a chip here reloads the list
                // through the keyed remember above.
                Box(Modifier.padding(ArcticTheme.spacing.base)) { reportsPeriodSection(selectedPeriod) }
            }
            // ReportsContent returns a composable, which is invoked at once with the current
            // arguments.
            ReportsContent(selectedPeriod, sales, dashboardMetrics, navController)()
        }
    }
}

/**
 * Centred icon over the no_sales string, filling the space it is given; it takes no arguments, so
 * the caller decides when it appears.
 */
@Composable
fun EmptyReportsState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                AppIcons.Reports,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(ArcticTheme.spacing.base))
            Text(
                text = stringResource(R.string.no_sales),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Fixed title and subtitle; it reads no data.
 */
@Composable
fun reportsHeader() {
    Column(modifier = Modifier.padding(top = ArcticTheme.spacing.base)) {
        Text(
            "Sales Overview",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            "How the shop is doing",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Four chips bound to one MutableState: a click writes the chip's label into it, and in
 * ReportsScreen that value keys the remember that reloads the sales. The labels double as the
 * period keys matched in periodSales, so renaming one here means renaming it there; any other
 * string falls to the All branch.
 */
@Composable
fun reportsPeriodSection(selectedPeriod: MutableState<String>) {
    Row(horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
        listOf("Today", "Week", "Month", "All").forEach { period ->
            FilterChip(
                selected = selectedPeriod.value == period,
                onClick = { selectedPeriod.value = period },
                label = { Text(period) }
            )
        }
    }
}

@Composable
fun reportsMetricsSection(dashboardMetrics: List<DashboardMetric>) {
    Column(verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
        // Two metrics per row via chunked(2), so four metrics give two rows. Each card has
        // weight(1f), so with an odd count, say five, the last row's single card spans the full
        // width.
        dashboardMetrics.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.sm)) {
                row.forEach { metric ->
                    GlassCard(modifier = Modifier.weight(1f)) {
                        Icon(metric.icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                        Text(
                            metric.title,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            metric.value,
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun reportsChartsSection() {
    // Top five by quantity across all sales, not only the selected period.
    val topItems = LocalDatabase.getTopSellingItems(5)
    // An empty list draws nothing at all, not even the card.
    if (topItems.isEmpty()) return
    // The first entry's quantity is taken as the largest, so the list is read as sorted largest
    // first; coerceAtLeast(1) keeps the divisor above zero. Example: quantities 10 and 4 give bars
    // of 1.0 and 0.4 of the available width.
    val maxQuantity = topItems.first().second.coerceAtLeast(1)
    GlassCard {
        Text(
            "Top Selling Items",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(Modifier.height(ArcticTheme.spacing.sm))
        topItems.forEach { (item, quantity) ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = ArcticTheme.spacing.xs),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed name width so every bar starts at the same x, whatever the name length.
                Text(item.name, modifier = Modifier.width(96.dp), style = MaterialTheme.typography.bodyMedium)
                // Takes the width left between name and count; the inner bar fills its fraction of
                // that.
                Box(modifier = Modifier.weight(1f)) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(quantity.toFloat() / maxQuantity)
                            .height(16.dp)
                            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                    )
                }
                Text(
                    quantity.toString(),
                    modifier = Modifier.padding(start = ArcticTheme.spacing.sm),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun recentSalesHeader() {
    Text(
        "Recent Sales",
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * One tappable card per sale; the tap opens the detail screen with the sale's id appended to its
 * route.
 */
@Composable
fun reportsSaleRow(sale: Sale, navController: NavController) {
    // Kept across recompositions of the row; month names follow the device's default locale.
    val dateFormat = remember { SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) }
    GlassCard(onClick = { navController.navigate("${Screen.SaleDetail.route}/${sale.id}") }) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    dateFormat.format(Date(sale.timestamp)),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    sale.items.sumOf { it.quantity }.let { if (it == 1) "1 item" else "$it items" },
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Text(
                "$${String.format("%.2f", sale.total)}",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Says on screen that the Profit metric and the top-seller chart ignore the period, matching the
 * getTotalProfit and getTopSellingItems calls above, which take no period.
 */
@Composable
fun reportsFooter() {
    Text(
        "Profit and top sellers cover all sales; profit uses each item's current cost.",
        modifier = Modifier.padding(bottom = ArcticTheme.spacing.base),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
