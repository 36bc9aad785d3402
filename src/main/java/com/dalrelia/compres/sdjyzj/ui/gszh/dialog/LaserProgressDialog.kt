/*
 * Gives this package the shared progress dialog fragment under another name.
 */
package com.dalrelia.compres.sdjyzj.ui.gszh.dialog

typealias LaserProgressDialog = com.dalrelia.compres.sdjyzj.ui.ProgressDialogFXFragment
