package com.example.nameart.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.nameart.lib.cidrawing.element.DrawElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void menu() {
        Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @Test
    public void editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("text", "Alice");
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }
}
