/*
 * Keeps items, categories and sales in three process-wide in-memory lists that are lost when the
 * process ends. Item and category ids are assigned here as random UUIDs, and every lookup, update
 * and delete matches on those ids. Recording a sale also lowers the stock of each item it names.
 * The statistics methods recompute everything from the stored sales on each call, joining sale
 * lines to the current items by id.
 */
package com.melreren.crafterscashier.data.local

import com.melreren.crafterscashier.model.Category
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem
import java.util.UUID

// Local in-memory database for quick access
object LocalDatabase {
    private val items = mutableListOf<Item>()
    private val sales = mutableListOf<Sale>()
    private val categories = mutableListOf<Category>()

    // Items operations
    fun addItem(item: Item): Item {
        // Any id on the incoming item is replaced, so callers must keep the returned copy to refer
        // to it later.
        val newItem = item.copy(id = UUID.randomUUID().toString())
        items.add(newItem)
        return newItem
    }

    fun updateItem(item: Item) {
        // The whole stored item is replaced, and an unknown id changes nothing.
        val index = items.indexOfFirst { it.id == item.id }
        if (index != -1) {
            items[index] = item
        }
    }

    fun deleteItem(itemId: String) {
        items.removeAll { it.id == itemId }
    }

    fun getItem(itemId: String): Item? {
        return items.find { it.id == itemId }
    }

    fun getItemByBarcode(barcode: String): Item? {
        return items.find { it.barcode == barcode }
    }

    fun getAllItems(): List<Item> {
        // Returns a snapshot copy, so callers can't change the stored list through it.
        return items.toList()
    }

    fun getItemsByCategory(categoryId: String): List<Item> {
        return items.filter { it.categoryId == categoryId }
    }

    // Categories operations
    fun addCategory(category: Category): Category {
        // As with items, the incoming id is discarded and a random UUID is used.
        val newCategory = category.copy(id = UUID.randomUUID().toString())
        categories.add(newCategory)
        return newCategory
    }

    fun updateCategory(category: Category) {
        val index = categories.indexOfFirst { it.id == category.id }
        if (index != -1) {
            categories[index] = category
        }
    }

    fun deleteCategory(categoryId: String) {
        categories.removeAll { it.id == categoryId }
        // Remove category from items
        items.forEachIndexed { index, item ->
            if (item.categoryId == categoryId) {
                items[index] = item.copy(categoryId = "")
            }
        }
    }

    fun getCategory(categoryId: String): Category? {
        return categories.find { it.id == categoryId }
    }

    fun getAllCategories(): List<Category> {
        return categories.toList()
    }

    // Sales operations
    fun addSale(sale: Sale): Sale {
        val newSale = sale.copy(id = UUID.randomUUID().toString())
        sales.add(newSale)

        // Update item quantities
        sale.items.forEach { saleItem: SaleItem ->
            val item = getItem(saleItem.itemId)
            if (item != null) {
                val updatedItem = item.copy(
                    quantity = maxOf(0, item.quantity - saleItem.quantity)
                )
                updateItem(updatedItem)
            }
        }

        return newSale
    }

    fun getAllSales(): List<Sale> {
        return sales.sortedByDescending { it.timestamp }
    }

    fun getSalesByDateRange(startDate: Long, endDate: Long): List<Sale> {
        // Both bounds are inclusive, and results are ordered newest first.
        return sales.filter { it.timestamp in startDate..endDate }
            .sortedByDescending { it.timestamp }
    }

    fun getTotalRevenue(): Double {
        return sales.sumOf { it.total }
    }

    fun getTotalProfit(): Double {
        var profit = 0.0
        sales.forEach { sale ->
            sale.items.forEach { saleItem ->
                val item = getItem(saleItem.itemId)
                if (item != null) {
                    profit += (saleItem.price - item.cost) * saleItem.quantity
                }
            }
        }
        return profit
    }

    // Statistics
    fun getDailySales(date: Long): List<Sale> {
        // Rounds down to a whole multiple of 86,400,000 ms, which is a UTC day. For example,
        // 90,000,000 gives a start of 86,400,000 and an end of 172,799,999.
        val dayStart = date - (date % (24 * 60 * 60 * 1000))
        val dayEnd = dayStart + (24 * 60 * 60 * 1000) - 1
        return getSalesByDateRange(dayStart, dayEnd)
    }

    fun getLowStockItems(threshold: Int = 5): List<Item> {
        // The threshold is inclusive, so with the default a quantity of 5 counts as low.
        return items.filter { it.quantity <= threshold }
    }

    fun getTopSellingItems(limit: Int = 10): List<Pair<Item, Int>> {
        val itemSales = mutableMapOf<String, Int>()

        sales.forEach { sale ->
            sale.items.forEach { saleItem ->
                itemSales[saleItem.itemId] = itemSales.getOrDefault(saleItem.itemId, 0) + saleItem.quantity
            }
        }

        // Ids with no current item are dropped before ranking by total quantity and keeping the
        // top limit entries.
        return itemSales.mapNotNull { (itemId, quantity) ->
            getItem(itemId)?.let { Pair(it, quantity) }
        }
            .sortedByDescending { it.second }
            .take(limit)
    }

    // Clear all data
    fun clearAllData() {
        items.clear()
        sales.clear()
        categories.clear()
    }

    // Export data
    fun exportData(): Map<String, Any> {
        // Holds the stored lists themselves together with the current time in milliseconds.
        return mapOf(
            "items" to items,
            "sales" to sales,
            "categories" to categories,
            "exportDate" to System.currentTimeMillis()
        )
    }
}
