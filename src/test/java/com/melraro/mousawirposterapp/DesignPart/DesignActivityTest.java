/*
 * Launches the design-format picker and checks its four format rows. It also checks that tapping a
 * row hands the chosen format to the editor and that the design editor screen inflates its layout.
 */
package com.melraro.mousawirposterapp.DesignPart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.model.BitmapHolder;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;
import com.melraro.mousawirposterapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {
    private DesignActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DesignActivity.class).setup().get();
        // Idling the main looper lets the recycler lay out its rows before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recycler_view);
    }

    /**
     * Reads the text of a view inside the row at the given child position.
     */
    private String text(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFourFormats() {
        // All four formats are laid out, each row showing a name, pixel dimensions written as
        // width*height, and a preview image.
        assertEquals(4, list.getChildCount());
        assertEquals("Instagram post", text(0, R.id.country_name));
        assertEquals("1080*1080", text(0, R.id.postdim));
        assertEquals("Twitter post", text(3, R.id.country_name));
        assertEquals("1200*720", text(3, R.id.postdim));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.country_photo)).getDrawable());
    }

    @Test
    public void tapHandsFormatToEditor() {
        list.getChildAt(1).performClick();
        // Tapping the second row stores its drawable id and a bitmap in the shared holder before
        // the editor starts.
        assertEquals(R.drawable.facebookpostd, BitmapHolder.getInstance().drawableId);
        assertNotNull(BitmapHolder.getInstance().image);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity1.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editDesignOpensWithItsLayout() {
        EditDesign editDesign = Robolectric.buildActivity(EditDesign.class).setup().get();
        View content = editDesign.findViewById(android.R.id.content);
        // The content frame must hold exactly one child, the inflated layout.
        assertEquals(1, ((android.view.ViewGroup) content).getChildCount());
    }
}
