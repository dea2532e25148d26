package com.melreren.crafterscashier.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.melreren.crafterscashier.model.Sale

// STUB (lead): replaced by the reports helper.
@Composable
fun ReportsScreen(navController: NavController) {
}

data class DashboardMetric(val title: String, val value: String)

@Composable
fun EmptyReportsState() {
}

@Composable
fun reportsHeader() {
}

@Composable
fun reportsPeriodSection(selectedPeriod: MutableState<String>) {
}

@Composable
fun reportsMetricsSection(dashboardMetrics: List<DashboardMetric>) {
}

@Composable
fun reportsChartsSection() {
}

@Composable
fun recentSalesHeader() {
}

@Composable
fun reportsSaleRow(sale: Sale, navController: NavController) {
}

@Composable
fun reportsFooter() {
}
