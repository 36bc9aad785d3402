package com.app.compress.core.config

import appcore.common.support.support.utils.MmkvUtils

/**
 * The privacy consent, kept across starts, and the keys of the agreement pages on the app's server.
 */
object AppConfig {
    const val PRIVACY_URL = "privacy_agreement"
    const val SDK_LIST_URL = "sdk_list_agreement"
    const val INFO_LIST_URL = "info_list_agreement"
    private const val KEY_AGREE_PRIVACY = "agree_privacy"

    fun setAgreePrivacy(agree: Boolean) = MmkvUtils.put(KEY_AGREE_PRIVACY, agree)

    /** False until the user has agreed, and again after the consent is revoked. */
    fun isAgreePrivacy(): Boolean = MmkvUtils.getBooleanOrFalse(KEY_AGREE_PRIVACY)
}
