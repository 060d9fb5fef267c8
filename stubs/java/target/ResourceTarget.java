/*
 * Stand-in for the image loader's target: what receives a loaded image.
 */
package target;

public abstract class ResourceTarget {
    public abstract void onResourceLoaded(Object resource);
}
