/*
 * On the IO dispatcher, inserts a new camera log for the package stamped with the current time
 * when the config's clearCamera flag is set, and otherwise asks the DAO to close open camera logs
 * at that time.
 */
package app.service

import app.accesslog.AccessLog
import app.accesslog.AccessType
import app.log.Log2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StyleRenderUseCase.manageCameraLog(
    access: OverlayConfig,
    packageName: String
) = withContext(Dispatchers.IO) {
    val type = AccessType.AccessCamera
    when {
        access.clearCamera -> {
            Log2.log("DAOx: clearing called1")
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
