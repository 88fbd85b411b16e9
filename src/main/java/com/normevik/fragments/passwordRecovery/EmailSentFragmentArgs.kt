/*
 * Holds the single fromChangeUsername navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the same key. Reading from either source needs the key to be present,
 * because no default value exists.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmailSentFragmentArgs(
    val fromChangeUsername: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromChangeUsername", this.fromChangeUsername)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fromChangeUsername", this.fromChangeUsername)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSentFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(EmailSentFragmentArgs::class.java.classLoader)
            val __fromChangeUsername : Boolean
            // A missing key throws IllegalArgumentException instead of falling back to false.
            if (bundle.containsKey("fromChangeUsername")) {
                __fromChangeUsername = bundle.getBoolean("fromChangeUsername")
            } else {
                throw IllegalArgumentException("Required argument \"fromChangeUsername\" is missing and does not have an android:defaultValue")
            }
            return EmailSentFragmentArgs(__fromChangeUsername)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailSentFragmentArgs {
            val __fromChangeUsername : Boolean?
            if (savedStateHandle.contains("fromChangeUsername")) {
                __fromChangeUsername = savedStateHandle["fromChangeUsername"]
                // A stored null is rejected even when the key exists, because the field is a
                // non-null Boolean.
                if (__fromChangeUsername == null) {
                    throw IllegalArgumentException("Argument \"fromChangeUsername\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromChangeUsername\" is missing and does not have an android:defaultValue")
            }
            return EmailSentFragmentArgs(__fromChangeUsername)
        }
    }
}
