// Replacement for com.thedeadpixelsociety.passport (not served by the registries): only the members this project calls.
package com.thedeadpixelsociety.passport

/** The rules this project puts on its text fields. */
object Rules {

    // local-part@domain.tld, without spaces
    private val EMAIL = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    /** A non-blank value. */
    val required: Rule<String?> = Rule({ !it.isNullOrBlank() }, { "A value is required." })

    /** A non-blank, well-formed email address (surrounding spaces are ignored). */
    val emailRequired: Rule<String?> = Rule(
        { value -> value != null && EMAIL.matches(value.trim()) },
        { "A valid email address is required." }
    )
}
