/*
 * A RecyclerView subclass that adds no behavior, only the constructor that layout inflation calls.
 */
package com.talvelin.app.preshow

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class HorizontalCarouselRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs)
