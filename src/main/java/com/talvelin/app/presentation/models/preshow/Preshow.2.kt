package com.talvelin.app.presentation.models.preshow

/**
 * This getter has no backing field, so every read rebuilds all nine previews and their spots. Two
 * reads give equal-looking but distinct instances, so hold one result instead of reading it again
 * inside loops or recompositions.
 */
val Preshow.Companion.samples: List<Preshow>
    get() = listOf(
        Preshow(
            id = "d48a3350-b584-3d4e-a978-02a2f85e4911",
            name = "Watch For 5,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "87596a9d-ea2e-39cd-ac83-a93aaa064537",
                    name = "Bolt Energy",
                    title = "Bolt Energy",
                    duration = 396,
                    playbackUrls = listOf("https://media-one.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/video1.mp4"),
                    previewUrl = "https://media-one.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/thumbnail.png",
                    actions = emptyList()
                ),
                Spot(
                    id = "3ee88f3c-cef0-3691-a970-92ccecf68bb9",
                    name = "SUMMIT GEAR",
                    title = "Summit Gear",
                    duration = 219,
                    playbackUrls = listOf("https://media-one.example/spots/3ee88f3c-cef0-3691-a970-92ccecf68bb9/video1.mp4"),
                    previewUrl = "https://media-one.example/spots/3ee88f3c-cef0-3691-a970-92ccecf68bb9/thumbnail.png",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo = PreshowUserInfo(
                id = "d48a3350-b584-3d4e-a978-02a2f85e4911",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 0
            )
        ),

        Preshow(
            id = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
            name = "Watch For 10,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "a9cebc93-6565-33cd-9cbc-14b60e83a312",
                    name = "Velocar",
                    title = "Velocar",
                    duration = 30,
                    playbackUrls = listOf("https://media-one.example/spots/a9cebc93-6565-33cd-9cbc-14b60e83a312/video1.mp4"),
                    previewUrl = "https://media-one.example/spots/a9cebc93-6565-33cd-9cbc-14b60e83a312/thumbnail.png",
                    actions = emptyList()
                ),
                Spot(
                    id = "87596a9d-ea2e-39cd-ac83-a93aaa064537",
                    name = "Bolt Energy",
                    title = "Bolt Energy",
                    duration = 396,
                    playbackUrls = listOf("https://media-one.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/video1.mp4"),
                    previewUrl = "https://media-one.example/spots/87596a9d-ea2e-39cd-ac83-a93aaa064537/thumbnail.png",
                    actions = emptyList()
                ),
                Spot(
                    id = "2306604a-9ddb-3524-8b49-d3f2fb57fd66",
                    name = "Copper Fizz",
                    title = "Copper Fizz",
                    duration = 91,
                    playbackUrls = listOf("https://media-one.example/spots/2306604a-9ddb-3524-8b49-d3f2fb57fd66/video1.mp4"),
                    previewUrl = "https://media-one.example/spots/2306604a-9ddb-3524-8b49-d3f2fb57fd66/thumbnail.png",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo = PreshowUserInfo(
                id = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 2
            )
        ),

        Preshow(
            id = "d48a3350-b584-3d4e-a978-02a2f85e4918",
            name = "Watch For 16 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "bcb48ddd-ff8c-34b5-b452-ee573b4db770",
                    name = "Sandworld",
                    title = "Sandworld",
                    duration = 231,
                    playbackUrls = listOf("https://media-two.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/video1.mp4"),
                    previewUrl = "https://media-two.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/banner.png",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "d48a3350-b584-3d4e-a978-02a2f85e4918",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 159
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61413",
            name = "Watch For 8 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    name = "CinemaClub",
                    title = "CinemaClub",
                    duration = 60,
                    playbackUrls = listOf("https://media-one.example/spots/b69d745a-f6a8-35d5-813e-f7965f2f92c5/video1.mp4"),
                    previewUrl = "https://media-one.example/spots/b69d745a-f6a8-35d5-813e-f7965f2f92c5/thumbnail.png",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "0e740342-f31e-3aa6-9ae6-71ea1ec61413",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 30
            )
        ),

        Preshow(
            id = "9ffb800e-7637-3160-8bb0-2415dccd7de1",
            name = "Watch For 10,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "20aa0806-dca3-3800-9d14-2eeecd84c738",
                    name = "Road Trip Girls",
                    title = "Road Trip Girls",
                    duration = 300,
                    playbackUrls = listOf("https://media-two.example/offers/6d3886cb-e607-37d1-8208-3a97f5c66f0b/video1.mp4"),
                    previewUrl = "https://media-two.example/offers/6d3886cb-e607-37d1-8208-3a97f5c66f0b/banner.png",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 0
            )
        ),
        Preshow(
            id = "9ffb800e-7637-3160-8bb0-2415dccd7de3",
            name = "Watch For 10,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "20aa0806-dca3-3800-9d14-2eeecd84c738",
                    name = "Sandworld Part II",
                    title = "Sandworld Part II",
                    duration = 300,
                    playbackUrls = listOf("https://media-two.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/video1.mp4"),
                    previewUrl = "https://media-two.example/offers/0ae8820f-8951-344f-8e91-a71cc5fe34f4/banner.png",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "9ffb800e-7637-3160-8bb0-2415dccd7dec",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61419",
            name = "Watch For 10,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    name = "Glide Cars",
                    title = "Glide Cars",
                    duration = 300,
                    playbackUrls = listOf("https://media-three.example/offers/3786178e-f83a-3bb4-b3a9-ebd6b9bf3cda/trailer.mp4"),
                    previewUrl = "https://media-one.example/offers/3786178e-f83a-3bb4-b3a9-ebd6b9bf3cda/banner.jpg",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "0e740342-f31e-3aa6-9ae6-71ea1ec61419",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61418",
            name = "Watch For 10,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    name = "Shadow Blade Saga",
                    title = "Shadow Blade Saga",
                    duration = 300,
                    playbackUrls = listOf("https://media-three.example/offers/4fd353a2-4f61-3567-98c0-9ae8845bc337/trailer.mp4"),
                    previewUrl = "https://media-three.example/offers/4fd353a2-4f61-3567-98c0-9ae8845bc337/thumbnail.jpg",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "0e740342-f31e-3aa6-9ae6-71ea1ec61418",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 0
            )
        ),

        Preshow(
            id = "0e740342-f31e-3aa6-9ae6-71ea1ec61410",
            name = "Watch For 10,000 Points",
            businessAccountId = "x",
            photo = "",
            spots = listOf(
                Spot(
                    id = "b69d745a-f6a8-35d5-813e-f7965f2f92c5",
                    name = "Street Board Legends 1 + 2",
                    title = "Street Board Legends 1 + 2",
                    duration = 300,
                    playbackUrls = listOf("https://media-three.example/offers/95d0a398-9bd1-36e6-a51d-5b58ab15fd25/walkThrough.mp4"),
                    previewUrl = "https://media-three.example/offers/95d0a398-9bd1-36e6-a51d-5b58ab15fd25/thumbnail.jpg",
                    actions = emptyList()
                )
            ),
            spotsOrder = "STANDARD",
            status = "ACTIVE",
            userInfo =
                PreshowUserInfo(
                id = "0e740342-f31e-3aa6-9ae6-71ea1ec61410",
                status = "ACTIVE",
                totalWatchTime = 0,
                totalMarks = 0
            )
        ),
    )
