/*
 * Stand-in for the GPU filter library's brightness filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float mBrightness;

    public GPUImageBrightnessFilter() {
        filterType = FilterType.BRIGHTNESS;
    }

    public void setBrightness(float brightness) {
        mBrightness = brightness;
    }

    public float getBrightness() {
        return mBrightness;
    }
}
