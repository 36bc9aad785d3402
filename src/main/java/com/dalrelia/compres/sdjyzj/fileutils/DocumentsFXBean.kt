/*
 * Lets this package refer to the shared document item type.
 */
package com.dalrelia.compres.sdjyzj.fileutils

typealias DocumentsFXBean = app.compress.module.common.files.DocumentItem
