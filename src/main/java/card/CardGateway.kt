/*
 * Combines a number-and-expiry call and a CVV call into one VirtualCardInfo.
 */
package card

import app.repository.CardRepository
import com.talvelin.domain.model.user.VirtualCardInfo

/**
 * Reads the user's virtual card from the card repository.
 */
class CardGateway(val cardRepository: CardRepository) {
    // number and expiry come in one call, the security code in another
    suspend fun fetchVirtualCard(): VirtualCardInfo {
        // The calls run one after another; if either throws, no card is built and the exception
        // reaches the caller.
        val number = cardRepository.getCardNumber()
        val cvv = cardRepository.getCardCVV()
        return VirtualCardInfo(number.cardNumber, number.expDate, cvv.cvv)
    }
}
