/*
 * Declares no members of its own, so all behaviour comes from CoreFragmentContainerActivity, which
 * it extends.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

class ArticleActivity : CoreFragmentContainerActivity()
