/*
 * Stores article summary lists in numbered slots and returns the slot number so the list can be
 * fetched later. A counter kept as JSON in prefStore picks the next slot. cache writes the list as
 * JSON into cacheStore under a prefixed key, then advances the counter. get reads a slot back, and
 * clear deletes every slot below the counter and then the counter itself. The public methods are
 * synchronized on the instance.
 */
package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.utils.ValueStore
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

import timber.log.Timber

class ArticleListCacheService(
	private val prefStore: ValueStore,
	private val cacheStore: ValueStore
)
{
	private val articleListSerializer: CosmosSerializer<List<CosmosArticleSummary>> by lazy {
		val listType: ParameterizedType = Types.newParameterizedType(
			List::class.java,
			CosmosArticleSummary::class.java
		)
		MoshiSerializer(listType)
	}

	private val intSerializer: CosmosSerializer<Int> by lazy {
		MoshiSerializer(Int::class.javaPrimitiveType!!)
	}

	/**
	 * A missing or unparsable counter reads as 0, so numbering starts again at slot 0.
	 */
	@get:Synchronized
	val nextInstance: Int
		get() {
			val valueFromStore: String? = prefStore[INSTANCE_COUNTER_KEY]

			return if (valueFromStore != null) {
				val valueFromSerialize: Int? = intSerializer.fromJson(valueFromStore)

				valueFromSerialize ?: 0
			} else {
				0
			}
		}

	@Synchronized
	private fun updateNextInstance(nextInstance: Int)
	{
		prefStore[INSTANCE_COUNTER_KEY] = intSerializer.toJson(nextInstance)
	}

	@Synchronized
	fun cache(articleList: List<CosmosArticleSummary>): Int
	{
		// Example: with the counter at 3, the list is stored as article_list_3, the counter is
		// saved as 4, and 3 is returned.
		val instanceKey = nextInstance
		Timber.d("cache: instance = $instanceKey")
		cacheStore[getCacheKey(instanceKey)] = articleListSerializer.toJson(articleList)
		updateNextInstance(instanceKey + 1)
		return instanceKey
	}

	@Synchronized
	@Throws(Exception::class)
	operator fun get(instanceKey: Int): List<CosmosArticleSummary>
	{
		Timber.d("get: instanceKey = $instanceKey")
		val valueFromStore: String? = cacheStore[getCacheKey(instanceKey)]
		if (valueFromStore != null) {
			val valueFromSerialize: List<CosmosArticleSummary>? = articleListSerializer.fromJson(valueFromStore)

			if (valueFromSerialize != null)
			{
				return valueFromSerialize
			}
		}

		// A missing slot and unparsable JSON both yield an empty list.
		return emptyList()
	}

	@Synchronized
	fun clear()
	{
		val nextInstance = nextInstance
		Timber.d("clear: nextInstance = $nextInstance")
		// Only slots below the current counter are removed; higher keys are not visited.
		for (i in 0 until nextInstance)
		{
			cacheStore.remove(getCacheKey(i))
		}
		prefStore.remove(INSTANCE_COUNTER_KEY)
	}

	companion object {
		const val VALUE_STORE_KEY = "article_list_cache"

		const val MIN_ARTICLE_REQ = 20

		private const val CACHE_KEY_PREFIX = "article_list_"

		private fun getCacheKey(instance: Int): String {
			return CACHE_KEY_PREFIX + instance
		}

		private const val INSTANCE_COUNTER_KEY = "counter_key"

		/**
		 * True only for 21 or more articles, because the test is strictly greater than 20.
		 */
		fun requireCaching(articles: List<CosmosArticleSummary>): Boolean
		{
			return articles.size > MIN_ARTICLE_REQ
		}
	}
}
