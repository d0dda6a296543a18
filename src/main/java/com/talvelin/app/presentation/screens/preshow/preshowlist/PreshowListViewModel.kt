/*
 * Supplies the preshow list screen's state from a fixed, in-memory set of nine preshows, with no
 * repository, network or database behind it. The single state holder is created with a default
 * PreshowListUiState and then overwritten once in init, so the built-in list is the only one a
 * reader ever observes. Because the holder is Compose snapshot state, composables that read its
 * value recompose when it is reassigned. Nothing in this class reassigns it after construction,
 * and it offers no loading, refresh or error path. Each entry carries exactly one spot and a user
 * progress record that points at spot index 0.
 */
package com.talvelin.app.presentation.screens.preshow.preshowlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.talvelin.app.presentation.models.preshow.Preshow
import com.talvelin.app.presentation.models.preshow.PreshowUserInfo
import com.talvelin.app.presentation.models.preshow.Spot
import preshow.PreshowListUiState

/**
 * The empty parameter list means the class needs no custom ViewModel factory, because the default
 * provider can build it through its no-argument constructor. The state lives as long as the
 * ViewModel, so it survives configuration changes such as rotation. The sample list is rebuilt for
 * each new instance, and the same nine entries appear every time, whatever the user or network
 * state. Supplying real data would mean changing both this constructor and the init block that
 * fills the list.
 */
class PreshowListViewModel() : ViewModel() {

    /**
     * Declared as a val, so the MutableState object itself is never replaced; only its value
     * changes. It starts as PreshowListUiState() with whatever defaults that type declares. Kotlin
     * runs property initializers and init blocks in the order they are written, so this line must
     * stay above init; if it were moved below, the compiler would reject init's use of an
     * uninitialized property. mutableStateOf uses structural equality by default, so assigning a
     * value equal to the current one triggers no recomposition. The holder is public and mutable,
     * so any code holding this ViewModel can assign a new state.
     */
    val preshowsState = mutableStateOf(PreshowListUiState())
    /**
     * listOf keeps the written order, so entries reach the UI state in exactly this sequence. Each
     * preshow has one spot, and every userInfo has currentSpotIndex 0, so the index always lands
     * on that spot. Every currentSpotTime lies between 0 and its spot's length: the third entry
     * records 159 against a length of 231, leaving 72 in the same unit, and the second records 2
     * of 30. Names repeat, and some spot ids appear in several entries, so a lookup by spot id
     * alone can match more than one preshow, while all nine preshow ids are distinct. Thumbnail
     * paths are relative, while video URLs are absolute.
     */
    init {
        // Fixed sample preshows
        preshowsState.value = PreshowListUiState(
            preshowsList = listOf(
                Preshow(
                    id = "d48a3350-b584-3d4e-a978-02a2f85e4911",
                    name = "Watch For 5,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "87596a9d-ea2e-39cd-ac83-a93aaa064537",
                            brand = "Sparkle Fizz",
                            title = "Sparkle Fizz",
                            length = 396,
                            videoUrls = listOf("https://media1.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/video1.mp4"),
                            thumbnailUrl = "images/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/thumbnail.png",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "d48a3350-b584-3d4e-a978-02a2f85e4911",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 0
                    )
                ),
                Preshow(
                    id = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                    name = "Watch For 10,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "a9cebc93-6565-33cd-9cbc-14b60e83a312",
                            brand = "Speedline Motors",
                            title = "Speedline Motors",
                            length = 30,
                            videoUrls = listOf("https://media1.example/spots/a9cebc93-6565-33cd-9cbc-14b60e83a312/video1.mp4"),
                            thumbnailUrl = "images/spots/a9cebc93-6565-33cd-9cbc-14b60e83a312/thumbnail.png",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 2
                    )
                ),
                Preshow(
                    id = "d48a3350-b584-3d4e-a978-02a2f85e4918",
                    name = "Watch For 16 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "bcb48ddd-ff8c-34b5-b452-ee573b4db770",
                            brand = "Sand Planet",
                            title = "Sand Planet",
                            length = 231,
                            videoUrls = listOf("https://media2.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/video1.mp4"),
                            thumbnailUrl = "images/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/banner.png",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "d48a3350-b584-3d4e-a978-02a2f85e4918",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 159
                    )
                ),
                Preshow(
                    id = "0e740342-f31e-3aa6-9ae6-71ea1ec61413",
                    name = "Watch For 8 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                            brand = "Cinema Club",
                            title = "Cinema Club",
                            length = 60,
                            videoUrls = listOf("https://media1.example/spots/b69d745a-f6a8-35d5-813e-f7965f2f92c5/video1.mp4"),
                            thumbnailUrl = "images/spots/b69d745a-f6a8-35d5-813e-f7965f2f92c5/thumbnail.png",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61413",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 30
                    )
                ),
                Preshow(
                    id = "9ffb800e-7637-3160-8bb0-2415dccd7de1",
                    name = "Watch For 10,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "20aa0806-dca3-3800-9d14-2eeecd84c738",
                            brand = "Road Trip Story",
                            title = "Road Trip Story",
                            length = 300,
                            videoUrls = listOf("https://media2.example/offers/6d3886cb-e607-37d1-8208-3a97f5c66f0b/video1.mp4"),
                            thumbnailUrl = "images/offers/6d3886cb-e607-37d1-8208-3a97f5c66f0b/banner.png",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 0
                    )
                ),
                Preshow(
                    id = "9ffb800e-7637-3160-8bb0-2415dccd7de3",
                    name = "Watch For 10,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "20aa0806-dca3-3800-9d14-2eeecd84c738",
                            brand = "Sand Planet Sequel",
                            title = "Sand Planet Sequel",
                            length = 300,
                            videoUrls = listOf("https://media2.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/video1.mp4"),
                            thumbnailUrl = "images/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/sequel-banner.png",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 0
                    )
                ),
                Preshow(
                    id = "0e740342-f31e-3aa6-9ae6-71ea1ec61419",
                    name = "Watch For 10,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                            brand = "Robo Ride",
                            title = "Robo Ride",
                            length = 300,
                            videoUrls = listOf("https://media3.example/offers/3786178e-f83a-3bb4-b3a9-ebd6b9bf3cda/trailer.mp4"),
                            thumbnailUrl = "images/offers/3786178e-f83a-3bb4-b3a9-ebd6b9bf3cda/banner.jpg",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61419",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 0
                    )
                ),
                Preshow(
                    id = "0e740342-f31e-3aa6-9ae6-71ea1ec61418",
                    name = "Watch For 10,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                            brand = "Shadow Order Saga",
                            title = "Shadow Order Saga",
                            length = 300,
                            videoUrls = listOf("https://media3.example/offers/4fd353a2-4f61-3567-98c0-9ae8845bc337/trailer.mp4"),
                            thumbnailUrl = "images/offers/4fd353a2-4f61-3567-98c0-9ae8845bc337/thumbnail.jpg",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61418",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 0
                    )
                ),
                Preshow(
                    id = "0e740342-f31e-3aa6-9ae6-71ea1ec61410",
                    name = "Watch For 10,000 Points",
                    status = "",
                    spots = listOf(
                        Spot(
                            id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                            brand = "Board Rider Remix",
                            title = "Board Rider Remix",
                            length = 300,
                            videoUrls = listOf("https://media3.example/offers/95d0a398-9bd1-36e6-a51d-5b58ab15fd25/walkThrough.mp4"),
                            thumbnailUrl = "images/offers/95d0a398-9bd1-36e6-a51d-5b58ab15fd25/thumbnail.jpg",
                            actions = emptyList()
                        )
                    ),
                    kind = "STANDARD",
                    userInfo = PreshowUserInfo(
                        preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61410",
                        status = "ACTIVE",
                        currentSpotIndex = 0,
                        currentSpotTime = 0
                    )
                )
            )
        )
    }
}
