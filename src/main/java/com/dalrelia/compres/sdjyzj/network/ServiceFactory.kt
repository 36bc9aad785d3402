package com.dalrelia.compres.sdjyzj.network

import com.dalrelia.compres.sdjyzj.R
import com.dalrelia.compres.sdjyzj.api.ZZWJApiResult
import com.dalrelia.compres.sdjyzj.app.ZZWJMyApplication
import com.dalrelia.compres.sdjyzj.bean.FeedFXbackBean
import com.dalrelia.compres.sdjyzj.bean.JGQUpdateBean
import com.dalrelia.compres.sdjyzj.bean.JGQUpdateRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {
    @POST("api/feedback")
    suspend fun requestFeedback(@Body bean: FeedFXbackBean): ZZWJApiResult<String>

    /** The server's config entry of request.configKey, such as the latest version. */
    @POST("api/config")
    suspend fun checkUpdate(@Body request: JGQUpdateRequest): ZZWJApiResult<JGQUpdateBean>
}

/**
 * Builds the service of the app's server, whose address is the server_url setting.
 */
class ServiceFactory(private val serverType: Int) {
    fun create(): FeedbackService = Retrofit.Builder()
        .baseUrl(ZZWJMyApplication.instance.getString(R.string.server_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FeedbackService::class.java)

    fun getService() = create()
}
