/*
 * Keeps a shared Tokens object fresh by renewing three tokens on a repeating background timer. The
 * constructor gets SessionRepository from Hilt through an entry point, then starts a daemon Timer.
 * Every ten minutes, starting ten minutes after construction, the timer launches an IO coroutine
 * that renews the portal, dashboard and telemed tokens in that order, writing them into slots 0, 1
 * and 2 of Tokens. A failure is logged and ends that tick. destroy stops further ticks.
 */
package com.lornevan.fmhprovider.data.services

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.internal.Tokens
import com.lornevan.fmhprovider.data.repository.LoginRepository
import com.lornevan.fmhprovider.data.repository.SessionRepository
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class TokenManager(val tokens: Tokens) {
    // Gives this non-injected class access to Hilt dependencies

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TokenManagerServiceInjector {
        /**
         * Read through EntryPoints in init because this class is built with its constructor rather
         * than injected.
         */
        val sessionRepository: SessionRepository
    }

    private var renewTokens: Timer
    private val sessionRepository: SessionRepository

    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * The repository is assigned before the timer is created so that scheduled ticks can use it.
     */
    init {
        val entryPoint = EntryPoints.get(
            BaseApplication.mInstance.applicationContext,
            TokenManagerServiceInjector::class.java
        )
        sessionRepository = entryPoint.sessionRepository
        renewTokens = refreshTokens()
    }


    private fun refreshTokens() : Timer {

        // 1000 ms × 60 × 10 = 600,000 ms, ten minutes, used as both the first delay and the
        // period.
        val delay : Long = 1000 * 60 * 10

        val firstRun : Date = Date(System.currentTimeMillis() + delay)

        // 'isDaemon: A boolean value indicating whether the timer's task execution thread should run as a daemon thread.'
        val timer = Timer("tokenRenewer", true)
        // run only launches a coroutine and returns, so network calls never block the timer
        // thread.
        timer.schedule(object : TimerTask() {
            override fun run() {

                coroutineScope.launch {
                    // Calls run one after another, so if the portal renewal throws, the dashboard
                    // and telemed tokens wait for the next tick.
                    try {
                        renewPortalToken()
                        renewDashboardToken()
                        renewTelemedToken()
                    } catch (exception: Throwable) {
                        Timber.w("Failed to refresh tokens: $exception")

                    }
                }
            }

        }, firstRun, delay)

        return timer
    }

    fun destroy() {
        renewTokens.cancel()
    }

    suspend fun renewDashboardToken() {

        val dashboardTokenResponse = sessionRepository.renewDashboardToken(tokens)
        Timber.d("New Dashboard Token received")

        tokens.setToken(1, dashboardTokenResponse.token)

    }

    suspend fun renewPortalToken() {

        val portalTokenResponse = sessionRepository.renewPortalToken(tokens)
        Timber.d("New Portal Token received")
        tokens.setToken(0, portalTokenResponse.token)


    }

    suspend fun renewTelemedToken() {

        val telemedToken = sessionRepository.renewTelemedToken(tokens)
        Timber.d("New Telemed Token received")
        tokens.setToken(2, telemedToken)

    }

    /**
     * Fetches an initial telemed token for the given value and stores the result in slot 2, the
     * same slot the periodic renewal overwrites.
     */
    suspend fun setNewTelemedToken(telemedToken: String) {

        val loginRepository = LoginRepository()
        val response = loginRepository.getInitialTelemedToken(tokens, telemedToken)
        Timber.d("Setting Telemed Token for new Organization: %s", telemedToken)
        tokens.setToken(2, response)
    }

}
