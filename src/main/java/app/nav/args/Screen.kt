/*
 * Defines the app's navigation destinations as a closed set of singleton objects, each pairing a
 * route pattern with the typed argument list that androidx.navigation uses to parse that pattern's
 * placeholders. Objects with no placeholders keep the default empty argument list, and the objects
 * whose route ends in nav_graph only name groups of destinations. Some objects add a builder that
 * fills their pattern with concrete values, producing the string a caller navigates with. A
 * builder's keys and order have to stay in step with its own route pattern and argument names,
 * because the library matches the filled string back against the pattern.
 */
package app.nav.args

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * route is both the destination's identity and, where it holds {name} placeholders, the pattern
 * that incoming strings are matched against; arguments must list one entry per placeholder, with
 * the same name.
 */
sealed class Screen(
    val route: String,
    val arguments: List<NamedNavArgument> = emptyList(),
) {
    private val emptyArgs = emptyList<NamedNavArgument>()

    /**
     * Destinations like this one pass only a route, so arguments stays empty and the route string
     * itself is what callers navigate with.
     */
    data object WelcomeScreen : Screen("welcome")

    data object AccountScreen : Screen("account_screen")

    data object PersonalInformationScreen : Screen("personal_info_screen")

    data object ObvoVikScreen : Screen("social_connections_screen")

    data object AddressScreen : Screen("address_screen")

    data object CreditsScreen : Screen("credits_screen")

    data object SecurityScreen : Screen("security_screen")

    data object AccountCreatedScreen : Screen("account_created")

    data object WaitlistScreen : Screen("wait_list")

    data object WaitlistSuccessScreen : Screen("waitlist_success")

    data object WaitlistInvitedScreen : Screen("waitlist_invited")

    data object MoviesScreen : Screen("movies_home")

    data object NotificationCenterScreen : Screen("notifications")

    data object ReservationScreen : Screen("reservation_screen")

    data object ChangePasswordScreen : Screen("change_password_screen")

    data object ChangePasswordSuccessScreen : Screen("change_password_success_screen")

    data object TheatersScreen : Screen("theaters_screen")

    data object TelviRiaScreen : Screen("purchase_gift_screen")

    data object MyCardScreen : Screen("my_card_screen")

    data object ProfileScreen : Screen("profile_screen")

    /**
     * Both values sit in the query part after "/?" and each has a default, so a navigation string
     * that leaves one out still matches this destination and receives the default instead.
     */
    data object ReservationDetailsScreen : Screen(
        "reservation_details_screen/?reservation={reservation}&isCurrentReservation={isCurrentReservation}",
        arguments =
            listOf(
                navArgument(name = "reservation") {
                    type = NavType.StringType
                    /**
                     * An empty string, not null, is what the screen receives when no reservation
                     * is supplied, since this argument is not marked nullable.
                     */
                    defaultValue = ""
                },
                navArgument(name = "isCurrentReservation") {
                    type = NavType.BoolType
                    // BoolType parses the query text "true" or "false"; when the key is absent
                    // this default makes the screen treat the reservation as current.
                    defaultValue = true
                },
            ),
    )

    /**
     * movie is a path placeholder with no default, so a navigation string has to contain a value
     * after the slash to match this destination.
     */
    data object MovieDetailScreen : Screen(
        "movie_detail_screen/{movie}",
        arguments =
            listOf(
                navArgument(name = "movie") {
                    type = NavType.StringType
                },
            ),
    )

    /**
     * Both query arguments are nullable with no default, so leaving either key out of the
     * navigation string delivers null to the screen.
     */
    data object ReferAFriendScreen : Screen(
        route = "refer_a_friend_screen/?status={status}&balance={balance}",
        arguments = listOf(
            navArgument(name = "status") {
                type = NavType.StringType
                nullable = true
            },
            navArgument(name = "balance") {
                type = NavType.StringType
                nullable = true
            },
        ),
    )

    /**
     * All six values share one path segment separated by "&" rather than a query string, so every
     * one of them must be present and in exactly this order for the pattern to match.
     */
    data object SelectSeatingScreen : Screen(
        route = "select_seating/{screeningId}&{movieId}&{theaterId}&{ticketTypeId}&{screening}&{showtime}",
        arguments = listOf(
            navArgument(name = "screeningId") {
                type = NavType.StringType
            },
            navArgument(name = "movieId") {
                type = NavType.StringType
            },
            navArgument(name = "theaterId") {
                type = NavType.StringType
            },
            navArgument(name = "ticketTypeId") {
                type = NavType.StringType
            },
            navArgument(name = "screening") {
                type = NavType.StringType
            },
            navArgument(name = "showtime") {
                type = NavType.StringType
            },
        ),
    ) {
        // Builds the string in the same order as the pattern above, inserting values as given with
        // no encoding. For example, ("s1", "m2", "t3", "k4", "sc", "18:00") gives
        // "select_seating/s1&m2&t3&k4&sc&18:00".
        fun selectSeatingRoute(
            screeningId: String,
            movieId: String,
            theaterId: String,
            ticketTypeId: String,
            screening: String,
            showtime: String,
        ) = "select_seating/${screeningId}&${movieId}&${theaterId}&${ticketTypeId}&${screening}&${showtime}"
    }

    /**
     * Required path argument, matched from the single segment after the slash.
     */
    data object TheaterDetailScreen : Screen(
        route = "theater_detail_screen/{theaterId}",
        arguments = listOf(
            navArgument(name = "theaterId") {
                type = NavType.StringType
            },
        ),
    )

    /**
     * Only confirmationCode is declared nullable here; the other five arguments are plain strings
     * with no default.
     */
    data object TicketPurchaseScreen :
        Screen(
            route = "ticket_purchase/?formatCodeType={formatCodeType}&movieId={movieId}&theater={theater}&showTime={showTime}&confirmationCode={confirmationCode}&reservationId={reservationId}",
            arguments =
                listOf(
                    navArgument(name = "formatCodeType") {
                        type = NavType.StringType
                    },
                    navArgument(name = "movieId") {
                        type = NavType.StringType
                    },
                    navArgument(name = "theater") {
                        type = NavType.StringType
                    },
                    navArgument(name = "showTime") {
                        type = NavType.StringType
                    },
                    navArgument(name = "confirmationCode") {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(name = "reservationId") {
                        type = NavType.StringType
                    },
                ),
        ) {
        // Show time and confirmation code are only appended when present
        fun ticketPurchaseRoute(
            formatCodeType: String,
            movieId: String,
            theater: String,
            showTime: String?,
            confirmationCode: String?,
            reservationId: String,
        ): String = if (confirmationCode == null) {
            // With no confirmation code, only showTime decides between the two shorter strings.
            // For example, showTime "19:30" and reservationId "r1" yield
            // "...&theater=...&showTime=19:30&reservationId=r1".
            if (showTime == null) {
                "ticket_purchase/?formatCodeType=$formatCodeType&movieId=$movieId&theater=$theater&reservationId=$reservationId"
            } else {
                "ticket_purchase/?formatCodeType=$formatCodeType&movieId=$movieId&theater=$theater&showTime=$showTime&reservationId=$reservationId"
            }
        } else {
            // With a confirmation code, it is placed after showTime (when present) and before
            // reservationId, keeping the same key order as the pattern.
            if (showTime == null) {
                "ticket_purchase/?formatCodeType=$formatCodeType&movieId=$movieId&theater=$theater&confirmationCode=$confirmationCode&reservationId=$reservationId"
            } else {
                "ticket_purchase/?formatCodeType=$formatCodeType&movieId=$movieId&theater=$theater&showTime=$showTime&confirmationCode=$confirmationCode&reservationId=$reservationId"
            }
        }
    }

    data object CancelSubscriptionScreen : Screen("cancel_subscription_screen")

    /**
     * Both query values are nullable, so a plain "sign_in/" string with neither key present still
     * reaches this destination, with both arguments null.
     */
    data object SignInScreen : Screen(
        route = "sign_in/?email={email}&posters={posters}",
        arguments =
            listOf(
                navArgument(name = "email") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument(name = "posters") {
                    type = NavType.StringType
                    nullable = true
                },
            ),
    )

    data object TheaterCurrentLocationScreen : Screen("theater_current_location")

    data object TheaterCurrentLocationMapScreen : Screen("theater_current_location_map")

    /**
     * Destinations from here on whose route ends in nav_graph carry no arguments; they name a
     * group of destinations rather than a single screen.
     */
    data object TheatersNavGraph : Screen("theaters_nav_graph")

    data object OnBoardingNavGraph : Screen("onboarding_nav_graph")

    data object AccountNavGraph : Screen("account_nav_graph")

    data object ConfirmReservationNavGraph : Screen("confirm_reservation_nav_graph")

    data object MoviesNavGraph : Screen("movies_nav_graph")

    data object EnableBiometricScreen : Screen("enable_biometric")

    data object NotificationCenterNavGraph : Screen("notification_center_nav_graph")

    data object OnBoardingScreen : Screen("onboarding_home")

    data object SearchNavGraph : Screen("search_nav_graph")

    data object SearchScreen : Screen("search_screen")

    data object SelectSubscriptionScreen : Screen("select_subscription")

    /**
     * The whole url travels as one query value, so a caller must encode characters such as "&" or
     * "?" inside it, or the query would split it into separate keys.
     */
    data object WebScreen : Screen(
        route = "web_screen/?url={url}",
        arguments =
            listOf(
                navArgument(name = "url") {
                    type = NavType.StringType
                },
            ),
    )

    data object PendingPurchaseNavGraph : Screen("pending_purchase_nav_graph")

    /**
     * Mixes string and boolean query values; the two BoolType arguments only parse from the text
     * "true" or "false".
     */
    data object PendingPurchaseScreen : Screen(
        route = "pending_purchase/?reservationId={reservationId}&movieId={movieId}&isGeoRestricted={isGeoRestricted}&isOnline={isOnline}",
        arguments =
            listOf(
                navArgument(name = "reservationId") {
                    type = NavType.StringType
                },
                navArgument(name = "movieId") {
                    type = NavType.StringType
                },
                navArgument(name = "isGeoRestricted") {
                    type = NavType.BoolType
                },
                navArgument(name = "isOnline") {
                    type = NavType.BoolType
                },
            ),
    ) {
        // Boolean parameters interpolate as "true" or "false", which is exactly what BoolType
        // parses back. For example, ("r1", "m2", false, true) gives
        // "pending_purchase/?reservationId=r1&movieId=m2&isGeoRestricted=false&isOnline=true".
        fun pendingPurchaseRoute(
            reservationId: String,
            movieId: String,
            isGeoRestricted: Boolean,
            isOnline: Boolean,
        ) = "pending_purchase/?reservationId=$reservationId&movieId=$movieId&isGeoRestricted=$isGeoRestricted&isOnline=$isOnline"
    }

    /**
     * Every argument here is StringType, including isGeoRestricted, so the screen receives it as
     * text rather than as a Boolean, unlike in the pending purchase route.
     */
    data object MovieOverviewScreen : Screen(
        route = "movie_overview/?movieId={movieId}&theater={theater}&ticketType={ticketType}&showtime={showtime}&screening={screening}&isGeoRestricted={isGeoRestricted}&seatInfo={seatInfo}&seatName={seatName}",
        arguments = listOf(
            navArgument(name = "movieId") {
                type = NavType.StringType
            },
            navArgument(name = "theater") {
                type = NavType.StringType
            },
            navArgument(name = "ticketType") {
                type = NavType.StringType
            },
            navArgument(name = "showtime") {
                type = NavType.StringType
            },
            navArgument(name = "screening") {
                type = NavType.StringType
            },
            navArgument(name = "isGeoRestricted") {
                type = NavType.StringType
            },
            navArgument(name = "seatInfo") {
                type = NavType.StringType
            },
            navArgument(name = "seatName") {
                type = NavType.StringType
            },
        ),
    ) {
        // Seat info and seat name are only appended when a seat name is given
        fun movieOverviewRoute(
            movieId: String,
            theaterId: String,
            ticketType: String,
            showtime: String?,
            screening: String?,
            isGeoRestricted: String,
            seatInfo: String?,
            seatName: String?,
        ): String {
            // When seatName is non-null the let block returns the longer string; when it is null,
            // let is skipped and the elvis branch returns the shorter one, so both paths leave the
            // function through an explicit return.
            seatName?.let {
                return "movie_overview/?movieId=$movieId&theater=$theaterId&ticketType=$ticketType&showtime=$showtime&screening=$screening&isGeoRestricted=$isGeoRestricted&seatInfo=$seatInfo&seatName=$seatName"
            } ?: run {
                return "movie_overview/?movieId=$movieId&theater=$theaterId&ticketType=$ticketType&showtime=$showtime&screening=$screening&isGeoRestricted=$isGeoRestricted"
            }
        }
    }

    /**
     * source and adType are both declared without defaults or nullability, so the navigation
     * string is expected to carry both keys.
     */
    data object MediaScreen : Screen(
        route = "ad_screen/?source={source}&adType={adType}",
        arguments = listOf(
            navArgument(name = "source") {
                type = NavType.StringType
            },
            navArgument(name = "adType") {
                type = NavType.StringType
            },
        ),
    )

    data object MovieSelectSubscriptionScreen : Screen(
        route = "movie_select_subscription/?movieId={movieId}",
        arguments =
            listOf(
                navArgument(name = "movieId") {
                    type = NavType.StringType
                },
            ),
    )

    data object TermsConditionsScreen : Screen("terms_conditions")

    data object PreshowNavGraph : Screen("preshow_nav_graph")

    data object PreshowListScreen : Screen("preshow_list_screen")

    data object PreshowCompletedScreen : Screen("preshow_completed_screen")

    /**
     * The placeholder and the argument name must match exactly, including the underscore, for the
     * library to fill preshow_url. Like the web route's url, the value is a URL carried in a
     * query, so "&" or "?" inside it needs encoding.
     */
    data object PreshowScreen : Screen(
        route = "preshow_screen/?preshow_url={preshow_url}",
        arguments =
            listOf(
                navArgument("preshow_url") {
                    type = NavType.StringType
                },
            ),
    )

    /**
     * The single theaterId query value is a plain string with no default.
     */
    data object TheaterSelectSubscriptionScreen : Screen(
        route = "theater_select_subscription/?theaterId={theaterId}",
        arguments =
            listOf(
                navArgument(name = "theaterId") {
                    type = NavType.StringType
                },
            ),
    )

    data object RegisterAddressScreen : Screen("register_address")

    /**
     * The route's first segment is "request" rather than a name ending in screen, so it has to
     * stay distinct from every other route's first segment.
     */
    data object EmailVerificationScreen : Screen(
        route = "request/?email={email}",
        arguments =
            listOf(
                navArgument(name = "email") {
                    type = NavType.StringType
                },
            ),
    )

    /**
     * Both email and pin are plain strings with no default, so the navigation string is expected
     * to carry both keys.
     */
    data object NewPasswordScreen : Screen(
        route = "verify/?email={email}&pin={pin}",
        arguments =
            listOf(
                navArgument("email") {
                    type = NavType.StringType
                },
                navArgument("pin") {
                    type = NavType.StringType
                },
            ),
    )

    data object ResetPasswordScreen : Screen("password_reset_request")

    data object ResetPasswordSuccessScreen : Screen("reset_password_success")

    /**
     * additionalCredits and serviceFeeCredits use IntType, so their text must parse as whole
     * numbers, and isOnline must read "true" or "false"; otherwise the argument cannot be read as
     * its declared type.
     */
    data object ConfirmReservationScreen : Screen(
        route = "confirm_reservation/?reservationId={reservationId}&additionalCredits={additionalCredits}&serviceFeeCredits={serviceFeeCredits}&isOnline={isOnline}",
        arguments =
            listOf(
                navArgument("reservationId") {
                    type = NavType.StringType
                },
                navArgument("additionalCredits") {
                    type = NavType.IntType
                },
                navArgument("serviceFeeCredits") {
                    type = NavType.IntType
                },
                navArgument("isOnline") {
                    type = NavType.BoolType
                },
            ),
    )

    data object LimitedSeatingsScreen : Screen("limited_seatings")

    /**
     * The email is taken from the path segment after the slash and is required for this
     * destination to match.
     */
    data object RegisterPasswordScreen : Screen(
        route = "register_password/{email}",
        arguments =
            listOf(
                navArgument("email") {
                    type = NavType.StringType
                },
            ),
    )

    data object RegisterUserScreen : Screen(
        route = "register_user/?email={email}&password={password}",
        arguments =
            listOf(
                navArgument(name = "email") {
                    type = NavType.StringType
                },
                navArgument(name = "password") {
                    type = NavType.StringType
                },
            ),
    ) {
        // Fills both query keys in the same order as the pattern, with the values inserted as
        // given.
        fun registerUserRoute(
            email: String?,
            password: String?,
        ) = "register_user/?email=$email&password=$password"
    }

    /**
     * promoCode is nullable, so the destination is reachable with no code, in which case the
     * screen receives null.
     */
    data object ChangePlanScreen : Screen(
        route = "change_plan/?promoCode={promoCode}",
        arguments =
            listOf(
                navArgument(name = "promoCode") {
                    type = NavType.StringType
                    nullable = true
                },
            ),
    )

    /**
     * The argument is nullable even though it is taken from the path rather than the query.
     */
    data object ManageTermsConditionsScreen : Screen(
        route = "manage_terms_conditions/{terms_init_tab}",
        arguments =
            listOf(
                navArgument(name = "terms_init_tab") {
                    type = NavType.StringType
                    nullable = true
                },
            ),
    )

    data object CurrentSubscriptionScreen : Screen("account_subscription_screen")

    /**
     * from_register is a BoolType path argument, so the segment after the slash has to read "true"
     * or "false".
     */
    data object ReferredCodeScreen : Screen(
        route = "referred_code_screen/{from_register}",
        arguments =
            listOf(
                navArgument("from_register") {
                    type = NavType.BoolType
                },
            ),
    )

    data object RemoveAccountScreen : Screen("remove_account")
}
