// Replacement for com.thedeadpixelsociety.passport (not served by the registries): only the members this project calls.
package com.thedeadpixelsociety.passport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.thedeadpixelsociety.passport.validators.ViewValidator

/**
 * A set of validated fields: each field is a view with a [ViewValidator] holding its rules.
 * Built with [passport].
 */
class Passport internal constructor() {

    private val fields = mutableListOf<Field<*, *>>()

    /** Puts the rules that [rules] adds to [validator] on [view]. */
    fun <V : View, T> with(view: V, validator: ViewValidator<V, T>, rules: ViewValidator<V, T>.() -> Unit): Passport {
        validator.rules()
        fields += Field(view, validator)
        return this
    }

    /**
     * Validates every field shown in [activity] (all of them, so that each failing field shows its error).
     * @return true if all of them pass.
     */
    fun validate(activity: Activity): Boolean {
        val root = activity.window?.decorView ?: return true
        return fields
            .filter { it.view.isInside(root) }
            .map { it.validate() }
            .all { it }
    }

    private fun View.isInside(root: View): Boolean {
        var current: View? = this
        while (current != null) {
            if (current === root) return true
            current = current.parent as? ViewGroup
        }
        return false
    }

    private class Field<V : View, T>(val view: V, val validator: ViewValidator<V, T>) {
        fun validate(): Boolean = validator.validate(view)
    }
}

/** Builds a [Passport]: `passport { with(view, validator) { rule(...) } }`. */
fun passport(init: Passport.() -> Unit): Passport = Passport().apply(init)
