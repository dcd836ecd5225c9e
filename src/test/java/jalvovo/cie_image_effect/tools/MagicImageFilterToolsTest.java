/*
 * Checks MagicImageFilterTools without an activity: createFilterForType builds a filter for a
 * tool's or an effect's type, and FilterAdjuster maps seek-bar progress 0 to 100 onto that
 * filter's value. values() runs progress 0, 50 and 100 through the adjuster for one tool position
 * and reads back the value that filter class exposes. The second test checks that every effect is
 * its own class in the EFFECTS slot and cannot be adjusted.
 */
package jalvovo.cie_image_effect.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import image_effect.old_effects.GPUImageBrightnessFilter;
import image_effect.old_effects.GPUImageContrastFilter;
import image_effect.old_effects.GPUImageFilter;
import image_effect.old_effects.GPUImageFilter.FilterType;
import image_effect.old_effects.GPUImageHighlightShadowFilter;
import image_effect.old_effects.GPUImageSaturationFilter;
import image_effect.old_effects.GPUImageSharpenFilter;
import image_effect.old_effects.GPUImageVignetteFilter;
import image_effect.old_effects.GPUImageWhiteBalanceFilter;

public class MagicImageFilterToolsTest {

    private final MagicImageFilterTools tools = new MagicImageFilterTools();

    /** Filter value at progress 0, 50 and 100 for the tool at the given list position. */
    private float[] values(int position) {
        GPUImageFilter filter = tools.createFilterForType(null, tools.listTools.get(position).getFilterType());
        MagicImageFilterTools.FilterAdjuster adjuster = new MagicImageFilterTools.FilterAdjuster(filter);
        assertTrue(adjuster.canAdjust());
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            // Steps are 0, 50 and 100; one instanceof branch matches each filter and reads that
            // filter's own parameter.
            adjuster.adjust(i * 50);
            if (filter instanceof GPUImageBrightnessFilter) values[i] = ((GPUImageBrightnessFilter) filter).getBrightness();
            if (filter instanceof GPUImageContrastFilter) values[i] = ((GPUImageContrastFilter) filter).getContrast();
            if (filter instanceof GPUImageSaturationFilter) values[i] = ((GPUImageSaturationFilter) filter).getSaturation();
            if (filter instanceof GPUImageSharpenFilter) values[i] = ((GPUImageSharpenFilter) filter).getSharpness();
            if (filter instanceof GPUImageHighlightShadowFilter) values[i] = ((GPUImageHighlightShadowFilter) filter).getShadows();
            if (filter instanceof GPUImageWhiteBalanceFilter) values[i] = ((GPUImageWhiteBalanceFilter) filter).getTemperature();
            if (filter instanceof GPUImageVignetteFilter) values[i] = ((GPUImageVignetteFilter) filter).getVignetteStrength();
        }
        // the progress itself is stored only by the screen's Done
        assertEquals(50, filter.currentProgress);
        return values;
    }

    /**
     * Compares each of the three points with a 1e-4 tolerance, enough for float arithmetic.
     */
    private static void assertRange(float[] expected, float[] actual) {
        for (int i = 0; i < 3; i++) assertEquals(expected[i], actual[i], 1e-4);
    }

    @Test
    public void adjusterMapsProgressAroundMidpointOntoEachToolsRange() {
        // Each row is the value at progress 0, 50 and 100 with the neutral value at 50: positions
        // 1 and 5 span -0.5 to 0.5, position 2 sits around 1, and position 6 is 5000 give or take
        // 1000.
        assertRange(new float[]{-0.5f, 0f, 0.5f}, values(1));
        assertRange(new float[]{0.5f, 1f, 1.5f}, values(2));
        assertRange(new float[]{0f, 1f, 2f}, values(3));
        assertRange(new float[]{-2f, 0f, 2f}, values(4));
        assertRange(new float[]{-0.5f, 0f, 0.5f}, values(5));
        assertRange(new float[]{4000f, 5000f, 6000f}, values(6));
        assertRange(new float[]{-1f, 0f, 1f}, values(7));
    }

    @Test
    public void eachEffectIsOwnClassInEffectsSlotAndNotAdjustable() {
        // Tool position 0 is the effects entry, the one that opens the effect list.
        assertEquals(FilterType.EFFECTS, tools.listTools.get(0).getFilterType());
        assertTrue(tools.listEffects.size() > 11);
        Set<Class<?>> classes = new HashSet<>();
        // The class set must match the list size, so no two effects share a class; more than 11
        // entries covers position 11 used by the editor test.
        for (int i = 0; i < tools.listEffects.size(); i++) {
            GPUImageFilter effect = tools.createFilterForType(null, tools.listEffects.get(i).getFilterType());
            assertEquals(FilterType.EFFECTS, effect.filterType);
            assertFalse(new MagicImageFilterTools.FilterAdjuster(effect).canAdjust());
            classes.add(effect.getClass());
        }
        assertEquals(tools.listEffects.size(), classes.size());
    }
}
