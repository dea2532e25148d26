/*
 * Holds a user's id and provider, which Gson maps to the JSON keys "id" and "provider".
 */
package com.melreren.crafterscashier.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("provider")
    val provider: String = ""
)
