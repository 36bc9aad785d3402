/*
 * Sends a feedback bean to the server. feedback() runs requestFeedback() inside runRequest, and
 * requestFeedback() builds a service, calls it, and maps the reply's code to Success or Error.
 */
package com.dalrelia.compres.sdjyzj.repository.datasource

import com.dalrelia.compres.sdjyzj.bean.FeedFXbackBean
import com.dalrelia.compres.sdjyzj.bean.base.ZZWJResulthData

import java.io.IOException

import com.dalrelia.compres.sdjyzj.network.ServiceFactory
import com.dalrelia.compres.sdjyzj.util.runRequest

/**
 * 负责处理与服务端的通信，反馈的网络调用逻辑
 */
class FeedbackRemoteDataSource {

    suspend fun requestFeedback(bean: FeedFXbackBean): ZZWJResulthData<String> {
        val service = ServiceFactory(2).create()
        val feedback = service.requestFeedback(bean)
        // Only code 200 counts as success; any other code becomes Error, with the server message
        // appended directly after the fixed text and no separator.
        return if (feedback.code == 200) {
            ZZWJResulthData.Success(feedback.data)
        } else {
            ZZWJResulthData.Error(exception = IOException("Failed to get feedback" + feedback.message))
        }
    }

    /**
     * 发布 反馈数据
     */
    suspend fun feedback(feedFXbackBean: FeedFXbackBean): ZZWJResulthData<String> {
        return runRequest {
            requestFeedback(feedFXbackBean)
        }
    }
}
