/*
 * Suspending call that casts the service's apiClient to ApiClient and returns its fetchData
 * result.
 */
package app.playback

import com.welvarel.appkwq.api.ApiClient
import app.service.StreamService

class FetchDataRoutine(private val service: StreamService) {
	suspend operator fun invoke(): Any? {
		return (service.apiClient as ApiClient).fetchData()
	}
}
