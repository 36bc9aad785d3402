/*
 * Holds a mutable pairing of an app source and channel with a nullable protocol type and URL.
 */
package com.dalrelia.compres.sdjyzj.bean

class JGQAgreementConfig {
    var appSource: String? = null
    var channel: String? = null
    var protocolType: Int? = null
    var protocolUrl: String? = null
}
