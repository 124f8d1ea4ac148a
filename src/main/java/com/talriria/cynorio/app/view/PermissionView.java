package com.talriria.cynorio.app.view;

import app.service.OverlayConfig;

/** An overlay that shows camera and mic use: the dots, the bar and the pill. */
public interface PermissionView {
    void setState(OverlayConfig state);

    /** Both arguments are colour resource ids. */
    void setColors(int cameraColor, int audioColor);

    void setGravity(int gravity);

    void setSize(ViewSize size);
}
