/*
 * Foreground service that keeps an NtpServer running in the background. The first start goes
 * through startNtpForeground, called from onCreate or onStartCommand, whichever still sees running
 * as false. That method publishes the instance in the static field, starts the server and holds a
 * partial wake lock. It may also ask the user to exempt the app from battery optimization, then
 * posts a persistent notification and broadcasts ACTION_START_SERVICE. Other classes detect a live
 * service through the static instance field. onDestroy clears that field after releasing the wake
 * lock and closing the server socket.
 */
package cz.melnodor.netio.NTPServer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import cz.melnodor.netio.NetioCore;
import cz.melnodor.netio.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompatBuilder;
import androidx.core.app.NotificationCompatJellybean;
import androidx.core.app.Person;
import e.x.t;

import app.ntp.NtpServer;
import app.nfc.NfcUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NtpService extends Service {
  /**
   * Guards against a second startNtpForeground on the same service object. onCreate sets it to
   * true, so the onStartCommand that follows only returns START_STICKY.
   */
  public boolean running = false;

  public NtpServer ntpServer;
  /**
   * Set to the live service in startNtpForeground and reset to null in onDestroy. SettingsActivity
   * checks it for null to decide whether to start or to stop the service.
   */
  public static NtpService instance;
  public Thread serverThread;

  /**
   * Broadcast actions shared with SettingsActivity, whose receiver toggles the service when it
   * gets the restart action.
   */
  public final static String ACTION_START_SERVICE = "START_NTP_SERVICE";
  public final static String ACTION_RESTART_SERVICE = "RESTART_NTP_SERVICE";

  public PowerManager.WakeLock wakeLock;
  public Intent startIntent;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    // Created before the first startNtpForeground call, which sends it as its last step.
    startIntent = new Intent(ACTION_START_SERVICE);
    if (!running) {
      startNtpForeground();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (!running) {
      startNtpForeground();
    }
    // START_STICKY asks the system to recreate the service after it is killed. The recreated
    // service's onCreate then runs startNtpForeground again.
    return Service.START_STICKY;
  }
  public final void startNtpForeground() {
    instance = this;
    running = true;
    serverThread = new Thread(this::runNtpServer);
    // run() executes runNtpServer on the calling thread, so the socket is opened before the code
    // below continues. runNtpServer gives the server loop a thread of its own.
    serverThread.run();
    t.D0();
    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

    // A partial wake lock keeps the CPU running with the screen off, so the server can keep
    // answering. The lock is held until onDestroy releases it.
    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ntpapp:MyTag");
    wakeLock.acquire();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent powerUsageIntent = new Intent();
      // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context,
      // which has no task of its own.
      powerUsageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      String packageName = getPackageName();
      boolean isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName);
      // The exemption screen opens only while the package is still under battery optimization, so
      // it comes up on each start until the user grants the exemption.
      if (!isIgnoringBatteryOptimizations) {
        powerUsageIntent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        powerUsageIntent.setData(Uri.parse("package:" + packageName));
        startActivity(powerUsageIntent);
      }
    }

    String channelId = "NTP_SERVICE";
    // From API 26 a notification must name an existing channel, so the channel is created before
    // the builder below uses channelId.
    if (Build.VERSION.SDK_INT >= 26) {
      CharSequence name = "NTP_SERVICE";

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mChannel.canShowBadge();
        mChannel.setShowBadge(false);
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);
    }

    // Tapping the notification opens NetioCore.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
            new Intent(this, NetioCore.class), NfcUtils.getPendingIntentFlags());

    // notification is assembled step by step on the platform builder
    ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    ArrayList<Person> persons = new ArrayList<>();
    ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
    // Only when, audioStreamType and icon are assigned on this Notification. The builder chain
    // below reads all its other fields at their default values.
    Notification notification = new Notification();
    notification.when = System.currentTimeMillis();
    notification.audioStreamType = -1;
    List<String> people = new ArrayList<>();
    notification.icon = R.drawable.ic_settings;
    String title = getString(R.string.server_running);
    CharSequence contentTitle = title;
    // titles are cut to at most 5120 characters
    if (contentTitle != null && title.length() > 5120) {
      contentTitle = title.subSequence(0, 5120);
    }
    new ArrayList<>();
    Bundle extras = new Bundle();
    Notification.Builder serviceBuilder;
    // From API 26 the two-argument constructor ties the notification to the channel; older
    // versions have no channels.
    if (Build.VERSION.SDK_INT >= 26) {
      serviceBuilder = new Notification.Builder(this, channelId);
    } else {
      serviceBuilder = new Notification.Builder(this);
    }
    serviceBuilder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView).setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0)
            .setAutoCancel((notification.flags & 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(contentTitle).setContentText(null).setContentInfo(null).setContentIntent(pendingIntent)
            .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & 0x80) != 0)
            .setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);

    // From API 26 the channel importance decides how the notification alerts, so this priority
    // only takes effect below that level.
    int priority = Notification.PRIORITY_MAX;
    serviceBuilder.setSubText(null).setUsesChronometer(false).setPriority(priority);

    for (NotificationCompat.Action action : actions) {
      IconCompat icon = action.a;
      // The platform action builder takes an Icon from API 23 and an int resource id on earlier
      // versions.
      Notification.Action.Builder actionBuilder;
      if (Build.VERSION.SDK_INT >= 23) {
        actionBuilder = new Notification.Action.Builder(icon != null ? icon.h() : null, null, null);
      } else {
        actionBuilder = new Notification.Action.Builder(icon != null ? icon.f() : 0, null, null);
      }
      // The same settings are written into the extras under support keys so that they travel on
      // every version. Each matching setter is called only from the API level that has it.
      Bundle actionExtras = new Bundle();
      actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
      if (Build.VERSION.SDK_INT >= 24) {
        actionBuilder.setAllowGeneratedReplies(false);
      }
      actionExtras.putInt("android.support.action.semanticAction", 0);
      if (Build.VERSION.SDK_INT >= 28) {
        actionBuilder.setSemanticAction(0);
      }
      if (Build.VERSION.SDK_INT >= 29) {
        actionBuilder.setContextual(false);
      }
      if (Build.VERSION.SDK_INT >= 31) {
        actionBuilder.setAuthenticationRequired(false);
      }
      actionExtras.putBoolean("android.support.action.showsUserInterface", false);
      actionBuilder.addExtras(actionExtras);
      serviceBuilder.addAction(actionBuilder.build());
    }
    serviceBuilder.setShowWhen(true);
    serviceBuilder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
    serviceBuilder.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null)
            .setSound(notification.sound, notification.audioAttributes);
    if (Build.VERSION.SDK_INT < 28) {
      people = NotificationCompatBuilder.a(NotificationCompatBuilder.b(persons), people);
    }
    if (people != null && !people.isEmpty()) {
      for (String person : people) {
        serviceBuilder.addPerson(person);
      }
    }
    Bundle builderExtras;
    // Each invisible action is stored under its list index as a string key, such as "0" and "1"
    // for two actions. They go into an "invisible_actions" bundle placed in the car extensions of
    // both builderExtras and extras.
    if (invisibleActions.size() > 0) {
      builderExtras = new Bundle();
      Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
      if (carExtensions == null) {
        carExtensions = new Bundle();
      }
      Bundle carExtensionsCopy = new Bundle(carExtensions);
      Bundle invisibleActionsBundle = new Bundle();
      for (int index = 0; index < invisibleActions.size(); index++) {
        invisibleActionsBundle.putBundle(Integer.toString(index), NotificationCompatJellybean.a(invisibleActions.get(index)));
      }
      carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
      carExtensionsCopy.putBundle("invisible_actions", invisibleActionsBundle);
      builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
      extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
    } else {
      builderExtras = null;
    }
    // From API 24 builderExtras becomes the builder's extras; it is null when there are no
    // invisible actions.
    if (Build.VERSION.SDK_INT >= 24) {
      serviceBuilder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
    }
    if (Build.VERSION.SDK_INT >= 26) {
      serviceBuilder.setBadgeIconType(0).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0L)
              .setGroupAlertBehavior(0);
      // Because a channel is in use, sound, defaults, lights and vibration are cleared on the
      // builder and left to the channel's settings.
      if (!TextUtils.isEmpty(channelId)) {
        serviceBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
      }
    }
    if (Build.VERSION.SDK_INT >= 28) {
      for (Person person : persons) {
        serviceBuilder.addPerson(((Person.a) null).b(person));
      }
    }
    if (Build.VERSION.SDK_INT >= 29) {
      serviceBuilder.setAllowSystemGeneratedContextualActions(true);
      serviceBuilder.setBubbleMetadata(null);
    }
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt < 26 && sdkInt < 24) {
      serviceBuilder.setExtras(extras);
    }

    // Posts the notification with id 1 and makes this a foreground service. The start broadcast
    // below is sent only after this call.
    startForeground(1, serviceBuilder.build());

    // An implicit broadcast that reaches any receiver currently registered for
    // ACTION_START_SERVICE.
    sendBroadcast(startIntent);
  }

  /**
   * Creates a new NtpServer and opens its socket if it has none. Unless the server's verbose flag
   * is already set, it sets the flag and starts the server Runnable on a new thread. An
   * IOException while opening is logged, and the service then stops itself through stopSelf.
   */
  public void runNtpServer() {
    ntpServer = new NtpServer(1234);
    try {
      if (ntpServer.socket == null) {
        ntpServer.openSocket();
      }
      if (!ntpServer.verbose) {
        ntpServer.verbose = true;
        new Thread(ntpServer).start();
      }
    } catch (IOException e) {
      Log.e("NTP errror", e.toString());
      stopSelf();
    }
  }

  @Override
  public void onDestroy() {
    wakeLock.release();
    super.onDestroy();
    // The server is told to stop by clearing its running flag and by closing its socket, which is
    // then set to null.
    if (ntpServer != null) {
      ntpServer.running = false;
      if (ntpServer.socket != null) {
        ntpServer.socket.close();
        ntpServer.socket = null;
      }
      ntpServer.verbose = false;
      ntpServer = null;
    }
    // Clearing instance lets SettingsActivity start the service again later.
    instance = null;
    running = false;

    if (serverThread != null) {
      if (serverThread.isAlive())
        serverThread.interrupt();
      serverThread = null;
    }
  }
}
