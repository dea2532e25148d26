package com.melreren.crafterscashier.ui.screens

/**
 * Returns null for any input, whatever it is given.
 */
object NoItemKey : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
