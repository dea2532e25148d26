/*
 * A category record whose id and name both default to empty strings.
 */
package com.melreren.crafterscashier.model

data class Category(
    val id: String = "",
    val name: String = ""
)
