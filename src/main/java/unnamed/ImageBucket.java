/*
 * Plain mutable holder for one album, read by ImageBucketAdapter. count is stored apart from
 * imageList and is set on its own.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.ImageItem;

import java.util.List;

/**
 * One photo album of the phone: its name, how many pictures it holds and the pictures.
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
