/*
 * Overlay widget that draws camera and audio indicators as full-width bars inside an inflated
 * frame container. setState shows or hides each bar from the two OverlayConfig flags, and
 * setColors paints the bar backgrounds from color resources. setSize sets the container's height
 * to one of three values converted from dp once at construction. Gravity requests are accepted but
 * change nothing.
 */
package com.talriria.cynorio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talriria.cynorio.R;
import app.service.OverlayConfig;
import com.talriria.cynorio.app.view.PermissionView;
import com.talriria.cynorio.app.view.ViewSize;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionBarView extends FrameLayout implements PermissionView {

  public HashMap _$_findViewCache;
  /**
   * Heights in pixels for 3, 6 and 9 dp, computed with TypedValue in the constructor.
   */
  public final float smallHeight;
  public final float mediumHeight;
  public final float largeHeight;

  @Override
  public void setState(OverlayConfig state) {
    Intrinsics.checkNotNullParameter(state, "state");

    // Each bar follows its own flag; the four branches cover every combination, and GONE means a
    // hidden bar takes no space.
    if (state.cameraActive && state.audioActive) {
      ImageView cameraBar = (ImageView) _$_findCachedViewById(R.id.camera_bar);
      Intrinsics.checkNotNullExpressionValue(cameraBar, "camera_bar");
      cameraBar.setVisibility(View.VISIBLE);
      ImageView audioBar = (ImageView) _$_findCachedViewById(R.id.audio_bar);
      Intrinsics.checkNotNullExpressionValue(audioBar, "audio_bar");
      audioBar.setVisibility(View.VISIBLE);
    } else if (state.cameraActive && !state.audioActive) {
      ImageView cameraBar = (ImageView) _$_findCachedViewById(R.id.camera_bar);
      Intrinsics.checkNotNullExpressionValue(cameraBar, "camera_bar");
      cameraBar.setVisibility(View.VISIBLE);
      ImageView audioBar = (ImageView) _$_findCachedViewById(R.id.audio_bar);
      Intrinsics.checkNotNullExpressionValue(audioBar, "audio_bar");
      audioBar.setVisibility(View.GONE);
    } else if (!state.cameraActive && state.audioActive) {
      ImageView cameraBar = (ImageView) _$_findCachedViewById(R.id.camera_bar);
      Intrinsics.checkNotNullExpressionValue(cameraBar, "camera_bar");
      cameraBar.setVisibility(View.GONE);
      ImageView audioBar = (ImageView) _$_findCachedViewById(R.id.audio_bar);
      Intrinsics.checkNotNullExpressionValue(audioBar, "audio_bar");
      audioBar.setVisibility(View.VISIBLE);
    } else if (!state.cameraActive && !state.audioActive) {
      ImageView cameraBar = (ImageView) _$_findCachedViewById(R.id.camera_bar);
      Intrinsics.checkNotNullExpressionValue(cameraBar, "camera_bar");
      cameraBar.setVisibility(View.GONE);
      ImageView audioBar = (ImageView) _$_findCachedViewById(R.id.audio_bar);
      Intrinsics.checkNotNullExpressionValue(audioBar, "audio_bar");
      audioBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void setColors(int cameraColor, int audioColor) {
    // Color resource ids are resolved through the context and fill each bar's background rather
    // than tinting an image.
    ImageView cameraBar = (ImageView) _$_findCachedViewById(R.id.camera_bar);
    cameraBar.setBackgroundColor(getContext().getColor(cameraColor));
    ImageView audioBar = (ImageView) _$_findCachedViewById(R.id.audio_bar);
    audioBar.setBackgroundColor(getContext().getColor(audioColor));
  }

  /**
   * Empty body, so gravity leaves the bars unchanged.
   */
  @Override
  public void setGravity(int gravity) {}

  @Override
  public void setSize(ViewSize size) {
    Intrinsics.checkNotNullParameter(size, "size");

    LayoutParams barParams;
    // Ordinals 0, 1 and 2 pick the small, medium and large heights, and any other ordinal throws;
    // the width always matches the parent.
    switch (size.ordinal()) {
      case 0:
        // The int cast truncates: 6 dp on a screen with density 2.625 is 15.75 px, which becomes a
        // 15 px bar.
        barParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) smallHeight);
        break;
      case 1:
        barParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) mediumHeight);
        break;
      case 2:
        barParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) largeHeight);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    // The params go on the bar container rather than on this frame.
    FrameLayout barContainer = (FrameLayout) _$_findCachedViewById(R.id.bar_container);
    Intrinsics.checkNotNullExpressionValue(barContainer, "bar_container");
    barContainer.setLayoutParams(barParams);
  }

  public PermissionBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // applyDimension with COMPLEX_UNIT_DIP multiplies by the display density, so 3 dp at density
    // 2.0 gives 6.0 px.
    smallHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3F,
            context.getResources().getDisplayMetrics()
    );

    mediumHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6F,
            context.getResources().getDisplayMetrics()
    );

    largeHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            9F,
            context.getResources().getDisplayMetrics()
    );

    // Inflation must come before setSize, which looks up the container among the inflated
    // children.
    LayoutInflater.from(context).inflate(R.layout.layout_service_widget_bar, this, true);
    // Medium height until a caller chooses another size.
    setSize(ViewSize.SIZE_MEDIUM);
  }

  public ViewGroup getViewRoot() {
    FrameLayout barContainer = (FrameLayout) _$_findCachedViewById(R.id.bar_container);
    Intrinsics.checkNotNullExpressionValue(barContainer, "bar_container");
    return barContainer;
  }

  /**
   * Same caching as the dot view: this subtree is searched, the map is never cleared, and a null
   * result is retried on the next call.
   */
  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View findCachedViewById = (View)this._$_findViewCache.get(i);
    if (findCachedViewById == null) {
      findCachedViewById = this.findViewById(i);
      this._$_findViewCache.put(i, findCachedViewById);
    }
    return findCachedViewById;
  }
}
