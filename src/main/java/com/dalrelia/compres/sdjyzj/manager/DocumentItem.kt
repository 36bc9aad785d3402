/*
 * Lets the manager package use the shared document item type.
 */
package com.dalrelia.compres.sdjyzj.manager

typealias DocumentItem = app.compress.module.common.files.DocumentItem
