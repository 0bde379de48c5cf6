// Replacement for com.thedeadpixelsociety.passport (not served by the registries): only the members this project calls.
package com.thedeadpixelsociety.passport

/**
 * One validation rule: a value passes when [predicate] holds, otherwise [message] is the error shown.
 */
class Rule<T>(val predicate: (T) -> Boolean, val message: () -> String?)
