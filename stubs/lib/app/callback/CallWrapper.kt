// Stand-in for the callback that Retrofit 2.11's ExecutorCallbackCall gives its delegate call (an
// anonymous class in retrofit2): call is the ExecutorCallbackCall. Only app.messaging.DispatchRunnable's
// kinds 10 and up (that callback's runnables, merged there by the shrinker) use it.
package app.callback

import app.http.CallHandle

class CallWrapper(val call: CallHandle)
