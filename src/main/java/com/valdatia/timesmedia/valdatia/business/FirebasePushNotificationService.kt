/*
 * Shows incoming push messages as notifications and keeps this device's topic subscriptions in
 * step with stored preferences. start() requests the instance token asynchronously, subscribes dev
 * and beta builds to the debug topic, then runs setUpTopicSubscriptions. onMessageReceived reads
 * the title and body plus an optional article key, picks an article or article-list PendingIntent
 * from that key, ensures the channel exists on Android O and later, and posts the notification.
 * The companion's topic names double as the SharedPreferences keys read when syncing
 * subscriptions.
 */
package com.valdatia.timesmedia.valdatia.business

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.ui.activity.ArticleActivity
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import com.valdatia.timesmedia.valdatia.utils.AppUtils
import org.kodein.di.generic.instance
import timber.log.Timber

class FirebasePushNotificationService : FirebaseMessagingService() {

    /**
     * Resolved from the app-wide Kodein container; holds one Boolean per topic, keyed by the topic
     * name.
     */
    private val sharedPrefs: SharedPreferences by App.kodein.instance()

    /**
     * Looked up from the system on each access, not cached.
     */
    private val notificationManager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Stays null until the token request started in start() succeeds; only that listener assigns
     * it.
     */
    var token: String? = null
        private set

    /**
     * Preference changes reach Firebase only when this runs. The token listener fires later, so
     * token may still be null when this returns.
     */
    fun start() {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
            token = result.token
            Timber.d("New Token is: $token")
        }

        // Only dev and beta builds join the debug topic; nothing here unsubscribes other builds
        // from it.
        if (AppUtils.isDev() || AppUtils.isBeta()) {
            Timber.d(AppUtils.isDebug.toString())
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_DEBUG).addOnSuccessListener {
                Timber.d("Subscribed successfully to $TOPIC_DEBUG")
            }
        }

        setUpTopicSubscriptions()

    }

    /**
     * Only logs the refreshed token; neither the token field nor any subscription changes.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("New Token $token")
    }

    /**
     * Title and body come from the notification payload, so a data-only message yields null for
     * both.
     */
    override fun onMessageReceived(message: RemoteMessage) {

        val title = message.notification?.title
        val body = message.notification?.body
        // An absent or empty value gives null; a non-numeric value makes toLong throw
        // NumberFormatException.
        val articleKey: Long? = message.data[ARTICLE_KEY]?.let { if (it.isEmpty()) null else it.toLong() }

        // For example, article_key "1234" opens ArticleActivity for article 1234, while no key or
        // "" opens MainActivity.
        val pendingIntent = articleKey?.let {
            buildArticleIntent(it)
        } ?: buildArticleListIntent()

        val smallIcon: Int

        // Runs on every message; creating a channel whose id already exists does not add a second
        // channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setUpChannels()
        }
        // Only show old app icon for versions prior to lollipop.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            smallIcon = R.mipmap.ic_launcher
        } else {
            smallIcon = R.drawable.ic_sowetan_live_app_icon_launcher
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id is ignored before O, where the sound set here applies directly.
        val builder = NotificationCompat.Builder(applicationContext, SOWETAN_LIVE_CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        // The notification id is the hash of the message id. A message without an id is never
        // shown, and a repeated id replaces the earlier notification.
        message.messageId?.hashCode()?.let { notificationManager.notify(it, builder.build()) }
    }

    /**
     * addNextIntentWithParentStack puts ArticleActivity's declared parent activities under it, so
     * back leads to those parents.
     */
    private fun buildArticleIntent(articleKey: Long): PendingIntent {
        val resultIntent = Intent(this, ArticleActivity::class.java)

        resultIntent.putExtra(CoreFragmentContainerActivity.DISPLAY_KEY, CoreFragmentContainerActivity.DISPLAY_ARTICLE)
        resultIntent.putExtra("id_key", articleKey)
        resultIntent.putExtra("is_notification", true)

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // PendingIntents differ by request code and intent, not by extras, and toInt keeps only
        // the low 32 bits: 4294967297 becomes 1, the same request code as article 1.
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        stackBuilder.addNextIntentWithParentStack(resultIntent)
        // one pending intent per article: a later notification doesn't take over an earlier one's
        return stackBuilder.getPendingIntent(articleKey.toInt(), PendingIntent.FLAG_ONE_SHOT)!!
    }

    /**
     * Every list notification uses request code 0 and an identical intent, so all of them share
     * one PendingIntent, and FLAG_ONE_SHOT lets it fire once.
     */
    private fun buildArticleListIntent(): PendingIntent {
        val resultIntent = Intent(this, MainActivity::class.java)

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        stackBuilder.addNextIntentWithParentStack(resultIntent)
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)!!
    }

    /**
     * At IMPORTANCE_LOW, O and later show these notifications silently, even though the builder
     * sets a sound.
     */
    private fun setUpChannels() {
        val channel = NotificationChannel(SOWETAN_LIVE_CHANNEL_ID, SOWETAN_LIVE_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW).apply {
            description = CHANNEL_DESCR
            enableLights(true)
            lightColor = Color.BLUE
            enableVibration(true)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Each topic is subscribed only when both its own preference and "all" are true, and otherwise
     * unsubscribed. Missing preferences default to true. For example, all=false and sport=true
     * unsubscribes sport. Only success is logged, so a failed call leaves no trace.
     */
    private fun setUpTopicSubscriptions() {
        val all: Boolean = sharedPrefs.getBoolean("all", true)
        Timber.d("Are all topics on: $all")
        if (all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_ALL).addOnSuccessListener {
                Timber.d("Subscribed successfully to all notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_ALL).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_ALL")
            }
        }

        val breaking: Boolean = sharedPrefs.getBoolean(USER_TOPIC_BREAKING, true)
        if (breaking && all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_BREAKING).addOnSuccessListener {
                Timber.d("Subscribed successfully to breaking news notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_BREAKING).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_BREAKING")
            }
        }

        val currentAffairs: Boolean = sharedPrefs.getBoolean(USER_TOPIC_CURRENT_AFFAIRS, true)
        if (currentAffairs && all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_CURRENT_AFFAIRS).addOnSuccessListener {
                Timber.d("Subscribed successfully to current affairs notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_CURRENT_AFFAIRS).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_CURRENT_AFFAIRS")
            }
        }

        val sport: Boolean = sharedPrefs.getBoolean(USER_TOPIC_SPORT, true)
        if (sport && all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_SPORT).addOnSuccessListener {
                Timber.d("Subscribed successfully to sport notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_SPORT).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_SPORT")
            }
        }

        val opinion: Boolean = sharedPrefs.getBoolean(USER_TOPIC_OPINION, true)
        if (opinion && all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_OPINION).addOnSuccessListener {
                Timber.d("Subscribed successfully to opinion notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_OPINION).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_OPINION")
            }
        }

        val lifeStyleEntertainment: Boolean = sharedPrefs.getBoolean(USER_TOPIC_LIFESTYLE_ENTERTAINMENT, true)
        if (lifeStyleEntertainment && all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_LIFESTYLE_ENTERTAINMENT).addOnSuccessListener {
                Timber.d("Subscribed successfully to lifestyle notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_LIFESTYLE_ENTERTAINMENT).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_LIFESTYLE_ENTERTAINMENT")
            }
        }

        // Same pattern as above: a new topic needs its own block here and a constant below.
        val business: Boolean = sharedPrefs.getBoolean(USER_TOPIC_BUSINESS, true)
        if (business && all) {
            FirebaseMessaging.getInstance().subscribeToTopic(USER_TOPIC_BUSINESS).addOnSuccessListener {
                Timber.d("Subscribed successfully to business notifications")
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(USER_TOPIC_BUSINESS).addOnSuccessListener {
                Timber.d("Successfully UNSUBSCRIBED from topic $USER_TOPIC_BUSINESS")
            }
        }
    }

    /**
     * Each public USER_TOPIC_* value serves as both a Firebase topic name and a preference key, so
     * renaming one changes both and leaves the stored preference under its old key unread.
     */
    companion object {
        private const val TOPIC_DEBUG = "debug"

        private const val SOWETAN_LIVE_CHANNEL_ID = "sowetan_live_channel_id"
        private const val SOWETAN_LIVE_CHANNEL_NAME = "sowetan_live_channel"
        private const val CHANNEL_DESCR = "This is for times live notifications"

        const val USER_TOPIC_ALL = "all"
        const val USER_TOPIC_BREAKING = "breaking_news"
        const val USER_TOPIC_CURRENT_AFFAIRS = "current_affairs"
        const val USER_TOPIC_SPORT = "sport"
        const val USER_TOPIC_OPINION = "opinion"
        const val USER_TOPIC_LIFESTYLE_ENTERTAINMENT = "lifestyle_entertainment"
        const val USER_TOPIC_BUSINESS = "business"

        private const val TITLE_KEY = "title"
        private const val BODY_KEY = "body"
        private const val SUB_TITLE_KEY = "sub_title"
        /**
         * Key in the message's data map that carries the article id as a decimal string.
         */
        private const val ARTICLE_KEY = "article_key"

    }
}
