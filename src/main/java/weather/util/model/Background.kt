/*
 * Runs a suspending block on the IO dispatcher and returns its value in the caller's context.
 */
package weather.util.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> executeOnBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
