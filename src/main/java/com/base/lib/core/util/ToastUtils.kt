/*
 * Makes AppToast usable here under the name ToastUtils.
 */
package com.base.lib.core.util

typealias ToastUtils = appcore.common.support.support.utils.AppToast
