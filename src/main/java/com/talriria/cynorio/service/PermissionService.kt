/*
 * Accessibility service that tracks whether any app is recording audio or holding a camera, and
 * redraws an overlay through StyleRenderUseCase whenever either state changes. Platform callbacks
 * write two Boolean LiveData fields. StateObserver instances observe those fields forever and call
 * showOverlay with both states, the foreground package taken from accessibility events and the
 * previous overlay view, then keep the returned view for the next call. onServiceConnected
 * registers the callbacks, the observers and a local broadcast receiver that reloads exempt
 * packages, and onUnbind removes the same set. The companion flag isRunning lets the UI see
 * whether the service is active.
 */
package com.talriria.cynorio.service

import android.accessibilityservice.AccessibilityService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R
import app.accesslog.AccessLogDao
import app.log.Log2
import app.di.AppComponentImpl
import app.service.OverlayConfig
import app.service.StyleRenderUseCase

class PermissionService : AccessibilityService() {

    companion object {
        /**
         * Process-wide flag, set true on connect and false on unbind or destroy; it is not
         * persisted, so it reads false after a process restart until the system connects the
         * service again.
         */
        var isRunning = false
    }

    lateinit var useCase: StyleRenderUseCase
    lateinit var store: AccessLogDao

    /**
     * Holds the last view returned by showOverlay and is passed back as oldView, so each redraw
     * can replace the previous overlay.
     */
    var overlayView: View? = null
    private val windowManager: WindowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val cameraManager: CameraManager by lazy { getSystemService(Context.CAMERA_SERVICE) as CameraManager }

    /**
     * Stays empty until the first accessibility event that carries a package name.
     */
    var currentPackage = ""

    // kind 0 reacts to audio changes, kind 1 to camera changes
    class StateObserver(
        val kind: Int,
        private val service: PermissionService
    ) : Observer<Boolean> {
        /**
         * Each branch combines the changed value with the other field's current value, using false
         * if that is null; audio turning true while the camera flag is false gives
         * OverlayConfig(true, false), and the camera branch builds OverlayConfig(audio, true) the
         * same way.
         */
        override fun onChanged(value: Boolean) {
            when (kind) {
                0 -> {
                    val camera = service._cameraAccess.value ?: false
                    service.overlayView = service.useCase.showOverlay(
                        service,
                        OverlayConfig(value, camera),
                        service.windowManager,
                        service.currentPackage,
                        oldView = service.overlayView
                    )
                }
                1 -> {
                    val audio = service._audioAccess.value ?: false
                    service.overlayView = service.useCase.showOverlay(
                        service,
                        OverlayConfig(audio, value),
                        service.windowManager,
                        service.currentPackage,
                        oldView = service.overlayView
                    )
                }
            }
        }
    }

    /**
     * Both flags start at false, so a StateObserver reading the other flag gets false rather than
     * null before any platform callback fires.
     */
    val _cameraAccess = MutableLiveData<Boolean>().apply { value = false }
    val _audioAccess = MutableLiveData<Boolean>().apply { value = false }

    private val audioCallback = object : AudioManager.AudioRecordingCallback() {
        override fun onRecordingConfigChanged(audioCallback: MutableList<AudioRecordingConfiguration>?) {
            super.onRecordingConfigChanged(audioCallback)
            // A non-empty list of active recording configurations means some client is recording;
            // a null or empty list gives false.
            _audioAccess.value = !audioCallback.isNullOrEmpty()

            audioCallback?.let {
                Log2.log("audio status: $it")
            }
        }
    }

    private val cameraCallback = object : CameraManager.AvailabilityCallback() {
        // Availability is reported per camera id and this single flag keeps only the latest
        // report, so with two cameras whichever callback arrives last decides the value.
        override fun onCameraAvailable(cameraId: String) {
            super.onCameraAvailable(cameraId)
            _cameraAccess.value = false
        }

        override fun onCameraUnavailable(cameraId: String) {
            super.onCameraUnavailable(cameraId)
            _cameraAccess.value = true
        }
    }

    /**
     * Dependencies are fetched here, before onServiceConnected, because useCase is needed as soon
     * as the observers fire.
     */
    override fun onCreate() {
        super.onCreate()
        val appComponent = (application as CynoRioApp).appComponent
        useCase = (appComponent as AppComponentImpl).historyRepositoryProvider.get()
        store = (appComponent as AppComponentImpl).historyDaoProvider.get()
    }

    /**
     * Property initialisers run during construction, so both observers and the receiver exist
     * before any lifecycle callback; cameraObserver has kind 0 and is attached to _audioAccess,
     * audioObserver has kind 1 and is attached to _cameraAccess.
     */
    private val cameraObserver = StateObserver(0, this)
    private val audioObserver = StateObserver(1, this)

    override fun onServiceConnected() {
        super.onServiceConnected()
        isRunning = true
        // A null handler delivers callbacks on the registering thread's looper, which here is the
        // main thread, as LiveData value assignment requires.
        audioManager.registerAudioRecordingCallback(audioCallback, null)
        cameraManager.registerAvailabilityCallback(cameraCallback, null)

        // observeForever is not tied to a lifecycle, so onUnbind must remove these; since each
        // flag already holds false, registering calls the observer at once and draws an overlay
        // for (false, false).
        _audioAccess.observeForever(cameraObserver)
        _cameraAccess.observeForever(audioObserver)

        // A local broadcast with action update_exempt_list from inside this process makes the
        // receiver reload the exempt packages.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            exemptListReceiver, IntentFilter("update_exempt_list"))

        Toast.makeText(this, getString(R.string.service_enabled_message), Toast.LENGTH_LONG).show()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Undoes each registration from onServiceConnected, so no callback, observer or receiver
        // outlives the binding.
        audioManager.unregisterAudioRecordingCallback(audioCallback)
        cameraManager.unregisterAvailabilityCallback(cameraCallback)
        _audioAccess.removeObserver(cameraObserver)
        _cameraAccess.removeObserver(audioObserver)
        isRunning = false
        Toast.makeText(this, getString(R.string.service_stopped_message), Toast.LENGTH_LONG).show()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(exemptListReceiver)
        return super.onUnbind(intent)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        Log2.log("event received: $event")
        event?.let {
            // Events without a package name keep the last known package.
            if (event.packageName != null)
                currentPackage = event.packageName.toString()
        }
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        // Cleared here as well as in onUnbind, so the flag is false after either path.
        isRunning = false
        super.onDestroy()
    }

    inner class ExemptListReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action is ignored.
            if (intent != null && intent.action == "update_exempt_list") {
                useCase.reloadPackages()
            }
        }
    }

    private val exemptListReceiver = ExemptListReceiver()
}
