/*
 * Holds one mutable keyed configuration entry with its key, value, last values, remark, status,
 * type, and creation and update times kept as strings.
 */
package com.dalrelia.compres.sdjyzj.bean

class JGQUpdateBean {
    var appSource:String?=null
    var channelName:String?=null
    var configKey:String?=null
    var configValue:String?=null
    var createTime:String?=null
    /**
     * Each integer field defaults to 0 when it is never set.
     */
    var deleted:Int=0
    var id:Int=0
    var lastValues:String?=null
    var name:String?=null
    var remark:String?=null
    var status:Int=0
    var type:Int=0
    var updateTime:String?=null

}
