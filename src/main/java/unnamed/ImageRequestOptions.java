package unnamed;

public class ImageRequestOptions extends is {
    /**
     * Equal only to another ImageRequestOptions that the base class also finds equal.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof ImageRequestOptions && super.equals(other);
    }
}
