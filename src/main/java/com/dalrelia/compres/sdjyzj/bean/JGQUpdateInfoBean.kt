/*
 * Holds a mutable download URL, version id and body, and a must-update flag kept as a string.
 */
package com.dalrelia.compres.sdjyzj.bean

class JGQUpdateInfoBean {
    var downloadUrl: String? = null
    var mustUpdate: String? = null
    var versionBody: String? = null
    var versionId: String? = null

}
