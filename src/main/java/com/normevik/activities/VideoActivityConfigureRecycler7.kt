/*
 * Lets onSwipeBottom travel as a function value; invoke casts the stored receiver, so any receiver
 * other than a VideoActivity throws ClassCastException.
 */
package com.normevik.activities

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to VideoActivity.onSwipeBottom
internal class VideoActivityConfigureRecycler7(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        VideoActivity::class.java,
        "onSwipeBottom",
        "onSwipeBottom()V",
        0
    ), Function0<Any?> {
    override fun invoke() {
        (this.receiver as VideoActivity).onSwipeBottom()
    }
}
