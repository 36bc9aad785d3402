/*
 * Holds mutable feedback text, contact details, app and device identifiers, and a type that starts
 * at 1 rather than 0.
 */
package com.dalrelia.compres.sdjyzj.bean

class FeedFXbackBean {
    var content: String? = null
    var contactInformation: String? = null
    var feedbackType :Int=1
    var appSource: String?=null
    var appVersion: String?=null
    var deviceId: String?=null
}
