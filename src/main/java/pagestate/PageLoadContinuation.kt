/*
 * suspends to load a remote deal, passing null for both arguments.
 */
package pagestate

import app.common.DataUtil

suspend fun pageLoadContinuation(): RemoteDeal? = DataUtil.loadRemoteDeal(null, null)
