/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.melreren.crafterscashier.ui.screens

object NoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
