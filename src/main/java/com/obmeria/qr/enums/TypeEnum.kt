package com.obmeria.qr.enums

/**
 * The kinds of QR code the app creates. typeId is stored in a history row's type column and
 * typeName in its typeName column.
 */
enum class TypeEnum(val typeId: Int, val typeName: String) {
    WEBLINK(1, "Web link"),
    TEXT(2, "Text"),
    MECART(3, "MeCard"),
    EMAIL(4, "Email"),
    PHONE_NUMBER(5, "Phone number"),
    FACEBOOK_PROFILE(6, "Facebook profile"),
    TWITTER_PROFILE(7, "Twitter profile"),
    LINKEDLN_PROFILE(8, "LinkedIn profile"),
    YOUTUBE_VIDEO(9, "YouTube video")
}
