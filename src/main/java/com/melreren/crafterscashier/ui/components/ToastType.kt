/*
 * Categories a toast can carry; ToastData defaults to INFO.
 */
package com.melreren.crafterscashier.ui.components

enum class ToastType {
    SUCCESS,
    ERROR,
    WARNING,
    INFO
}
