// Replacement for com.thedeadpixelsociety.passport (not served by the registries): only the members this project calls.
package com.thedeadpixelsociety.passport.validators

import android.view.View
import com.thedeadpixelsociety.passport.Rule

/**
 * Validates one kind of view: reads its value, checks it against the rules in order, and shows the first
 * failing rule's message on the view (or clears it when all pass).
 */
abstract class ViewValidator<V : View, T> {

    private val rules = mutableListOf<Rule<T>>()

    /** Adds [rule] to the rules the view's value must pass. */
    fun rule(rule: Rule<T>) {
        rules += rule
    }

    /** @return true if the value of [view] passes every rule. */
    fun validate(view: V): Boolean {
        val value = getValue(view)
        val failed = rules.firstOrNull { !it.predicate(value) }
        if (failed == null) {
            onPass(view)
        } else {
            onFail(view, failed.message())
        }
        return failed == null
    }

    protected abstract fun getValue(view: V): T

    protected abstract fun onFail(view: V, message: String?)

    protected abstract fun onPass(view: V)
}
