/*
 * Robolectric tests of the data layer. The feedback repository is taken from Koin and run against
 * a local AppServer on port 18686. The main coroutine dispatcher found through service loading is
 * checked to run its work on the main Looper.
 */
package com.dalrelia.compres.sdjyzj

import android.os.Looper
import com.dalrelia.compres.sdjyzj.bean.FeedFXbackBean
import com.dalrelia.compres.sdjyzj.bean.base.ZZWJResulthData
import com.dalrelia.compres.sdjyzj.repository.FeedbackJGQRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import standin.server.AppServer
import unnamed.ServiceLoaders

class DataLayerTest : AppTest() {
    /**
     * Every bean carries the same valid phone number, so only the content varies between calls.
     */
    private fun bean(content: String) = FeedFXbackBean().apply { this.content = content; contactInformation = "13800000000" }

    @Test fun feedbackReachesServer() {
        val server = AppServer(18686).start()
        val repository = get<FeedbackJGQRepository>(FeedbackJGQRepository::class.java)
        try {
            assertEquals(ZZWJResulthData.Success("ok"), runBlocking { repository.feedback(bean("slow")) })
            assertEquals("slow", server.feedbacks.single().get("content").asString)
            // The server refuses blank content. The error message starts with "Failed to get
            // feedback" and runs straight into the server's reason.
            val refused = runBlocking { repository.feedback(bean(" ")) } as ZZWJResulthData.Error
            assertEquals("Failed to get feedbackcontent is empty", refused.exception.message)
        } finally {
            server.stop()
        }
        // Once the server is stopped, the same call returns an Error instead of throwing.
        assertTrue(runBlocking { repository.feedback(bean("offline")) } is ZZWJResulthData.Error)
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test fun mainDispatcherRunsOnMainLooper() {
        val factory = ServiceLoaders.loadMainDispatcherFactories().next() as MainDispatcherFactory
        var looper: Looper? = null
        // launch dispatches instead of running at once, so the job stays active until the main
        // Looper is idled.
        val job = CoroutineScope(factory.createDispatcher(emptyList())).launch { looper = Looper.myLooper() }
        assertTrue(job.isActive)
        // idleUntil keeps draining the main Looper every 20 ms and fails after 10 seconds.
        idleUntil("the main dispatcher") { job.isCompleted }
        assertEquals(Looper.getMainLooper(), looper)
    }
}
