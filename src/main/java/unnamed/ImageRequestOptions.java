/*
 * Glide request options subclass whose equality also requires the other object to be of this type.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public class ImageRequestOptions extends BaseRequestOptions {
    @Override
    public final boolean equals(Object other) {
        return other instanceof ImageRequestOptions && super.equals(other);
    }
}
