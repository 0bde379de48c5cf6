package com.galravan.sdk.ui.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * Expandable group that represent an "empty state" in the sections list.
 */
class SectionEmptyStateGroup : ExpandableGroup<NothingParcelable>(null, null)
