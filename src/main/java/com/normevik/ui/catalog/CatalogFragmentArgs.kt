/*
 * Holds the four navigation arguments of the catalog screen and converts them to and from a Bundle
 * or a SavedStateHandle under the fixed keys "external_id", "category_title", "asset_type" and
 * "subscription_type". The toBundle and toSavedStateHandle methods write every field. The
 * fromBundle and fromSavedStateHandle methods read the fields back. When a key is absent, the
 * readers fall back to the constructor defaults: an empty string, or SubscriptionType.NONE. When a
 * key is present but holds null, they throw IllegalArgumentException. Writers and readers must use
 * identical keys, because each reader looks values up only by these strings.
 */
package com.normevik.ui.catalog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.media.SubscriptionType

/**
 * The defaults let a caller omit any argument, and the from-methods reproduce those same defaults
 * for missing keys.
 */
data class CatalogFragmentArgs(
    val externalId: String = "",
    val categoryTitle: String = "",
    val assetType: String = "",
    val subscriptionType: SubscriptionType = SubscriptionType.NONE
): NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("external_id", this.externalId)
        result.putString("category_title", this.categoryTitle)
        result.putString("asset_type", this.assetType)
        // A runtime check picks the Bundle method that matches the interface SubscriptionType
        // implements; if it implements neither, no "subscription_type" entry is written, and
        // fromBundle then yields NONE for it.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
            result.putParcelable("subscription_type", this.subscriptionType as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
            result.putSerializable("subscription_type", this.subscriptionType as java.io.Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["external_id"] = this.externalId
        result["category_title"] = this.categoryTitle
        result["asset_type"] = this.assetType
        // The same interface check as in toBundle decides how the value is stored in the handle.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
            result["subscription_type"] = this.subscriptionType as Parcelable
        } else if (java.io.Serializable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
            result["subscription_type"] = this.subscriptionType as java.io.Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogFragmentArgs {
            // The class loader is set so that Parcelable or Serializable values in the bundle are
            // rebuilt with this app's classes.
            bundle.classLoader = CatalogFragmentArgs::class.java.classLoader
            val __external_id : String
            // containsKey separates a missing key from one mapped to null; for example, a bundle
            // without "external_id" gives "", while one holding "external_id" mapped to null
            // throws.
            if (bundle.containsKey("external_id")) {
                __external_id = bundle.getString("external_id") ?: throw IllegalArgumentException("Argument \"external_id\" is marked as non-null but was passed a null value.")
            } else {
                __external_id = ""
            }
            val __category_title : String
            if (bundle.containsKey("category_title")) {
                __category_title = bundle.getString("category_title") ?: throw IllegalArgumentException("Argument \"category_title\" is marked as non-null but was passed a null value.")
            } else {
                __category_title = ""
            }
            val __asset_type : String
            if (bundle.containsKey("asset_type")) {
                __asset_type = bundle.getString("asset_type") ?: throw IllegalArgumentException("Argument \"asset_type\" is marked as non-null but was passed a null value.")
            } else {
                __asset_type = ""
            }
            val __subscription_type : SubscriptionType
            if (bundle.containsKey("subscription_type")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionType::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
                    // The bundle.get call returns an untyped value; the cast to SubscriptionType?
                    // lets a stored null reach the elvis throw, while a value of another type
                    // would fail the cast instead.
                    __subscription_type = bundle.get("subscription_type") as SubscriptionType? ?:
                            throw IllegalArgumentException("Argument \"subscription_type\" is marked as non-null but was passed a null value.")
                } else {
                    // This branch runs only when the key is present but the type implements
                    // neither interface, so such a value can never be read back.
                    throw UnsupportedOperationException(SubscriptionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription_type = SubscriptionType.NONE
            }
            // Arguments are passed in the constructor's positional order.
            return CatalogFragmentArgs(__external_id, __category_title, __asset_type, __subscription_type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CatalogFragmentArgs {
            val __external_id : String?
            if (savedStateHandle.contains("external_id")) {
                // The value is read through the generic getter, with its type taken from the
                // declared String? variable.
                __external_id = savedStateHandle["external_id"]
                // The variable is nullable, so a present key holding null is rejected here rather
                // than passed to the non-null constructor parameter.
                if (__external_id == null) {
                    throw IllegalArgumentException("Argument \"external_id\" is marked as non-null but was passed a null value")
                }
            } else {
                __external_id = ""
            }
            val __category_title : String?
            if (savedStateHandle.contains("category_title")) {
                __category_title = savedStateHandle["category_title"]
                if (__category_title == null) {
                    throw IllegalArgumentException("Argument \"category_title\" is marked as non-null but was passed a null value")
                }
            } else {
                __category_title = ""
            }
            val __asset_type : String?
            if (savedStateHandle.contains("asset_type")) {
                __asset_type = savedStateHandle["asset_type"]
                if (__asset_type == null) {
                    throw IllegalArgumentException("Argument \"asset_type\" is marked as non-null but was passed a null value")
                }
            } else {
                __asset_type = ""
            }
            val __subscription_type : SubscriptionType?
            if (savedStateHandle.contains("subscription_type")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionType::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
                    __subscription_type = savedStateHandle["subscription_type"]
                    if (__subscription_type == null) {
                        throw IllegalArgumentException("Argument \"subscription_type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(SubscriptionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription_type = SubscriptionType.NONE
            }
            // After the null checks, each nullable local is smart-cast to the non-null type the
            // constructor requires.
            return CatalogFragmentArgs(__external_id, __category_title, __asset_type, __subscription_type)
        }
    }
}
