/*
 * Holds a mutable app source, channel name and configuration key, each of which is nullable.
 */
package com.dalrelia.compres.sdjyzj.bean

class JGQUpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
