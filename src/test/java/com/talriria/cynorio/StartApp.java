/*
 * Boots the manifest's application under Robolectric and finds entry points through its package
 * manager instead of naming classes. An activity found that way is driven with Robolectric's
 * controller and the main looper is drained, then show lays it out and draws it, and print walks
 * the visible text. Only the first intent the launcher activity started is followed. In service
 * mode the first matching accessibility service is created and bound, its connect callback is
 * called by hand, and every window held by the shadow window manager is walked with printViews.
 */
package com.talriria.cynorio;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Starts the app as Android would: the manifest's application, then its launcher activity (and the
 * onboarding when it opens), printing the texts on screen and writing a PNG of each window under
 * target/. With -Dstart=service it binds PermissionService instead and reports its overlay window.
 * Run: mvn test -Dtest=StartApp [-Dstart=service]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The mode comes from the JVM system property start; any other value, or none, takes the
        // activity path.
        if ("service".equals(System.getProperty("start"))) {
            startService(app);
            return;
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first resolved launcher is used; get(0) throws IndexOutOfBoundsException when the
        // manifest declares none for this package.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the window visible, so the
        // decor view exists before show reads it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Tasks posted to the paused main looper during setup, such as a redirect to another
        // activity, only run here.
        idle();
        show(activity);
        // The shadow hands back the earliest recorded start intent, or null; an intent without an
        // explicit component cannot be turned into a class and is skipped.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
            show(started);
        }
    }

    private void startService(Application app) throws Exception {
        // This action string is the value of AccessibilityService.SERVICE_INTERFACE, the action
        // accessibility services declare in the manifest.
        Intent intent = new Intent("android.accessibilityservice.AccessibilityService").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentServices(intent, 0).get(0);
        AccessibilityService service = (AccessibilityService) Robolectric
                .buildService(Class.forName(info.serviceInfo.name).asSubclass(AccessibilityService.class), intent)
                .create().bind().get();
        // onServiceConnected is protected, so it is found on the base class and made accessible;
        // invoke still dispatches to the subclass's override.
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        idle();
        System.out.println("service: " + service.getClass().getName());
        // Null when no toast has been shown since the test began.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The shadow of the service's WindowManager records the views passed to addView, so this
        // lists the windows the service added.
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(service.getSystemService(android.view.WindowManager.class))).getViews()) {
            System.out.println("overlay window: " + window);
            printViews(window, "  ");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity) throws Exception {
        // 40 rounds of 50 ms give background work about two seconds of real time, draining the
        // looper after each pause.
        for (int i = 0; i < 40; i++) { // lets images that load in the background arrive
            Thread.sleep(50);
            idle();
        }
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + " ==");
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force a 1080 by 1920 pixel frame whatever display Robolectric emulates;
        // print clips against the same numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root, "");
        // The class's NATIVE graphics mode is what makes draw put real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws when target/ does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen-" + name + ".png");
    }

    /** Each visible view of the overlay with its id name. */
    private static void printViews(View view, String indent) {
        // An invisible or gone view ends the walk for its whole subtree; unlike print, bounds are
        // not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is not shown or lies wholly outside the frame is skipped with its children;
        // for example one at x = -200 with width 200 ends at 0 and is skipped.
        if (!view.isShown() || at[0] >= 1080 || at[1] >= 1920 || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0) {
            return;
        }
        // Children get the same indent, so the texts print as one flat list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
