/*
 * Turns each incoming push message into a single on-screen notification. handleIntent passes
 * intents that carry notification params straight to onMessageReceived, so that method builds the
 * notification itself instead of the library's default handling. onMessageReceived takes title,
 * body, link and historyId from the data map, lets a notification block override title and body,
 * and fills a custom layout with them. It clears the app's other notifications, makes sure the
 * channel exists, and posts the result under a fixed id. The channel id field is shared between
 * the builder and the channel it creates.
 */
package ir.alnoro.app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleObserver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

class MyFirebaseMessagingService : FirebaseMessagingService(), LifecycleObserver {
    /**
     * The same string is used as both channel id and channel display name; the builder and
     * createNotificationChannel must use the same value or the notification will not post on API
     * 26 and above.
     */
    @JvmField
    val notificationChannelId: String = "ir.alnoro.app.notif"

    // Routes notification payloads to onMessageReceived even while the app is in the background
    override fun handleIntent(intent: Intent?) {
        // Any exception during dispatch is printed and swallowed, so a bad payload does not stop
        // the service.
        try {
            // An intent with no extras reaches neither branch and is dropped without calling
            // super.handleIntent.
            if (intent != null && intent.extras != null) {
                // Intents that carry notification params are turned into a RemoteMessage and
                // passed to onMessageReceived; all others go through the default handling.
                if (NotificationParams.isNotification(intent.extras!!)) {
                    val remoteMessage = RemoteMessage(intent.extras!!)
                    onMessageReceived(remoteMessage)
                } else {
                    super.handleIntent(intent)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * New tokens are received but not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data: Map<String, String> = message.data
        data.toString()

        var title: String? = data["title"]
        var body: String? = data["body"]
        val link: String? = data["link"]
        val id: String? = data["historyId"]
        // A missing historyId leaves idInt null, and HomeActivity then gets a null FCM_SERVICE_ID
        // extra.
        val idInt: Int? = id?.toInt()
        val notification = message.notification
        // When a notification block is present, its title and body replace the data values even if
        // they are null.
        if (notification != null) {
            title = notification.title
            body = notification.body
        }


        val finalTitle = title
        val finalText = body
        val finalLink: String? = link

        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        intent.putExtra("FCM_SERVICE_ID", idInt)
        // With request code 0 and FLAG_UPDATE_CURRENT, each new message replaces the extras of the
        // earlier pending intent, so HomeActivity gets the latest history id; FLAG_ONE_SHOT lets
        // the intent fire only once.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or
            PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, flags)

        val remoteViews = RemoteViews(packageName, R.layout.notification_slider_view)
        remoteViews.setTextViewText(R.id.tvTitleSlider, finalTitle)
        remoteViews.setTextViewText(R.id.tvTextSlider, finalText)

        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(
                this,
                notificationChannelId
            )
        notificationBuilder.setContentTitle(finalTitle)
        notificationBuilder.setSmallIcon(R.drawable.icon)
        notificationBuilder.setContentText(finalText)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        // One RemoteViews instance serves as both the collapsed and the expanded layout.
        notificationBuilder.setCustomContentView(remoteViews)
        notificationBuilder.setCustomBigContentView(remoteViews)
        // DecoratedCustomViewStyle shows the custom layout inside the system header with the small
        // icon and app name.
        var style = NotificationCompat.DecoratedCustomViewStyle()
        notificationBuilder.setStyle(style)

        // A link replaces the HomeActivity content intent, so tapping opens the URL with whatever
        // handles ACTION_VIEW, and the history id is not delivered.
        if (finalLink != null) {
            val navigation = Intent(Intent.ACTION_VIEW, Uri.parse(finalLink))
            navigation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val contentIntent = PendingIntent.getActivity(
                this, 0, navigation, PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentIntent(contentIntent)
        }


        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removing every posted notification, together with the fixed id 0 below, means only the
        // newest message stays visible.
        notificationManager.cancelAll()


        // Notification channels exist only from API 26; creating one again with the same id on
        // each message does not add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    notificationChannelId,
                    notificationChannelId,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        notificationManager.notify(
            0,
            notificationBuilder.build()
        )


    }
}
