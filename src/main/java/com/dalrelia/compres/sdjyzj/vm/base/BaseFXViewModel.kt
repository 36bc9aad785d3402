/*
 * A common parent for the app's view models; it adds nothing to ViewModel itself.
 */
package com.dalrelia.compres.sdjyzj.vm.base

import androidx.lifecycle.ViewModel

abstract class BaseFXViewModel : ViewModel()
