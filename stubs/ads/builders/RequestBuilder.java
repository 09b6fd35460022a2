// Stand-in for the ads SDK: only what the app calls.
package builders;

public final class RequestBuilder {
    public final int capacity;

    public RequestBuilder(int capacity) {
        this.capacity = capacity;
    }
}
