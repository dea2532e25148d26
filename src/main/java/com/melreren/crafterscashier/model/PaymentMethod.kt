/*
 * The four methods a Payment can record.
 */
package com.melreren.crafterscashier.model

enum class PaymentMethod {
    CASH,
    CARD,
    DIGITAL,
    CHECK
}
