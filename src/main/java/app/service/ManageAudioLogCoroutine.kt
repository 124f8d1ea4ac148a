/*
 * On the IO dispatcher, inserts a new audio log for the package stamped with the current time when
 * the config's clearAudio flag is set, and otherwise asks the DAO to close open audio logs at that
 * time.
 */
package app.service

import app.accesslog.AccessLog
import app.accesslog.AccessType
import app.log.Log2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StyleRenderUseCase.manageAudioLog(
    access: OverlayConfig,
    packageName: String
) = withContext(Dispatchers.IO) {
    val type = AccessType.AccessAudio
    when {
        access.clearAudio -> {
            Log2.log("DAOx: clearing called2")
            historyDao.insert(
                AccessLog(
                    0, packageName, System.currentTimeMillis(), type, 0, 17
                )
            )
        }
        else -> {
            historyDao.closeOpenLogs(type, System.currentTimeMillis())
        }
    }
}
