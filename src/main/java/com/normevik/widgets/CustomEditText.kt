/*
 * An EditText that hands text inserted two or more characters at a time to onPasteListener.
 */
package com.normevik.widgets

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class CustomEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    var onPasteListener: ((String) -> Unit)? = null

    init {
        // Assigning filters replaces the whole array, dropping any filter set earlier, such as a
        // maximum length from XML.
        filters = arrayOf(
                InputFilter { source, start, end, _, _, _ ->
                    // More than one character inserted at once is treated as a paste
                    if (end - start > 1) {
                        onPasteListener?.invoke(source.toString())
                    }
                    source
                }
        )
    }
}
