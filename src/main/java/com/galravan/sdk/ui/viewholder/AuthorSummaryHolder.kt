/*
 * Fills one author summary row from a nullable author record: an image loaded with Picasso, the
 * name, title and bio text, and three social link buttons. Each view comes lazily from the view
 * binding, and the text views take the theme's colors and fonts on first access. update shows each
 * view whose value is present and hides it otherwise. It then sets click listeners that open the
 * link, trying the Facebook app first for the Facebook link and falling back to a browser. Callers
 * build holders through newInstance, which inflates the layout without attaching it.
 */
package com.galravan.sdk.ui.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderAuthorSummaryBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.squareup.picasso.Picasso

/**
 * theme is kept as a property because the lazy initializers below read it after construction.
 */
internal class AuthorSummaryHolder(itemView: View, private val theme: CosmosUiConfig) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = HolderAuthorSummaryBinding.bind(itemView)

    private val authorImageview by lazy { binding.authorImage }
    private val authorNameView by lazy {
        binding.authorName.apply {
            // Uses colorOverTitle when set, otherwise colorText; this styling runs once, on the
            // first access to the view.
            setTextColor(theme.colorOverTitle ?: theme.colorText)
            typeface = theme.fontTitle
        }
    }
    private val authorTitleView by lazy {
        binding.authorTitle.apply {
            // Color falls back in order: colorDuration, then colorSubTitle, then colorText.
            setTextColor(theme.colorDuration ?: theme.colorSubTitle ?: theme.colorText)
            typeface = theme.fontSubTitle
        }
    }
    private val authorBioView by lazy {
        binding.authorBio.apply {
            setTextColor(theme.colorOverTitle ?: theme.colorText)
            typeface = theme.fontSubTitle
        }
    }

    private val authorFacebookView by lazy { binding.authorFacebook }
    private val authorTwitterView by lazy { binding.authorTwitter }
    private val authorInstagramView by lazy { binding.authorInstagram }
    private val authorBackground by lazy { binding.bgAuthorSummary }

    init {
        // The safe call skips the color when the binding reports no background view.
        authorBackground?.run {
            setBackgroundColor(theme.colorBackground)
        }
    }

    /**
     * A null author hides every view, because each field lookup then yields null.
     */
    fun update(author: CosmosAuthor?) {
        (author?.image).let {
            if (it != null) {
                authorImageview.visibility = View.VISIBLE

                // The placeholder comes from UiUtils.drawableFromBase64, which receives the
                // image's blur data, a fixed fallback string and the placeholder_animation
                // resource.
                Picasso.get().load(it.url).placeholder(
                    UiUtils.drawableFromBase64(
                        it.blur,
                        "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7",
                        itemView.context,
                        R.drawable.placeholder_animation
                    )
                ).into(authorImageview)
            } else {
                // GONE collapses the image, so the row leaves no empty space for it.
                authorImageview.visibility = View.GONE
            }
        }

        author?.name.let {
            // isNullOrEmpty treats "" like null, so an empty name hides the view.
            if (!it.isNullOrEmpty()) {
                authorNameView.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            } else {
                authorNameView.visibility = View.GONE
            }
        }

        author?.title.let {
            if (!it.isNullOrEmpty()) {
                authorTitleView.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            } else {
                authorTitleView.visibility = View.GONE
            }
        }

        author?.bio.let {
            if (!it.isNullOrEmpty()) {
                authorBioView.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            } else {
                authorBioView.visibility = View.GONE
            }
        }

        val authorFacebook = author?.social?.facebook
        authorFacebook.let {
            if (!it.isNullOrEmpty()) {
                authorFacebookView.visibility = View.VISIBLE
            } else {
                authorFacebookView.visibility = View.GONE
            }
        }
        // The listener is set again on every update and captures this call's link, so a recycled
        // holder never opens a previous author's profile.
        authorFacebookView.setOnClickListener {
            authorFacebook?.let {
                // Open in the Facebook app when it is installed, otherwise in the browser
                try {
                    // getPackageInfo throws NameNotFoundException when the Facebook app is absent,
                    // which sends the click to the plain link path.
                    itemView.context.packageManager.getPackageInfo("com.facebook.katana", 0)
                    gotoFacebook(it)
                } catch (e: PackageManager.NameNotFoundException) {
                    gotoSocialMedia(it)
                }
            }
        }

        val authorTwitter = author?.social?.twitter
        authorTwitter.let {
            if (!it.isNullOrEmpty()) {
                authorTwitterView.visibility = View.VISIBLE
            } else {
                authorTwitterView.visibility = View.GONE
            }
        }
        authorTwitterView.setOnClickListener {
            authorTwitter?.let {
                gotoSocialMedia(it)
            }
        }

        val authorInstagram = author?.social?.instagram
        authorInstagram.let {
            if (!it.isNullOrEmpty()) {
                authorInstagramView.visibility = View.VISIBLE
            } else {
                authorInstagramView.visibility = View.GONE
            }
        }
        authorInstagramView.setOnClickListener {
            authorInstagram?.let {
                gotoSocialMedia(it)
            }
        }
    }

    /**
     * Passes the same URI for both the app attempt and the browser fallback, so ACTION_VIEW may
     * open it in any app that handles the link.
     */
    private fun gotoSocialMedia(authorSocialMediaLink: String) {
        val socialMediaUri = Uri.parse(authorSocialMediaLink)
        gotoSocialMedia(socialMediaUri, socialMediaUri)
    }

    private fun gotoFacebook(authorSocialMediaLink: String) {
        // Places the profile link as the href parameter of an fb scheme URI for the Facebook app,
        // and keeps the plain link for the browser fallback.
        val mobileAppUri = Uri.parse("fb://facewebmodal/f?href=$authorSocialMediaLink")
        val browserUri = Uri.parse(authorSocialMediaLink)
        gotoSocialMedia(mobileAppUri, browserUri)
    }

    private fun gotoSocialMedia(mobileAppUri: Uri, browserUri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, mobileAppUri)
            // startActivity throws ActivityNotFoundException when no activity can handle
            // mobileAppUri, and the catch then hands browserUri to UiUtils.gotoBrowser.
            itemView.context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            UiUtils.gotoBrowser(browserUri, itemView.context)
        }
    }

    companion object {
        fun createView(parentView: ViewGroup): View {
            // The parent is passed so its layout params apply, and attachToRoot is false because
            // RecyclerView attaches item views itself.
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.holder_author_summary, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): AuthorSummaryHolder {
            return AuthorSummaryHolder(createView(parentView), theme)
        }
    }

}
