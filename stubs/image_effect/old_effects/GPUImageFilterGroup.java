/*
 * Stand-in for the GPU filter library's filter group (image_effect.old_effects): it keeps the
 * filters in the given order and renders nothing.
 */
package image_effect.old_effects;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {

    private List<GPUImageFilter> mFilters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        mFilters = filters;
    }

    public List<GPUImageFilter> getFilters() {
        return mFilters;
    }
}
