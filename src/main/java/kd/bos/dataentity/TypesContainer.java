/*
 * Creates an instance of a class named by its binary name, through its no-argument constructor.
 */
package kd.bos.dataentity;

/**
 * Creates objects of the classes that metadata names.
 */
public class TypesContainer {

    @SuppressWarnings("unchecked")
    public static <T> T createInstance(String className) {
        try {
            // The cast is unchecked, so a class of the wrong type fails only where the caller
            // assigns the result.
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + className, e);
        }
    }
}
