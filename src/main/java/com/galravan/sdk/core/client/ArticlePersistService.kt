/*
 * Keeps bookmarked article summaries. A JSON list of ArticlePersistMeta in prefStore acts as the
 * index, and each summary is stored as JSON in internalStore under its persistKey. Adding and
 * removing read the whole index, change it and write it back, which also stamps
 * lastChangedThisSession; the matching summary entry is written or removed alongside. getArticles
 * pages through the index with the most recently added first and loads each summary from
 * internalStore.
 */
package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.ArticlePersistMeta
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.core.utils.ValueStore
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import kotlin.math.min

import timber.log.Timber

class ArticlePersistService(
	private val prefStore: ValueStore,
	private val internalStore: ValueStore
)
{
	/**
	 * Wall-clock milliseconds of the last index write by this instance; it stays 0 until such a
	 * write happens.
	 */
	var lastChangedThisSession: Long = 0
		private set

	private val articleMetaListSerializer: CosmosSerializer<List<ArticlePersistMeta>> by lazy {
		val listType: ParameterizedType = Types.newParameterizedType(
			List::class.java,
			ArticlePersistMeta::class.java
		)
		MoshiSerializer(listType)
	}

	private val articleSummarySerializer: CosmosSerializer<CosmosArticleSummary> by lazy {
		MoshiSerializer(CosmosArticleSummary::class.java)
	}

	private val intSerializer: CosmosSerializer<Int> by lazy {
		MoshiSerializer(Int::class.javaPrimitiveType!!)
	}

	/**
	 * Saves the given version code when none is stored or it differs from the stored one; any
	 * error is logged and swallowed, never thrown.
	 */
	fun verifyAppVersion(versionCode: Int)
	{
		try
		{
			val lastVersionCode: Int? = prefStore.get(LAST_VERSION_CODE_KEY)?.let(intSerializer::fromJson)

			Timber.d("verifyAppVersion: lastVersionCode = $lastVersionCode")
			Timber.d("verifyAppVersion: currentVersionCode = $versionCode")

			if (lastVersionCode == null || versionCode != lastVersionCode)
			{
				Timber.d("verifyAppVersion: update LAST_VERSION_CODE_KEY")
				prefStore[LAST_VERSION_CODE_KEY] = intSerializer.toJson(versionCode)
			}
			else
			{
				/* no need to update version */
			}
		}
		catch (error: Throwable)
		{
			Timber.w(error, "verifyAppVersion failed")
		}
	}

	/**
	 * Parsed again from prefStore on every access; absent or unparsable data gives an empty list.
	 */
	val allArticlesMeta: List<ArticlePersistMeta>
		get()
		{
			val valueFromStore: String? = prefStore[ARTICLE_LIST_KEY]

			if (valueFromStore != null)
			{
				val valueFromSerialize: List<ArticlePersistMeta>? = articleMetaListSerializer.fromJson(valueFromStore)

				if (valueFromSerialize != null)
				{
					return valueFromSerialize
				}
				else
				{
					/* Bad serialized data, fall through */
				}
			}
			else
			{
				/* No data, fall through */
			}

			return emptyList()
		}

	private fun setAllArticlesMeta(metaList: List<ArticlePersistMeta>)
	{
		prefStore[ARTICLE_LIST_KEY] = articleMetaListSerializer.toJson(metaList)
		lastChangedThisSession = System.currentTimeMillis()
	}

	@Throws(Exception::class)
	fun getArticle(persistKey: String): CosmosArticleSummary?
	{
		Timber.d("getArticle: persistKey = $persistKey")
		val valueFromStore: String? = internalStore[persistKey]

		// Returns null when no entry exists for the key, instead of throwing.
		return valueFromStore?.let(articleSummarySerializer::fromJson)
	}

	private fun setArticle(
		persistKey: String,
		article: CosmosArticleSummary
	)
	{
		Timber.d("setArticle: persistKey = $persistKey")
		internalStore[persistKey] = articleSummarySerializer.toJson(article)
	}

	private fun remArticle(persistKey: String)
	{
		internalStore.remove(persistKey)
	}

	@Throws(Exception::class)
	fun getArticle(meta: ArticlePersistMeta): CosmosArticleSummary?
	{
		return getArticle(meta.persistKey)
	}

	fun addArticle(article: CosmosArticle): ArticlePersistMeta
	{
		return addArticle(
			PubUtils.summaryFromArticle(
				article
			)
		)
	}

	fun addArticle(article: CosmosArticleSummary): ArticlePersistMeta
	{
		val metaList: MutableList<ArticlePersistMeta> = allArticlesMeta.toMutableList()
		val persistKey: String = PubUtils.getArticlePersistKey(article)
		val meta: ArticlePersistMeta = PubUtils.metaFromSummary(
			article
		)

		if (meta.persistKey == persistKey)
		{
			/* persistKey generated correctly */
		}
		else
		{
			/* error: persistKeys do not match */
		}

		Timber.d("addArticle: metaList before = $metaList")

		// When an equal meta is already present, the index is left unchanged, but the summary
		// below is still rewritten, which refreshes its stored content.
		if (metaList.contains(meta))
		{
			/* Nothing to do at all */
		}
		else
		{
			metaList.add(meta)
			// Sorting by added in ascending order keeps the oldest first; getArticles reverses
			// this to serve the most recently added first.
			val finalMetaList = metaList.sortedWith(compareBy { it.added })
			Timber.d("addEdition: metaList after = $finalMetaList")
			setAllArticlesMeta(finalMetaList)
		}

		setArticle(
			persistKey,
			article
		)

		return meta
	}

	fun removeArticle(persistKey: String)
	{
		val metaList: MutableList<ArticlePersistMeta> = allArticlesMeta.toMutableList()

		// Only the first meta with a matching persistKey is removed; when none matches, neither
		// store changes.
		var metaIndex: Int = -1
		for ((index, value) in metaList.withIndex())
		{
			if (value.persistKey == persistKey)
			{
				metaIndex = index
				break
			}
			else
			{
				continue
			}
		}

		if (metaIndex >= 0)
		{
			Timber.d("removeArticle: metaList before = $metaList")

			// The removal happens inside this log expression, so deleting the log line would stop
			// the entry from being removed.
			Timber.d("removeArticle: meta = ${metaList.removeAt(metaIndex)}")

			remArticle(persistKey)

			val finalMetaList: List<ArticlePersistMeta> = metaList.toList()

			setAllArticlesMeta(finalMetaList)

			Timber.d("removeArticle: metaList after = $metaList")
		}
		else
		{
			/* no such meta, do nothing */
		}
	}

	fun removeArticle(article: CosmosArticleSummary)
	{
		removeArticle(PubUtils.getArticlePersistKey(article))
	}

	@Throws(Exception::class)
	fun getArticles(page: Int): List<CosmosArticleSummary>
	{
		val pageSize: Int = ARTICLES_PER_PAGE
		// Example with 45 metas: page 1 covers indices 20 to 39, page 2 covers 40 to 44, and page
		// 3 starts at 60 and returns empty.
		val allMeta: List<ArticlePersistMeta> = allArticlesMeta.reversed()

		val start: Int = page * pageSize
		val end: Int = min(
			allMeta.size,
			start + pageSize
		)

		Timber.d("getArticles: lastPage = $page, articleMetaList.size = ${allMeta.size}, start = $start, end = $end, pageSize = $pageSize")

		// Negative pages and pages past the end fail this check and return an empty list.
		return if (start in 0..end && end > start)
			{
				// Metas whose summary is missing or parses to null are dropped, so a page can hold
				// fewer than 20 items.
				allMeta.subList(
					start,
					end
				)
					.mapNotNull { getArticle(it) }
			}
			else
			{
				emptyList()
			}
	}

	/**
	 * Matches on persistKey only, unlike the equality check used in addArticle.
	 */
	private fun isPersisted(persistKey: String): Boolean
	{
		val metaList: MutableList<ArticlePersistMeta> = allArticlesMeta.toMutableList()
		val meta: ArticlePersistMeta? = metaList.firstOrNull { it.persistKey == persistKey }

		return (meta != null)
	}

	fun isPersisted(article: CosmosArticleSummary): Boolean
	{
		return isPersisted(PubUtils.getArticlePersistKey(article))
	}

	fun clear()
	{
		// Each removeArticle call reads and rewrites the index again; the closing write of an
		// empty list leaves the index empty regardless.
		for (meta in allArticlesMeta)
		{
			Timber.d("remove article with slug:${meta.slug}, persistKey:${meta.persistKey}")
			removeArticle(meta.persistKey)
		}

		setAllArticlesMeta(emptyList())
	}

	companion object {
		const val VALUE_STORE_KEY = "bookmarks"

		/**
		 * Page size used by getArticles.
		 */
		const val ARTICLES_PER_PAGE: Int = 20

		private const val LAST_VERSION_CODE_KEY = "last_version_code_key"

		private const val ARTICLE_LIST_KEY = "bookmark_list"
	}
}
