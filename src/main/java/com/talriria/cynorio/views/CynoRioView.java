/*
 * Overlay widget that shows a camera dot and an audio dot, with a spacer between them, inside an
 * inflated linear container. setState picks which dots are visible from the two flags in
 * OverlayConfig, setColors tints them from color resources, setSize swaps in one of three
 * precomputed pixel sizes, and setGravity positions the dots within the container. Children are
 * reached through an id cache that lives as long as the view.
 */
package com.talriria.cynorio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.talriria.cynorio.R;
import app.service.OverlayConfig;
import com.talriria.cynorio.app.util.DimensionUtils;
import com.talriria.cynorio.app.view.PermissionView;
import com.talriria.cynorio.app.view.ViewSize;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CynoRioView extends FrameLayout implements PermissionView {
  public HashMap _$_findViewCache;
  /**
   * Pixel sizes converted once from dp in the constructor: dots are 8, 12 and 16 dp, and the
   * spacer is 3, 4 and 6 dp.
   */
  public final float smallDotSize;
  public final float mediumDotSize;
  public final float largeDotSize;
  public final float smallSpaceSize;
  public final float mediumSpaceSize;
  public final float largeSpaceSize;

  @Override
  public void setState(OverlayConfig state) {
    Intrinsics.checkNotNullParameter(state, "state");

    // The four branches cover every combination of the two flags. The spacer is visible only when
    // both dots are, so it separates two dots and never pads a lone one.
    if (state.cameraActive && state.audioActive) {
      ImageView cameraDot = (ImageView) _$_findCachedViewById(R.id.camera_dot);
      Intrinsics.checkNotNullExpressionValue(cameraDot, "camera_dot");
      cameraDot.setVisibility(View.VISIBLE);
      Space spaceDot = (Space) _$_findCachedViewById(R.id.space_dot);
      Intrinsics.checkNotNullExpressionValue(spaceDot, "space_dot");
      spaceDot.setVisibility(View.VISIBLE);
      ImageView audioDot = (ImageView) _$_findCachedViewById(R.id.audio_dot);
      Intrinsics.checkNotNullExpressionValue(audioDot, "audio_dot");
      audioDot.setVisibility(View.VISIBLE);
    } else if (state.cameraActive && !state.audioActive) {
      ImageView cameraDot = (ImageView) _$_findCachedViewById(R.id.camera_dot);
      Intrinsics.checkNotNullExpressionValue(cameraDot, "camera_dot");
      cameraDot.setVisibility(View.VISIBLE);
      Space spaceDot = (Space) _$_findCachedViewById(R.id.space_dot);
      Intrinsics.checkNotNullExpressionValue(spaceDot, "space_dot");
      // GONE, not INVISIBLE, so a hidden dot or spacer takes no room in the linear container.
      spaceDot.setVisibility(View.GONE);
      ImageView audioDot = (ImageView) _$_findCachedViewById(R.id.audio_dot);
      Intrinsics.checkNotNullExpressionValue(audioDot, "audio_dot");
      audioDot.setVisibility(View.GONE);
    } else if (!state.cameraActive && state.audioActive) {
      ImageView cameraDot = (ImageView) _$_findCachedViewById(R.id.camera_dot);
      Intrinsics.checkNotNullExpressionValue(cameraDot, "camera_dot");
      cameraDot.setVisibility(View.GONE);
      Space spaceDot = (Space) _$_findCachedViewById(R.id.space_dot);
      Intrinsics.checkNotNullExpressionValue(spaceDot, "space_dot");
      spaceDot.setVisibility(View.GONE);
      ImageView audioDot = (ImageView) _$_findCachedViewById(R.id.audio_dot);
      Intrinsics.checkNotNullExpressionValue(audioDot, "audio_dot");
      audioDot.setVisibility(View.VISIBLE);
    } else if (!state.cameraActive && !state.audioActive) {
      ImageView cameraDot = (ImageView) _$_findCachedViewById(R.id.camera_dot);
      Intrinsics.checkNotNullExpressionValue(cameraDot, "camera_dot");
      cameraDot.setVisibility(View.GONE);
      Space spaceDot = (Space) _$_findCachedViewById(R.id.space_dot);
      Intrinsics.checkNotNullExpressionValue(spaceDot, "space_dot");
      spaceDot.setVisibility(View.GONE);
      ImageView audioDot = (ImageView) _$_findCachedViewById(R.id.audio_dot);
      Intrinsics.checkNotNullExpressionValue(audioDot, "audio_dot");
      audioDot.setVisibility(View.GONE);
    }
  }

  @Override
  public void setColors(int cameraColor, int audioColor) {
    // The arguments are color resource ids, resolved through the context; the result tints each
    // dot image with a color filter and leaves its shape as drawn.
    ImageView cameraDot = (ImageView) _$_findCachedViewById(R.id.camera_dot);
    cameraDot.setColorFilter(getContext().getColor(cameraColor));
    ImageView audioDot = (ImageView) _$_findCachedViewById(R.id.audio_dot);
    audioDot.setColorFilter(getContext().getColor(audioColor));
  }

  @Override
  public void setGravity(int gravity) {
    // Gravity is applied to the dot container, so it moves the dots inside it rather than moving
    // the widget itself.
    LinearLayout dotContainer = (LinearLayout) _$_findCachedViewById(R.id.dot_container);
    Intrinsics.checkNotNullExpressionValue(dotContainer, "dot_container");
    dotContainer.setGravity(gravity);
  }

  @Override
  public void setSize(ViewSize size) {
    Intrinsics.checkNotNullParameter(size, "size");

    LinearLayout.LayoutParams dotParams;
    // Ordinals 0, 1 and 2 select the small, medium and large fields; any other ordinal throws, so
    // a new size constant needs a case in both switches.
    switch (size.ordinal()) {
      case 0:
        // The int cast truncates the pixel value, for example 24.9 px becomes 24, and width equals
        // height, which gives a square dot.
        dotParams =
                new LinearLayout.LayoutParams((int) smallDotSize, (int) smallDotSize);
        break;
      case 1:
        dotParams =
                new LinearLayout.LayoutParams((int) mediumDotSize, (int) mediumDotSize);
        break;
      case 2:
        dotParams =
                new LinearLayout.LayoutParams((int) largeDotSize, (int) largeDotSize);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    ImageView cameraDot = (ImageView) _$_findCachedViewById(R.id.camera_dot);
    Intrinsics.checkNotNullExpressionValue(cameraDot, "camera_dot");
    // One params object is set on both dots, so they get the same size.
    cameraDot.setLayoutParams(dotParams);
    ImageView audioDot = (ImageView) _$_findCachedViewById(R.id.audio_dot);
    Intrinsics.checkNotNullExpressionValue(audioDot, "audio_dot");
    audioDot.setLayoutParams(dotParams);

    LinearLayout.LayoutParams spaceParams;

    switch (size.ordinal()) {
      case 0:
        // Spacer sizes follow the same ordinal mapping as the dot sizes.
        spaceParams =
                new LinearLayout.LayoutParams((int) smallSpaceSize, (int) smallSpaceSize);
        break;
      case 1:
        spaceParams =
                new LinearLayout.LayoutParams((int) mediumSpaceSize, (int) mediumSpaceSize);
        break;
      case 2:
        spaceParams =
                new LinearLayout.LayoutParams((int) largeSpaceSize, (int) largeSpaceSize);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    Space spaceDot = (Space) _$_findCachedViewById(R.id.space_dot);
    Intrinsics.checkNotNullExpressionValue(spaceDot, "space_dot");
    spaceDot.setLayoutParams(spaceParams);
  }

  public CynoRioView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // These sizes must be set before setSize runs below, because it reads them.
    smallDotSize = DimensionUtils.INSTANCE.dpToPx(8F, context);
    mediumDotSize = DimensionUtils.INSTANCE.dpToPx(12F, context);
    largeDotSize = DimensionUtils.INSTANCE.dpToPx(16F, context);

    smallSpaceSize = DimensionUtils.INSTANCE.dpToPx(3F, context);
    mediumSpaceSize = DimensionUtils.INSTANCE.dpToPx(4F, context);
    largeSpaceSize = DimensionUtils.INSTANCE.dpToPx(6F, context);

    // Inflating with attachToRoot true adds the layout's children to this frame; this must come
    // before setSize, whose lookups search those children.
    LayoutInflater.from(context).inflate(R.layout.layout_service_widget_dot, this, true);
    // Starts at the medium size until a caller sets another.
    setSize(ViewSize.SIZE_MEDIUM);
  }

  /**
   * Returns the dot container, not this frame.
   */
  public ViewGroup getViewRoot() {
    LinearLayout dotContainer = (LinearLayout) _$_findCachedViewById(R.id.dot_container);
    Intrinsics.checkNotNullExpressionValue(dotContainer, "dot_container");
    return dotContainer;
  }

  /**
   * Searches this view's own subtree with no null-root check. The cache is never cleared, which
   * holds because the children are inflated once in the constructor. A missing id is stored as
   * null and looked up again on the next call.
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
