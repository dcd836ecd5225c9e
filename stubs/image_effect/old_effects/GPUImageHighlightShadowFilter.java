/*
 * Stand-in for the GPU filter library's highlight-shadow filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {

    private float mShadows;

    public GPUImageHighlightShadowFilter() {
        filterType = FilterType.HIGHLIGHT_SHADOW;
    }

    public void setShadows(float shadows) {
        mShadows = shadows;
    }

    public float getShadows() {
        return mShadows;
    }
}
