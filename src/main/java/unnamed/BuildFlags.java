/*
 * Compile-time debug switch; as a constant it is inlined wherever it is read.
 */
package unnamed;

public final class BuildFlags {

    public static final boolean DEBUG = true;
}
