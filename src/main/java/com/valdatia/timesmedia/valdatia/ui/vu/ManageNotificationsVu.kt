/*
 * Drives a screen of on/off switches that choose which Firebase Cloud Messaging topics the device
 * receives: one master switch plus six per-topic switches. Each switch's state is stored in
 * SharedPreferences under the same string used as its topic name. Every toggle writes that boolean
 * and then subscribes to or unsubscribes from the topic. setUpViews first reads stored and
 * system-level notification state, then sets each switch's initial checked state, and only then
 * attaches listeners. Turning the master switch off or on cascades through the per-topic switches
 * and their listeners.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import io.chthonic.mythos.mvp.FragmentWrapper
import org.kodein.di.generic.instance

class ManageNotificationsVu(inflater: LayoutInflater, activity: Activity, fragmentWrapper: FragmentWrapper?, parentView: ViewGroup?) :
    BaseVu(inflater, activity, fragmentWrapper, parentView) {

    /**
     * Each value is both the SharedPreferences key and the messaging topic name, so renaming one
     * changes which stored setting is read and which topic is subscribed.
     */
    companion object {
        private const val SWITCH_CHANNEL_ALL_KEY = "all"
        private const val SWITCH_CHANNEL_BREAKING_KEY = "breaking_news"
        private const val SWITCH_CHANNEL_CURRENT_AFFAIRS_KEY = "current_affairs"
        private const val SWITCH_CHANNEL_SPORT_KEY = "sport"
        private const val SWITCH_CHANNEL_OPINION_KEY = "opinion"
        private const val SWITCH_CHANNEL_LIFESTYLE_KEY = "lifestyle_entertainment"
        private const val SWITCH_CHANNEL_BUSINESS_KEY = "business"
    }

    /**
     * Resolved from the application's Kodein container on first access.
     */
    private val sharedPrefs: SharedPreferences by App.kodein.instance<SharedPreferences>()

    /**
     * Each view is looked up in rootView on first use and then cached, so the first read needs
     * rootView to hold that id.
     */
    private val switchChannelAll: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_all)
    }

    private val switchChannelBreaking: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_breaking)
    }
    private val switchChannelCurrentAffairs: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_current_affairs)
    }
    private val switchChannelSport: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_sport)
    }
    private val switchChannelOpinion: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_opinion)
    }
    private val switchChannelLifestyleEntertainment: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_lifestyle)
    }
    private val switchChannelBusiness: SwitchCompat by lazy {
        rootView.findViewById<SwitchCompat>(R.id.switch_business)
    }
    private val titleBreaking: TextView by lazy {
        rootView.findViewById<TextView>(R.id.title_notifs_breaking)
    }
    private val titleCurrentAffairs: TextView by lazy {
        rootView.findViewById<TextView>(R.id.title_notifs_current_affairs)
    }
    private val titleSport: TextView by lazy {
        rootView.findViewById<TextView>(R.id.title_notifs_sport)
    }
    private val titleLifestyle: TextView by lazy {
        rootView.findViewById<TextView>(R.id.title_notifs_lifestyle)
    }
    private val titleOpinion: TextView by lazy {
        rootView.findViewById<TextView>(R.id.title_notifs_opinion)
    }
    private val titleBusiness: TextView by lazy {
        rootView.findViewById<TextView>(R.id.title_notifs_business)
    }

    /**
     * Initial states are applied before any listener is attached, so setting them writes no
     * preferences and makes no subscription calls.
     */
    fun setUpViews() {
        // This is the system-level permission for the app's notifications, separate from the
        // stored preferences.
        val notificationsAllowedByUser = NotificationManagerCompat.from(rootView.context).areNotificationsEnabled()
        val allChannelsOn = getTopicChecked(SWITCH_CHANNEL_ALL_KEY)
        // Hides and unchecks the per-topic rows while no listeners exist yet, so stored per-topic
        // values and subscriptions stay untouched. The checked states are then overwritten below
        // from storage, leaving only the hidden visibility in effect.
        if (allChannelsOn == false || notificationsAllowedByUser == false) {
            setAllNotificationsChanged(false)
        }

        switchChannelAll.also {
            // Shown checked only when both the stored master value and the system permission are
            // true. For example, a stored true with notifications blocked in system settings shows
            // unchecked, while the stored value stays true.
            it.isChecked = allChannelsOn && notificationsAllowedByUser
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_ALL_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_ALL_KEY)

                // setAllNotificationsChanged sets isChecked on every per-topic switch, whose
                // listeners are attached by now, and each listener fires only if its state
                // actually changes. Example: with breaking on and sport off, turning the master
                // off makes breaking store false and unsubscribe, while sport makes no call.
                // Turning the master back on makes both store true and subscribe.
                setAllNotificationsChanged(isChecked)
            }
        }

        // Every per-topic switch below follows one pattern: its initial state comes from storage,
        // then a listener stores the new value and updates the matching topic.
        switchChannelBreaking.also {
            it.isChecked = getTopicChecked(SWITCH_CHANNEL_BREAKING_KEY)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_BREAKING_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_BREAKING_KEY)
            }
        }
        switchChannelCurrentAffairs.also {
            it.isChecked = getTopicChecked(SWITCH_CHANNEL_CURRENT_AFFAIRS_KEY)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_CURRENT_AFFAIRS_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_CURRENT_AFFAIRS_KEY)
            }
        }
        switchChannelSport.also {
            it.isChecked = getTopicChecked(SWITCH_CHANNEL_SPORT_KEY)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_SPORT_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_SPORT_KEY)
            }
        }
        switchChannelOpinion.also {
            it.isChecked = getTopicChecked(SWITCH_CHANNEL_OPINION_KEY)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_OPINION_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_OPINION_KEY)
            }
        }
        switchChannelLifestyleEntertainment.also {
            it.isChecked = getTopicChecked(SWITCH_CHANNEL_LIFESTYLE_KEY)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_LIFESTYLE_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_LIFESTYLE_KEY)
            }
        }
        switchChannelBusiness.also {
            it.isChecked = getTopicChecked(SWITCH_CHANNEL_BUSINESS_KEY)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                setNotificationPreferenceChanged(SWITCH_CHANNEL_BUSINESS_KEY, isChecked)
                setTopicSubscriptionChanged(isChecked, SWITCH_CHANNEL_BUSINESS_KEY)
            }
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * following getTopicChecked sees the new value.
     */
    private fun setNotificationPreferenceChanged(topicName: String, isEnabled: Boolean) =
        sharedPrefs.edit().putBoolean(topicName, isEnabled).apply()

    /**
     * Unset keys read as true, so every topic counts as on until the user turns it off.
     */
    private fun getTopicChecked(topicName: String) = sharedPrefs.getBoolean(topicName, true)


    // Checks and shows, or unchecks and hides, every per-topic switch and its title.
    private fun setAllNotificationsChanged(isAllEnabled: Boolean) {
        // Only view state changes here. Any preference write or subscription change comes from the
        // switches' own listeners, which exist only after setUpViews has attached them.
        switchChannelBreaking.also {
            it.isChecked = isAllEnabled
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }
        titleBreaking.visibility = if (isAllEnabled) View.VISIBLE else View.GONE


        switchChannelCurrentAffairs.also {
            it.isChecked = isAllEnabled
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }
        titleCurrentAffairs.visibility = if (isAllEnabled) View.VISIBLE else View.GONE


        switchChannelSport.also {
            it.isChecked = isAllEnabled
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }
        titleSport.also { it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE }


        switchChannelOpinion.also {
            it.isChecked = isAllEnabled
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }
        titleOpinion.also {
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }


        switchChannelLifestyleEntertainment.also {
            it.isChecked = isAllEnabled
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }
        titleLifestyle.also {
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }


        switchChannelBusiness.also {
            it.isChecked = isAllEnabled
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }
        titleBusiness.also {
            it.visibility = if (isAllEnabled) View.VISIBLE else View.GONE
        }

    }


    /**
     * Both calls return a Task, and only success gets a listener, which logs the topic. The caller
     * has already written the stored preference, whatever the outcome.
     */
    private fun setTopicSubscriptionChanged(isEnabled: Boolean, topicName: String) {
        if (isEnabled) {
            FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                .addOnSuccessListener(TopicResubscribedListener(topicName))
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
                .addOnSuccessListener(TopicUnsubscribedListener(topicName))
        }
    }

    /**
     * This layout must contain every id looked up by the lazy view fields.
     */
    override fun getRootViewLayoutId() = R.layout.fragment_manage_notifications

}
