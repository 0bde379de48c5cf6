package com.valdatia.timesmedia.valdatia.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports, through [onScrolledToEnd], that the user scrolled down to the end of a list so that the next page can
 * be loaded. It reports once each time the end is reached: again after the list grew, or after the user scrolled
 * away from the end and came back (e.g. to retry a page that failed to load).
 *
 * @param pageSize the number of items in a page: a list shorter than one page is complete and never reports.
 *   Null if unknown.
 * @param preemptThresholdCount report that many items before the last one is shown.
 */
abstract class InfiniteLinearScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val pageSize: Int? = null,
    private val preemptThresholdCount: Int = 0
) : RecyclerView.OnScrollListener() {

    /**
     * Starts false so that the first time the end is reached it reports.
     */
    private var wasAtEnd = false
    /**
     * Starts at -1, which no count of a non-empty list matches, so the first report at the end is
     * never taken for a repeat.
     */
    private var reportedItemCount = -1

    /** The end of the list was reached; [firstVisibleItemPosition] is the first item shown. */
    abstract fun onScrolledToEnd(firstVisibleItemPosition: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val itemCount = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With 20 items and a threshold of 2, this reports once item 17 is the last one shown (17
        // + 2 >= 19). An empty list, or no item laid out yet, is never at the end.
        val atEnd = itemCount > 0 &&
                lastVisible != RecyclerView.NO_POSITION &&
                lastVisible + preemptThresholdCount >= itemCount - 1
        // With a page size of 20, a list of 12 items is complete. A list of exactly 20 items may
        // still have a next page.
        val morePossible = pageSize == null || itemCount >= pageSize

        // dy > 0: only a scroll down, not the layout pass that follows an update of the list
        if (dy > 0 && atEnd && morePossible && (!wasAtEnd || itemCount != reportedItemCount)) {
            reportedItemCount = itemCount
            onScrolledToEnd(layoutManager.findFirstVisibleItemPosition())
        }
        // This is kept on every scroll, up ones too. Scrolling up off the end makes the next
        // arrival at the end report again, even if the count did not change.
        wasAtEnd = atEnd
    }
}
