/*
 * Holds which content the bottom sheet shows, defaulting to GenderContent's instance.
 */
package app.ui

data class BottomSheetState(
    val bottomSheetContent: ContentKey = ContentKey.GenderContent.INSTANCE
)
