/*
 * Holds the optional attachment list parsed from an "attachments" JSON field.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.subscription.Attachment

data class ProgramAd(@SerializedName("attachments")
                     var attachments: List<Attachment>?)
