/*
 * Holds header strings in the "Name: value" form that Retrofit's @Headers expects, plus the
 * viewType values passed to the bookmarks endpoints.
 */
package com.galnevex.network.guigo.calls

object BookmarkConstants {
    const val BOOKMARK_CONTENT_TYPE_HEADER = "content-type: application/vnd.vo.clientevent+json"
    const val BOOKMARK_ACCEPT_HEADER = "Accept: application/json"
    const val BOOKMARK_NO_CACHE = "Cache-Control: no-cache"
    const val BOOKMARK_VIEWING_HISTORY_VIEW_TYPE = "viewing-history"
    const val BOOKMARK_NEXT_TO_WATCH_VIEW_TYPE = "next-to-watch"
    const val BOOKMARK_NEXT_EPISODE_VIEW_TYPE = "next-episode"
}
