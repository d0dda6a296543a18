/*
 * Defines the preshow model that kotlinx.serialization encodes and decodes, plus a fixed set of
 * sample preshows built in code. A Preshow carries its list of spots and a per-user progress
 * record, and completion is read from that record's status rather than from the preshow's own
 * status field. The runtime watcher travels with the object in memory but never enters the
 * serialized form, and a decoded preshow always starts with it null. The sample list is declared
 * on an empty companion object so callers reach it as Preshow.samples without changing the class
 * body.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every constructor parameter except id and name has a default, so a payload may omit those keys
 * and decoding fills in null. id and name have no default and must be present, although name may
 * be null. watcher is also a primary constructor parameter, so it still takes part in the
 * generated equals, hashCode, toString and copy even though serialization skips it. copy hands the
 * same watcher reference to the new object. Because name, status, userInfo and watcher are var,
 * reassigning any of them changes hashCode, so an instance held as a hash key must not be
 * reassigned.
 */
@Serializable
data class Preshow(
    val id: String,
    var name: String?,
    val reward: String? = null,
    val rewardId: String? = null,
    val spots: List<Spot>? = null,
    val kind: String? = null,
    var status: String? = null,
    var userInfo: PreshowUserInfo? = null,

    // Runtime-only field; excluded from the serialized form
    @Transient
    var watcher: PreshowWatcher? = null
) {
    /**
     * True only when userInfo is non-null and its status string exactly equals the string form of
     * PRESHOW_STATUS.COMPLETED, and the comparison is case-sensitive. The preshow-level status
     * field is never consulted. A preshow whose own status reads completed still reports false
     * when userInfo is null or carries another status. Example: with userInfo = null the left side
     * is null, null equals no string, and the result is false. The value is recomputed on every
     * read, so it follows later assignments to userInfo or to that record's status.
     */
    val isCompleted: Boolean
        get() = userInfo?.status == PRESHOW_STATUS.COMPLETED.toString()

    /**
     * Empty companion whose only role is to give extension members such as samples a receiver, so
     * callers can write Preshow.samples. It adds no state to instances.
     */
    companion object
}

/**
 * The getter is evaluated on every read and rebuilds the whole list with fresh Preshow, Spot and
 * PreshowUserInfo objects. Changes made through the var fields of one result, such as setting
 * watcher or userInfo, therefore never appear on the next read, and callers that need one stable
 * set must keep their own reference. The list holds nine preshows, all of kind STANDARD with
 * status ACTIVE. Each userInfo starts with status ACTIVE and with currentSpotIndex and
 * currentSpotTime at 0. reward and rewardId stay null, and every spot has an empty actions list.
 */
val Preshow.Companion.samples: List<Preshow>
    get() = listOf(
        Preshow(
            id = "d48a3350-b584-3d4e-a978-02a2f85e4911",
            name = "Watch For 5,000 Points",
            spots = listOf(
                Spot(
                    id = "87596a9d-ea2e-39cd-ac83-a93aaa064537",
                    brand = "Bolt Energy",
                    title = "Bolt Energy",
                    length = 396,
                    videoUrls = listOf("https://media-one.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/video1.mp4"),
                    thumbnailUrl = "images/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/thumbnail.png",
                    actions = emptyList()
                ),
                Spot(
                    id = "3ee88f3c-cef0-3691-a970-92ccecf68bb9",
                    brand = "SUMMIT GEAR",
                    title = "Summit Gear",
                    length = 219,
                    videoUrls = listOf("https://media-one.example/spots/3ee88f3c-cef0-3691-a970-92ccecf68bb9/video1.mp4"),
                    thumbnailUrl = "images/spots/3ee88f3c-cef0-3691-a970-92ccecf68bb9/thumbnail.png",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo = PreshowUserInfo(
                preshowId = "d48a3350-b584-3d4e-a978-02a2f85e4911",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
            name = "Watch For 10,000 Points",
            spots = listOf(
                Spot(
                    id = "a9cebc93-6565-33cd-9cbc-14b60e83a312",
                    brand = "Velocar",
                    title = "Velocar",
                    length = 30,
                    videoUrls = listOf("https://media-one.example/spots/a9cebc93-6565-33cd-9cbc-14b60e83a312/video1.mp4"),
                    thumbnailUrl = "images/spots/a9cebc93-6565-33cd-9cbc-14b60e83a312/thumbnail.png",
                    actions = emptyList()
                ),
                Spot(
                    id = "87596a9d-ea2e-39cd-ac83-a93aaa064537",
                    brand = "Bolt Energy",
                    title = "Bolt Energy",
                    length = 396,
                    videoUrls = listOf("https://media-one.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/video1.mp4"),
                    thumbnailUrl = "images/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/thumbnail.png",
                    actions = emptyList()
                ),
                Spot(
                    id = "2306604a-9ddb-3524-8b49-d3f2fb57fd66",
                    brand = "Copper Fizz",
                    title = "Copper Fizz",
                    length = 91,
                    videoUrls = listOf("https://media-one.example/spots/2306604a-9ddb-3524-8b49-d3f2fb57fd66/video1.mp4"),
                    thumbnailUrl = "images/spots/2306604a-9ddb-3524-8b49-d3f2fb57fd66/thumbnail.png",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo = PreshowUserInfo(
                preshowId = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "d48a3350-b584-3d4e-a978-02a2f85e4918",
            name = "Watch For 16 Points",
            spots = listOf(
                Spot(
                    id = "bcb48ddd-ff8c-34b5-b452-ee573b4db770",
                    brand = "Sandworld",
                    title = "Sandworld",
                    length = 231,
                    videoUrls = listOf("https://media-two.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/video1.mp4"),
                    thumbnailUrl = "images/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/banner.png",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "d48a3350-b584-3d4e-a978-02a2f85e4918",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61413",
            name = "Watch For 8 Points",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    brand = "CinemaClub",
                    title = "CinemaClub",
                    length = 60,
                    videoUrls = listOf("https://media-one.example/spots/b69d745a-f6a8-35d5-813e-f7965f2f92c5/video1.mp4"),
                    thumbnailUrl = "images/spots/b69d745a-f6a8-35d5-813e-f7965f2f92c5/thumbnail.png",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61413",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "9ffb800e-7637-3160-8bb0-2415dccd7de1",
            name = "Watch For 10,000 Points",
            spots = listOf(
                Spot(
                    id = "20aa0806-dca3-3800-9d14-2eeecd84c738",
                    brand = "Road Trip Girls",
                    title = "Road Trip Girls",
                    length = 300,
                    videoUrls = listOf("https://media-two.example/offers/6d3886cb-e607-37d1-8208-3a97f5c66f0b/video1.mp4"),
                    thumbnailUrl = "images/offers/6d3886cb-e607-37d1-8208-3a97f5c66f0b/banner.png",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),
        Preshow(
            id = "9ffb800e-7637-3160-8bb0-2415dccd7de3",
            name = "Watch For 10,000 Points",
            spots = listOf(
                Spot(
                    id = "20aa0806-dca3-3800-9d14-2eeecd84c738",
                    brand = "Sandworld Part II",
                    title = "Sandworld Part II",
                    length = 300,
                    videoUrls = listOf("https://media-two.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/video1.mp4"),
                    thumbnailUrl = "images/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/sequel-banner.png",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61419",
            name = "Watch For 10,000 Points",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    brand = "Glide Cars",
                    title = "Glide Cars",
                    length = 300,
                    videoUrls = listOf("https://media-three.example/offers/3786178e-f83a-3bb4-b3a9-ebd6b9bf3cda/trailer.mp4"),
                    thumbnailUrl = "images/offers/3786178e-f83a-3bb4-b3a9-ebd6b9bf3cda/banner.jpg",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61419",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61418",
            name = "Watch For 10,000 Points",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    brand = "Shadow Blade Saga",
                    title = "Shadow Blade Saga",
                    length = 300,
                    videoUrls = listOf("https://media-three.example/offers/4fd353a2-4f61-3567-98c0-9ae8845bc337/trailer.mp4"),
                    thumbnailUrl = "images/offers/4fd353a2-4f61-3567-98c0-9ae8845bc337/thumbnail.jpg",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61418",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61410",
            name = "Watch For 10,000 Points",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    brand = "Street Board Legends 1 + 2",
                    title = "Street Board Legends 1 + 2",
                    length = 300,
                    videoUrls = listOf("https://media-three.example/offers/95d0a398-9bd1-36e6-a51d-5b58ab15fd25/walkThrough.mp4"),
                    thumbnailUrl = "images/offers/95d0a398-9bd1-36e6-a51d-5b58ab15fd25/thumbnail.jpg",
                    actions = emptyList()
                )
            ),
            kind = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                preshowId = "0e740342-f31e-3aa6-9ae6-71ea1ec61410",
                status = "ACTIVE",
                currentSpotTime = 0,
                currentSpotIndex = 0
            )
        ),
    )
