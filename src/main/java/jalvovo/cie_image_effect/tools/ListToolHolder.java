/*
 * Declares a class with no fields or methods.
 */
package jalvovo.cie_image_effect.tools;

public class ListToolHolder {
}
