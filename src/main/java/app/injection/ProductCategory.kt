/*
 * Lists the kinds of product a single purchase can be for.
 */
package app.injection

/**
 * What a purchase bought; the purchase event carries its name.
 */
enum class ProductCategory {
    SUBSCRIPTIONS,
    ONE_TIME_CREDIT,
    GIFT,
}
