/*
 * Holds an address read from the API and maps it to the domain UserAddress, renaming street and
 * street2 to addressOne and addressTwo.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.UserAddress

@Keep
data class ApiUserAddressGet(
    val street: String,
    val street2: String,
    val city: String,
    val state: String,
    val postalCode: String
) {
    @Keep
    fun toDomain(): UserAddress {
        return UserAddress(
            addressOne = street,
            addressTwo = street2,
            city = city,
            state = state,
            postalCode = postalCode,
        )
    }
}
