/*
 * A stateless callback interface. dispatch takes untyped varargs, so implementers must cast the
 * path and the seconds in the order they are passed.
 */
package unnamed;

/**
 * What the voice recorder reports to the chat screen: a finished recording (dispatch with the
 * file path and the whole seconds), a tick while recording (setStatus), and an error or a
 * recording that was too short (setStatusMessage with the text to show, possibly empty).
 */
public interface StatusListener {
	void dispatch(Object... args);

	void setStatus(int status);

	void setStatusMessage(int status, String message);
}
