// Stand-in for Retrofit 2.11's DefaultCallAdapterFactory.ExecutorCallbackCall (package-private in
// retrofit2): the call handed to callbacks, wrapping the delegate call. Only app.messaging.DispatchRunnable's
// kinds 10 and up (its callback runnables, merged there by the shrinker; the app never posts them) use it.
package app.http

import retrofit2.Call

abstract class CallHandle(val delegate: Call<Any?>) : Call<Any?>
