/*
 * Stand-in for the GPU filter library's colour effects (image_effect.old_effects): no shader. Each
 * effect is a class of its own carrying FilterType.EFFECTS, as the editor tells effects apart by
 * class name.
 */
package image_effect.old_effects;

public class GPUImageEffectFilter extends GPUImageFilter {

    public GPUImageEffectFilter() {
        filterType = FilterType.EFFECTS;
    }

    public static class Normal extends GPUImageEffectFilter {}
    public static class Sepia extends GPUImageEffectFilter {}
    public static class Mono extends GPUImageEffectFilter {}
    public static class Vintage extends GPUImageEffectFilter {}
    public static class Warm extends GPUImageEffectFilter {}
    public static class Cool extends GPUImageEffectFilter {}
    public static class Fade extends GPUImageEffectFilter {}
    public static class Vivid extends GPUImageEffectFilter {}
    public static class Noir extends GPUImageEffectFilter {}
    public static class Sunset extends GPUImageEffectFilter {}
    public static class Lomo extends GPUImageEffectFilter {}
    public static class Retro extends GPUImageEffectFilter {}
}
