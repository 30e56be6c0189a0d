// Stand-in for the support library type that Glide 3.7.0's with(...) overloads name; empty, never used by the app.
package android.support.v4.app;

public class Fragment {
}
