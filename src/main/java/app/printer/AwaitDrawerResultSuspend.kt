/*
 * Suspends until the drawer outcome completes, then returns that PrintResult.
 */
package app.printer

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<PrintResult>.awaitDrawerResultSuspend(): PrintResult = await()
