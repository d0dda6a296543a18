package app.theater

/**
 * Which step of the check-in flow the movie detail screen shows.
 */
enum class MovieDetailStage {
    IDLE,
    MOVIE_OVERVIEW,
    CHECK_IN_SELECT_SEATING,
    CARD_ACTIVATE,
    ETICKET_ACTIVATE,
    SUBSCRIBE_PLAN,
    CONTACT_SUPPORT,
    CARD_EXPIRED,
    CARD_REQUIRED,
    CHECKING_TOO_FAR_FROM_THEATER,
    TOO_FAR_FROM_THEATER,
}
