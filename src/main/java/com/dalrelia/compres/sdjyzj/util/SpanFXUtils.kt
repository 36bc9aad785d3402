/*
 * Builds styled text in one SpannableStringBuilder. Each append records the builder's old length
 * as start. setForegroundColor and setClickSpan then span from start to the current end, so a span
 * covers only the last piece. Calls chain, and create or build writes the text into the TextView
 * and returns it.
 */
package com.dalrelia.compres.sdjyzj.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece; a colour or click span applies to the piece appended last.
 */
class SpanFXUtils private constructor(private val view: TextView) {
    private val text = SpannableStringBuilder()
    private var start = 0

    fun append(piece: CharSequence): SpanFXUtils {
        start = text.length
        text.append(piece)
        return this
    }

    fun setForegroundColor(color: Int) = span(ForegroundColorSpan(color))

    fun setClickSpan(span: ClickableSpan): SpanFXUtils {
        // A ClickableSpan receives no taps unless the TextView uses LinkMovementMethod, so that is
        // set here first.
        view.movementMethod = LinkMovementMethod.getInstance()
        return span(span)
    }

    private fun span(what: Any): SpanFXUtils {
        // For example, after append("ab") and append("cd"), start is 2 and the span covers 2..4.
        // With EXCLUSIVE_EXCLUSIVE, text appended later stays outside the span.
        text.setSpan(what, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        view.text = text
        return text
    }

    fun build() = create()

    companion object {
        fun with(view: TextView) = SpanFXUtils(view)

        fun from(view: TextView) = SpanFXUtils(view)
    }
}
