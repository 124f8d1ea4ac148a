/*
 * Inflates the pill layout into this frame, then drives it from outside: an OverlayConfig shows or
 * hides the camera dot, the mic dot and their container, colour ids tint the dots, a gravity moves
 * the container, and a ViewSize makes both dots square.
 */
package com.talriria.cynorio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.service.OverlayConfig
import com.talriria.cynorio.R
import com.talriria.cynorio.app.util.DimensionUtils
import com.talriria.cynorio.app.view.PermissionView
import com.talriria.cynorio.app.view.ViewSize

/**
 * Overlay drawn as a pill holding a camera dot and a mic dot; the pill shows only while one of them
 * is in use.
 */
class PermissionPillView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), PermissionView {

    private val pillContainer: LinearLayout
    private val cameraPill: ImageView
    private val audioPill: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_service_widget_pill, this, true)
        pillContainer = findViewById(R.id.pill_container)
        cameraPill = findViewById(R.id.camera_pill)
        audioPill = findViewById(R.id.audio_pill)
        // Runs after the three lookups because setSize reads both dot views, so the overlay starts
        // at medium size.
        setSize(ViewSize.SIZE_MEDIUM)
    }

    override fun setState(state: OverlayConfig) {
        cameraPill.visibility = if (state.cameraActive) VISIBLE else GONE
        audioPill.visibility = if (state.audioActive) VISIBLE else GONE
        // With both flags false the whole container is hidden, not just the two dots.
        pillContainer.visibility = if (state.cameraActive || state.audioActive) VISIBLE else GONE
    }

    /** The arguments are colour resource ids. */
    override fun setColors(cameraColor: Int, audioColor: Int) {
        cameraPill.setColorFilter(context.getColor(cameraColor))
        audioPill.setColorFilter(context.getColor(audioColor))
    }

    /**
     * The cast expects the container's layout params to be this FrameLayout's kind; requestLayout
     * makes the new gravity take effect.
     */
    override fun setGravity(gravity: Int) {
        (pillContainer.layoutParams as LayoutParams).gravity = gravity
        pillContainer.requestLayout()
    }

    override fun setSize(size: ViewSize) {
        val dp = when (size) {
            ViewSize.SIZE_SMALL -> 8F
            ViewSize.SIZE_MEDIUM -> 12F
            ViewSize.SIZE_LARGE -> 16F
        }
        // For example, medium is 12 dp, which at a density of 2 gives 24 px; toInt drops any
        // fraction.
        val px = DimensionUtils.dpToPx(dp, context).toInt()
        for (pill in listOf(cameraPill, audioPill)) {
            pill.layoutParams = pill.layoutParams.also { it.width = px; it.height = px }
        }
    }
}
