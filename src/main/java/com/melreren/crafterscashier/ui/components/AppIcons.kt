/*
 * Gathers the app's Material icon choices into one place so screens can refer to them by role,
 * such as sales or cash payment, rather than by the library's icon names. Each property is read
 * straight from the Material icon sets and holds an ImageVector, ready to pass to Compose's Icon.
 * Several roles point at the same vector, so changing one alias never changes another, even when
 * both look alike on screen. The filled set sits at the top level, and a nested object holds the
 * outlined variants.
 */
package com.melreren.crafterscashier.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Battery1Bar
import androidx.compose.material.icons.filled.Battery6Bar
import androidx.compose.material.icons.filled.BluetoothConnected
import androidx.compose.material.icons.filled.BluetoothDisabled
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.HorizontalRule
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Percent
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.RemoveShoppingCart
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material.icons.filled.Support
import androidx.compose.material.icons.filled.SyncDisabled
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material.icons.outlined.Assessment
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.StarBorder

/**
 * Kotlin runs every val initializer in an object's body when the object is first accessed, so
 * reading any single icon here builds all of the filled vectors at once; the nested Outlined
 * object is initialized separately, on its own first access.
 */
object AppIcons {
    
    // Navigation Icons
    val Inventory = Icons.Filled.Inventory2
    /**
     * Sales and Cart both resolve to the filled ShoppingCart vector, so the sales tab and cart
     * actions look identical unless one of these two lines is changed.
     */
    val Sales = Icons.Filled.ShoppingCart
    /**
     * The outlined Reports below uses the same Assessment glyph, which lets a navigation item swap
     * between the two styles, for example filled when selected and outlined otherwise.
     */
    val Reports = Icons.Filled.Assessment
    val Settings = Icons.Filled.Settings
    
    // Action Icons
    val Add = Icons.Filled.Add
    val Edit = Icons.Filled.Edit
    val Delete = Icons.Filled.Delete
    val Save = Icons.Filled.Save
    /**
     * Cancel and Multiply both use the Close vector, an X shape, so a cancel button and a
     * multiplication key share one image.
     */
    val Cancel = Icons.Filled.Close
    val Search = Icons.Filled.Search
    val Filter = Icons.Filled.FilterList
    val Sort = Icons.Filled.Sort
    val Refresh = Icons.Filled.Refresh
    val Share = Icons.Filled.Share
    /**
     * Export maps to FileDownload and Import to FileUpload, while the plain Download and Upload
     * entries further down use different vectors, so pick by role rather than by the word.
     */
    val Export = Icons.Filled.FileDownload
    val Import = Icons.Filled.FileUpload
    val Print = Icons.Filled.Print
    
    // Scanner Icons
    val BarcodeScanner = Icons.Filled.QrCodeScanner
    val Camera = Icons.Filled.CameraAlt
    /**
     * FlashOn and FlashOff are a pair; the scanner screen can show one or the other according to
     * the current torch state.
     */
    val FlashOn = Icons.Filled.FlashOn
    val FlashOff = Icons.Filled.FlashOff
    
    // Payment Icons
    val Cash = Icons.Filled.AttachMoney
    val Card = Icons.Filled.CreditCard
    /**
     * Digital payments are shown with a phone glyph, set apart from Cash and Card.
     */
    val Digital = Icons.Filled.Smartphone
    /**
     * Check and Receipt both resolve to the filled Receipt vector, so a check payment option looks
     * the same as a receipt action.
     */
    val Check = Icons.Filled.Receipt
    
    // Status Icons
    val Success = Icons.Filled.CheckCircle
    val Error = Icons.Filled.Error
    val Warning = Icons.Filled.Warning
    val Info = Icons.Filled.Info
    /**
     * Loading reuses the Refresh vector and is a static image, so any spinning has to be added
     * where it is drawn.
     */
    val Loading = Icons.Filled.Refresh
    
    // Navigation Arrows
    val Back = Icons.Filled.ArrowBack
    val Forward = Icons.Filled.ArrowForward
    /**
     * Up, Down, Left and Right are the small keyboard chevrons, while Back and Forward above are
     * full arrows, so steppers and expanders read differently from navigation.
     */
    val Up = Icons.Filled.KeyboardArrowUp
    val Down = Icons.Filled.KeyboardArrowDown
    val Left = Icons.Filled.KeyboardArrowLeft
    val Right = Icons.Filled.KeyboardArrowRight
    
    // Menu Icons
    val Menu = Icons.Filled.Menu
    val MoreVert = Icons.Filled.MoreVert
    val MoreHoriz = Icons.Filled.MoreHoriz
    
    // Product Icons
    val Product = Icons.Filled.Inventory
    val Category = Icons.Filled.Category
    val Tag = Icons.Filled.LocalOffer
    /**
     * Price shares AttachMoney with Cash, so a price field and the cash payment option show the
     * same dollar symbol.
     */
    val Price = Icons.Filled.AttachMoney
    val Quantity = Icons.Filled.Numbers
    val Description = Icons.Filled.Description
    val Image = Icons.Filled.Image
    /**
     * Barcode shows a plain QR code glyph, and BarcodeScanner shows the framed scanner version of
     * the same symbol, so the label and the scan action stay distinct.
     */
    val Barcode = Icons.Filled.QrCode
    
    // Customer Icons
    val User = Icons.Filled.Person
    /**
     * Customer is the filled set's outlined-person glyph, not Outlined.User below, so the two can
     * differ slightly in shape and stroke.
     */
    val Customer = Icons.Filled.PersonOutline
    val Account = Icons.Filled.AccountCircle
    val Profile = Icons.Filled.AccountBox
    
    // Communication Icons
    val Email = Icons.Filled.Email
    val Phone = Icons.Filled.Phone
    val Message = Icons.Filled.Message
    val Notification = Icons.Filled.Notifications
    
    // Business Icons
    val Home = Icons.Filled.Home
    val Dashboard = Icons.Filled.Dashboard
    val Analytics = Icons.Filled.Analytics
    val Chart = Icons.Filled.ShowChart
    val Calendar = Icons.Filled.CalendarToday
    val Clock = Icons.Filled.AccessTime
    val Location = Icons.Filled.LocationOn
    
    // System Icons
    val Language = Icons.Filled.Language
    val Help = Icons.Filled.Help
    val Support = Icons.Filled.Support
    val Privacy = Icons.Filled.PrivacyTip
    val Security = Icons.Filled.Security
    val Backup = Icons.Filled.Backup
    val Cloud = Icons.Filled.Cloud
    val CloudOff = Icons.Filled.CloudOff
    /**
     * Sync and SyncDisabled form a pair for showing whether syncing is on or off.
     */
    val Sync = Icons.Filled.Sync
    val SyncDisabled = Icons.Filled.SyncDisabled
    
    // Theme Icons
    val LightMode = Icons.Filled.LightMode
    /**
     * LightMode and DarkMode let a theme toggle show the mode it will switch to, or the current
     * one, depending on how the caller pairs them.
     */
    val DarkMode = Icons.Filled.DarkMode
    val Palette = Icons.Filled.Palette
    
    // Connectivity Icons
    val Bluetooth = Icons.Filled.Bluetooth
    /**
     * Bluetooth, BluetoothConnected and BluetoothDisabled cover three connection states, for
     * example a printer that is idle, linked or turned off.
     */
    val BluetoothConnected = Icons.Filled.BluetoothConnected
    val BluetoothDisabled = Icons.Filled.BluetoothDisabled
    val Wifi = Icons.Filled.Wifi
    val WifiOff = Icons.Filled.WifiOff
    /**
     * Only two battery levels are mapped, six bars and one bar, so any level in between has to be
     * sorted by the caller into one of these two.
     */
    val Battery = Icons.Filled.Battery6Bar
    val BatteryLow = Icons.Filled.Battery1Bar
    
    // File Icons
    val File = Icons.Filled.InsertDriveFile
    val Folder = Icons.Filled.Folder
    val Download = Icons.Filled.Download
    val Upload = Icons.Filled.Upload
    val Attachment = Icons.Filled.AttachFile
    
    // Shopping Icons
    val Cart = Icons.Filled.ShoppingCart
    val CartAdd = Icons.Filled.AddShoppingCart
    val CartRemove = Icons.Filled.RemoveShoppingCart
    val Checkout = Icons.Filled.ShoppingBag
    val Receipt = Icons.Filled.Receipt
    val Invoice = Icons.Filled.ReceiptLong
    
    // Math Icons
    val Plus = Icons.Filled.Add
    /**
     * Minus uses the Remove vector, a single horizontal bar, which is the same idea as the cart's
     * remove action but a different icon from RemoveShoppingCart.
     */
    val Minus = Icons.Filled.Remove
    val Multiply = Icons.Filled.Close
    /**
     * Divide is drawn with HorizontalRule, a single line, because no divide glyph is taken from
     * the icon set here; it can look close to Minus.
     */
    val Divide = Icons.Filled.HorizontalRule
    /**
     * Equals uses DragHandle, whose two horizontal lines stand in for an equals sign on the
     * calculator keys.
     */
    val Equals = Icons.Filled.DragHandle
    val Percent = Icons.Filled.Percent
    val Calculator = Icons.Filled.Calculate
    
    // Action States
    val Visible = Icons.Filled.Visibility
    val Hidden = Icons.Filled.VisibilityOff
    /**
     * Expand and Collapse are the downward and upward expand chevrons, meant to be swapped as a
     * section opens and closes.
     */
    val Expand = Icons.Filled.ExpandMore
    val Collapse = Icons.Filled.ExpandLess
    val FullScreen = Icons.Filled.Fullscreen
    val ExitFullScreen = Icons.Filled.FullscreenExit
    
    // Outlined versions
    object Outlined {
        /**
         * The first four outlined entries reuse the names of the filled navigation icons above, so
         * a caller can switch between AppIcons.Sales and AppIcons.Outlined.Sales without renaming.
         */
        val Inventory = Icons.Outlined.Inventory2
        val Sales = Icons.Outlined.ShoppingCart
        val Reports = Icons.Outlined.Assessment
        val Settings = Icons.Outlined.Settings
        val Home = Icons.Outlined.Home
        val User = Icons.Outlined.Person
        /**
         * Heart, Star and Bookmark exist only in outlined form here, with no filled alias in the
         * outer object.
         */
        val Heart = Icons.Outlined.FavoriteBorder
        val Star = Icons.Outlined.StarBorder
        val Bookmark = Icons.Outlined.BookmarkBorder
    }
}
