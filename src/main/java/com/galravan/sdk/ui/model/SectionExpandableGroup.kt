/*
 * Wraps a CosmosSection as an expandable group titled by its name, with its nested sections as
 * children.
 */
package com.galravan.sdk.ui.model

import com.galravan.sdk.core.model.CosmosSection
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

data class SectionExpandableGroup(val section : CosmosSection) : ExpandableGroup<CosmosSection>(section.name, section.sections)
