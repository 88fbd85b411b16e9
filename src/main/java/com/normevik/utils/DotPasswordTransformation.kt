package com.normevik.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Shows every character of a PIN or password as a dot at once, the last typed one included.
 */
class DotPasswordTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence = Dots(source)

    private class Dots(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = DOT

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            Dots(source.subSequence(startIndex, endIndex))

        override fun toString(): String = DOT.toString().repeat(length)
    }

    companion object {
        private const val DOT = '\u25CF'
    }
}
