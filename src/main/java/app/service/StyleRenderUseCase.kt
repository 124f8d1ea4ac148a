/*
 * Shows a permission indicator in an accessibility overlay window and keeps the camera and audio
 * access logs in step with it. showOverlay compares the new OverlayConfig and package with the
 * ones stored by the previous call and launches log updates for flags that changed. It then builds
 * or reuses a container, configures its three indicator styles from preferences, re-adds the
 * container to the window manager, and shows at most one style. A package on the exempted list,
 * read by reloadPackages, shows none.
 */
package app.service

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.accesslog.AccessLogDao
import com.talriria.cynorio.app.view.PermissionView
import com.talriria.cynorio.R
import com.talriria.cynorio.views.PermissionBarView
import com.talriria.cynorio.views.CynoRioView
import com.talriria.cynorio.views.PermissionPillView
import app.log.Log2
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import cynorio.DotsStyle
import cynorio.PreferenceStore

@Reusable
class StyleRenderUseCase @Inject constructor(
    private val pref: PreferenceStore,
    val historyDao: AccessLogDao
) {
    /**
     * Last state passed to showOverlay; it is null until the first call, which makes that call log
     * both camera and audio.
     */
    var accessState: OverlayConfig? = null
    var packageName: String? = null
    /**
     * Exempted package names, filled in init and replaced only by reloadPackages, so later
     * preference changes apply only after that is called again.
     */
    private val overlayPackages = mutableListOf<String>()

    init {
        reloadPackages()
    }

    fun showOverlay(
        context: Context,
        newAccessState: OverlayConfig,
        windowManager: WindowManager,
        newPackage: String,
        reloadPref: Boolean = false,
        oldView: View?,
        logAt: Int = 0
    ): View {

        // If only clearAudio flips between calls, just the audio log coroutine runs; a changed
        // package with equal flags launches neither.
        if (newAccessState != accessState || newPackage != packageName) {
            val oldAccessState = accessState
            when {
                oldAccessState != null -> {
                    if (newAccessState.clearCamera != oldAccessState.clearCamera) {
                        logAccess(newPackage, newAccessState)
                    }
                    if (
                        oldAccessState == null ||
                        newAccessState.clearAudio != oldAccessState.clearAudio
                    ) {
                        GlobalScope.launch {
                            manageAudioLog(newAccessState, newPackage)
                        }
                    }
                }
                else -> {
                    logAccess(newPackage, newAccessState)
                    GlobalScope.launch {
                        manageAudioLog(newAccessState, newPackage)
                    }
                }
            }
        }
        // An unchanged state and package reuse the existing view as is; a null oldView always
        // builds and attaches a new container.
        if (newAccessState == accessState && newPackage == packageName && oldView != null)
            return oldView

        accessState = newAccessState
        packageName = newPackage

        // Only a fresh FrameLayout gets the layout inflated into it, so a passed-in oldView must
        // already hold the three indicator ids, which are looked up without null checks.
        val view: View = oldView ?: FrameLayout(context)
        if (oldView == null)
            LayoutInflater.from(context).inflate(R.layout.layout_service_overlay, view as FrameLayout)

        view.run {
            // Each call resets one indicator and removes and re-adds the whole container, so the
            // window keeps the params from the last call.
            attachOverlay(findViewById<CynoRioView>(R.id.overlay_dot), windowManager, this)
            attachOverlay(findViewById<PermissionBarView>(R.id.overlay_bar), windowManager, this)
            attachOverlay(findViewById<PermissionPillView>(R.id.overlay_pill), windowManager, this)
            findViewById<CynoRioView>(R.id.overlay_dot).setState(newAccessState)
            findViewById<PermissionBarView>(R.id.overlay_bar).setState(newAccessState)
            findViewById<PermissionPillView>(R.id.overlay_pill).setState(newAccessState)

            // All three are hidden first, so switching style leaves only the chosen one visible.
            findViewById<PermissionBarView>(R.id.overlay_bar).visibility = View.GONE
            findViewById<CynoRioView>(R.id.overlay_dot).visibility = View.GONE
            findViewById<PermissionPillView>(R.id.overlay_pill).visibility = View.GONE

            // An exempted package keeps every indicator hidden; a style outside the three returns
            // the container with all of them hidden.
            if (!overlayPackages.contains(newPackage)) {
                (when (pref.getStyle()) {
                    DotsStyle.STYLE_DOTS -> this.findViewById<CynoRioView>(R.id.overlay_dot)
                    DotsStyle.STYLE_BAR -> this.findViewById<PermissionBarView>(R.id.overlay_bar)
                    DotsStyle.STYLE_PILL -> this.findViewById<PermissionPillView>(R.id.overlay_pill)
                    else -> return this
                } as View).visibility = View.VISIBLE
            }

        }
        return view
    }

    @SuppressLint("RtlHardcoded")
    fun attachOverlay(overlayView: PermissionView, wm: WindowManager, view: View) {
        // This reset state is replaced by setState in showOverlay, which runs after attaching.
        overlayView.setState(OverlayConfig(false, false))
        overlayView.setColors(pref.getColorCamera(), pref.getColorAudio())
        overlayView.setSize(pref.getSize())
        val params = WindowManager.LayoutParams().also {
            it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            it.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
            it.format = PixelFormat.TRANSLUCENT
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.flags = it.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }

        // Example: a stored TOP or LEFT puts the indicator at the left inside the view and the
        // window at the top; a value matching none of the six cases keeps the window gravity set
        // above and leaves the indicator's gravity untouched.
        val gravity = pref.getGravity()
        when (gravity) {
            Gravity.TOP or Gravity.CENTER_HORIZONTAL -> {
                overlayView.setGravity(Gravity.CENTER_HORIZONTAL)
                params.gravity = Gravity.TOP
            }

            Gravity.TOP or Gravity.LEFT -> {
                overlayView.setGravity(Gravity.LEFT)
                params.gravity = Gravity.TOP
            }

            Gravity.TOP or Gravity.RIGHT -> {
                overlayView.setGravity(Gravity.RIGHT)
                params.gravity = Gravity.TOP
            }
            else -> {
                when (gravity) {
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> {
                        overlayView.setGravity(Gravity.CENTER_HORIZONTAL)
                        params.gravity = Gravity.BOTTOM
                    }
                    Gravity.BOTTOM or Gravity.LEFT -> {
                        overlayView.setGravity(Gravity.LEFT)
                        params.gravity = Gravity.BOTTOM
                    }
                    Gravity.BOTTOM or Gravity.RIGHT -> {
                        overlayView.setGravity(Gravity.RIGHT)
                        params.gravity = Gravity.BOTTOM
                    }
                }
            }
        }

        // Removing first lets the same container be added again with new params; the exception
        // thrown when it is not attached yet is ignored.
        try {
            wm.removeView(view)
        } catch (ignore: Exception) {
        }
        wm.addView(view, params)
    }

    /**
     * Only the camera log is updated here; showOverlay launches the audio log separately.
     */
    fun logAccess(
        packageName: String,
        access: OverlayConfig
    ) {
        Log2.log("packageX: $packageName")
        Log2.log("accessX: $access")

        GlobalScope.launch { manageCameraLog(access, packageName) }
    }

    fun reloadPackages() {
        overlayPackages.clear()
        // "a,b" yields two names; an empty preference yields none.
        overlayPackages.addAll(pref.getExempted().split(",").filter { it.isNotEmpty() })
    }
}
