package unnamed;

import java.io.File;

public interface FileHandler {
   /**
    * Returns whether the data was handled into the file.
    */
   boolean handle(Object data, File file, EncodeOptions options);
}
