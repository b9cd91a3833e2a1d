package app.callback;

/**
 * What a ResourceOpeners.ResourceOpener hands back for an opened resource path.
 */
public interface OpenedResource {
}
