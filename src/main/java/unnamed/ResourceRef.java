/*
 * Immutable pairing of a ResourceKey with a ResourceTag. Equality and hashing use both parts, and
 * it prints as request:state.
 */
package unnamed;

public final class ResourceRef {

    public final ResourceKey request;
    public final ResourceTag state;

    public ResourceRef(ResourceKey request, ResourceTag state) {
        this.request = request;
        this.state = state;
    }

    public static ResourceRef of(ResourceKey request) {
        // Gives a ref whose state is ResourceTag.DEFAULT.
        return new ResourceRef(request, ResourceTag.DEFAULT);
    }

    public final boolean isSuccessful() {
        // isSet is checked first, so the value is read only for a set tag.
        return state.isSet() && state.value.equals(TagValue.NONE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes; because the class is final, this accepts the same objects as
        // instanceof.
        if (o == null || ResourceRef.class != o.getClass()) return false;

        ResourceRef other = (ResourceRef) o;

        if (!request.equals(other.request)) return false;
        return state.equals(other.state);
    }

    @Override
    public final int hashCode() {
        int result = request.hashCode();
        // Combines the same two fields that equals compares, so equal refs hash alike.
        result = 31 * result + state.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return request + ":" + state;
    }
}
