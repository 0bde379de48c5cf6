/*
 * Result-free callback: a success with no value is routed to the parameterless onSuccess.
 */
package com.galravan.sdk.core.callback

interface AsyncCompleted: AsyncResponse<Void?>
{
	override fun onSuccess(result: Void?)
	{
		this.onSuccess()
	}

	fun onSuccess()
}
