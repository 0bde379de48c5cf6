package com.galravan.sdk.ui.view

import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import java.util.Stack
import org.xml.sax.XMLReader

/**
 * Handles the HTML tags [Html.fromHtml] does not support (or renders poorly): the lists `ul`, `ol` and `li`,
 * `code`, `center` and `strike`/`s`/`del`.
 * [overrideTags] renames those tags first so that the framework hands them to [handleTag].
 *
 * @param paint the paint of the text view, used to measure the list item numbers.
 */
class HtmlTagHandler(private val paint: TextPaint) : Html.TagHandler {

    /** The open lists, innermost last: [UL_TAG] or [OL_TAG]. */
    private val lists = Stack<String>()

    /** The number of the next item of each open ordered list. */
    private val olNextIndex = Stack<Int>()

    /**
     * Zero-length marker spans. Each tag gets its own class so getLast finds the mark of the right
     * kind.
     */
    private class ListItem
    private class Code
    private class Center
    private class Strike

    /**
     * Replaces the tags this handler takes care of by names the framework does not know.
     */
    fun overrideTags(html: String): String {
        var replaced = html
        // Case-insensitive, keeping the "/" of closing tags. The lookahead stops "<s" from
        // matching "<span>", e.g. "<LI class=a>" becomes "<HTML_TAG_HANDLER_LI class=a>".
        TAG_OVERRIDES.forEach { (tags, override) ->
            replaced = replaced.replace("(?i)<(/?)($tags)(?=[\\s>/])".toRegex(), "<$1$override")
        }
        return replaced
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when {
            tag.equals(UL_TAG, ignoreCase = true) || tag.equals(OL_TAG, ignoreCase = true) -> {
                val listTag = if (tag.equals(UL_TAG, ignoreCase = true)) UL_TAG else OL_TAG
                // A list always starts and ends on its own line.
                ensureNewLine(output)
                if (opening) {
                    lists.push(listTag)
                    // Only ordered lists push a counter, so olNextIndex holds one entry per OL_TAG
                    // in lists.
                    if (listTag == OL_TAG) olNextIndex.push(1)
                } else if (lists.isNotEmpty()) {
                    // A closing tag with no open list is ignored.
                    if (lists.pop() == OL_TAG && olNextIndex.isNotEmpty()) olNextIndex.pop()
                }
            }
            tag.equals(LI_TAG, ignoreCase = true) -> if (opening) startListItem(output) else endListItem(output)
            tag.equals(CODE_TAG, ignoreCase = true) ->
                if (opening) start(output, Code()) else end(output, Code::class.java, TypefaceSpan("monospace"))
            tag.equals(CENTER_TAG, ignoreCase = true) ->
                if (opening) start(output, Center())
                else end(output, Center::class.java, AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))
            tag.equals(STRIKE_TAG, ignoreCase = true) ->
                if (opening) start(output, Strike()) else end(output, Strike::class.java, StrikethroughSpan())
        }
    }

    private fun startListItem(output: Editable) {
        ensureNewLine(output)
        start(output, ListItem())
        // The number is appended after the mark, so it falls inside the item's span, e.g. "3. ".
        if (lists.isNotEmpty() && lists.peek() == OL_TAG && olNextIndex.isNotEmpty()) {
            val number = olNextIndex.pop()
            output.append("$number. ")
            olNextIndex.push(number + 1)
        }
    }

    private fun endListItem(output: Editable) {
        ensureNewLine(output)
        val mark = getLast(output, ListItem::class.java) ?: return
        val start = output.getSpanStart(mark)
        // Items outside any list count as depth 1 and get no extra indent. At depth 2 the first
        // line starts at 40 px.
        val depth = lists.size.coerceAtLeast(1)
        val indent = INDENT_PX * (depth - 1)
        if (lists.isNotEmpty() && lists.peek() == OL_TAG) {
            // wrapped lines start under the text, after the number
            val numberEnd = output.indexOf(' ', start)
            val numberWidth = if (numberEnd >= 0) paint.measureText(output, start, numberEnd + 1).toInt() else 0
            // The first line gets the base indent. Later lines add the number's width so they line
            // up with the text.
            end(output, ListItem::class.java, LeadingMarginSpan.Standard(indent + INDENT_PX, indent + INDENT_PX + numberWidth))
        } else {
            // Bullet items get a plain indent and a bullet 10 px from the text.
            end(output, ListItem::class.java, LeadingMarginSpan.Standard(indent + INDENT_PX), BulletSpan(BULLET_GAP_PX))
        }
    }

    private fun ensureNewLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') {
            output.append('\n')
        }
    }

    /** Marks where a tag's text starts. */
    private fun start(output: Editable, mark: Any) {
        val length = output.length
        // A mark-mark span stays in front of text appended at its position, so its start keeps
        // pointing at the tag's opening.
        output.setSpan(mark, length, length, Spannable.SPAN_MARK_MARK)
    }

    /** Replaces the last mark of [kind] by [replaces] over the text since the mark. */
    private fun end(output: Editable, kind: Class<*>, vararg replaces: Any) {
        val length = output.length
        val mark = getLast(output, kind) ?: return
        val where = output.getSpanStart(mark)
        output.removeSpan(mark)
        // An element with no text gets no span.
        if (where != length) {
            replaces.forEach { output.setSpan(it, where, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    private fun <T> getLast(text: Editable, kind: Class<T>): T? =
        text.getSpans(0, text.length, kind).lastOrNull()

    companion object {
        // These names are unknown to Html, so it hands them to handleTag instead of handling them
        // itself.
        private const val UL_TAG = "HTML_TAG_HANDLER_UL"
        private const val OL_TAG = "HTML_TAG_HANDLER_OL"
        private const val LI_TAG = "HTML_TAG_HANDLER_LI"
        private const val CODE_TAG = "HTML_TAG_HANDLER_CODE"
        private const val CENTER_TAG = "HTML_TAG_HANDLER_CENTER"
        private const val STRIKE_TAG = "HTML_TAG_HANDLER_STRIKE"

        // Pixels, not dp, so the indents do not scale with screen density.
        private const val INDENT_PX = 20
        private const val BULLET_GAP_PX = 10

        /** The tag names (a regex alternation) and the name each is renamed to. */
        private val TAG_OVERRIDES = listOf(
            "ul" to UL_TAG,
            "ol" to OL_TAG,
            "li" to LI_TAG,
            "code" to CODE_TAG,
            "center" to CENTER_TAG,
            "strike|s|del" to STRIKE_TAG
        )
    }
}
