/*
 * Checks that each main-menu button starts its screen or dialog, and that importing first asks for
 * the storage permission and only after the grant opens the import screen. It also checks that two
 * plain screens inflate a single FrameLayout root.
 */
package com.example.nameart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu opens each screen; the static screens open their layouts. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private MenuActivity menu() {
        return Screens.start(MenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    @Test
    public void theMenuButtonsOpenTheirScreens() {
        MenuActivity menu = menu();
        View root = menu.findViewById(android.R.id.content);
        // Each click is followed by a check of the activity it started, so each button is matched
        // against its own screen.
        Screens.click(root, "Create");
        Screens.nextStarted(menu, TextEnterActivity.class);
        Screens.click(root, "Templates");
        Screens.nextStarted(menu, TemplatesActivity.class);
        Screens.click(root, "Saved");
        Screens.nextStarted(menu, SavedActivity.class);
        Screens.click(root, "Disclaimer");
        assertEquals("Disclaimer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void importAsksForStorageFirst() {
        MenuActivity menu = menu();
        Screens.click(menu.findViewById(android.R.id.content), "Import design");
        // Without the grant, the click starts Android's permission request, which Robolectric
        // records as the next started activity, and asks for write access to external storage.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(menu).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);

        // Once storage is granted, the same button goes straight to the import screen.
        Screens.grantStorage();
        Screens.click(menu.findViewById(android.R.id.content), "Import design");
        Screens.nextStarted(menu, ImportDesignActivity.class);
    }

    /** The layout's root, a FrameLayout, is all that the screen's content view holds. */
    private static void assertShowsItsLayout(Activity screen) {
        // Exactly one child in the content view, and that a FrameLayout, means the screen set its
        // layout's root and nothing else.
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void theStaticScreensShowTheirLayouts() {
        assertShowsItsLayout(Screens.start(TimelineActivity.class, new Intent()));
        assertShowsItsLayout(Screens.start(UserWallActivity.class, new Intent()));
    }
}
