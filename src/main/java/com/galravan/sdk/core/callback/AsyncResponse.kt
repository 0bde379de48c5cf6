/*
 * Generic callback that receives either a nullable result or a CosmosError.
 */
package com.galravan.sdk.core.callback

import com.galravan.sdk.core.model.CosmosError

interface AsyncResponse<T>
{
	fun onSuccess(result: T?)
	fun onFail(error: CosmosError)
}
