/*
 * Lists the fifty states plus DC as address codes; only UNKNOWN overrides toString, printing
 * "Unknown" where the others print their two-letter names.
 */
package account

/**
 * US state codes an address may hold; [UNKNOWN] stands for any other value.
 */
enum class AccountEvent {
    AL, AK, AZ, AR, CA, CO, CT, DE, DC, FL, GA, HI, ID, IL, IN, IA, KS, KY, LA, ME, MD, MA, MI, MN,
    MS, MO, MT, NE, NV, NH, NJ, NM, NY, NC, ND, OH, OK, OR, PA, RI, SC, SD, TN, TX, UT, VT, VA, WA,
    WV, WI, WY,
    UNKNOWN {
        override fun toString() = "Unknown"
    }
}
