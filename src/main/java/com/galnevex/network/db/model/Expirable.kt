package com.galnevex.network.db.model

import androidx.room.Ignore

/**
 * A cached row, served until expiresIn, an epoch time in milliseconds: reads ask for the rows
 * whose expiresIn is not yet past, so an expired row counts as missing and is fetched again.
 */
abstract class Expirable(@Ignore open val expiresIn: Long)
