package com.dalrelia.compres.sdjyzj.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.app.filemanager.core.ext.checkPermisssion
import com.app.filemanager.core.ext.loadInter

/** The ad gate of the media screen's rows: runs the block through loadInter. */
fun runWithActivity(activity: Activity, block: () -> Unit) = activity.loadInter(block)

/** Runs the block once storage access is granted, under the home screen's prompt key. */
fun withStoragePermission(activity: FragmentActivity, block: () -> Unit) = activity.checkPermisssion("isHomeAudio", block)
