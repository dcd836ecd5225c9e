/*
 * Stand-in for the GPU filter library's contrast filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float mContrast;

    public GPUImageContrastFilter() {
        filterType = FilterType.CONTRAST;
    }

    public void setContrast(float contrast) {
        mContrast = contrast;
    }

    public float getContrast() {
        return mContrast;
    }
}
