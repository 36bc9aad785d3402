/*
 * Sets up the process once at start: it publishes the application as instance, initializes MMKV,
 * then starts Koin with moduleList. instance is lateinit, so reading it before onCreate throws.
 */
package com.dalrelia.compres.sdjyzj.app

import android.app.Application
import android.content.Context
import app.di.modules.inner.definitions.moduleList
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class ZZWJMyApplication : Application() {

    companion object {
        lateinit var instance: ZZWJMyApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        startKoin {
            androidContext(this@ZZWJMyApplication)
            modules(moduleList)
        }
    }

    fun getContext(): Context = applicationContext
}
