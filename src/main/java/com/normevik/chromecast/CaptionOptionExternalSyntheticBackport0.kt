/*
 * Declares an empty class with no members, state or behavior.
 */
package com.normevik.chromecast

class `CaptionOption$$ExternalSyntheticBackport0`
