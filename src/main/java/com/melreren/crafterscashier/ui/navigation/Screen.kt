/*
 * Defines a closed set of singleton destinations, each bound to one fixed route string, so a when
 * over Screen can be exhaustive without an else branch.
 */
package com.melreren.crafterscashier.ui.navigation

/**
 * Each route string must stay distinct, since two objects sharing one string could not be told
 * apart by route.
 */
sealed class Screen(val route: String) {
    object SplashLoading : Screen("splash_loading")
    object Tutorial : Screen("tutorial")     
    object Onboarding : Screen("onboarding") 
    object MainMenu : Screen("main_menu")
    object Inventory : Screen("inventory")

    object ItemDetail : Screen("item_detail")
    object AddItem : Screen("add_item")
    object BarcodeScanner : Screen("barcode_scanner")
    
    object Reports : Screen("reports")
    object Sales : Screen("sales") 
    object SaleDetail : Screen("sale_detail") 
    
    object Settings : Screen("settings")
    object CategoryManagement : Screen("category_management")
    object ExternalScannerSettings : Screen("external_scanner_settings")
}
