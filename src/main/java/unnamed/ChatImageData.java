/*
 * Public holder of the picture list the chat-mode preview pages through.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.ImageItem;

import java.util.List;

/**
 * The phone pictures the preview pages through in chat mode.
 */
public class ChatImageData {
	public List<ImageItem> images;
}
