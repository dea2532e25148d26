/*
 * One payment: a method (CASH by default), an amount and a reference.
 */
package com.melreren.crafterscashier.model

data class Payment(
    val method: PaymentMethod = PaymentMethod.CASH,
    val amount: Double = 0.0,
    val reference: String = ""
)
