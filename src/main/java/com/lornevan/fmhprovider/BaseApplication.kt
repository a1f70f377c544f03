package com.lornevan.fmhprovider

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lornevan.fmhprovider.data.Environment
import com.lornevan.fmhprovider.data.NetworkConnectionInterceptor
import com.lornevan.fmhprovider.utility.ReleaseLogging
import com.mibevo.MibevoClient.Connector.ConnectorPkg
import dagger.hilt.android.HiltAndroidApp
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Override the default Application class.
 */
@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Wrapper for FirebaseAnalytics.logEvent().
     * Logs the event under the given category, using Firebase Analytics.
     */
    fun trackEvent(category: String, action: String, label: String) {
        // Requires onCreate to have run first, since firebaseAnalytics is lateinit. The category
        // becomes the event name.
        val bundle = Bundle()
        bundle.putString("item_id", action)
        bundle.putString("item_name", label)

        firebaseAnalytics.logEvent(category, bundle)
    }

    /**
     * @return The build config dependent on a debug build.
     */
    fun isDebug(): Boolean = BuildConfig.DEBUG

    /**
     * Perform operations on the context when the app creates.
     */
    override fun onCreate() {
        super.onCreate()

        // Start up Firebase
        FirebaseApp.initializeApp(this)

        crashlytics = FirebaseCrashlytics.getInstance()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Start up the MibevoClient
        ConnectorPkg.initialize()
        // getHost and isInternetAvailable read this instance, so it must be set before any of them
        // run.
        mInstance = this

        if (isDebug()) {
            Timber.plant(object : Timber.DebugTree() {

                override fun createStackElementTag(element: StackTraceElement): String? {
                    // Produces tags like "Class: MainActivity: Line: 42, Method: onCreate".
                    return String.format("Class: %s: Line: %s, Method: %s",
                            super.createStackElementTag(element),
                            element.lineNumber,
                            element.methodName)
                }
            })
        } else {
            Timber.plant(ReleaseLogging())
        }

        try {
            // VersionName stays null if the lookup fails.
            VersionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        }
    }

    /**
     * Notify the crashlytics library to log memory errors.
     */
    override fun onLowMemory() {
        Timber.e("Application.onLowMemory")

        FirebaseCrashlytics.getInstance().log("onLowMemory")

        super.onLowMemory()
    }

    override fun onTerminate() {
        Timber.d("onTerminate")

        super.onTerminate()

        // Uninitialize the MibevoClient
        ConnectorPkg.uninitialize()
    }

    companion object {
        /**
         * Constant to describe success in Google Analytics.
         */
        const val LABEL_SUCCESS = "Success"

        /**
         * Constant to describe failures in Google Analytics.
         */
        const val LABEL_FAILURE = "Failure"

        var VersionName : String? = null

        private var mInternetConnectionListener : NetworkConnectionInterceptor.InternetConnectionListener? = null

        val internetConnectionListener : NetworkConnectionInterceptor.InternetConnectionListener?
            get() = mInternetConnectionListener

        /**
         * Stays a bare instance with no base context until onCreate replaces it, so companion
         * helpers that use it as a Context must run after onCreate.
         */
        var mInstance : BaseApplication = BaseApplication()

        /**
         * Computed once when the companion is first loaded. Debug builds start at 1, release
         * builds at 0, and only setEnvironment changes it afterwards.
         */
        var mEnvironment = if (mInstance.isDebug()) 1 else 0
            private set

        // Encapsulated debug hosts
        private var mDebugPortalHost : String? = null
        private var mDebugTelemedHost : String? = null
        private var mDebugDashboardHost : String? = null

        // Last known network status
        private var networkIsUp : Boolean = true

        /**
         * Reflects only the last isInternetAvailable call. It reads false until a check finds no
         * connection.
         */
        val networkDown : Boolean
            get() = !networkIsUp

        // Share one configured GSON instance for all classes to reference
        var INTERNAL_GSON: Gson = GsonBuilder().apply {
            setPrettyPrinting()
            serializeSpecialFloatingPointValues()
        }.create()

        var preferenceStore: PreferenceStore? = null

        /**
         * Returns the host for the requested API (0 portal, 1 dashboard, 2 telemed),
         * preferring a debug override when one is set.
         */
        fun getHost(apiHost: Int): String {
            // Built on every call but thrown only for keys other than 0, 1 and 2.
            val badKey = InvalidParameterException("Unrecognized API host requested.")
            val environment = Environment(mEnvironment)

            when (apiHost) {
                // A non-null debug override always wins over the environment's host.
                0 -> return mDebugPortalHost ?: environment.getPortalHost()
                1 -> return mDebugDashboardHost ?: environment.getDashboardHost()
                2 -> return mDebugTelemedHost ?: environment.getTelemedHost()
                else -> throw badKey
            }
        }

        /**
         * Check for an active internet connection.
         */
        fun isInternetAvailable(): Boolean {
            val connectivityManager =
                    mInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A missing active network counts as down, the same as one that is not connected.
            networkIsUp = activeNetworkInfo != null && activeNetworkInfo.isConnected

            return networkIsUp
        }

        /**
         * Set the internet connectivity monitor status change caller.
         */
        fun setInternetConnectionListener(
                listener: NetworkConnectionInterceptor.InternetConnectionListener) {
            mInternetConnectionListener = listener
        }

        fun removeInternetConnectionListener() {
            mInternetConnectionListener = null
        }

        fun setEnvironment(environment: Int, coroutineScope: CoroutineScope, loggedIn: Boolean) {
            mEnvironment = environment
            // mEnvironment changes at once. The stored selection is written later in the scope and
            // is skipped when preferenceStore is null.
            coroutineScope.launch {
                preferenceStore?.updateSelectedEnvironment(environment, loggedIn)
            }
        }
    }
}
