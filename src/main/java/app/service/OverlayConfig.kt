package app.service

/**
 * Which parts of the overlay show: the mic part while audio is recorded, the camera part while a
 * camera is in use. clearAudio and clearCamera are the same flags under the names the logging uses.
 */
data class OverlayConfig(@JvmField val audioActive: Boolean, @JvmField val cameraActive: Boolean) {
    val clearAudio: Boolean get() = audioActive
    val clearCamera: Boolean get() = cameraActive
}
