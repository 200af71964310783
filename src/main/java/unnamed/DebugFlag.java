/*
 * Holds one compile-time true flag. Callers inline its value, so changing it only takes effect
 * after they are recompiled.
 */
package unnamed;

public final class DebugFlag
{
	public static final boolean enabled = true;
}
