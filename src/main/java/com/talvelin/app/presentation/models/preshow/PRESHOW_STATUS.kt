/*
 * Four preshow states; unlike Currency, this enum is not marked @Serializable.
 */
package com.talvelin.app.presentation.models.preshow

enum class PRESHOW_STATUS {
    PENDING, COMPLETED, SOLD_OUT, ACTIVE
}
