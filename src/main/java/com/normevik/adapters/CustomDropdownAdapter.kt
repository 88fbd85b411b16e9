package com.normevik.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.normevik.R

/**
 * The lines of a drop-down list (the seasons of a series), one text row each.
 */
class CustomDropdownAdapter(context: Context, items: List<String>) :
        ArrayAdapter<String>(context, R.layout.item_season_dropdown, items)
