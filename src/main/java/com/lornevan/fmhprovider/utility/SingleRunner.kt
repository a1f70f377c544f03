package com.lornevan.fmhprovider.utility

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs each block only after every block handed to it before has finished, one at a time.
 */
class SingleRunner {
    private val mutex = Mutex()

    suspend fun <T> afterPrevious(block: suspend () -> T): T = mutex.withLock { block() }
}
