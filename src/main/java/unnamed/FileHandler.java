package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;

/**
 * Takes a data object, a target file and Glide load options, and returns a boolean result.
 */
public interface FileHandler {
   boolean handle(Object data, File file, Options options);
}
