/*
 * Checks LocalDatabase's stock, profit, top-seller and daily-sales rules directly, without any UI.
 * Each test starts from cleared data, adds items through item, records sales through sell and
 * compares the query results with hand-worked numbers.
 */
package com.melreren.crafterscashier

import com.melreren.crafterscashier.data.local.LocalDatabase
import com.melreren.crafterscashier.model.Item
import com.melreren.crafterscashier.model.Sale
import com.melreren.crafterscashier.model.SaleItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The LocalDatabase rules the reports rest on. */
class LocalDatabaseTest {
    /**
     * LocalDatabase is called without an instance, so its data persists from one test to the next;
     * clearing it first keeps each test independent.
     */
    @Before
    fun clear() = LocalDatabase.clearAllData()

    /**
     * Every item sells at 10.0, and the id assigned by addItem comes back with the returned item.
     */
    private fun item(name: String, cost: Double = 0.0, quantity: Int = 10) =
        LocalDatabase.addItem(Item(name = name, price = 10.0, cost = cost, quantity = quantity))

    /**
     * Each line copies the item's id, name and price; the 1 000 ms default timestamp falls within
     * the first UTC day.
     */
    private fun sell(vararg lines: Pair<Item, Int>, timestamp: Long = 1_000L) = LocalDatabase.addSale(
        Sale(items = lines.map { (item, qty) -> SaleItem(item.id, item.name, item.price, qty) }, timestamp = timestamp)
    )

    @Test
    fun saleLowersStockButNotBelowZero() {
        val yarn = item("Yarn", quantity = 5)
        val wool = item("Wool", quantity = 2)
        // Yarn drops from 5 to 5 - 3 = 2. Wool's 2 - 4 is clamped to 0 rather than going negative.
        sell(yarn to 3, wool to 4)
        assertEquals(2, LocalDatabase.getItem(yarn.id)!!.quantity)
        assertEquals(0, LocalDatabase.getItem(wool.id)!!.quantity)
    }

    @Test
    fun profitUsesCurrentCostAndSkipsDeletedItems() {
        val yarn = item("Yarn", cost = 4.0)
        val wool = item("Wool", cost = 1.0)
        sell(yarn to 2, wool to 1)
        LocalDatabase.deleteItem(wool.id)
        // Yarn gives (10 - 4) * 2 = 12; Wool's line is left out because its item is deleted. After
        // the cost change the figure is (10 - 9) * 2 = 2, so profit uses the current cost, not the
        // cost at sale time.
        assertEquals(12.0, LocalDatabase.getTotalProfit(), 1e-9)
        LocalDatabase.updateItem(LocalDatabase.getItem(yarn.id)!!.copy(cost = 9.0))
        assertEquals(2.0, LocalDatabase.getTotalProfit(), 1e-9)
    }

    @Test
    fun topSellersAreOrderedByQuantityAndLimited() {
        val a = item("A")
        val b = item("B")
        val c = item("C")
        sell(a to 1, b to 2)
        sell(c to 5, a to 1)
        // The totals are A 1 + 1 = 2, B 2 and C 5. The limit of 2 keeps C and A, and the test
        // expects A ahead of B at the tie.
        assertEquals(listOf("C" to 5, "A" to 2), LocalDatabase.getTopSellingItems(2).map { it.first.name to it.second })
    }

    @Test
    fun dailySalesCoverTheUtcDayInclusive() {
        val yarn = item("Yarn", quantity = 100)
        listOf(86_399_999L, 86_400_000L, 172_799_999L, 172_800_000L).forEach { sell(yarn to 1, timestamp = it) }
        // 90 000 000 ms falls in the UTC day from 86 400 000 to 172 799 999. Both ends are
        // included, the neighbours on either side are not, and the newest sale comes first.
        assertEquals(listOf(172_799_999L, 86_400_000L), LocalDatabase.getDailySales(90_000_000L).map { it.timestamp })
    }
}
