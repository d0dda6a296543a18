package app.presentation.mycard

import com.talvelin.app.presentation.models.account.PVirtualCard

/**
 * Represents the presentation state of the card shown by [MyCardScreen].
 */
sealed class MyCardStatus {
  /**
   * This is the default status before any fetch starts. The screen renders it the same as Loading.
   */
  data object Idle : MyCardStatus()

  data object Loading : MyCardStatus()

  /** Card details were loaded. */
  data class Data(val card: PVirtualCard) : MyCardStatus()

  /** Failed to load card details. */
  data object Error : MyCardStatus()
}
