/*
 * An empty class whose constructor takes a feedback remote data source.
 */
package com.dalrelia.compres.sdjyzj.repository

import com.dalrelia.compres.sdjyzj.repository.datasource.FeedbackRemoteDataSource

class MainRepository(
    mainDatasource: FeedbackRemoteDataSource
) {


}
