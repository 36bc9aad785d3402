/*
 * Passes a feedback bean to the remote data source's feedback() and returns that Success or Error
 * result unchanged to the caller.
 */
package com.dalrelia.compres.sdjyzj.repository

import com.dalrelia.compres.sdjyzj.bean.FeedFXbackBean
import com.dalrelia.compres.sdjyzj.bean.base.ZZWJResulthData

import com.dalrelia.compres.sdjyzj.repository.datasource.FeedbackRemoteDataSource

class FeedbackJGQRepository(val feedbackRemotehDataSource: FeedbackRemoteDataSource) {
    suspend fun feedback(bean: FeedFXbackBean): ZZWJResulthData<String> {
        val result = feedbackRemotehDataSource.feedback(bean)
        if (result is ZZWJResulthData.Success) {

        } else {

        }
        return result;
    }
}
