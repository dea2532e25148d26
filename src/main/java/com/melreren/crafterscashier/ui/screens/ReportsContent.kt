/*
 * Renders the reports screen as a composable function object that reads shared sales and period
 * state when invoked. With no sales it shows an empty placeholder; otherwise it builds a lazy
 * column of header, period selector, metrics, charts, recent sales and footer in that fixed order.
 * Reading sales.value inside invoke ties recomposition to changes in that state.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * Implementing the composable function type lets an instance be passed wherever composable content
 * is expected.
 */
internal class ReportsContent(
    private val selectedPeriod: MutableState<String>,
    private val sales: MutableState<List<Sale>>,
    private val dashboardMetrics: List<DashboardMetric>,
    private val navController: NavController
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The early return keeps the column from being built at all when there are no sales.
        if (sales.value.isEmpty()) {
            EmptyReportsState()
            return
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = ArcticTheme.spacing.base, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.base)
        ) {
            item { reportsHeader() }

            // The state holder itself is passed rather than its current value.
            item {reportsPeriodSection(selectedPeriod)}

            item {reportsMetricsSection(dashboardMetrics)}

            item {reportsChartsSection()}

            item { recentSalesHeader() }
            // Only the first ten sales are listed.
            items(sales.value.take(10)) { sale ->
                reportsSaleRow(sale, navController)
            }
            // Declared after the sale items, so the footer always comes last.
            item { reportsFooter() }
        }
    }
}
