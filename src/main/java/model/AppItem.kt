package model

/** One app of the other-apps grid; MainMenu builds it empty and sets each field from the JSON. */
class AppItem(
    var title: String?,
    var image: String?,
    var bitlyLink: String?,
    var appId: String?,
    var imglink: String?
)
