/*
 * Shows a dialog with one text line. The line starts as the string in messageResId, or the loading
 * string when that is null, and setProgress can replace it with a count. messageResId only takes
 * effect if it is set before the view is created.
 */
package com.dalrelia.compres.sdjyzj.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrelia.compres.sdjyzj.R

class ProgressDialogFXFragment : DialogFragment() {

    /**
     * This is read only in onViewCreated, so setting it after the view exists changes nothing on
     * screen.
     */
    var messageResId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage!!.text = getString(messageResId ?: R.string.loading)
    }

    /** Shows how many of the items are done, e.g. "2/3", in place of the message. */
    fun setProgress(progress: Int, total: Int) {
        // This does nothing before the view is created or after it is destroyed, because view is
        // null then.
        view?.findViewById<TextView>(R.id.tvMessage)?.text = "$progress/$total"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
