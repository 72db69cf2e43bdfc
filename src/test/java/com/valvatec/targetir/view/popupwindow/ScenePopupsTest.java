/*
 * Tests ScenePopupWindow and NewScenePopupWindow against the camera server that CameraRule
 * provides for model "ZG07". Clicking each row must send a paramline POST whose frame carries that
 * row's scene code, report the row's position to the listener, and move the selected icon and
 * main-colour label to that row alone. clickEachRow drives both popups with parallel arrays
 * indexed by row, and checks the request and every row's look after each click.
 */
package com.valvatec.targetir.view.popupwindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvatec.targetir.CameraRule;
import com.valvatec.targetir.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScenePopupsTest {
    @Rule
    public CameraRule camera = new CameraRule("ZG07");
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Positions heard by the popup listener, in click order.
     */
    private final List<Integer> positions = new ArrayList<>();

    @Test
    public void eachSceneRowSendsItsCodeAndTakesTheHighlight() throws Exception {
        ScenePopupWindow popup = new ScenePopupWindow(ctx);
        popup.setListener(new ScenePopupWindow.ItemClickListener() {
            public void onItemClick(int position) {
                positions.add(position);
            }

            public void onDismissScenePopWindow() {
            }
        });
        clickEachRow(popup.getContentView(),
                new int[]{R.id.scene_default_layout, R.id.scene_forest_layout, R.id.scene_desert_layout, R.id.scene_city_layout,
                        R.id.scene_snowfield_layout, R.id.scene_enhance_layout, R.id.scene_highlight_layout},
                new int[]{R.id.scene_default_iv, R.id.scene_forest_iv, R.id.scene_desert_iv, R.id.scene_city_iv,
                        R.id.scene_snowfield_iv, R.id.scene_enhance_iv, R.id.scene_highlight_iv},
                new int[]{R.id.scene_default_tv, R.id.scene_forest_tv, R.id.scene_desert_tv, R.id.scene_city_tv,
                        R.id.scene_snowfield_tv, R.id.scene_enhance_tv, R.id.scene_highlight_tv},
                new int[]{R.drawable.scene_default_normal, R.drawable.scene_forest_normal, R.drawable.scene_desert_normal,
                        R.drawable.scene_city_normal, R.drawable.scene_snowfield_normal, R.drawable.scene_enhance_normal,
                        R.drawable.scene_highlight_normal},
                new int[]{R.drawable.scene_default_selected, R.drawable.scene_forest_selected, R.drawable.scene_desert_selected,
                        R.drawable.scene_city_selected, R.drawable.scene_snowfield_selected, R.drawable.scene_enhance_selected,
                        R.drawable.scene_highlight_selected},
                new int[]{0, 1, 2, 3, 4, 5, 6});
        // For the older popup each row's position equals its index.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6), positions);
    }

    /** The codes sent (0, 5, 6) are not the positions the listener hears (0, 1, 2). */
    @Test
    public void eachNewSceneRowSendsItsCodeAndTakesTheHighlight() throws Exception {
        NewScenePopupWindow popup = new NewScenePopupWindow(ctx);
        popup.setListener(new NewScenePopupWindow.ItemClickListener() {
            public void onItemClick(int position) {
                positions.add(position);
            }

            public void onDismissScenePopWindow() {
            }
        });
        clickEachRow(popup.getContentView(),
                new int[]{R.id.scene_natural_layout, R.id.scene_enhance_layout, R.id.scene_highlight_layout},
                new int[]{R.id.scene_natural_iv, R.id.scene_enhance_iv, R.id.scene_highlight_iv},
                new int[]{R.id.scene_natural_tv, R.id.scene_enhance_tv, R.id.scene_highlight_tv},
                new int[]{R.drawable.pop1_mode1_n, R.drawable.pop1_mode2_n, R.drawable.pop1_mode3_n},
                new int[]{R.drawable.pop1_mode1_s, R.drawable.pop1_mode2_s, R.drawable.pop1_mode3_s},
                new int[]{0, 5, 6});
        // Positions run 0 to 2 while the codes sent are 0, 5 and 6.
        assertEquals(List.of(0, 1, 2), positions);
    }

    /** Clicks the rows in turn; after each, only the clicked row shows the selected icon and main colour. */
    private void clickEachRow(View content, int[] rows, int[] icons, int[] labels, int[] normal, int[] selected, int[] codes)
            throws InterruptedException {
        // Colours are resolved once and compared with each label's current text colour.
        int main = ContextCompat.getColor(ctx, R.color.main_color);
        int white = ContextCompat.getColor(ctx, R.color.white);
        for (int i = 0; i < rows.length; i++) {
            // performClick runs the row's handler, which sends the request and updates the
            // highlight.
            content.findViewById(rows[i]).performClick();
            // The code goes into the frame as two hex digits; for code 6 the body is
            // 55aa02030706f0.
            assertEquals(String.format(Locale.ROOT, "POST /api/v1/paramline 55aa020307%02xf0", codes[i]), camera.camera.nextRequest());
            for (int j = 0; j < rows.length; j++) {
                ImageView icon = content.findViewById(icons[j]);
                TextView label = content.findViewById(labels[j]);
                assertEquals("icon " + j + " after click " + i, j == i ? selected[j] : normal[j],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
                // Every row is checked after each click, so the row clicked before must have lost
                // its highlight.
                assertEquals("label " + j + " after click " + i, j == i ? main : white, label.getCurrentTextColor());
            }
        }
    }
}
