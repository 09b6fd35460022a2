// Stand-in for the ads SDK: only what the app calls.
package ads;

import builders.RequestBuilder;

public final class AdRequestData {
    public final RequestBuilder builder;

    public AdRequestData(RequestBuilder builder) {
        this.builder = builder;
    }
}
