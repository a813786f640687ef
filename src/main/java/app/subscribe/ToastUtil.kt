package app.subscribe

import android.widget.Toast
import com.gogroopie.m.android.MyApp

/** Short toasts of the subscribe screens; nothing shows before the app has started. */
object ToastUtil {
    fun showToast(message: String) {
        val context = MyApp.instance?.applicationContext ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
