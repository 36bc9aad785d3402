package com.app.filemanager.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.dalrelia.compres.sdjyzj.R

/** A spinner held up while the permission request runs; its owner dismisses it on the answer. */
class ProgressDialog(activity: FragmentActivity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fm_dialog_progress)
        setCancelable(false)
    }
}
