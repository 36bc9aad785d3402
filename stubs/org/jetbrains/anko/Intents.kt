package org.jetbrains.anko

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Stand-in for Anko's startActivityForResult (Anko is not on Maven Central): starts activity T for
 * a result with the pairs as extras.
 */
inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(Intent(this, T::class.java).putExtras(bundleOf(*params)), requestCode)
