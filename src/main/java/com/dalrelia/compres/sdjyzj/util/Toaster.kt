/*
 * Lets this package use the popup library's Toaster under a local name.
 */
package com.dalrelia.compres.sdjyzj.util

typealias Toaster = app.dialog.popup.sheet.util.Toaster
