package com.app.compress.core.ext

import android.view.View

/** Runs the block on each click of a switch-like view. */
fun setOnToggle(view: View, block: () -> Unit) = view.setOnClickListener { block() }
