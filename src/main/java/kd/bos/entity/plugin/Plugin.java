package kd.bos.entity.plugin;

/**
 * A plugin registered on a form's metadata.
 */
public class Plugin {
}
