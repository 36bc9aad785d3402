/*
 * Builds or starts explicit intents to an activity class. intentFor packs its name-value pairs
 * into extras through bundleOf, which throws for value types a Bundle cannot hold.
 */
package intents.support.core.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

object IntentLauncher {
    fun intentFor(context: Context, cls: Class<out Activity>, vararg extras: Pair<String, Any?>) =
        Intent(context, cls).putExtras(bundleOf(*extras))

    fun start(context: Context, cls: Class<out Activity>) = context.startActivity(Intent(context, cls))
}
