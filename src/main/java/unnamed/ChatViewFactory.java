/*
 * Contract for chat message view builders: build a view for the given context, with extra
 * arguments left to each implementation.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ChatViewFactory
{
	public View createView(Context context, Object... args);
}
