/*
 * Stand-in for the GPU filter library's base filter (image_effect.old_effects): it draws no shader
 * and only keeps its type and the progress the editor stores on it.
 */
package image_effect.old_effects;

public class GPUImageFilter {

    /**
     * Tools have a type each; every effect filter carries EFFECTS, and the effect types below only
     * name which effect to create.
     */
    public enum FilterType {
        EFFECTS, BRIGHTNESS, CONTRAST, SATURATION, SHARPEN, HIGHLIGHT_SHADOW, WHITE_BALANCE, VIGNETTE,
        NORMAL, SEPIA, MONO, VINTAGE, WARM, COOL, FADE, VIVID, NOIR, SUNSET, LOMO, RETRO
    }

    public FilterType filterType;
    public int currentProgress = 50;
}
