package com.galravan.sdk.ui.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * Expandable group that represent a header in the sections list.
 */
class SectionHeaderGroup(
        title: String
) : ExpandableGroup<NothingParcelable>(title, null)
