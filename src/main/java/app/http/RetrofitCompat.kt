// Retrofit 2.11 types under the names DispatchRunnable (kinds 10 and up) uses.
package app.http

typealias CallCallback = retrofit2.Callback<Any?>

typealias HttpResponse = retrofit2.Response<Any?>
