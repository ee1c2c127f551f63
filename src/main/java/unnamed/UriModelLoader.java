/*
 * Model loader for Uris with file, content or android.resource schemes. handles filters models by
 * scheme. buildLoadData pairs a UriKey with a fetcher chosen by the factory's kind.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements ModelLoader {
    public static final Set ALLOWED_SCHEMES;
    public final ResolverConfig factory;

    static {
        // Unmodifiable, so the scheme list cannot change at runtime; a Uri with a null scheme is
        // not handled.
        ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet(
                Arrays.asList("file", "content", "android.resource")));
    }

    public UriModelLoader(ResolverConfig factory) {
        this.factory = factory;
    }

    @Override
    public final boolean handles(Object model) {
        // The model must be a Uri; any other object throws ClassCastException.
        Uri uri = (Uri) model;
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        UriKey key = new UriKey(uri);
        DataFetcher fetcher;
        // Kinds 0 and 1 both build a ResolverFetcher, differing only in its last argument; any
        // other kind builds an AssetFetcher.
        switch (this.factory.kind) {
            case 0:
                fetcher = new ResolverFetcher(this.factory.resolver, uri,
                        this.factory.verified, 0);
                break;
            case 1:
                fetcher = new ResolverFetcher(this.factory.resolver, uri,
                        this.factory.verified, 1);
                break;
            default:
                Object shared = AssetFetcher.SHARED;
                fetcher = new AssetFetcher(this.factory.resolver, uri, this.factory.verified);
        }

        return new LoadRequest(key, fetcher);
    }
}
